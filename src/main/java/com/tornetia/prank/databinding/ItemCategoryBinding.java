/*
 * Binds one item_category row, the preview image and its title. inflate inflates the row detached
 * and attaches it by hand if asked. bind finds preview_iv and then title, failing on the first one
 * missing.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetia.prank.R;
import com.tornetia.prank.views.StrokeTextView;

/**
 * View binding for item_category. Every view is required, and a missing one aborts bind with an
 * exception.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previewIv;

  @NonNull
  public final StrokeTextView title;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previewIv,
      @NonNull StrokeTextView title) {
    this.rootView = rootView;
    this.previewIv = previewIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind gets the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id left on it, so the exception below names that view.
    missingId: {
      id = R.id.preview_iv;
      AppCompatImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.title;
      StrokeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCategoryBinding((ConstraintLayout) rootView, previewIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing title gives Missing required view with ID:
    // com.tornetia.prank:id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
