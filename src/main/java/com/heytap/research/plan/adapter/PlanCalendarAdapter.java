/*
 * Binds calendar entries to a calendar item view, setting text, type, selected state and progress
 * out of a total. Taps on entries whose type is not 0 go to the base adapter's listener.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanCalendarAdapterItemBinding;
import com.heytap.research.plan.entity.PlanCalendarBean;

/**
 * 计划日历
 */
public class PlanCalendarAdapter extends BaseBindAdapter<PlanCalendarBean, PlanCalendarAdapterItemBinding> {

    public PlanCalendarAdapter(Context context, ObservableArrayList<PlanCalendarBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_calendar_adapter_item;
    }

    @Override
    protected void bindItem(PlanCalendarAdapterItemBinding binding, PlanCalendarBean item, int position) {
        binding.calendarItemView.setText(item.getText());
        binding.calendarItemView.setType(item.getType());
        binding.calendarItemView.setSelected(item.isSelected());
        binding.calendarItemView.setProgress(item.getProgress(), item.getTotal());

        // Type 0 entries have their listener cleared, so a recycled view keeps no click from an
        // earlier entry; every other type forwards the tap.
        if (item.getType() == 0) {
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.getRoot().setOnClickListener(v -> {
                onItemClick(item, position, v);
            });
        }
    }

    private void onItemClick(PlanCalendarBean item, int position, View v) {
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
