/*
 * Binds the sport-record detail screen: a NestedScrollView root, a ConstraintLayout at slot 1
 * holding one included chart layout at slot 2, and six views at slots 3 to 8 found by id. The
 * constructor unpacks the 9-slot array from mapBindings into the base class and registers the
 * chart binding as contained. Bit 0x1 tracks changes in the chart binding and 0x2 marks a full
 * refresh. Invalidation, pending checks, the lifecycle owner and execution all forward to the
 * chart binding, and no view values are set here.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.compro.R;


public class ComProActivitySportRecordDetailBindingImpl extends ComProActivitySportRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // Slot 2, under the ConstraintLayout at slot 1, is the only include, and slots 3 to 8 come
        // from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"com_pro_sport_record_chart_layout"},
                new int[]{2},
                new int[]{R.layout.com_pro_sport_record_chart_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_time_title, 3);
        sViewsWithIds.put(R.id.sport_time_text, 4);
        sViewsWithIds.put(R.id.top_vertical_line, 5);
        sViewsWithIds.put(R.id.sport_heart_rate_title, 6);
        sViewsWithIds.put(R.id.sport_heart_rate_text, 7);
        sViewsWithIds.put(R.id.sport_heart_rate_unit, 8);
    }

    public ComProActivitySportRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ComProActivitySportRecordDetailBindingImpl(DataBindingComponent bindingComponent,
                                                       View root, Object[] bindings) {
        // Local field count 1 matches the single case in onFieldChange. Slot 5 is handed over as a
        // plain View rather than a text view.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (ComProSportRecordChartLayoutBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.view.View) bindings[5]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // sportDetail is only non-null after super runs. invalidateAll below also
        // relies on it.
        setContainedBinding(this.sportDetail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits one bit above the chart binding's change bit 0x1, so the two cases stay
            // apart.
            mDirtyFlags = 0x2L;
        }
        sportDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if either the own flags or the chart binding has work, and false only when both are
        // clean.
        if (sportDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 exists and it goes to the chart handler, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChartLayoutChanged((ComProSportRecordChartLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChartLayoutChanged(ComProSportRecordChartLayoutBinding object, int fieldId) {
        // A BR.variable change on the chart binding sets 0x1, and any other field id is ignored
        // and returns false.
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sportDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the chart binding runs, so a change reported during that run
        // stays set for the next pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(sportDetail);
    }

}
