/*
 * Shows report photos in a list where an item whose URL is "add_photo_flag" acts as an add-photo
 * tile rather than an image. Each bind loads the image with center-crop plus 12dp rounded corners,
 * hides the delete icon and wires clicks to the shared UploadListener. Tapping the add tile
 * requests a new photo, tapping a photo asks for a preview, and a long press reveals the delete
 * icon. Deleting removes the item from the shared list, appends the add tile when there is room
 * and re-enables adding.
 */
package com.heytap.research.compro.adapter;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.MedicalReportDetailBean;
import com.heytap.research.compro.databinding.ComProListitemAddTestReportBinding;

import app.image.RoundedCornersTransform;

public class HomeShowTestReportAdapter extends BaseBindAdapter<MedicalReportDetailBean.Data, ComProListitemAddTestReportBinding> {

    private final UploadReportAdapter.UploadListener uploadListener;
    private final RoundedCornersTransform roundedCorners;

    public HomeShowTestReportAdapter(Activity context, ObservableArrayList<MedicalReportDetailBean.Data> items, UploadReportAdapter.UploadListener uploadListener) {
        super(context, items);
        this.uploadListener = uploadListener;

        // Built once and reused by every bind. All four corners are rounded by 12dp converted to
        // pixels.
        roundedCorners = new RoundedCornersTransform(context, DisplayUtils.dp2px(12.0F));
        roundedCorners.setCornerFlags(true, true, true, true);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_listitem_add_test_report;
    }

    @Override
    protected void bindItem(ComProListitemAddTestReportBinding binding, MedicalReportDetailBean.Data item, int position) {
        boolean isAddButton = "add_photo_flag".equals(items.get(position).getUrl());

        if (isAddButton) {
            // The crop runs before rounding, so the corners are cut on the cropped bitmap.
            Glide.with(context).load(com.heytap.research.resource.R.drawable.lib_res_ic_photograp)
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCorners))
                    .into(binding.reportPhoto);
        } else {
            Glide.with(context).load(item.getUrl())
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCorners))
                    .into(binding.reportPhoto);
        }

        // Reset on each bind so a recycled view never starts with the delete icon visible.
        binding.photoDeleteIcon.setVisibility(View.INVISIBLE);
        binding.reportPhoto.setOnClickListener(v -> onPhotoClick(isAddButton, item, position, v));
        binding.reportPhoto.setOnLongClickListener(v -> onPhotoLongClick(isAddButton, binding, v));
        binding.photoDeleteIcon.setOnClickListener(v -> onDeleteClick(binding, position, v));
        // The no-op listener makes the root clickable, so taps outside the photo and the delete
        // icon do nothing.
        binding.getRoot().setOnClickListener(HomeShowTestReportAdapter::ignoreClick);
    }

    private void onPhotoClick(boolean isAddButton, MedicalReportDetailBean.Data data, int position, View view) {
        if (isAddButton) {
            uploadListener.onAddPhoto();
        } else {
            uploadListener.onPreview(data.getUrl(), position);
        }
    }

    /**
     * Returning true consumes the long press, so the click handler does not also fire. The add
     * tile never shows a delete icon.
     */
    private static boolean onPhotoLongClick(boolean isAddButton, ComProListitemAddTestReportBinding binding, View view) {
        if (isAddButton) {
            return true;
        }

        binding.photoDeleteIcon.setVisibility(View.VISIBLE);
        return true;
    }

    private void onDeleteClick(ComProListitemAddTestReportBinding binding, int i, View view) {
        // 点击删除，隐藏删除图标
        binding.photoDeleteIcon.setVisibility(View.INVISIBLE);
        // Example: nine items ending in a photo pass the size check and get the add tile appended,
        // making ten. Removing index i then leaves nine, with the add tile last.
        if (items.size() - 1 < 9) {
            if (!"add_photo_flag".equals(items.get(items.size() - 1).getUrl())) {
                // 少于九个图片，添加“添加图片”item
                MedicalReportDetailBean.Data addImageItem = new MedicalReportDetailBean.Data();
                addImageItem.setUrl("add_photo_flag");
                items.add(addImageItem);
            }
        }
        // The removal index is the position captured when the row was bound.
        items.remove(i);
        uploadListener.setAddEnabled(true);
    }

    private static void ignoreClick(View view) {
        // intentionally does nothing
    }
}
