/*
 * Wraps an inflated activity_category tree. inflate always inflates the layout detached, attaches
 * it to the parent itself when asked, then hands the root to bind. bind looks up the six views in
 * field order and builds the binding only when all of them are found. The root itself must be a
 * ConstraintLayout.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetia.prank.R;
import com.tornetia.prank.views.StrokeTextView;

/**
 * View binding for activity_category. Every view is required, and a missing one aborts bind with an
 * exception.
 */
public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final RecyclerView soundRv;

  @NonNull
  public final StrokeTextView title;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final AppCompatImageView vipTipIv;

  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayout,
      @NonNull AppCompatImageView backIv,
      @NonNull RecyclerView soundRv,
      @NonNull StrokeTextView title,
      @NonNull ConstraintLayout vipLayout,
      @NonNull AppCompatImageView vipTipIv) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backIv = backIv;
    this.soundRv = soundRv;
    this.title = title;
    this.vipLayout = vipLayout;
    this.vipTipIv = vipTipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout's root, so
    // bind would search the wrong view; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id. As
    // a result, only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.sound_rv;
      RecyclerView soundRv = ViewBindings.findChildViewById(rootView, id);
      if (soundRv == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-id branch.
      StrokeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_tip_iv;
      AppCompatImageView vipTipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipTipIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCategoryBinding((ConstraintLayout) rootView, adLayout, backIv, soundRv, title, vipLayout, vipTipIv);
    }
    // getResourceName gives package:type/entry, for example com.tornetia.prank:id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
