/*
 * Builds rows of past sleep evaluation reports. A report's conclusion code selects a localized
 * label plus a matching color and icon. Its stage code selects an optional tag, and the subtitle
 * and creation time are copied as they are. A tap on the row is debounced and then passed, with
 * the report and its position, to the listener held by the base adapter.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.resource.R as RESR
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.EvaluationRecordBean.ReportItemBean
import com.heytap.research.sleep.databinding.SleepEvaluationRecordItemLayoutBinding

class SleepEvaluationRecordAdapter(context: Context, items: ObservableArrayList<ReportItemBean>) : BaseBindAdapter<ReportItemBean, SleepEvaluationRecordItemLayoutBinding>(context, items) {

    /**
     * Maps the four known conclusion codes to strings. Null or any other code gives an empty label
     * rather than an error.
     */
    private fun getConclusionText(reportConclusion: String?): String {
        return when (reportConclusion) {
            "no_insomnia" -> context.getString(R.string.sleep_no_insomnia)
            "mild_insomnia" -> context.getString(R.string.sleep_mild_insomnia)
            "moderate_insomnia" -> context.getString(R.string.sleep_moderate_insomnia)
            "obvious_insomnia" -> context.getString(R.string.sleep_obvious_insomnia)
            else -> ""
        }
    }

    /**
     * Hides the tag for a null, empty or unrecognized stage: for example, "first" shows the
     * first-evaluation alias, while "second" hides the tag. Visibility is set both ways because a
     * recycled row may still show an earlier report's tag.
     */
    private fun showStageTag(stage: String?, stageTextView: TextView) {
        if (stage.isNullOrEmpty()) {
            stageTextView.visibility = View.GONE
            return
        }
        val textStr = when (stage) {
            "first" -> context.getString(R.string.sleep_first_evaluation_alias)
            "middle" -> context.getString(R.string.sleep_middle_evaluation)
            "final" -> context.getString(R.string.sleep_final_evaluation)
            else -> null
        }
        if (textStr.isNullOrEmpty()) {
            stageTextView.visibility = View.GONE
        } else {
            stageTextView.visibility = View.VISIBLE
            stageTextView.text = textStr
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_evaluation_record_item_layout
    }

    override fun bindItem(
        binding: SleepEvaluationRecordItemLayoutBinding?,
        item: ReportItemBean,
        position: Int
    ) {
        if (binding == null) return
        binding.tvEvaluationConclusion.text = getConclusionText(item.reportConclusion)
        // An unknown conclusion clears the icon; its text is empty, so the kept text color is not seen.
        when (item.reportConclusion) {
            "no_insomnia" -> {
                // Each known level sets a color and its own icon. The branch order differs from
                // getConclusionText, but the code-to-level pairs are the same.
                binding.tvEvaluationConclusion.setTextColor(context.getColor(RESR.color.lib_res_color_2AD181))
                binding.ivEvaluationResult.setImageResource(R.drawable.sleep_ic_no_insomnia)
            }

            "mild_insomnia" -> {
                binding.tvEvaluationConclusion.setTextColor(context.getColor(RESR.color.lib_res_color_FABD3A))
                binding.ivEvaluationResult.setImageResource(R.drawable.sleep_ic_mild_insomnia)
            }

            "obvious_insomnia" -> {
                binding.tvEvaluationConclusion.setTextColor(context.getColor(RESR.color.lib_res_color_E1232D))
                binding.ivEvaluationResult.setImageResource(R.drawable.sleep_ic_obvious_insomnia)
            }

            "moderate_insomnia" -> {
                binding.tvEvaluationConclusion.setTextColor(context.getColor(RESR.color.lib_res_color_FF4C25))
                binding.ivEvaluationResult.setImageResource(R.drawable.sleep_ic_moderate_insomnia)
            }

            else -> binding.ivEvaluationResult.setImageDrawable(null)
        }
        val stage = item.stage
        val tagView = binding.tvEvaluationTag
        showStageTag(stage, tagView)
        binding.tvEvaluationSubtitle.text = item.subTittle
        binding.tvEvaluationTime.text = item.reportCreateTimeStr

        // The guard skips a second tap on the same view within 1000 ms of the last accepted one.
        // Its state lives in this listener object, so rebinding the row starts a fresh window.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                // 同一视图一秒内的重复点击被忽略
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/adapter/SleepEvaluationRecordAdapter\$onBindItem\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                listener?.onItemClick(item, position)
            }
        })
    }
}
