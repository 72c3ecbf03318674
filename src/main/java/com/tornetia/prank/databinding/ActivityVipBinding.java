/*
 * Holds typed, final references to the twenty-one views with ids in the activity_vip layout,
 * including the ConstraintLayout that ActivityVipBindingImpl takes from the root slot. The inflate
 * overloads create the layout and its binding in one step, and the bind overloads attach to a tree
 * that is already inflated. Each overload without a component asks DataBindingUtil for its default
 * component and forwards to the deprecated overload that accepts one. The protected constructor
 * receives views that a subclass has already found and only stores them.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipBinding extends ViewDataBinding {
    /**
     * Each view field is final and set only by the constructor, so the binding never switches to
     * other view objects.
     */
    @NonNull
    public final android.widget.LinearLayout annualBg;
    @NonNull
    public final android.widget.RelativeLayout annualLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView annualName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView annualPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView annualTagTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIv;
    /**
     * ActivityVipBindingImpl fills this field from slot 0, so it is the layout's root view rather
     * than a child.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView continueIv;
    @NonNull
    public final android.widget.LinearLayout priceLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView privacyPolicyTV;
    @NonNull
    public final android.widget.LinearLayout restoreLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView restoreTV;
    @NonNull
    public final android.widget.ScrollView subscribeScroll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView termsOfUseTV;
    /**
     * Animation view from the libpag library, held like the other view references.
     */
    @NonNull
    public final org.libpag.PAGView videoPag;
    @NonNull
    public final android.widget.LinearLayout vipMsgLayout;
    @NonNull
    public final android.widget.LinearLayout weeklyBg;
    @NonNull
    public final android.widget.RelativeLayout weeklyLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView weeklyName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView weeklyPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView weeklyTag;
    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields. The view
     * arguments come in the same order as the fields and are assigned as given, without null
     * checks.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout annualBg
        , android.widget.RelativeLayout annualLayout
        , androidx.appcompat.widget.AppCompatTextView annualName
        , androidx.appcompat.widget.AppCompatTextView annualPrice
        , androidx.appcompat.widget.AppCompatTextView annualTagTv
        , androidx.appcompat.widget.AppCompatImageView closeIv
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.appcompat.widget.AppCompatImageView continueIv
        , android.widget.LinearLayout priceLayout
        , androidx.appcompat.widget.AppCompatTextView privacyPolicyTV
        , android.widget.LinearLayout restoreLayout
        , androidx.appcompat.widget.AppCompatTextView restoreTV
        , android.widget.ScrollView subscribeScroll
        , androidx.appcompat.widget.AppCompatTextView termsOfUseTV
        , org.libpag.PAGView videoPag
        , android.widget.LinearLayout vipMsgLayout
        , android.widget.LinearLayout weeklyBg
        , android.widget.RelativeLayout weeklyLayout
        , androidx.appcompat.widget.AppCompatTextView weeklyName
        , androidx.appcompat.widget.AppCompatTextView weeklyPrice
        , androidx.appcompat.widget.AppCompatTextView weeklyTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annualBg = annualBg;
        this.annualLayout = annualLayout;
        this.annualName = annualName;
        this.annualPrice = annualPrice;
        this.annualTagTv = annualTagTv;
        this.closeIv = closeIv;
        this.constraintLayout = constraintLayout;
        this.continueIv = continueIv;
        this.priceLayout = priceLayout;
        this.privacyPolicyTV = privacyPolicyTV;
        this.restoreLayout = restoreLayout;
        this.restoreTV = restoreTV;
        this.subscribeScroll = subscribeScroll;
        this.termsOfUseTV = termsOfUseTV;
        this.videoPag = videoPag;
        this.vipMsgLayout = vipMsgLayout;
        this.weeklyBg = weeklyBg;
        this.weeklyLayout = weeklyLayout;
        this.weeklyName = weeklyName;
        this.weeklyPrice = weeklyPrice;
        this.weeklyTag = weeklyTag;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_vip under root and builds the binding. With
        // attachToRoot true, the tree is also added to root.
        return androidx.databinding.ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, com.tornetia.prank.R.layout.activity_vip, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return androidx.databinding.ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, com.tornetia.prank.R.layout.activity_vip, null, false, component);
    }

    public static ActivityVipBinding bind(@NonNull View view) {
        // Gives the binding for an activity_vip tree that already exists, without inflating a
        // second copy.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The general bind resolves the view as the activity_vip layout, and its result is cast
        // down to this type.
        return (ActivityVipBinding)bind(component, view, com.tornetia.prank.R.layout.activity_vip);
    }
}
