/*
 * Holds typed, final references to the twenty-one views with ids in the activity_play layout, and
 * offers static ways to obtain a binding for them. The inflate overloads create the layout and its
 * binding together, and the bind overloads wrap a view tree that is already inflated. Each
 * overload without a component argument looks up DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one, which does the work. A subclass such as
 * ActivityPlayBindingImpl finds the views and passes them to the protected constructor, which only
 * stores them.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlayBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned only in the constructor, so a binding keeps pointing
     * at the same view objects for its whole life.
     */
    @NonNull
    public final android.widget.RelativeLayout adLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView bgIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancelTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView contentBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countDownTv;
    @NonNull
    public final android.widget.LinearLayout dialogBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView doneTv;
    /**
     * Switch widget from the kyleduo switchbutton library, stored like any other view.
     */
    @NonNull
    public final com.kyleduo.switchbutton.SwitchButton loopSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loopTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView previewIv;
    @NonNull
    public final android.widget.RelativeLayout previewLayout;
    @NonNull
    public final android.widget.LinearLayout timerBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timerDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timerState;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timerTv;
    @NonNull
    public final com.tornetia.prank.views.StrokeTextView title;
    @NonNull
    public final android.widget.LinearLayout titleLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar volumeSeekbar;
    /**
     * Wheel picker from the gzuliyujiang wheelview library.
     */
    @NonNull
    public final com.github.gzuliyujiang.wheelview.widget.WheelView wheelView;
    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
     * fields. The view arguments come in the same order as the fields and are stored exactly as
     * given, with no null checks.
     */
    protected ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout adLayout
        , androidx.appcompat.widget.AppCompatImageView backIv
        , androidx.appcompat.widget.AppCompatImageView bgIcon
        , androidx.appcompat.widget.AppCompatTextView cancelTv
        , androidx.appcompat.widget.AppCompatImageView contentBg
        , androidx.appcompat.widget.AppCompatTextView countDownTv
        , android.widget.LinearLayout dialogBg
        , androidx.appcompat.widget.AppCompatTextView doneTv
        , com.kyleduo.switchbutton.SwitchButton loopSwitch
        , androidx.appcompat.widget.AppCompatTextView loopTv
        , androidx.appcompat.widget.AppCompatTextView nameTv
        , androidx.appcompat.widget.AppCompatImageView previewIv
        , android.widget.RelativeLayout previewLayout
        , android.widget.LinearLayout timerBtn
        , androidx.constraintlayout.widget.ConstraintLayout timerDialog
        , androidx.appcompat.widget.AppCompatTextView timerState
        , androidx.appcompat.widget.AppCompatTextView timerTv
        , com.tornetia.prank.views.StrokeTextView title
        , android.widget.LinearLayout titleLayout
        , androidx.appcompat.widget.AppCompatSeekBar volumeSeekbar
        , com.github.gzuliyujiang.wheelview.widget.WheelView wheelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.backIv = backIv;
        this.bgIcon = bgIcon;
        this.cancelTv = cancelTv;
        this.contentBg = contentBg;
        this.countDownTv = countDownTv;
        this.dialogBg = dialogBg;
        this.doneTv = doneTv;
        this.loopSwitch = loopSwitch;
        this.loopTv = loopTv;
        this.nameTv = nameTv;
        this.previewIv = previewIv;
        this.previewLayout = previewLayout;
        this.timerBtn = timerBtn;
        this.timerDialog = timerDialog;
        this.timerState = timerState;
        this.timerTv = timerTv;
        this.title = title;
        this.titleLayout = titleLayout;
        this.volumeSeekbar = volumeSeekbar;
        this.wheelView = wheelView;
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_play under root and returns the binding for
        // the new tree. With attachToRoot true, the tree is also added to root.
        return androidx.databinding.ViewDataBinding.<ActivityPlayBinding>inflateInternal(inflater, com.tornetia.prank.R.layout.activity_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view tree, so no layout params from a parent are
        // applied to its root.
        return androidx.databinding.ViewDataBinding.<ActivityPlayBinding>inflateInternal(inflater, com.tornetia.prank.R.layout.activity_play, null, false, component);
    }

    public static ActivityPlayBinding bind(@NonNull View view) {
        // Use this when the activity_play tree is already inflated, for example by setContentView,
        // to get its binding without inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The shared bind looks the view up as the activity_play layout, and the general
        // ViewDataBinding it returns is cast to this type.
        return (ActivityPlayBinding)bind(component, view, com.tornetia.prank.R.layout.activity_play);
    }
}
