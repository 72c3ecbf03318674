/*
 * Builds the subscription screen binding from one pass over an inflated activity_vip tree. The
 * static table gives each id a slot from 1 to 20. mapBindings fills a 21-entry array, with the
 * root in slot 0. The private constructor casts every slot, including the root, into the
 * superclass's parameter order. The binding holds no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one shared dirty flag.
 */
package com.tornetia.prank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornetia.prank.R;

public class ActivityVipBindingImpl extends ActivityVipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 20 in listing order, and slot 0 holds the root. This is why the
        // array size passed below is 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_pag, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.vip_msg_layout, 3);
        sViewsWithIds.put(R.id.price_layout, 4);
        sViewsWithIds.put(R.id.weekly_layout, 5);
        sViewsWithIds.put(R.id.weekly_bg, 6);
        sViewsWithIds.put(R.id.weekly_name, 7);
        sViewsWithIds.put(R.id.weekly_price, 8);
        sViewsWithIds.put(R.id.weekly_tag, 9);
        sViewsWithIds.put(R.id.annual_layout, 10);
        sViewsWithIds.put(R.id.annual_bg, 11);
        sViewsWithIds.put(R.id.annual_name, 12);
        sViewsWithIds.put(R.id.annual_price, 13);
        sViewsWithIds.put(R.id.annual_tag_tv, 14);
        sViewsWithIds.put(R.id.continue_iv, 15);
        sViewsWithIds.put(R.id.subscribe_scroll, 16);
        sViewsWithIds.put(R.id.restore_layout, 17);
        sViewsWithIds.put(R.id.termsOfUseTV, 18);
        sViewsWithIds.put(R.id.privacyPolicyTV, 19);
        sViewsWithIds.put(R.id.restoreTV, 20);
    }

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other two screens, the root in slot 0 goes to the superclass as
        // constraintLayout, so this class keeps no separate root field. The casts pick slots out
        // of order. For example, annualBg is slot 11 and closeIv is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ScrollView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (org.libpag.PAGView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Runs after super has stored the root, so constraintLayout is the root here. Its tag is
        // cleared before setRootTag records this binding on it.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1, overriding the all-ones initializer, and schedules the first
        // rebind.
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
            // True from construction until executeBindings has run, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and none is stored.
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
            // Writes nothing to the views; the only effect is ending the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
