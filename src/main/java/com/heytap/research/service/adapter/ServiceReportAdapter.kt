/*
 * Binds each ServiceReportBean to a report row. Rows with a report type URL get an image loaded by
 * Glide, center-cropped with rounded corners and a frame background. Rows without one are cleared.
 * Taps on the report name forward the item and position to the inherited listener.
 */
package com.heytap.research.service.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.service.R
import com.heytap.research.service.databinding.ServiceListitemReportBinding
import com.heytap.research.service.entity.ServiceReportBean

class ServiceReportAdapter(context: Context?, items: ObservableArrayList<ServiceReportBean>)
    : BaseBindAdapter<ServiceReportBean, ServiceListitemReportBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.service_listitem_report
    }

    /**
     * A null binding makes this a no-op, since all work is inside binding?.apply.
     */
    override fun bindItem(binding: ServiceListitemReportBinding?, item: ServiceReportBean, position: Int) {
        binding?.apply {
            setReport(item)
            // The image request and frame background are applied only when the item has a report
            // type URL; otherwise both are cleared.
            if (!TextUtils.isEmpty(item.reportTypeUrl)) {
                Glide.with(context)
                    .load(item.reportTypeUrl)
                    .placeholder(com.heytap.research.common.R.drawable.lib_common_ic_report_placeholder)
                    .error(com.heytap.research.common.R.drawable.lib_common_ic_report_placeholder)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DisplayUtils.dp2px(12f))))
                    .into(reportIcon)
                reportIcon.setBackgroundResource(com.heytap.research.common.R.drawable.lib_common_report_ic_frame)
            } else {
                // Rows are reused, so cancelling any pending load and removing the image and frame
                // stops a previous item's picture from showing on a row without a URL.
                Glide.with(context).clear(reportIcon)
                reportIcon.setImageDrawable(null)
                reportIcon.background = null
            }
            // Only the name view is clickable; tapping the icon triggers nothing.
            reportName.setOnClickListener { v: View? -> listener?.onItemClick(item, position) }
        }
    }
}
