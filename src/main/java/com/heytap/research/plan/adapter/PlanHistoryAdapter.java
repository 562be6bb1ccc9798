/*
 * Lists past plans with organization name, plan name and publish time, and passes a tapped row's
 * item and position to the listener from the base adapter.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanHistoryItemBinding;
import com.heytap.research.plan.entity.PlanHistoryBean;

public class PlanHistoryAdapter extends BaseBindAdapter<PlanHistoryBean, PlanHistoryItemBinding> {

    public PlanHistoryAdapter(Context context, ObservableArrayList<PlanHistoryBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_history_item;
    }

    @Override
    protected void bindItem(PlanHistoryItemBinding binding, PlanHistoryBean item, int position) {
        // A null name clears the text, so a recycled row shows no other item's organization.
        if (item.getOrganizationName() != null)
            binding.tvMechanism.setText(item.getOrganizationName());
        else
            binding.tvMechanism.setText("");
        binding.planHistoryItemTitle.setText(item.getPlanName());
        // The publish time is read as yyyy-MM-dd HH:mm:ss and shown to the minute in a pattern
        // with year, month and day characters; DateUtil does the conversion.
        binding.planHistoryTime.setText(DateUtil.convertDateFormat(item.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
        // position is captured at bind time, and the listener receives that value.
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
    }

    private void onItemClick(PlanHistoryBean item, int position, View v) {
        if (listener != null) {
            // Taps are dropped when no listener is set.
            listener.onItemClick(item, position);
        }
    }
}
