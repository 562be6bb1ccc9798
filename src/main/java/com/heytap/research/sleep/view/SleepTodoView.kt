/*
 * Shows a card of daily sleep to-do pages in a horizontal pager and sends each tapped task to the
 * screen that handles it. setTodoList fills the observable dailyItems list, which the pager
 * adapter reads through a list-changed callback, works out todayIndex and posts a jump to today's
 * page. Page-change callbacks then keep the dot indicator, the day title and the pager height in
 * step. setSleepStage, setRiskCard and setHost supply the state that the titles, buttons and
 * dialogs read; every launch path needs a host activity or fragment, so taps before setHost do
 * nothing. Task taps arrive from the adapter's action listener and are dispatched on the task's
 * type string.
 */
package com.heytap.research.sleep.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.activity.SleepConventionActivity
import com.heytap.research.sleep.activity.SleepDiaryActivity
import com.heytap.research.sleep.activity.SleepDiaryEditActivity
import com.heytap.research.sleep.activity.SleepPlanIntroductionActivity
import com.heytap.research.sleep.adapter.SleepTodoAdapter
import com.heytap.research.sleep.adapter.TodoListAdapter
import com.heytap.research.sleep.bean.SleepRiskCardBean
import com.heytap.research.sleep.bean.SleepStageBean
import com.heytap.research.sleep.bean.SleepTodoDailyBean
import com.heytap.research.sleep.bean.SleepTodoItemBean
import com.heytap.research.sleep.bean.SleepTodoListBean
import com.heytap.research.sleep.databinding.SleepTodoViewBinding
import app.sleep.route.openSleepEstimateWebForResult
import app.sleep.route.openSleepEvaluationReport
import app.sleep.route.openSleepPlanIntroduction
import storage.SpHelper
import sleep.util.openSleepConventionPage
import sleep.util.openSleepCourseForResult

/**
 * Vertical LinearLayout that inflates and holds its own layout; the overloaded constructors let it
 * be created both from code and from XML with attributes.
 */
class SleepTodoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "SleepTodoTasks"
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view; it is
     * created during property initialisation, before the init block runs, so init can already wire
     * its listeners.
     */
    private val binding: SleepTodoViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sleep_todo_view, this, true)

    /**
     * Backing list of pager pages, one per day; because it is observable, the clear and addAll
     * calls in setTodoList reach the adapter through the callback registered in init rather than
     * through explicit notify calls.
     */
    private val dailyItems = ObservableArrayList<SleepTodoDailyBean>()
    /**
     * The adapter is given this same list instance, so it always reads the current dailyItems.
     */
    private val pagerAdapter = SleepTodoAdapter(context, dailyItems)

    // Index of today's page in dailyItems, -1 when unknown
    private var todayIndex = -1
    /**
     * Host activity and fragment stay null until setHost; dialogs need the activity, and
     * result-returning launches need the fragment.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * Read by updateDayTitle, setSleepStage, refreshTrialButtons and the status-text click, which
     * forwards its sort and timeout prompt.
     */
    private var sleepStage: SleepStageBean? = null
    /**
     * Null or non-null decides the stop-trial dialog's message and buttons; its isValid flag
     * decides whether starting improvement skips the reminder dialog.
     */
    private var riskCard: SleepRiskCardBean? = null
    private var sleepTodoCallback: SleepTodoCallback? = null

    /**
     * Used only to tell whether a status was applied before; the first call to
     * applyResponsiveStatus just records it.
     */
    private var responsiveStatus: UIConfig.Status? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.sleep_stage_gradient_bg)

        // Adds a 14 dp gap between neighbouring pages.
        val margin = DisplayUtils.dp2px(14f)
        binding.taskPager.setPageTransformer(MarginPageTransformer(margin))
        binding.taskPager.adapter = pagerAdapter

        // Forwards inserts, removals and clears in dailyItems to the pager adapter.
        dailyItems.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(pagerAdapter))
        pagerAdapter.setMTodoActionListener(object : SleepTodoAdapter.TodoActionListener {
            override fun onTodoAction(bean: SleepTodoItemBean?, position: Int) {
                dispatchTodoTask(bean)
            }
        })
        // Scroll offsets and states go straight to the dot indicator so the dots follow a drag; a
        // settled page also updates the title and resizes the pager, since days can hold different
        // numbers of tasks and so differ in height.
        binding.taskPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.bannerIndicator.updatePageScroll(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.bannerIndicator.updatePageScrollState(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.bannerIndicator.onPageSelected(position)
                updateDayTitle(position)
                measurePageAt(position)
            }
        })

        // Each listener keeps its own debounce state, with 0 meaning no accepted click yet. The
        // interval is measured from the last accepted click, since rejected clicks do not update
        // it: clicks at 5000 ms and 5600 ms give 600 < 1000, so the second is dropped, while a
        // third at 6100 ms gives 1100 and is accepted.
        binding.statusText.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null
            
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                val clickInterval = currentTime - lastClickTime
                
                // Ignore a repeated click on the same view within one second
                if (clickInterval < 1000 && lastClickTime != 0L && lastClickView == v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/view/SleepTodoView\$3"
                    )
                    return
                }
                
                lastClickTime = currentTime
                lastClickView = v
                
                // Opens the plan introduction with the stage's sort and timeout prompt, sending 0
                // for both when no stage is set.
                activity?.let {
                    val intent = Intent(it, SleepPlanIntroductionActivity::class.java).apply {
                        putExtra("sleep_stage", sleepStage?.stageSort ?: 0)
                        putExtra("scheme_time_out_prompt", sleepStage?.schemeTimeoutPrompt ?: 0)
                    }
                    it.startActivity(intent)
                }
            }
        })
        // Same one-second debounce as the status text, with separate state.
        binding.stopTrialButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null
            
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                val clickInterval = currentTime - lastClickTime
                
                // Ignore a repeated click on the same view within one second
                if (clickInterval < 1000 && lastClickTime != 0L && lastClickView == v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/view/SleepTodoView\$4"
                    )
                    return
                }
                
                lastClickTime = currentTime
                lastClickView = v
                
                // The action is chosen by comparing the label with the two strings that
                // showStopTrialButton and showImproveButton set, so those setters decide what a
                // click does; any other label only logs an error.
                val btnText = binding.stopTrialButton.text
                when (btnText) {
                    context.getString(R.string.sleep_stop_trial) -> {
                        showStopTrialDialog()
                    }

                    context.getString(R.string.sleep_improve_dialog_start) -> {
                        startEvaluationOrRemind()
                    }

                    else -> {
                        LogUtils.logErrorWithTag(TAG, "\u7ed3\u675f\u8bd5\u7528\u9519\u8bef")
                    }
                }
            }
        })
    }

    /**
     * Without a risk card the dialog shows the stop-trial tips, Cancel calls the host callback and
     * Confirm opens the questionnaire page through the fragment with request code 1001. With a
     * risk card it shows the not-improved message, Cancel does nothing and Confirm calls the
     * callback. Nothing is shown without a host activity.
     */
    private fun showStopTrialDialog() {
        activity?.let {
            val message = if (riskCard == null) {
                context.getString(R.string.sleep_stop_trial_tips)
            } else {
                context.getString(R.string.sleep_stop_trial_not_improve)
            }
            val dialog: Dialog? = COUIAlertDialogBuilder(
                it,
                com.support.appcompat.R.style.COUIAlertDialog_Center
            )
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(message)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel) { _, _ ->
                    if (riskCard == null) {
                        sleepTodoCallback?.onAction()
                    }
                }
                .setPositiveButton(
                    com.heytap.research.resource.R.string.lib_res_confirm
                ) { _, _ ->
                    if (riskCard == null) {
                        fragment?.let {
                            openSleepEstimateWebForResult(it,
                                "https://questionnaire.example/sleepQuestionnaire",
                                237,
                                1001)
                        }
                    } else {
                        sleepTodoCallback?.onAction()
                    }
                }.show()
            // show() returns the dialog that was just displayed, so outside touches are turned off
            // on the visible dialog.
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Status 3 opens the evaluation report for the task code with -1. Any other status needs a
     * selected project stored under the common_selectedProject key; if none is stored, or no
     * fragment is set, the tap does nothing. Otherwise the questionnaire opens with the task code
     * appended as a query parameter, the project's id and request code 1001.
     */
    private fun handleAssessmentTask(todoItemBean: SleepTodoItemBean) {
        if (todoItemBean.taskStatus == 3) {
            openSleepEvaluationReport(todoItemBean.taskInstanceCode, -1)
        } else {
            val projectBean =
                SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
            projectBean?.let {
                val url = "https://questionnaire.example/sleepQuestionnaire?code=" + todoItemBean.taskInstanceCode
                fragment?.let {f ->
                    openSleepEstimateWebForResult(f,
                        url,
                        projectBean.projectId,
                        1001)
                }
            }
        }

    }

    /**
     * The status rides along in the code string: code "abc" with status 2 becomes
     * "abc&taskStatus=2". Both fragment and activity must be set, and the stored project is passed
     * even when it is null.
     */
    private fun handleCourseTask(todoItemBean: SleepTodoItemBean) {
        fragment?.let { f ->
            val code = todoItemBean.taskInstanceCode + "&taskStatus=" + todoItemBean.taskStatus
            // Finished courses are opened without expecting a result
            val requestCode = if (todoItemBean.taskStatus == 3) -1 else 1001
            val projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
            activity?.let {
                openSleepCourseForResult(it, f, code, projectBean, requestCode)
            }
        }
    }

    /**
     * The diary day is taken from the page currently shown; when currentItem is past the end of
     * the list, as after setTodoList cleared it, the current time is used instead.
     */
    private fun handleSleepDiaryTask(todoItemBean: SleepTodoItemBean) {
        var dayStamp: Long
        val pos = binding.taskPager.currentItem
        dayStamp = if (pos >= dailyItems.size) {
            System.currentTimeMillis()
        } else {
            dailyItems[pos].dayTimeStamp
        }
        // The refill choice is offered only for status 2 with writeFlag 0 while the current time
        // is in the item's time range; every other case falls through to the direct launch below.
        if (todoItemBean.taskStatus == 2) {
            val writeFlag = todoItemBean.writeFlag
            if (writeFlag != null) {
                if (writeFlag == 0) {
                    // Within the diary time window, let the user pick today or yesterday
                    if (isInTimeRange(todoItemBean)) {
                        LogUtils.logInfoWithTag(TAG, "\u4e0a\u4e00\u4e2a\u7761\u7720\u65e5\u5fd7\u4efb\u52a1\u672a\u5b8c\u6210")
                        val content: String = context.getString(
                            R.string.sleep_diary_refill_dialog_content,
                            DateUtil.formatTime(System.currentTimeMillis(), "M\u6708d\u65e5"),
                            DateUtil.formatTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L, "M\u6708d\u65e5")
                        )
                        COUIAlertDialogBuilder(
                            context,
                            com.support.appcompat.R.style.COUIAlertDialog_Center
                        )
                            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                            .setMessage(content)
                            .setPositiveButton(R.string.sleep_diary_fill_today) { _, _ ->
                                LogUtils.logInfoWithTag(TAG, "todoSleepDairyClick\uff1a\u586b\u5199\u4eca\u65e5\u7761\u7720")
                                // Filling in today opens the editor with no timestamp extra.
                                activity?.let {
                                    val intent =
                                        Intent(it, SleepDiaryEditActivity::class.java)
                                    it.startActivity(intent)
                                }
                            }
                            .setNegativeButton(R.string.sleep_diary_fill_lastday) { _, _ ->
                                LogUtils.logInfoWithTag(TAG, "todoSleepDairyClick\uff1a\u586b\u5199\u6628\u65e5\u7761\u7720")
                                // Filling in yesterday passes now minus one day as the timestamp.
                                activity?.let {
                                    val intent =
                                        Intent(it, SleepDiaryEditActivity::class.java)
                                    intent.putExtra(
                                        "SLEEP_DIARY_SHOW_TIMESTAMP",
                                        System.currentTimeMillis() - 24 * 60 * 60 * 1000L
                                    )
                                    it.startActivity(intent)
                                }
                            }
                            .setCancelable(false)
                            .show()
                        // Stops the direct launch below, so a single tap opens only one screen.
                        return
                    }
                }
            }
        }
        // Status 3 opens the diary screen for the shown page's day; any other status opens the
        // editor with no timestamp.
        activity?.let {
            if (todoItemBean.taskStatus == 3) {
                val intent = Intent(it, SleepDiaryActivity::class.java)
                intent.putExtra("SLEEP_DIARY_SHOW_TIMESTAMP", dayStamp)
                it.startActivity(intent)
            } else {
                val intent = Intent(it, SleepDiaryEditActivity::class.java)
                it.startActivity(intent)
            }
        }
    }


    /**
     * The jump is posted so it runs once the pager has taken the new items. setCurrentItem to the
     * page already shown fires no onPageSelected, so in that case the title and height are
     * refreshed by hand first. The indicator is moved as well, since the jump is not animated.
     */
    private fun scheduleScrollToToday() {
        if (todayIndex >= 0) {
            binding.taskPager.post {
                if (todayIndex == binding.taskPager.currentItem) {
                    updateDayTitle(todayIndex)
                    measurePageAt(todayIndex)
                }
                binding.taskPager.setCurrentItem(todayIndex, false)
                binding.bannerIndicator.setCurrentPosition(todayIndex)
            }
        }
    }

    /**
     * Does nothing for a negative position or an empty list. In the trial period the label depends
     * on the distance from today: with todayIndex 3, position 1 gives offset -2, the day before
     * yesterday, while offsets beyond ±2 get an empty label. Otherwise past and future pages show
     * the formatted date without the progress text, and today's page shows both.
     */
    private fun updateDayTitle(position: Int) {
        if (position < 0 || dailyItems.isEmpty()) {
            return
        }
        if (sleepStage?.code == "trial_period") {
            binding.taskProgressText.visibility = VISIBLE
            val offsetPosition = position - todayIndex
            val text = when (offsetPosition) {
                -2 -> context.getString(R.string.sleep_trial_day_before_yesterday)
                -1 -> context.getString(R.string.sleep_trial_yesterday)
                0 -> context.getString(R.string.sleep_trial_today)
                1 -> context.getString(R.string.sleep_trial_tomorrow)
                2 -> context.getString(R.string.sleep_trial_day_after_tomorrow)
                else -> ""
            }
            binding.todayTaskTitleText.text = context.getString(R.string.sleep_trial_todo_title, text)
            return
        }

        val date = DateUtil.formatTime(dailyItems[position].dayTimeStamp, "M\u6708d\u65e5")
        if (position < todayIndex) {
            binding.taskProgressText.visibility = GONE
            binding.todayTaskTitleText.text =
                context.getString(
                    R.string.sleep_past_done_work,
                    date
                )
        } else if (position > todayIndex) {
            binding.taskProgressText.visibility = GONE
            binding.todayTaskTitleText.text =
                context.getString(
                    R.string.sleep_future_need_do,
                    date
                )
        } else {
            binding.taskProgressText.visibility = VISIBLE
            binding.todayTaskTitleText.text = context.getString(R.string.sleep_today_work)
        }
    }

    /**
     * Resizes the pager to the measured height of the page at [position].
     */
    private fun measurePageAt(position: Int) {
        // Posted so it runs after the pager has laid out. The pager's first child is its internal
        // RecyclerView; a page that is not attached yet is skipped. Measuring with the page's
        // exact width and an unspecified height gives its natural height, and the layout params
        // are reassigned only when that height changes, so an unchanged height starts no new
        // layout pass.
        binding.taskPager.post {
            val child = binding.taskPager.getChildAt(0)
            if (child is RecyclerView) {
                val vh = child.layoutManager?.findViewByPosition(position)
                if (vh == null) {
                    return@post
                }
                vh.measure(
                    View.MeasureSpec.makeMeasureSpec(vh.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val lp = binding.taskPager.layoutParams
                if (lp.height != vh.measuredHeight) {
                    lp.height = vh.measuredHeight
                    binding.taskPager.layoutParams = lp
                }
                if (vh is RecyclerView) {
                    (vh as RecyclerView).apply {
                        val adapter = vh.adapter
                        if (adapter is TodoListAdapter) {
                            LogUtils.logInfoWithTag(TAG, "update todo list when page selected: $position")
                            adapter.notifyItemRangeChanged(0, adapter.itemCount)
                        }
                    }
                }
            }
        }
    }

    /**
     * Today is the start of the server's current timestamp, or of the device clock when that is
     * zero or negative. A today at or after the last day selects the last page; otherwise the day
     * must match exactly. With days D0, D1 and D2, today D1 gives 1 and a day after D2 gives 2.
     */
    private fun findTodayIndex(todoListBean: SleepTodoListBean?): Int {
        val taskList = todoListBean?.taskList
        if (todoListBean == null || taskList == null || taskList.isEmpty()) {
            LogUtils.logErrorWithTag(TAG, "getTodayTodoIndex error, no data")
            return -1
        }

        val todayTimeStamp = if (todoListBean.currentTimeStamp <= 0) {
            DateUtil.getStartOfDay(System.currentTimeMillis())
        } else {
            DateUtil.getStartOfDay(todoListBean.currentTimeStamp)
        }
        if (todayTimeStamp >= taskList[taskList.size - 1].dayTimeStamp) {
            return taskList.size - 1
        }
        for (i in taskList.indices) {
            // Exact equality needs each dayTimeStamp to be a start-of-day value as DateUtil
            // computes it.
            if (taskList[i].dayTimeStamp == todayTimeStamp) {
                return i
            }
        }
        return 0 // Today not found in the list: fall back to the first page
    }

    fun setSleepTodoCallback(sleepTodoCallback: SleepTodoCallback) {
        this.sleepTodoCallback = sleepTodoCallback
    }

    /**
     * Dispatches on taskInstanceType; "course" and "practice_course" share one handler, and an
     * unknown type or a null item only logs an error.
     */
    private fun dispatchTodoTask(todoItemBean: SleepTodoItemBean?) {
        if (todoItemBean == null) {
            LogUtils.logErrorWithTag(TAG, "\u5f85\u529e\u4efb\u52a1\u6570\u636e\u4e3anull")
            return
        }
        when (todoItemBean.taskInstanceType) {
            "settings" -> {
                // A status-3 settings task opens the convention screen directly; any other status
                // opens the convention page through both hosts with request code 1002.
                if (todoItemBean.taskStatus.toInt() == 3) {
                    activity?.let {
                        val intent = Intent(it, SleepConventionActivity::class.java)
                        it.startActivity(intent)
                    }
                } else {
                    activity?.let {
                        fragment?.let { it1 ->
                            openSleepConventionPage(
                                it, it1, 1002
                            )
                        }
                    }
                }
            }

            "sleep_diary" -> {
                handleSleepDiaryTask(todoItemBean)
            }

            "course" -> {
                handleCourseTask(todoItemBean)
            }

            "practice_course" -> {
                handleCourseTask(todoItemBean)
            }

            "assessment" -> {
                handleAssessmentTask(todoItemBean)
            }

            else -> LogUtils.logErrorWithTag(TAG, "\u4efb\u52a1\u7c7b\u578b\u9519\u8bef")
        }
    }

    /**
     * Whether the current time lies within today's part of the item's "start-end" time range.
     */
    private fun isInTimeRange(todoItemBean: SleepTodoItemBean): Boolean {
        // Both ends are read as HH:mm:ss times on today's date and the check includes both ends;
        // "20:00:00-23:59:59" at 21:30 gives true. Only the first two parts of the split are used,
        // and a null range or one without "-" gives false.
        val timeRange = todoItemBean.timeRange
        if (timeRange != null && timeRange.contains("-")) {
            val strings = timeRange.split("-")
            if (strings.size >= 2) {
                val date =
                    DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                val timeMillis1 = DateUtil.parseTimeMillis(
                    date + " " + strings[0],
                    "yyyy-MM-dd HH:mm:ss"
                )
                val timeMillis2 = DateUtil.parseTimeMillis(
                    date + " " + strings[1],
                    "yyyy-MM-dd HH:mm:ss"
                )
                val currentTimeMillis = System.currentTimeMillis()
                return timeMillis1 <= currentTimeMillis && currentTimeMillis <= timeMillis2
            }
        }
        return false
    }

    /**
     * A valid risk card goes straight to the plan introduction with request code 1003, as long as
     * both hosts are set. Otherwise a dialog that cannot be dismissed offers the questionnaire
     * with request code 1001 or the plan introduction anyway.
     */
    private fun startEvaluationOrRemind() {
        if (riskCard?.isValid == true) {
            if (activity != null) {
                fragment?.let {
                    openSleepPlanIntroduction(it, 1003)
                }
            }
        } else {
            activity?.let {
                val builder =
                    COUIAlertDialogBuilder(it, com.support.appcompat.R.style.COUIAlertDialog_Center)
                builder.setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                builder.setMessage(R.string.sleep_expiration_reminder)
                builder.setPositiveButton(
                    R.string.sleep_to_evaluate
                ) { _, _ ->
                    fragment?.let {f ->
                        openSleepEstimateWebForResult(f,
                            "https://questionnaire.example/sleepQuestionnaire",
                            237,
                            1001)
                    }
                }
                builder.setNegativeButton(
                    R.string.sleep_improve_dialog_start
                ) { _, _ ->
                    fragment?.let {
                        openSleepPlanIntroduction(it, 1003)
                    }
                }
                builder.setCancelable(false)
                builder.show()
            }
        }
    }

    fun setRiskCard(riskCardBean: SleepRiskCardBean?) {
        riskCard = riskCardBean
    }

    /**
     * The title is refreshed only when a previous stage existed and its code changed, and then for
     * page 0. In the trial period the status text and progress bar are hidden; otherwise the
     * status text shows the stage name and day count, and the bar's maximum and progress use
     * stageDay and stageCompleteDay, 0 when null.
     */
    fun setSleepStage(sleepStageBean: SleepStageBean?) {
        val stageUpdate = sleepStage != null && sleepStageBean?.code != sleepStage?.code
        sleepStage = sleepStageBean
        if (stageUpdate) {
            updateDayTitle(0)
        }
        if (sleepStageBean?.code == "trial_period") {
            binding.statusText.visibility = GONE
            binding.progressBar.visibility = GONE
        } else {
            binding.statusText.visibility = VISIBLE
            binding.progressBar.visibility = VISIBLE
            sleepStage?.let {
                binding.statusText.text = context.getString(
                    R.string.sleep_days,
                    it.stageName,
                    it.stageDay.toString()
                )
                binding.progressBar.setMax(sleepStageBean?.stageDay ?: 0)
                binding.progressBar.setProgress(sleepStageBean?.stageCompleteDay ?: 0)
            }
        }
    }

    /**
     * Clearing first means null or empty input leaves no pages and hides the whole card.
     * todayIndex is set before addAll so that callbacks fired by the list change already see the
     * new index.
     */
    fun setTodoList(sleepTodoData: SleepTodoListBean?) {
        dailyItems.clear()
        val taskList = sleepTodoData?.taskList
        if (sleepTodoData == null || taskList == null || taskList.isEmpty()) {
            visibility = GONE
        } else {
            todayIndex = findTodayIndex(sleepTodoData)
            dailyItems.addAll(taskList)
            visibility = VISIBLE

            val spannableStringBuilder =
                SpannableStringBuilder(
                    context.getString(
                        R.string.sleep_day_of_week,
                        sleepTodoData.improveDays
                    )
                )
            // Highlight and bold the day count
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(context.getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000)),
                1,
                sleepTodoData.improveDays.toString().length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                1,
                sleepTodoData.improveDays.toString().length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.taskProgressText.text = spannableStringBuilder
            // Gives the indicator one dot per day page.
            if (sleepTodoData.taskList.isNullOrEmpty()) {
                binding.bannerIndicator.visibility = GONE
            } else {
                binding.bannerIndicator.visibility = VISIBLE
                binding.bannerIndicator.setDotsCount(dailyItems.size)
            }
            // Moves to today only after the pages and indicator are in place.
            scheduleScrollToToday()
        }
    }

    fun setHost(activity: Activity?, fragment: Fragment?) {
        this.activity = activity
        this.fragment = fragment
    }

    /**
     * On later calls the adapter is set again so every page is rebound for the new layout, then
     * the same page is restored without animation and the pager is remeasured.
     */
    fun applyResponsiveStatus(status: UIConfig.Status?) {
        if (responsiveStatus != null) {
            val index = binding.taskPager.currentItem
            binding.taskPager.adapter = pagerAdapter
            binding.taskPager.setCurrentItem(index, false)
            measurePageAt(index)
        }
        responsiveStatus = status
    }

    /**
     * Hides the whole button area, not just the button.
     */
    fun hideTrialButtons() {
        binding.contentLayout.visibility = GONE
        binding.stopTrialButton.visibility = GONE
    }

    /**
     * allowEndTrial true shows the stop-trial button; false or no stage keeps the area visible
     * with the button hidden.
     */
    fun refreshTrialButtons() {
        if (sleepStage?.allowEndTrial == true) {
            showStopTrialButton()
        } else {
            binding.contentLayout.visibility = VISIBLE
            binding.stopTrialButton.visibility = GONE
        }
    }

    /**
     * This label makes a click open the stop-trial dialog.
     */
    fun showStopTrialButton() {
        binding.contentLayout.visibility = VISIBLE
        binding.stopTrialButton.visibility = VISIBLE
        binding.stopTrialButton.setText(R.string.sleep_stop_trial)
    }

    /**
     * This label makes a click run startEvaluationOrRemind.
     */
    fun showImproveButton() {
        binding.contentLayout.visibility = VISIBLE
        binding.stopTrialButton.visibility = VISIBLE
        binding.stopTrialButton.setText(R.string.sleep_improve_dialog_start)
    }

    /**
     * Called from the stop-trial dialog: on Cancel when no risk card is set, and on Confirm when
     * one is.
     */
    interface SleepTodoCallback {
        fun onAction()
    }
}
