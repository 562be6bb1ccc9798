/*
 * Lists report photos where the last position acts as an add slot: tapping it asks the listener to
 * add a photo, tapping any other opens a preview of that photo. A long press reveals a delete icon
 * on photo rows, and tapping that icon removes the item and tells the listener to re-enable adding
 * and refresh. The listener is called without null checks, so the constructor must receive a
 * non-null one.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.bean.MedicalReportDetailBean;
import com.heytap.research.compro.databinding.ComProListitemAddTestReportBinding;
import com.heytap.research.resource.R;

import app.image.RoundedCornersTransform;

/**
 * @Description 检测报告adapter
 */
public class UploadReportAdapter extends BaseBindAdapter<MedicalReportDetailBean.Data, ComProListitemAddTestReportBinding> {

    private final UploadListener uploadListener;
    private final RoundedCornersTransform cornerTransform;

    public UploadReportAdapter(Context context, ObservableArrayList<MedicalReportDetailBean.Data> itemList, UploadListener listener) {
        super(context, itemList);
        this.uploadListener = listener;
        cornerTransform = new RoundedCornersTransform(context, DisplayUtils.dp2px(12.0F));
        cornerTransform.setCornerFlags(true, true, true, true);
    }

    private void handleItemClick(int position, MedicalReportDetailBean.Data item, View view) {
        // The last item in the list is the add slot, so a tap there never previews.
        if (position + 1 == items.size()) {
            uploadListener.onAddPhoto();
        } else {
            uploadListener.onPreview(item.getUrl(), position);
        }
    }

    /**
     * The delete icon is never shown for the add slot; returning true consumes the long press so
     * no click follows it.
     */
    private boolean handleItemLongClick(int position, ComProListitemAddTestReportBinding binding, View view) {
        if (position + 1 != items.size()) {
            binding.photoDeleteIcon.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Hides the icon, then removes by the position captured at bind time; redrawing the list is
     * left to the listener's refresh.
     */
    private void handleRemove(ComProListitemAddTestReportBinding binding, int position, View view) {
        binding.photoDeleteIcon.setVisibility(View.INVISIBLE);
        items.remove(position);
        uploadListener.setAddEnabled(true);
        uploadListener.refresh();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return com.heytap.research.compro.R.layout.com_pro_listitem_add_test_report;
    }

    @Override
    protected void bindItem(ComProListitemAddTestReportBinding binding, MedicalReportDetailBean.Data item, int position) {
        // A position at or past the last index is the add slot; its camera image loads only while
        // the list holds fewer than ten items, counting the slot.
        if (position + 1 == items.size() || position + 1 > items.size()) {
            if (items.size() < 10) {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.lib_res_ic_photograp))
                        .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransform))
                        .into(binding.reportPhoto);
            }
        } else {
            Glide.with(context).load(item.getUrl())
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransform))
                    .into(binding.reportPhoto);
        }
        // Reset on every bind so a recycled row never carries a delete icon left visible by an
        // earlier long press.
        binding.photoDeleteIcon.setVisibility(View.INVISIBLE);
        binding.reportPhoto.setOnClickListener(v -> handleItemClick(position, item, v));
        binding.reportPhoto.setOnLongClickListener(view -> handleItemLongClick(position, binding, view));
        binding.photoDeleteIcon.setOnClickListener(view -> handleRemove(binding, position, view));
    }

    public interface UploadListener {
        void onAddPhoto();

        void onPreview(String url, int index);

        void setAddEnabled(boolean enabled);

        void refresh();
    }
}
