/*
 * Binds one item_sound row. inflate inflates the row detached, attaches the root to the parent by
 * hand when asked, and passes it to bind. bind finds item_bg, like_iv, preview_iv, sound_name and
 * tag_iv in that order, and builds the binding only when all five are present under a
 * ConstraintLayout root.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetia.prank.R;

/**
 * View binding for item_sound. Every view is required, and a missing one aborts bind with an
 * exception.
 */
public final class ItemSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemBg;

  @NonNull
  public final AppCompatImageView likeIv;

  @NonNull
  public final AppCompatImageView previewIv;

  @NonNull
  public final AppCompatTextView soundName;

  @NonNull
  public final AppCompatImageView tagIv;

  private ItemSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemBg,
      @NonNull AppCompatImageView likeIv,
      @NonNull AppCompatImageView previewIv,
      @NonNull AppCompatTextView soundName,
      @NonNull AppCompatImageView tagIv) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.likeIv = likeIv;
    this.previewIv = previewIv;
    this.soundName = soundName;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated row as the return value; with true, the parent would
    // be returned and bound instead.
    View root = inflater.inflate(R.layout.item_sound, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if both like_iv and tag_iv are missing, only like_iv is
    // named.
    missingId: {
      id = R.id.item_bg;
      AppCompatImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.like_iv;
      AppCompatImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      AppCompatImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.sound_name;
      // soundName is typed AppCompatTextView, so a view of another class under sound_name throws
      // ClassCastException at this assignment, not the missing-id exception.
      AppCompatTextView soundName = ViewBindings.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      AppCompatImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      // The root is cast without a check and throws ClassCastException if the layout's root is
      // another class.
      return new ItemSoundBinding((ConstraintLayout) rootView, itemBg, likeIv, previewIv, soundName, tagIv);
    }
    // Runs only after a break, when id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
