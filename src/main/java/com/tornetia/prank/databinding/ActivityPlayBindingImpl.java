/*
 * Fills in the play screen binding by walking an inflated activity_play tree once and handing
 * every found view to the superclass. The static table assigns each id a slot from 1 to 21.
 * mapBindings fills a 22-entry array from the root, with the root in slot 0. The private
 * constructor then casts each slot into the superclass's parameter order and marks the binding
 * dirty. Dirty tracking uses one long shared by invalidateAll, hasPendingBindings and
 * executeBindings, and a rebind only clears it.
 */
package com.tornetia.prank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornetia.prank.R;

public class ActivityPlayBindingImpl extends ActivityPlayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the ids are listed here, not the field order in
        // ActivityPlayBinding, which is why the constructor below picks slots out of order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.content_bg, 4);
        sViewsWithIds.put(R.id.countDown_tv, 5);
        sViewsWithIds.put(R.id.preview_layout, 6);
        sViewsWithIds.put(R.id.bg_icon, 7);
        sViewsWithIds.put(R.id.preview_iv, 8);
        sViewsWithIds.put(R.id.name_tv, 9);
        sViewsWithIds.put(R.id.loop_tv, 10);
        sViewsWithIds.put(R.id.loop_switch, 11);
        sViewsWithIds.put(R.id.timer_btn, 12);
        sViewsWithIds.put(R.id.timer_state, 13);
        sViewsWithIds.put(R.id.volume_seekbar, 14);
        sViewsWithIds.put(R.id.ad_layout, 15);
        sViewsWithIds.put(R.id.dialog_bg, 16);
        sViewsWithIds.put(R.id.timer_dialog, 17);
        sViewsWithIds.put(R.id.cancel_tv, 18);
        sViewsWithIds.put(R.id.done_tv, 19);
        sViewsWithIds.put(R.id.timer_tv, 20);
        sViewsWithIds.put(R.id.wheel_view, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the twenty-one views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast converts a slot to the type the superclass expects. For example, slot 15
        // becomes adLayout and slot 3 becomes backIv. If a view's type does not match its cast,
        // construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.tornetia.prank.views.StrokeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            , (com.github.gzuliyujiang.wheelview.widget.WheelView) bindings[21]
            );
        // The root occupies slot 0 and has no field in ActivityPlayBinding, so it is kept here
        // instead.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then records this binding on the
        // root view so later lookups can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with 1 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Right after construction the value is 1, so this
            // returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
