/*
 * Shows titles where a checked one uses its own layout. getItemViewType returns 1 for a checked
 * title and 0 otherwise, and getLayoutId maps those to the select and unselect layouts. bindItem
 * sets the text on whichever binding was created, and taps go to the base adapter's listener.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanTitleSelectViewBinding;
import com.heytap.research.plan.databinding.PlanTitleUnselectViewBinding;
import com.heytap.research.plan.entity.TitleBean;

public class PlanMainTitleAdapter extends BaseBindAdapter<TitleBean, ViewDataBinding> {

    public PlanMainTitleAdapter(Context context, ObservableArrayList<TitleBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        if (itemViewType == 1) {
            return R.layout.plan_title_select_view;
        } else {
            return R.layout.plan_title_unselect_view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives type 0 without reading items.
        if (items != null && !items.isEmpty()) {
            return items.get(position).isChecked() ? 1 : 0;
        } else {
            return 0;
        }
    }

    @Override
    protected void bindItem(ViewDataBinding binding, TitleBean item, int position) {
        // Both layouts have a titleText view, but they are separate binding classes, so each needs
        // its own cast.
        if (binding instanceof PlanTitleUnselectViewBinding) {
            ((PlanTitleUnselectViewBinding) binding).titleText.setText(item.getTitle());
        } else if (binding instanceof PlanTitleSelectViewBinding) {
            ((PlanTitleSelectViewBinding) binding).titleText.setText(item.getTitle());
        }
        // The click listener is set for both view types.
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
    }

    private void onItemClick(TitleBean item, int position, View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
