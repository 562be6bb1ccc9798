/*
 * Binds food items into rows with a delete button; tapping delete removes the item at the row's
 * bound position from the backing list.
 */
package com.heytap.research.compro.adapter;

import android.view.View;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.FoodItemBean;
import com.heytap.research.compro.databinding.ComProFoodItemLayoutBinding;

public class FoodItemAdapter extends BaseBindAdapter<FoodItemBean, ComProFoodItemLayoutBinding> {

    private void removeItem(int position, View view) {
        items.remove(position);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_food_item_layout;
    }

    @Override
    protected void bindItem(ComProFoodItemLayoutBinding binding, FoodItemBean item, int position) {
        binding.setFoodItemBean(item);
        binding.deleteFoodButton.setOnClickListener(v -> removeItem(position, v));
    }

    /**
     * Passes null for both the context and the item list to the base adapter.
     */
    protected FoodItemAdapter() {
        super(null, null);
    }
}
