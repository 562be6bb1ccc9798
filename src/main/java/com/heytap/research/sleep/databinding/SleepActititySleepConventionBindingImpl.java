/*
 * Binds the sleep-schedule screen to a SleepConventionViewModel and to an included clock-content
 * layout. mapBindings fills a 26-slot array from the static include table and 23 id mappings, and
 * the private constructor casts the slots into the parent's fields. This binding's dirtyFlags and
 * the included binding are handled together: invalidation, pending checks, execution and the
 * lifecycle owner all reach the clock-content binding too.
 */
package com.heytap.research.sleep.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.mvvm.viewmodel.SleepConventionViewModel;
import com.heytap.research.sleep.view.ClockDoubleSeekBar;


public class SleepActititySleepConventionBindingImpl extends SleepActititySleepConventionBinding {


    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray idToIndexMap;

    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    private final ConstraintLayout secondaryLayout;

    static {

        // The include table covers all 26 slots. setIncludes records that the view in slot 1 holds
        // one include of sleep_settings_clock_content, whose binding is stored in slot 2.
        includedLayouts = new IncludedLayouts(26);

        includedLayouts.setIncludes(1, new String[]{"sleep_settings_clock_content"}, new int[]{2}, new int[]{R.layout.sleep_settings_clock_content});

        idToIndexMap = new SparseIntArray();

        // These ids start at 3 because slots 0, 1 and 2 hold the root, the secondary
        // ConstraintLayout and the included binding.
        idToIndexMap.put(R.id.sv_sleep_convention, 3);

        idToIndexMap.put(R.id.tv_recommended, 4);

        idToIndexMap.put(R.id.tv_instructions, 5);

        idToIndexMap.put(R.id.tv_go_to_bed_time, 6);

        idToIndexMap.put(R.id.tv_go_to_bed_time_value, 7);

        idToIndexMap.put(R.id.tv_get_up_time, 8);

        idToIndexMap.put(R.id.tv_get_up_time_value, 9);

        idToIndexMap.put(R.id.view_sleep_stage_changes, 10);

        idToIndexMap.put(R.id.iv_sleep_stage_changes, 11);

        idToIndexMap.put(R.id.tv_sleep_stage_changes, 12);

        idToIndexMap.put(R.id.clock_seek, 13);

        idToIndexMap.put(R.id.tv_time_interval, 14);

        idToIndexMap.put(R.id.tv_time_interval_tip, 15);

        idToIndexMap.put(R.id.tv_setting, 16);

        idToIndexMap.put(R.id.tv_setting_text_value, 17);

        idToIndexMap.put(R.id.sw_clock_checker, 18);

        idToIndexMap.put(R.id.tv_vivo_set_alarm_tip, 19);

        idToIndexMap.put(R.id.cl_set_alarm, 20);

        idToIndexMap.put(R.id.tv_setting_title, 21);

        idToIndexMap.put(R.id.tv_setting_introduce, 22);

        idToIndexMap.put(R.id.bt_set_alarm, 23);

        idToIndexMap.put(R.id.view_bottom, 24);

        idToIndexMap.put(R.id.bt_sure, 25);

    }


    public SleepActititySleepConventionBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 26, includedLayouts, idToIndexMap));

    }


    private SleepActititySleepConventionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {

        // The 1 passed before the views reserves one observed field, which onFieldChange handles
        // as id 0. Slot 2 arrives as a SleepSettingsClockContentBinding, not as a view.
        super(dataBindingComponent, view, 1, (TextView) arrobject[23], (COUIButton) arrobject[25], (ConstraintLayout) arrobject[20], (SleepSettingsClockContentBinding) arrobject[2], (ClockDoubleSeekBar) arrobject[13], (ImageView) arrobject[11], (NestedScrollView) arrobject[3], (COUISwitch) arrobject[18], (TextView) arrobject[8], (TextView) arrobject[9], (TextView) arrobject[6], (TextView) arrobject[7], (AppCompatTextView) arrobject[5], (TextView) arrobject[4], (AppCompatTextView) arrobject[16], (AppCompatTextView) arrobject[22], (AppCompatTextView) arrobject[17], (AppCompatTextView) arrobject[21], (TextView) arrobject[12], (TextView) arrobject[14], (TextView) arrobject[15], (AppCompatTextView) arrobject[19], (LinearLayout) arrobject[24], (LinearLayout) arrobject[10]);

        dirtyFlags = -1L;

        // Registers the included binding as a child of this one, before invalidateAll below also
        // invalidates it.
        setContainedBinding(clockContentBinding);

        rootLayout = (ConstraintLayout) arrobject[0];

        rootLayout.setTag(null);

        secondaryLayout = (ConstraintLayout) arrobject[1];

        secondaryLayout.setTag(null);

        setRootTag(view);

        invalidateAll();

    }


    /**
     * Sets bit 1 only for a change reported as BR._all; any other id returns false and leaves
     * dirtyFlags alone. For example, a BR._all call turns dirtyFlags 0 into 1, so
     * hasPendingBindings then returns true.
     */
    private boolean onClockContentChanged(SleepSettingsClockContentBinding sleepSettingsClockContentBinding, int i) {

        if (i != BR._all) {

            return false;

        }

        synchronized (this) {

            dirtyFlags |= 1L;

        }

        return true;

    }


    /**
     * Stores the model for later use; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(SleepConventionViewModel sleepConventionViewModel) {

        this.viewModel = sleepConventionViewModel;

    }


    @Override
    protected void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0L;

        }

        // Clears this binding's flags first, then runs the included binding's pending work, so
        // both layouts are bound in one pass.
        executeBindingsOn(clockContentBinding);

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags != 0L) {

                return true;

            }

        }

        if (clockContentBinding.hasPendingBindings()) {

            return true;

        } else {

            return false;

        }

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Assigns 4 rather than OR-ing it in, so any earlier bits are replaced. The child is
            // invalidated before the rebind request.
            dirtyFlags = 4L;

        }

        clockContentBinding.invalidateAll();

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        switch (i) {

            case 0:

                return onClockContentChanged((SleepSettingsClockContentBinding) obj, i2);

            default:

                return false;

        }

    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);

        // Passes the same owner to the included binding, so both layouts observe one lifecycle.
        clockContentBinding.setLifecycleOwner(lifecycleOwner);

    }


    @Override
    public boolean setVariable(int i, Object obj) {

        boolean b = true;

        // Only BR.viewModel is accepted, and the cast throws ClassCastException for an object of
        // another type; every other id returns false.
        if (BR.viewModel == i) {

            setViewModel((SleepConventionViewModel) obj);

        } else {

            b = false;

        }

        return b;

    }
}
