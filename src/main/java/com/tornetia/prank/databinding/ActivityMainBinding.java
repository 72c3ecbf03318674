/*
 * Declares activity_main's views for data binding, and DataBinderMapperImpl supplies the concrete
 * ActivityMainBindingImpl for R.layout.activity_main. The inflate overloads go through
 * ViewDataBinding.inflateInternal with that layout id, and bind goes through ViewDataBinding.bind.
 * Both use DataBindingUtil's default component when none is passed.
 */
package com.tornetia.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * View references for activity_main, set once in the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout adLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView soundRv;
    @NonNull
    public final com.tornetia.prank.views.StrokeTextView title;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vipIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vipLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vipTipIv;

    /**
     * The subclass passes in each view it found; _bindingComponent, _root and _localFieldCount go
     * straight to ViewDataBinding.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout adLayout
        , androidx.recyclerview.widget.RecyclerView soundRv
        , com.tornetia.prank.views.StrokeTextView title
        , androidx.appcompat.widget.AppCompatImageView vipIv
        , androidx.constraintlayout.widget.ConstraintLayout vipLayout
        , androidx.appcompat.widget.AppCompatImageView vipTipIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.soundRv = soundRv;
        this.title = title;
        this.vipIv = vipIv;
        this.vipLayout = vipLayout;
        this.vipTipIv = vipTipIv;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and asks the loaded mapper for its binding, which
        // here is the activity_main case of the app's DataBinderMapperImpl.
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.tornetia.prank.R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above with no parent and no attaching, so the returned binding's root is
        // detached.
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.tornetia.prank.R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // bind asks the app's mapper for R.layout.activity_main, which it answers with an
        // ActivityMainBindingImpl, so this cast holds.
        return (ActivityMainBinding)bind(component, view, com.tornetia.prank.R.layout.activity_main);
    }
}
