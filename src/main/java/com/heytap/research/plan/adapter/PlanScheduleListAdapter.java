/*
 * Binds schedule list entries with a rounded cover image, title and content, and passes a tapped
 * row's item and position to the base adapter's listener.
 */
package com.heytap.research.plan.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanScheduleContentListItemBinding;
import com.heytap.research.plan.entity.PlanScheduleListItem;

public class PlanScheduleListAdapter extends BaseBindAdapter<PlanScheduleListItem, PlanScheduleContentListItemBinding> {
    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_schedule_content_list_item;
    }

    @Override
    protected void bindItem(PlanScheduleContentListItemBinding binding, PlanScheduleListItem item, int position) {
        // An empty image url loads the default sport drawable, which is also the placeholder. The
        // 12 dp corners are cut after center crop.
        Glide.with(context)
                .load(TextUtils.isEmpty(item.getImgUrl()) ? com.heytap.research.resource.R.drawable.lib_res_ic_sport_default : item.getImgUrl())
                .placeholder(com.heytap.research.resource.R.drawable.lib_res_ic_sport_default)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(12f))))
                .into(binding.itemBg);
        binding.itemTitle.setText(item.getTitle());
        binding.itemContent.setText(item.getContent());
        // position is captured at bind time, and the listener receives that value.
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position,v));
    }

    private void onItemClick(PlanScheduleListItem item, int position, View v) {
        // Taps are dropped when no listener is set.
        if (listener != null) {
            listener.onItemClick(item,position);
        }
    }

    protected PlanScheduleListAdapter() {
        super(null, null);
    }
}
