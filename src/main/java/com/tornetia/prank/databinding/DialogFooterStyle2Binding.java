/*
 * Wraps the dialog_footer_style_2 layout, a LinearLayout root with a single OK text view, in an
 * object that holds that view. inflate creates the tree and hands it to bind, which returns the
 * binding or throws when the OK view is not found under the root.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetia.prank.R;

public final class DialogFooterStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogModalOk;

  private DialogFooterStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogModalOk) {
    this.rootView = rootView;
    this.dialogModalOk = dialogModalOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attaching happens afterward only if
    // requested. This means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_footer_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFooterStyle2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.dialog_modal_ok;
      TextView dialogModalOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogModalOk == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is some other type.
      return new DialogFooterStyle2Binding((LinearLayout) rootView, dialogModalOk);
    }
    // Reports the missing view by resource name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
