/*
 * Inflates a weekly task progress layout and fills in the totals, a completion percentage rounded
 * down and a progress bar. resetProgress puts back the placeholder text and an empty bar, and
 * setProgressPrompt changes the title above the percentage.
 */
package com.heytap.research.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.research.common.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * 任务进度.
 */
class TaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var totalView: TextView? = null
    private var completedView: TextView? = null
    private var completionView: TextView? = null
    private val completionTitleView: TextView
    private var progressBar: HomepageTaskProgress? = null

    init {
        val rootView = inflate(context, R.layout.lib_common_week_progress, this)
        totalView = rootView.findViewById(R.id.week_task_total)
        completedView = rootView.findViewById(R.id.week_task_completed)
        completionView = rootView.findViewById(R.id.week_task_completion)
        progressBar = rootView.findViewById(R.id.week_task_progress_bar)
        completionTitleView = rootView.findViewById(R.id.week_task_completion_title)
    }

    /**
     * 重置进度为初始样式.
     */
    fun resetProgress() {
        totalView?.text = "--"
        completedView?.text = "--"
        completionView?.text = "--%"
        progressBar?.setProgress(0f)
    }

    /**
     * 更新进度信息.
     *
     * @param completed 已完成数.
     * @param total 总数.
     */
    fun updateProgress(completed: Int, total: Int) {
        // A zero total leaves the previous values on screen and avoids dividing by zero.
        if (total == 0) {
            return
        }
        totalView?.text = total.toString()
        completedView?.text = completed.toString()

        // Example: 2 of 3 gives 66.67, which RoundingMode.DOWN turns into 66, so 100% appears only
        // when completed reaches total. A completed value above total yields more than 100, and it
        // is not clamped.
        val completedPercent = BigDecimal.valueOf((completed.toFloat() / total * 100).toDouble())
            .setScale(0, RoundingMode.DOWN).toInt()
        completionView?.text = String.format(Locale.getDefault(), "%d%%", completedPercent)

        // The bar gets the same truncated whole-number percentage as the text.
        progressBar?.setProgress(completedPercent.toFloat())
    }

    /**
     * 设置进度提示语.
     */
    fun setProgressPrompt(prompt: String) {
        completionTitleView.text = prompt
    }
}
