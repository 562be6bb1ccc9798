/*
 * Binds a card layout that holds a radar chart, a record card, two text views and four ViewStubs
 * whose content is inflated later. Each stub is wrapped in a ViewStubProxy and linked to this
 * binding. That way, a child binding created when a stub inflates belongs to this parent. The card
 * has no variables. Its executeBindings clears the flags, then runs the pending bindings of
 * whichever stubs are already inflated, in the fixed order daily activity, mental state, sleep,
 * sport.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.BloodPressureRecordCardView;
import com.heytap.research.sollelor.widget.WeeklyRadarChart;

public class SollelorHealthHabitCardBindingImpl extends SollelorHealthHabitCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are ViewStubs, which the constructor wraps in proxies instead of passing them
     * raw.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.weekly_radar_chart, 3);
        sViewsWithIds.put(R.id.sport_statistics_card, 4);
        sViewsWithIds.put(R.id.sleep_card, 5);
        sViewsWithIds.put(R.id.mental_state_card, 6);
        sViewsWithIds.put(R.id.daily_activity_card, 7);
        sViewsWithIds.put(R.id.blood_pressure_record_card, 8);
    }

    public SollelorHealthHabitCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SollelorHealthHabitCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] obj) {
        // Arguments follow the superclass's order: the record card, then the stub proxies from
        // obj[7] down to obj[4], then the description, title and radar chart.
        super(dataBindingComponent, view, 0, (BloodPressureRecordCardView) obj[8], new ViewStubProxy((ViewStub) obj[7]), new ViewStubProxy((ViewStub) obj[6]), new ViewStubProxy((ViewStub) obj[5]), new ViewStubProxy((ViewStub) obj[4]), (AppCompatTextView) obj[2], (TextView) obj[1], (WeeklyRadarChart) obj[3]);
        this.mDirtyFlags = -1L;
        // Each proxy gets this binding before any stub can inflate, so when it does, its child
        // binding is created with this binding's component; all four are linked in this
        // constructor.
        this.dailyActivityStub.setContainingBinding(this);
        LinearLayout rootLayout = (LinearLayout) obj[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        this.mentalStateStub.setContainingBinding(this);
        this.sleepStub.setContainingBinding(this);
        this.sportStub.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // No variables exist; any id is accepted and its value ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // getBinding is null while a stub has not been inflated, so each check skips stubs not yet
        // shown; executeBindingsOn flushes an inflated child's pending work as part of the
        // parent's pass.
        if (this.dailyActivityStub.getBinding() != null) {
            executeBindingsOn(this.dailyActivityStub.getBinding());
        }
        if (this.mentalStateStub.getBinding() != null) {
            executeBindingsOn(this.mentalStateStub.getBinding());
        }
        if (this.sleepStub.getBinding() != null) {
            executeBindingsOn(this.sleepStub.getBinding());
        }
        if (this.sportStub.getBinding() != null) {
            executeBindingsOn(this.sportStub.getBinding());
        }
    }
}
