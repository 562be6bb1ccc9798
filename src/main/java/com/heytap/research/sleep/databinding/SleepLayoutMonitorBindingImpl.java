/*
 * Binds the sleep-monitor layout, which holds the quality, heart-rate and blood-oxygen chart
 * views, a radio group of tabs and several text views, to superclass fields. The public
 * constructor takes an array of root views and lets mapBindings fill 20 slots, 11 from the id
 * table and the rest from binding tags. The private constructor casts them into the superclass and
 * clears the tags. No variables or expressions exist, so the dirty flag only tracks whether a
 * rebind is pending between invalidateAll and executeBindings.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.widget.SleepBloodOxygenView;
import com.heytap.research.sleep.widget.SleepHeartRateView;
import com.heytap.research.sleep.widget.SleepQualityView;

public class SleepLayoutMonitorBindingImpl extends SleepLayoutMonitorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 9 to 19. Slots 0 to 8 come from binding tags, which is why exactly nine views
     * have their tags cleared below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sleep_device_icon, 9);
        sparseIntArray.put(R.id.sleep_device_tips, 10);
        sparseIntArray.put(R.id.sleep_device_goto_connect, 11);
        sparseIntArray.put(R.id.rb_sleep_diary_monitor_quality, 12);
        sparseIntArray.put(R.id.rb_sleep_diary_monitor_heart_rate, 13);
        sparseIntArray.put(R.id.rb_sleep_diary_monitor_blood_oxygen, 14);
        sparseIntArray.put(R.id.rb_sleep_diary_monitor_snore_risk, 15);
        sparseIntArray.put(R.id.sleep_snoring_risk_result_tv, 16);
        sparseIntArray.put(R.id.sleep_snoring_risk_advice_tv, 17);
        sparseIntArray.put(R.id.nb_sleep_diary_detail_look, 18);
        sparseIntArray.put(R.id.tv_sleep_diary_detail_look_tips, 19);
    }

    /**
     * All bits set at first. The constructor's invalidateAll replaces this with 1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public SleepLayoutMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // 20 slots: nine tagged views plus eleven id-mapped views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes,
                sViewsWithIds));
    }

    private SleepLayoutMonitorBindingImpl(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // The custom SleepQualityView, SleepHeartRateView and SleepBloodOxygenView sit in slots 4,
        // 5 and 6, and the RadioGroup in slot 3. The layout must declare those exact types, or the
        // casts throw ClassCastException. root[0] becomes the binding root.
        super(bindingComponent, root[0], 0, (ConstraintLayout) bindings[8],
                (COUIButton) bindings[18], (RadioButton) bindings[14], (RadioButton) bindings[13],
                (RadioButton) bindings[12], (RadioButton) bindings[15],
                (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[11],
                (AppCompatImageView) bindings[9], (AppCompatTextView) bindings[10],
                (SleepBloodOxygenView) bindings[6], (SleepHeartRateView) bindings[5],
                (RadioGroup) bindings[3], (SleepQualityView) bindings[4],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[0],
                (AppCompatTextView) bindings[17], (ConstraintLayout) bindings[7],
                (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[19]);
        // Clears the nine binding tags on the views mapBindings found by tag, slots 0 through 8.
        this.layoutNoDevice.setTag(null);
        this.layoutMonitorDetail.setTag(null);
        this.bloodOxygenView.setTag(null);
        this.heartRateView.setTag(null);
        this.rgMonitor.setTag(null);
        this.qualityView.setTag(null);
        this.monitorInfoText.setTag(null);
        this.monitorTitleText.setTag(null);
        this.layoutSnoreRisk.setTag(null);
        // Stores this binding on every root view in the array.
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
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
        // Nothing is bound, so this only marks the binding clean. hasPendingBindings returns false
        // afterwards until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
