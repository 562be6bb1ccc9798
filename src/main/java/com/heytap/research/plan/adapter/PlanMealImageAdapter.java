/*
 * Shows meal image urls as rounded, center-cropped images; tapping one opens a preview of the
 * whole list that starts at the tapped image.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanMealIntroImgItemBinding;

import app.image.ImagePreviewBuilder;

public class PlanMealImageAdapter extends BaseBindAdapter<String, PlanMealIntroImgItemBinding> {

    public PlanMealImageAdapter(Context context, ObservableArrayList<String> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.plan_meal_intro_img_item;
    }

    @Override
    protected void bindItem(PlanMealIntroImgItemBinding binding, String item, int position) {
        // An empty url loads the broken-image drawable directly, and the same drawable shows when
        // loading fails. The 12 dp corners are cut after the crop.
        Glide.with(context).load(TextUtils.isEmpty(item) ? com.heytap.research.resource.R.drawable.lib_res_image_broken : item)
                .error(com.heytap.research.resource.R.drawable.lib_res_image_broken)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(12f))))
                .into(binding.imageView);

        // position is captured at bind time and becomes the preview's starting index.
        binding.imageView.setOnClickListener(v -> onImageClick(position, v));
    }

    private void onImageClick(int position, View v) {
        previewImage(position);
    }

    private void previewImage(int selected) {
        // The adapter's own list is passed, so preview indexes match adapter positions one to one.
        new ImagePreviewBuilder()
                .setImageList(items)
                .setInitialIndex(selected)
                .show(context);
    }
}
