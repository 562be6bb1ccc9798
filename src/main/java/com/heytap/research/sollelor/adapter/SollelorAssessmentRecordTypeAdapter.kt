/*
 * Shows a row of type-name chips in which one position is highlighted, starting with position 0.
 * Tapping a different chip moves the highlight, calls notifyItemChanged on the old and new
 * positions so only those two rows restyle, and then passes the tap to the listener. A repeat tap
 * on the same view within one second is dropped before any of this happens.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorItemAssessmentRecordTypeBinding
import com.heytap.research.resource.R as ResR

class SollelorAssessmentRecordTypeAdapter(context: Context?, items: ObservableArrayList<String?>) :
    BaseBindAdapter<String, SollelorItemAssessmentRecordTypeBinding?>(
        context,
        items
    ) {
    /**
     * previousPosition only holds the old selection so that its row can be refreshed.
     */
    private var selectedPosition = 0
    private var previousPosition = 0
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_item_assessment_record_type
    }

    override fun bindItem(binding: SollelorItemAssessmentRecordTypeBinding?, item: String?, position: Int) {
        binding?.tvTypeName?.text = item
        // Both branches set text colour and background, because a recycled view may have been
        // styled for the other state.
        if (position == selectedPosition) {
            binding?.tvTypeName?.setTextColor(context.getColor(ResR.color.lib_res_color_E5FFFFFF))
            binding?.tvTypeName?.setBackgroundResource(R.drawable.sollelor_shape_radius_16_solid_2ad181)
        } else {
            binding?.tvTypeName?.setTextColor(context.getColor(ResR.color.lib_res_color_E5000000))
            binding?.tvTypeName?.setBackgroundResource(R.drawable.sollelor_shape_radius_16_solid_0a000000)
        }
        // A new listener object is created on every bind, so its debounce state starts fresh
        // whenever the row is rebound, including right after a selection change.
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignore a repeated click on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // When lastClickTime is 0 the tap always passes. Otherwise, taps at 1000 and 1700
                // ms are 700 ms apart and the second is dropped; a tap at 2100 ms passes.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/adapter/SollelorAssessmentRecordTypeAdapter\$onBindItem\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Tapping the chip that is already selected records the time but neither refreshes
                // rows nor calls the listener.
                if (selectedPosition == position) {
                    return
                }
                // position is the value captured at bind time.
                previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                if (listener != null) {
                    listener.onItemClick(item, position)
                }
            }
        })
    }
}
