/*
 * Binds the sleep-setup progress layout, which has four steps each with an icon, time text and
 * step label, plus connecting lines and dividers. The public constructor takes an array of root
 * views. Since no id table exists, mapBindings fills all 20 slots from binding tags. The private
 * constructor passes the slots to the superclass and clears every tag. The dirty flag is the only
 * remaining state: set by invalidateAll, cleared by executeBindings, which binds nothing.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SleepLayoutSetProgressBindingImpl extends SleepLayoutSetProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every view is found by its binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SleepLayoutSetProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // 20 slots, one per tagged view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes,
                sViewsWithIds));
    }

    private SleepLayoutSetProgressBindingImpl(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // root[0] becomes the binding root. Slot 0 is cast to ImageView, and slots 1 to 7 are
        // passed as plain Views. Arguments follow the superclass parameter order, so slot 4 comes
        // first.
        super(bindingComponent, root[0], 0, (View) bindings[4], (View) bindings[5],
                (View) bindings[6], (View) bindings[7], (ImageView) bindings[11],
                (TextView) bindings[19], (TextView) bindings[18], (ImageView) bindings[8],
                (TextView) bindings[13], (TextView) bindings[12], (ImageView) bindings[9],
                (TextView) bindings[15], (TextView) bindings[14], (ImageView) bindings[0],
                (ImageView) bindings[10], (TextView) bindings[17], (TextView) bindings[16],
                (View) bindings[1], (View) bindings[2], (View) bindings[3]);
        // Clears all 20 binding tags, one per slot, once mapBindings has consumed them.
        this.gotoBedLine.setTag(null);
        this.gotoSleepLine.setTag(null);
        this.wakeUpLine.setTag(null);
        this.fourthLine.setTag(null);
        this.gotoBedTimeLayout.setTag(null);
        this.gotoBedTime.setTag(null);
        this.firstStepLabel.setTag(null);
        this.gotoSleepIcon.setTag(null);
        this.gotoSleepTime.setTag(null);
        this.secondStepLabel.setTag(null);
        this.wakeUpIcon.setTag(null);
        this.wakeUpTime.setTag(null);
        this.thirdStepLabel.setTag(null);
        this.guide.setTag(null);
        this.getUpIcon.setTag(null);
        this.getUpTime.setTag(null);
        this.fourthStepLabel.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        // Attaches this binding to each root view in the array.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only marks the binding clean, because there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }
}
