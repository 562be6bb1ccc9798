/*
 * Binds sport types to a layout through its data-binding variable and loads each icon, with a
 * rounded shape drawable used when the icon url is empty.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanSportItemLayoutBinding;
import com.heytap.research.plan.entity.SportTypeInfo;

public class PlanSportAdapter extends BaseBindAdapter<SportTypeInfo, PlanSportItemLayoutBinding> {

    public PlanSportAdapter(Context context, ObservableArrayList<SportTypeInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_sport_item_layout;
    }

    @Override
    protected void bindItem(PlanSportItemLayoutBinding binding, SportTypeInfo item, int position) {
        // A null item returns early, leaving the recycled view as it was bound before.
        if (item == null) {
            return;
        }
        binding.setSportType(item);
        // The same shape drawable serves for an empty url and as the placeholder; the image is
        // center-cropped before its 12 dp corners are cut.
        Glide.with(context).load(TextUtils.isEmpty(item.getIcon()) ? com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_solid_eeeeee : item.getIcon())
                .placeholder(com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_solid_eeeeee)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(12f))))
                .into(binding.sportIcon);
    }
}
