/*
 * Shows medical report items in list rows through data binding and sends taps on each row's action
 * button to the shared listener. The row icon is loaded with Glide when the report has a type URL.
 * Without one, the icon and background are restored from defaults taken from the first row this
 * adapter binds. Those defaults are kept in adapter fields because row views are recycled, and a
 * row that once showed a loaded image would otherwise keep it.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mine.R
import com.heytap.research.common.R as CommonR
import com.heytap.research.resource.R as ResR
import com.heytap.research.mine.bean.MedicalReportBean
import com.heytap.research.mine.databinding.MineListitemUploadInspectionReportBinding

class AllMedicalReportAdapter(context: Context?, items: ObservableArrayList<MedicalReportBean>) :
    BaseBindAdapter<MedicalReportBean, MineListitemUploadInspectionReportBinding>(
        context,
        items
    ) {
    /**
     * A ConstantState is kept instead of a Drawable so that each restore makes a new drawable with
     * newDrawable(), rather than putting one drawable instance on several views.
     */
    private var defaultIcon: Drawable.ConstantState? = null
    private var defaultIconBackground: Drawable.ConstantState? = null
    /**
     * Set on the first bind, before this adapter has changed any icon, so the captured defaults
     * are the layout's own; later binds never overwrite them.
     */
    private var defaultsSaved = false

    private fun onItemClick(bean: MedicalReportBean, i: Int, view: View) {
        listener?.onItemClick(bean, i)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_listitem_upload_inspection_report
    }

    override fun bindItem(
        binding: MineListitemUploadInspectionReportBinding,
        item: MedicalReportBean,
        position: Int,
    ) {
        binding.medicalReport = item

        if (!defaultsSaved) {
            defaultIcon = binding.medicalReportIcon.drawable?.constantState
            defaultIconBackground = binding.medicalReportIcon.background?.constantState
            defaultsSaved = true
        }

        // Without a URL any earlier image request is cleared, and the layout's default icon and
        // background are restored.
        if (!item.reportTypeUrl.isNullOrEmpty()) {
            // The image is center-cropped and then given 12dp rounded corners; the placeholder
            // shows while loading and also on failure.
            Glide.with(context)
                .load(item.reportTypeUrl)
                .placeholder(CommonR.drawable.lib_common_ic_report_placeholder)
                .error(CommonR.drawable.lib_common_ic_report_placeholder)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(DisplayUtils.dp2px(12f))
                    )
                )
                .into(binding.medicalReportIcon)

            // The frame background goes only on rows with a loaded image; the else branch puts the
            // default back so a recycled row doesn't keep the frame.
            binding.medicalReportIcon.setBackgroundResource(
                CommonR.drawable.lib_common_report_ic_frame
            )
        } else {
            // Clearing cancels any pending request for this view, so a late image from an item
            // bound earlier can't land on this row.
            Glide.with(context).clear(binding.medicalReportIcon)
            binding.medicalReportIcon.setImageDrawable(defaultIcon?.newDrawable())
            binding.medicalReportIcon.background = defaultIconBackground?.newDrawable()
        }

        // The button's look and text are reset on every bind, whatever the item holds.
        binding.medicalReportAction.setBackgroundResource(ResR.drawable.lib_res_shape_radius_14_solid_2ad081)
        binding.medicalReportAction.setText(R.string.mine_medical_report_check)
        binding.medicalReportAction.setTextColor(Color.WHITE)
        // The position passed to the listener is the one captured when this row was bound.
        binding.medicalReportAction.setOnClickListener { view -> onItemClick(item, position, view) }
    }
}
