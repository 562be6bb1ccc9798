/*
 * Binds each food of a meal to the meal detail layout through its data-binding variable, so the
 * layout decides which fields are shown.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanItemMealsDetailBinding;
import com.heytap.research.plan.entity.FoodOfMealBean;

public class PlanRecommendMealAdapter extends BaseBindAdapter<FoodOfMealBean, PlanItemMealsDetailBinding> {

    private Context mContext;

    public PlanRecommendMealAdapter(Context context, ObservableArrayList<FoodOfMealBean> items) {
        super(context, items);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_item_meals_detail;
    }

    @Override
    protected void bindItem(PlanItemMealsDetailBinding binding, FoodOfMealBean item, int position) {
        // The whole item goes to the layout's bindings; no view is set here.
        binding.setFoodOfMeal(item);
    }
}
