/*
 * Binds schedule days, each with a checkbox, and keeps a running count of checked days. A touch
 * listener consumes taps that would check another day once that count has reached maxSelectable.
 */
package com.heytap.research.plan.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanScheduleCalenadarItemBinding;
import com.heytap.research.plan.entity.ScheduleCalendarBean;

public class PlanScheduleCalendarAdapter extends BaseBindAdapter<ScheduleCalendarBean, PlanScheduleCalenadarItemBinding> {

    /**
     * Limit that shouldBlockTouch compares selectedCount against.
     */
    private int maxSelectable;
    /**
     * Changed only in onCheckChanged. During bind, setChecked runs with the listener detached, so
     * restoring an item's state does not change the count.
     */
    private int selectedCount;

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_schedule_calenadar_item;
    }

    @Override
    protected void bindItem(PlanScheduleCalenadarItemBinding binding, ScheduleCalendarBean item, int position) {
        binding.setScheduleCalendar(item);
        // Detaching first keeps the restore of a recycled checkbox from counting as a user change
        // or writing into the item bound before.
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setChecked(item.isSelected());
        binding.checkBox.setOnTouchListener((v, event) -> shouldBlockTouch(v, event));
        binding.checkBox.setOnCheckedChangeListener((b, check) -> onCheckChanged(item, b, check));
    }

    /** Consumes the tap that would check another day once the selection limit is reached. */
    private boolean shouldBlockTouch(View v, MotionEvent event) {
        // Only ACTION_UP on an unchecked box is consumed, so unchecking is never blocked.
        return event.getAction() == MotionEvent.ACTION_UP && this.selectedCount >= this.maxSelectable && !((CheckBox) v).isChecked();
    }

    private void onCheckChanged(ScheduleCalendarBean item, CompoundButton button, boolean isCheck) {
        if (isCheck) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        // The item keeps the checkbox state, and the next bind restores it from there.
        item.setIsSelected(isCheck);
    }

    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener) {
    }

    protected PlanScheduleCalendarAdapter() {
        super(null, null);
    }

    public interface OnSelectDayListener {
    }
}
