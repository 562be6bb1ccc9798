/*
 * Lists recommended nutrients by name and recommended amount. When there are more than three, only
 * the first three show until setExpanded(false) lets them all through.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanNutritionRecommendItemBinding;
import com.heytap.research.plan.entity.NutritionBean;

/**
 * 膳食营养建议
 */
public class PlanRecommendNutritionAdapter extends BaseBindAdapter<NutritionBean, PlanNutritionRecommendItemBinding> {

    /**
     * Count shown when there are more than three items; it starts at 3.
     */
    private int visibleCount = 3;

    public PlanRecommendNutritionAdapter(Context context, ObservableArrayList<NutritionBean> items) {
        super(context, items);
    }


    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_nutrition_recommend_item;
    }

    @Override
    public int getItemCount() {
        // Lists of three or fewer items are shown whole and ignore visibleCount.
        return items.size() > 3 ? visibleCount : items.size();
    }

    public void setExpanded(boolean isExpanded) {
        // true limits the list to three items; false shows every item. The rows past the third
        // are announced as removed or inserted.
        int oldCount = getItemCount();
        this.visibleCount = isExpanded ? 3 : items.size();
        // With 5 items, setExpanded(false) raises the count from 3 to 5 and inserts 2 at position
        // 3, and setExpanded(true) removes them again. Equal counts take the insert branch with a
        // count of 0.
        if (getItemCount() < oldCount) {
            notifyItemRangeRemoved(getItemCount(), oldCount - getItemCount());
        } else {
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        }
    }

    @Override
    protected void bindItem(PlanNutritionRecommendItemBinding binding, NutritionBean item, int position) {
        binding.nutrientName.setText(item.getName());
        binding.nutrientWeight.setText(item.getRecommend());
    }
}
