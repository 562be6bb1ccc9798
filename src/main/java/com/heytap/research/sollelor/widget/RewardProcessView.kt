/*
 * Shows a monitoring round as a horizontal row of day cells, with a done mark on each completed
 * day, plus a title, a status, a days-done line, an optional reward line and an optional records
 * link. setTaskInfo stores the round length and project id and rebuilds the row with no day done.
 * updateProgress may replace the round length with the target from the monitoring data, then
 * rebuilds the row with the real completed count. Both rebuild the one days list the adapter was
 * given at construction, so calling setTaskInfo after updateProgress clears the done marks again.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import app.sollelor.dialogs.SollelorNavigator
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.base.utils.findActivity
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.bean.RewardProcessBean
import com.heytap.research.sollelor.databinding.SollelorRewardProcessItemBinding
import com.heytap.research.sollelor.databinding.SollelorRewardProcessLayoutBinding

/**
 * The reward task of a monitoring round: the round's days (done or not, the last one with the
 * reward), the days left and the reward; its records link opens the evaluation records.
 */
class RewardProcessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Nullable, so every access to this binding below is a safe call.
     */
    private val binding: SollelorRewardProcessLayoutBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sollelor_reward_process_layout, this, true)
    private val days = ObservableArrayList<RewardProcessBean>()
    /**
     * Round length used until setTaskInfo, or a positive target passed to updateProgress, replaces
     * it.
     */
    private var roundCount = 7
    private var projectId = 0
    private var watchScreenCallback: HomeWatchScreenView.WatchScreenCallback? = null

    init {
        orientation = VERTICAL
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = DayAdapter(context, days)
        // projectId is read when the link is tapped, so the link uses the latest value from
        // setTaskInfo, or 0 if that was never called.
        binding?.fifthTextView?.setOnClickListener {
            SollelorNavigator.openEventRewards(findActivity(context), projectId)
        }
    }

    fun setTaskInfo(roundCount: Int, projectTitle: String, projectStatus: String, projectId: Int) {
        this.roundCount = roundCount
        this.projectId = projectId
        binding?.firstTextView?.text = projectTitle
        binding?.secondTextView?.text = projectStatus
        showDays(0)
    }

    /** The round's progress: the completed days of the target and what is left. */
    fun updateProgress(monitoringBean: BpMonitoringBean, projectStageInfo: ProjectStageInfo?) {
        // A target of 0 or less keeps the earlier round length instead of emptying the row.
        if (monitoringBean.targetCompleteDays > 0) {
            roundCount = monitoringBean.targetCompleteDays
        }
        showDays(monitoringBean.completeDays)
        binding?.thirdTextView?.text = context.getString(R.string.sollelor_reward_days_done, monitoringBean.completeDays, roundCount)
        binding?.fourthTextView?.text = projectStageInfo?.rewardDesc ?: ""
        binding?.fourthTextView?.visibility = if (projectStageInfo?.rewardDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the link to the evaluation records when the user has some. */
    fun setEvaluationRecords(isExitRecord: Boolean) {
        binding?.fifthTextView?.text = context.getString(R.string.sollelor_view_rewards)
        binding?.fifthTextView?.visibility = if (isExitRecord) View.VISIBLE else View.GONE
    }

    fun setWatchScreenCallback(callback: HomeWatchScreenView.WatchScreenCallback?) {
        watchScreenCallback = callback
    }

    /**
     * Rebuilds one cell per day from 1 to roundCount. For example, roundCount 7 with completed 3
     * marks days 1 to 3 done and gives no cell the last-day flag, while completed 7 or more marks
     * all seven done and flags day 7. A roundCount of 0 or less leaves the row empty.
     */
    private fun showDays(completed: Int) {
        days.clear()
        for (day in 1..roundCount) {
            days.add(RewardProcessBean(day, day <= completed, day == roundCount && completed >= roundCount))
        }
    }

    private class DayAdapter(context: Context, items: ObservableArrayList<RewardProcessBean>) :
        BaseBindAdapter<RewardProcessBean, SollelorRewardProcessItemBinding>(context, items) {
        override fun getLayoutId(viewType: Int): Int = R.layout.sollelor_reward_process_item

        override fun bindItem(binding: SollelorRewardProcessItemBinding, item: RewardProcessBean, index: Int) {
            binding.dayNameText.text = context.getString(R.string.sollelor_reward_day, item.dayNo)
            // INVISIBLE rather than GONE keeps each cell the same size whether it is done or not.
            binding.doneImage.visibility = if (item.completed) View.VISIBLE else View.INVISIBLE
        }
    }
}
