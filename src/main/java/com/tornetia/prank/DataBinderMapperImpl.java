package com.tornetia.prank;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornetia.prank.databinding.ActivityMainBindingImpl;
import com.tornetia.prank.databinding.ActivityPlayBindingImpl;
import com.tornetia.prank.databinding.ActivityVipBindingImpl;

/**
 * Maps the app's data-binding layouts to their binding classes. The layouts declare no variables,
 * so there are no BR ids to name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_play:
                return new ActivityPlayBindingImpl(component, view);
            case R.layout.activity_vip:
                return new ActivityVipBindingImpl(component, view);
        }
        return null;
    }

    // None of the layouts is a merge layout, so there is nothing to bind from several roots.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag == null ? "" : tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_play_0":
                return R.layout.activity_play;
            case "layout/activity_vip_0":
                return R.layout.activity_vip;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
