/*
 * Binds each medical report entry to a list row showing its template name, an optional type image,
 * and an upload or check button whose look depends on whether the report is completed. Row taps go
 * to the listener held by the base adapter, together with the bound item and its position.
 */
package com.heytap.research.compro.adapter;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.MedicalReportInfoDTOListBean;
import com.heytap.research.compro.databinding.ComProListitemUploadInspectionReportBinding;

import util.StringUtil;

public class UploadInspectionReportBindAdapter extends BaseBindAdapter<MedicalReportInfoDTOListBean, ComProListitemUploadInspectionReportBinding> {
    public UploadInspectionReportBindAdapter(Activity context, ObservableArrayList<MedicalReportInfoDTOListBean> itemList) {
        super(context, itemList);
    }

    /**
     * Does nothing when no listener has been set on the base adapter; the view argument is not
     * passed on.
     */
    private void dispatchItemClick(MedicalReportInfoDTOListBean data, int position, View view) {
        if (listener != null) {
            listener.onItemClick(data, position);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_listitem_upload_inspection_report;
    }

    @Override
    protected void bindItem(ComProListitemUploadInspectionReportBinding binding, MedicalReportInfoDTOListBean item, int position) {
        binding.reportName.setText(item.getReportTemplateName());

        // Glide loads the type image only for a non-empty URL, center-cropped, with a drawable
        // shown while loading.
        if (!StringUtil.isEmpty(item.getReportTypeUrl())) {
            Glide.with(context).load(item.getReportTypeUrl()).centerCrop()
                    .placeholder(R.drawable.com_pro_ic_blood_sugar).into(binding.reportPic);
        }

        binding.getRoot().setOnClickListener(v -> dispatchItemClick(item, position, v));
        // Not completed gives a green-outlined upload button and a hidden date; completed gives a
        // filled check button and shows the completion date. Both branches set every one of these
        // views, so a recycled row takes on the look of its new item.
        if (!item.getCompleted()) {
            binding.uploadText.setText(R.string.home_upload_button);
            binding.uploadText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD081));
            binding.uploadText.setBackgroundResource(R.drawable.com_pro_shape_backgreend_white_edge_green);
            binding.reportTime.setVisibility(View.GONE);
        } else {
            binding.uploadText.setText(R.string.home_check_button);
            binding.uploadText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_background));
            binding.uploadText.setBackgroundResource(com.heytap.research.resource.R.drawable.lib_res_shape_radius_14_solid_2ad081);
            binding.reportTime.setVisibility(View.VISIBLE);
            binding.reportTime.setText(item.getCompleteDate());
        }
    }
}
