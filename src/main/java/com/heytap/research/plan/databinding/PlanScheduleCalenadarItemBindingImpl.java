/*
 * Binds one weekday cell of the schedule calendar: the constructor maps the LinearLayout root and
 * the CheckBox, then marks the binding dirty. A bean arrives through setScheduleCalendar, directly
 * or via setVariable, which stores it, sets the dirty bit and requests a rebind; executeBindings
 * later writes the bean's weekday into the CheckBox text.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BR;
import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.ScheduleCalendarBean;

public class PlanScheduleCalenadarItemBindingImpl extends PlanScheduleCalenadarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        viewIdMap.put(R.id.plan_calendar_item_view, 1);
    }

    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public PlanScheduleCalenadarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private PlanScheduleCalenadarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout;
        // a value of a type other than ScheduleCalendarBean throws ClassCastException on the cast.
        if (BR.scheduleCalendar == variableId) {
            setScheduleCalendar((ScheduleCalendarBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setScheduleCalendar(@Nullable ScheduleCalendarBean scheduleCalendar) {
        this.scheduleCalendar = scheduleCalendar;
        synchronized (this) {
            // Or-ing keeps other dirty bits, and the bean is stored before the bit is set, so a
            // rebind triggered by the bit sees it.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.scheduleCalendar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The field is read after the mask is cleared; a bean set in between leaves its bit set
        // for the next pass.
        ScheduleCalendarBean scheduleCalendarValue = this.scheduleCalendar;
        if (flags != 0) {
            // A null bean clears the text: for example, setScheduleCalendar(null) sets the bit,
            // flags is 1 at the next pass, and the CheckBox gets null.
            TextViewBindingAdapter.setText(this.checkBox, scheduleCalendarValue == null ? null : scheduleCalendarValue.getWeekDay());
        }
    }
}
