/*
 * Renders a seven-column wear calendar and an evaluation summary, either as a home card or inside
 * a dialog, depending on the type passed to bindData. bindData loads the selected project, the
 * cached device and its evaluation state. fillCalenderList then settles a start date in
 * updateCalenderTimes and filters the dated lists in loadCalenderData. It writes header, padding,
 * wear, recommended and trailing cells into calenderList in that order, using calenderCount as the
 * shared write cursor. Stopping takes two steps: the stop button only records pendingAction, the
 * host must call handlePendingAction to show the confirm dialog, and confirming sends the stop
 * message and then checks the watch app version.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import wear.callback.StateListener
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.findActivity
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorAssessmentRecordActivity
import com.heytap.research.sollelor.adapter.SollelorCalenderBoardAdapter
import com.heytap.research.sollelor.bean.CalenderBoardBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.databinding.SollelorDataCollectionBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import router.ServiceRouter
import storage.SpHelper
import app.sollelor.dialogs.SollelorDialogUtils
import app.sollelor.dialogs.SollelorNavigator
import app.wear.TalveTorClient
import app.wear.TalveTorUtils

class SollelorDataCollectionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Cell counts for each calendar segment, recomputed by updateCalenderTimes on every fill:
     * padding before the start date, days from the start up to but not including today, days from
     * today on that are suggested for wearing, and trailing padding after those.
     */
    private var beforeDays = 0
    private var daysSinceStart = 0
    private var recommendDays = 0
    private var afterDays = 0
    /**
     * Epoch-millisecond dates kept from the evaluation state after loadCalenderData limits them to
     * [calendarStartTime, todayMillis); effectiveNums holds the count for each kept effective date
     * at the same position.
     */
    private val effectiveDates = mutableListOf<Long>()
    private val invalidDates = mutableListOf<Long>()
    private val effectiveNums = mutableListOf<Int>()
    /**
     * Inflated and attached to this layout during construction, so the binding's views already
     * exist when init runs.
     */
    private val binding: SollelorDataCollectionBinding =
        DataBindingUtil.inflate<SollelorDataCollectionBinding>(
            LayoutInflater.from(context),
            R.layout.sollelor_data_collection,
            this,
            true
        )
    /**
     * Grid contents: the first seven entries are weekday header cells and the rest are day cells,
     * written at positions given by calenderCount.
     */
    private val calenderList = ObservableArrayList<CalenderBoardBean>()
    private var calenderAdapter: SollelorCalenderBoardAdapter? = null
    /**
     * Both keys join the class name with a key taken from TalveTorClient at construction; tag
     * scopes the connection check and is released in release, while evaluationTag travels with the
     * stop message.
     */
    private val tag = SollelorDataCollectionCard::class.java.simpleName +
            TalveTorClient.getInstance().nextDeviceKey()
    private val evaluationTag = SollelorDataCollectionCard::class.java.simpleName +
            TalveTorClient.getInstance().nextMessageKey()
    private var projectBean: ProjectBean? = null
    private var callBack: EvaluationCard.CallBack2? = null
    /**
     * Whether an assessment record exists; it persists across calls because setEvaluationRecords
     * overwrites it only when given a non-null value.
     */
    private var isExitRecord = false
    private var evaluateState: SollelorEvaluateState? = null
    private var devicesStatus: DevicesStatusBean? = null
    private var diurnalEnabled = false
    /**
     * Holds TYPE_CALENDER_BOARD or TYPE_CALENDER_BOARD_DIALOG after bindData and decides cell
     * types, click handling and which views are shown.
     */
    var showType: String? = null
        private set
    /**
     * Holds ACTION_STOP from a stop tap until handlePendingAction discards it or showConfirmDialog
     * clears it.
     */
    private var pendingAction: String? = null
    /**
     * Midnight of the current day, set in bindData; all calendar arithmetic is anchored to it.
     */
    private var todayMillis = 0L
    private var calendarStartTime = 0L

    init {
        initRecycler()
        initListener()
    }


    /**
     * Touches the stop button only in card mode, so stopping or restoring never reveals the button
     * while the view serves as a dialog.
     */
    private fun setEvaluationButton(visibility: Int) {
        if (showType == TYPE_CALENDER_BOARD) {
            binding.btnStopEvaluation.visibility = visibility
        }
    }

    /**
     * 初始化日历控件
     */
    private fun initRecycler() {
        // The list is the adapter's item source; the cast widens the element type to nullable to
        // match the adapter's constructor.
        calenderAdapter = SollelorCalenderBoardAdapter(context, calenderList as ObservableArrayList<CalenderBoardBean?>)
        binding.rvCalendar.apply {
            // Seven columns, so each grid row is one week and the seven header cells fill the
            // first row.
            layoutManager = GridLayoutManager(context, 7)
            adapter = calenderAdapter
            addItemDecoration(
                GridSpaceDecoration(
                    7,
                    0,
                    DisplayUtils.dp2px(14f)
                )
            )
            // Registers on calenderList a change callback built by ObservableListUtil from the
            // adapter, which ties later list edits to the grid.
            calenderAdapter?.let {
                calenderList.addOnListChangedCallback(
                    ObservableListUtil.createListChangedCallback(it)
                )
            }
        }
    }

    /**
     * 合并显示日历控件上的数据
     */
    private fun fillCalenderList() {
        // Headers are added only while the list is shorter than a week, so a refill keeps the
        // first seven entries and writes day cells after them; type 4 marks a header cell.
        if (calenderList.size < 7) {
            val array = resources.getStringArray(R.array.sollelor_calender_board_week)
            for (business in array) {
                calenderList.add(
                    CalenderBoardBean(
                        null, business, 4
                    )
                )
            }
        }
        // Resets the write cursor to just past the header row; each fill step writes at
        // calenderCount and advances it, so the steps must run in this order.
        calenderCount = 7
        updateCalenderTimes(evaluateState)
        fillDaysBefore()
        fillWearDays()
        fillRecommendDays()
        fillDaysAfter()
        // 移除多余的旧数据
        var listSize = calenderCount
        val size = calenderList.size
        while (listSize < size) {
            LogUtils.logInfoWithTag(
                TAG,
                "check list length: mList=${calenderList.size} listSize=$calenderCount"
            )
            calenderList.removeAt(calenderCount)
            listSize++
        }
    }

    /**
     * 计算日历起始时间及各段天数
     */
    private fun updateCalenderTimes(result: SollelorEvaluateState?) {
        val provider =
            ServiceRouter.getRouter().getService(IHomeProvider::class.java) as IHomeProvider
        val joinTime: Long
        val startTime: Long?
        if (provider.isFunctionEnabledForDevice(
                FUNCTION_BP,
                devicesStatus?.sollelorEvaluateState?.deviceModel
            ) == true
        ) {
            // For devices with the BP function, the calendar anchors at the project join date;
            // startDate, when present and non-empty, only feeds the log below as the later of
            // itself and joinTime.
            joinTime =
                DateUtil.parseTimeMillis(projectBean!!.joinProjectTime, DATE_FORMAT_SHORT)

            startTime = result?.startDate?.let { EmptyCheckUtils.nullIfEmptyString(it) }?.let {
                maxOf(
                    DateUtil.parseTimeMillis(
                        it,
                        DATE_FORMAT_SHORT
                    ),
                    joinTime
                )
            }
        } else {
            // Other devices anchor at the start of the day of stateTime, and fall back to the join
            // date when the state or its stateTime is null.
            joinTime = result?.stateTime?.let { DateUtil.getStartOfDay(it.toLong()) }
                ?: DateUtil.parseTimeMillis(projectBean!!.joinProjectTime, DATE_FORMAT_SHORT)
            startTime = joinTime
        }
        calendarStartTime = joinTime
        LogUtils.logInfoWithTag(
            TAG, "join project time: ${projectBean!!.joinProjectTime} $calendarStartTime $startTime"
        )
        val oneMonthAgo = DateUtil.minusDays(todayMillis, 28)
        // The start moves to today when it lies in the future or there are no effective dates;
        // otherwise it is kept no earlier than 28 days before today, e.g. a join 40 days ago
        // becomes todayMillis minus 28 days.
        calendarStartTime = if (calendarStartTime > todayMillis ||
            result?.effectiveDates.isNullOrEmpty()
        ) {
            todayMillis
        } else {
            maxOf(calendarStartTime, oneMonthAgo)
        }
        LogUtils.logInfoWithTag(TAG, "28 time: $calendarStartTime")

        // 取范围内的第一个有效日期为日历起始时间
        result?.effectiveDates?.let { effectiveDates ->
            run<Unit> breaking@{
                // Moves the start forward to the first listed effective date inside
                // [calendarStartTime, todayMillis) and stops scanning; dates are taken in list
                // order, so only an ascending list yields the earliest one. If the last entry is
                // reached and lies before the start, the start becomes today.
                EmptyCheckUtils.nullIfEmptyList(effectiveDates)
                    ?.forEachIndexed { index, s ->
                        val time =
                            DateUtil.parseTimeMillis(s as String, DATE_FORMAT_SHORT)
                        if (time < todayMillis && calendarStartTime <= time) {
                            calendarStartTime = time
                            // break
                            return@breaking
                        }
                        if (index == effectiveDates.size - 1 &&
                            time < calendarStartTime
                        ) {
                            calendarStartTime = todayMillis
                        }
                    }
            }
        }
        LogUtils.logInfoWithTag(
            TAG, "calendar first effective time: $calendarStartTime"
        )
        // Snaps back to the start of that week within the 28-day limit. A week start later than
        // oneMonthAgo is used as is. When oneMonthAgo lies strictly between the week start and the
        // current start, the start is clamped to oneMonthAgo. When the week start equals
        // oneMonthAgo nothing changes. Every path keeps calendarStartTime between oneMonthAgo and
        // today, so daysSinceStart is 0 to 28.
        val earliestTime = DateUtil.getWeekStart(calendarStartTime)
        if (oneMonthAgo < earliestTime) {
            calendarStartTime = earliestTime
        } else if (oneMonthAgo < calendarStartTime && earliestTime + 1 <= oneMonthAgo) {
            calendarStartTime = oneMonthAgo
        }
        LogUtils.logInfoWithTag(
            TAG, "calendar start time: $calendarStartTime"
        )
        // beforeDays takes the weekday index of the start from DateUtil.getSundayBasedWeekdayIndex
        // and serves as the number of padding cells before it; daysSinceStart counts whole days,
        // so today is not among them.
        beforeDays = DateUtil.getSundayBasedWeekdayIndex(calendarStartTime)
        daysSinceStart = ((todayMillis - calendarStartTime) / DateUtils.DAY_IN_MILLIS).toInt()

        // Filtering uses the final calendarStartTime, so it must run after the start is settled
        // and before effectiveDates.size is read below.
        loadCalenderData(result)

        // Days still needed to reach seven effective days, floored at zero: two effective dates
        // give 5, nine give 0.
        var effectNums = 7 - effectiveDates.size
        if (effectNums < 0) effectNums = 0
        recommendDays = effectNums
        // afterDays pads from the last recommended day to the end of its week; with recommendDays
        // 0 the base is yesterday, so the trailing cells begin at today.
        val timeMillis = todayMillis + (recommendDays - 1) * DateUtils.DAY_IN_MILLIS
        afterDays =
            (6 - DateUtil.getSundayBasedWeekdayIndex(timeMillis))

        // Counts every cell including the seven headers; a total below 21, i.e. fewer than three
        // rows, gets one more week of trailing days. E.g. beforeDays 3, daysSinceStart 5,
        // recommendDays 5 and afterDays 1 give 21, so nothing is added.
        val itemNum = beforeDays + daysSinceStart + recommendDays + afterDays + 7
        LogUtils.logInfoWithTag(TAG, "itemNum $itemNum")
        if (itemNum < 21) {
            afterDays += 7
        }
    }

    /**
     * 加载日历控件上的数据
     */
    private fun loadCalenderData(result: SollelorEvaluateState?) {
        // The three lists are rebuilt on each call so repeated binds don't accumulate dates.
        effectiveDates.clear()
        invalidDates.clear()
        effectiveNums.clear()
        result?.effectiveDates?.let { effectiveDates ->
            EmptyCheckUtils.nullIfEmptyList(effectiveDates)
                ?.forEachIndexed { index, s ->
                    val time =
                        DateUtil.parseTimeMillis(s as String, DATE_FORMAT_SHORT)
                    // Keeps only dates in [calendarStartTime, todayMillis) together with the count
                    // at the same index, so the state's effectiveNums, when present, must be at
                    // least as long as its effectiveDates.
                    if (time < todayMillis && calendarStartTime <= time) {
                        this.effectiveDates.add(time)
                        result.effectiveNums?.let { effectiveNums ->
                            this.effectiveNums.add(effectiveNums[index])
                        }
                    }
                }
        }
        result?.invalidDates?.let { invalidDates ->
            EmptyCheckUtils.nullIfEmptyList(invalidDates)
                ?.forEach {
                    val time =
                        DateUtil.parseTimeMillis(it as String, DATE_FORMAT_SHORT)
                    // Invalid dates use the same window but carry no count.
                    if (time < todayMillis && calendarStartTime <= time) {
                        this.invalidDates.add(time)
                    }
                }
        }
    }

    /**
     * 显示7天起 到未来, 0补全
     */
    private fun fillDaysAfter() {
        // Trailing cells start the day after the last recommended day and stop once the list
        // reaches 42 entries, which is six rows of seven including the header row.
        var index = 1
        while (index <= afterDays && calenderCount < 42) {
            val time = DateUtil.plusDays(
                todayMillis + (recommendDays - 1) * DateUtils.DAY_IN_MILLIS, index
            )
            LogUtils.logInfoWithTag(
                TAG, "fill date after: $index $time ${effectiveDates.size}"
            )
            var type = 0
            var content = DateUtil.getDayOfMonthShort(time).toString()
            // In dialog mode today can only appear here when recommendDays is 0, because the base
            // is then yesterday; that cell gets the today label and type 5.
            if (showType == TYPE_CALENDER_BOARD_DIALOG && DateUtil.isSameDay(time, todayMillis)) {
                type = 5
                content = context.getString(R.string.sollelor_calender_board_today)
            }
            addCalenderBoard(
                CalenderBoardBean(
                    time, content, type
                ),
            )
            calenderCount++
            index++
        }
    }

    /**
     * 添加日历控件数据
     */
    private fun addCalenderBoard(bean: CalenderBoardBean, row: Int = calenderCount) {
        // Rewrites an existing row only when a compared field differs, so an unchanged refill
        // leaves that row untouched. Past the list end it appends, which lines up because the fill
        // steps write rows in increasing order without gaps.
        if (calenderList.size > row) {
            if (calenderList[row].date != bean.date || calenderList[row].show != bean.show ||
                calenderList[row].type != bean.type || calenderList[row].effectiveNum != bean.effectiveNum
            ) {
                calenderList[row] = bean
            }
        } else {
            calenderList.add(bean)
        }
    }

    /**
     * 补全未来日期推荐戴表日期
     */
    private fun fillRecommendDays() {
        var index = 0
        // Writes recommendDays cells starting at today, also capped at 42 entries.
        while (index < recommendDays && calenderCount < 42) {
            val timeMillis = DateUtil.plusDays(todayMillis, index)
            LogUtils.logInfoWithTag(
                TAG, "recommend date: $index $timeMillis ${effectiveDates.size}"
            )
            // This local shadows the showType property, hence this.showType below. The card marks
            // recommended days as type 3, which the grid click handler answers with a dialog; the
            // dialog uses plain type 0.
            var showType = if (showType == TYPE_CALENDER_BOARD_DIALOG) {
                0
            } else {
                3
            }
            var content = DateUtil.getDayOfMonthShort(timeMillis).toString()
            // The first recommended cell is always today and shows the today label; in dialog mode
            // it also becomes type 5.
            if (index == 0) {
                content = context.getString(R.string.sollelor_calender_board_today)
                if (this.showType == TYPE_CALENDER_BOARD_DIALOG) {
                    showType = 5
                }
            }
            addCalenderBoard(
                CalenderBoardBean(timeMillis, content, showType),
            )
            calenderCount++
            index++
        }
    }

    /**
     * 显示有效日期
     */
    private fun fillWearDays() {
        // Two cursors walk effectiveDates and invalidDates in step with the days, which matches
        // only if both lists are ascending; a null cursor means that list is empty or used up.
        var indexEffect = if (effectiveDates.isEmpty()) null else 0
        var indexInvalid = if (invalidDates.isEmpty()) null else 0
        // Writes one cell per day from calendarStartTime up to yesterday; this loop has no 42 cap
        // and relies on daysSinceStart staying within 28.
        for (index in 0 until daysSinceStart) {
            val timeMillis = DateUtil.plusDays(calendarStartTime, index)
            LogUtils.logInfoWithTag(
                TAG, "collect wear data date: $index $timeMillis $daysSinceStart"
            )
            val day = DateUtil.getDayOfMonthShort(timeMillis).toString()
            if (indexEffect != null && DateUtil.isSameDay(
                    timeMillis, effectiveDates[indexEffect]
                )
            ) {
                // An effective day becomes type 1 with its count; the effective match is tested
                // first, so a day listed as both effective and invalid shows as effective.
                addCalenderBoard(
                    CalenderBoardBean(
                        timeMillis, day, 1, effectiveNums[indexEffect]
                    ),
                )
                calenderCount++
                indexEffect.run {
                    // Advances to the next effective date, or drops the cursor after the last one.
                    indexEffect = if (effectiveDates.size > indexEffect + 1) {
                        indexEffect + 1
                    } else null
                }
            } else if (indexInvalid != null && DateUtil.isSameDay(
                    timeMillis, invalidDates[indexInvalid]
                )
            ) {
                // Invalid days are type 2 on the card but plain type 0 in the dialog.
                var type = 2
                if (showType == TYPE_CALENDER_BOARD_DIALOG) {
                    type = 0
                }
                indexInvalid.run {
                    indexInvalid = if (invalidDates.size > indexInvalid + 1) {
                        indexInvalid + 1
                    } else null
                }
                addCalenderBoard(
                    CalenderBoardBean(
                        timeMillis, day,
                        type,
                    ),
                )
                calenderCount++
            } else {
                addCalenderBoard(
                    CalenderBoardBean(timeMillis, day, 0),
                )
                calenderCount++
            }
        }
    }

    /**
     * Write cursor into calenderList shared by all fill steps; the value 7 skips the header row.
     */
    private var calenderCount = 7

    /**
     * 填充开始日期前0
     */
    private fun fillDaysBefore() {
        // Counts down so the padding days are written oldest first, ending with the day before
        // calendarStartTime.
        for (index in beforeDays downTo 1) {
            val timeMillis =
                DateUtil.minusDays(calendarStartTime, index)
            LogUtils.logInfoWithTag(
                TAG, "fill date before: $index $timeMillis $beforeDays"
            )
            addCalenderBoard(
                CalenderBoardBean(
                    timeMillis, DateUtil.getDayOfMonthShort(timeMillis).toString(), 0
                ),
            )
            calenderCount++
        }
    }

    private fun initListener() {
        // Each listener keeps its own last click time and view, and ignores a repeat tap on the
        // same view within 1000 ms.
        binding.btnStopEvaluation.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // 1秒内重复点击同一控件时拦截
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SollelorDataCollectionCard\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // A tap does not stop anything yet: it notifies the callback and records
                // ACTION_STOP, and the confirm dialog waits for the host to call
                // handlePendingAction.
                callBack?.setStopping(false)
                pendingAction = ACTION_STOP
            }
        })
        binding.tvAssessmentTitle.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SollelorDataCollectionCard\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                SollelorNavigator.openBaseWebUrl(context, "/hypertenSionriskAssess/riskAssessment")
            }
        })
        binding.tvAssessmentRecord.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SollelorDataCollectionCard\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Opens the record list, passing the evaluating label as the current-state extra.
                val intent = Intent(context, SollelorAssessmentRecordActivity::class.java)
                intent.putExtra(
                    "assessment_record_current_state",
                    context.getString(R.string.sollelor_evaluating)
                )
                context.startActivity(intent)
            }
        })

        binding.tvRemainingDays.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SollelorDataCollectionCard\$initListener\$4"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Only state 4, where the card shows the data-fusion text and info icon, responds
                // to a tap.
                if (evaluateState?.state == 4) {
                    showDialog(
                        R.string.sollelor_wear_data_fusion,
                        context.getString(R.string.sollelor_data_fusion_tips)
                    )
                }
            }
        })

        // Grid taps are ignored in dialog mode; on the card, type 1 cells explain the wear
        // standard, type 3 cells explain the recommendation using recommendDays, and other types
        // do nothing.
        calenderAdapter?.setItemClickListener { item, _ ->
            val entity = item as CalenderBoardBean
            if (showType == TYPE_CALENDER_BOARD_DIALOG) return@setItemClickListener
            when (entity.type) {
                1 -> {
                    showDialog(
                        R.string.sollelor_wear_standard1,
                        context.getString(R.string.sollelor_wear_standard_tips)
                    )
                }

                3 -> {
                    showDialog(
                        R.string.sollelor_recommend_wear, context.getString(
                            R.string.sollelor_recommend_wear_tips, recommendDays
                        )
                    )
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    private fun showDialog(titleResId: Int, msgStr: String) {
        // The dialog is not cancelable, so the OK button, which dismisses it, is the only way out.
        val builder =
            COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
        builder.apply {
            setTitle(titleResId)
            setMessage(msgStr)
            setPositiveButton(
                com.heytap.research.resource.R.string.lib_res_ok
            ) { dialog, _ -> dialog.dismiss() }
            setCancelable(false)
        }.show()
    }

    /**
     * 停止正在测量中
     */
    private fun stopEvaluate() {
        // Shows the loading view and hides the stop button before anything is sent; the timeout
        // message stays up until cancelTimeoutDialog is called.
        binding.loadingView.visibility = VISIBLE
        binding.loadingView.startAnimation()
        setEvaluationButton(INVISIBLE)
        SollelorManager.getInstance().showTimeoutMessage(
            context.getString(com.heytap.research.resource.R.string.lib_res_timeout_dialog)
        )
        LogUtils.logInfoWithTag(TAG, "stopEvaluate sendMessageToWear(126) data : ${0}")

        // For model OWW242 the wear check runs first and message 126 with a single zero byte is
        // sent only on success; a failed check cancels the timeout and restores the button. Other
        // models send the message directly. In both paths the send callback ignores its arguments
        // and goes on to getVersionCode.
        if (devicesStatus?.sollelorEvaluateState?.deviceModel == "OWW242") {
            SollelorManager.getInstance()
                .checkWearAndRun(context) { isSuccess ->
                    if (isSuccess) {
                        SollelorManager.getInstance().sendMessageToWear2(
                            "126",
                            byteArrayOf(0x00),
                            evaluationTag
                        ) { _, _ ->
                            getVersionCode()
                        }
                    } else {
                        SollelorManager.getInstance().cancelTimeoutDialog()
                        hideEvaluatingView()
                    }
                }
        } else {
            SollelorManager.getInstance().sendMessageToWear2(
                "126",
                byteArrayOf(0x00),
                evaluationTag
            ) { _, _ ->
                getVersionCode()
            }
        }
    }

    /**
     * 检查手表应用版本号
     */
    private fun getVersionCode() {

        // Checks the connection under tag, the key release later clears; when connected it reads
        // the watch app's package info. A versionCode from 1 through WATCH_MIN_VERSION, with the
        // hosting activity alive, swaps the timeout dialog for the version-too-low dialog; other
        // codes do nothing here.
        TalveTorUtils.checkDeviceConnected(context, tag, object : StateListener {
            override fun onEnabledChanged(enabled: Boolean) {
                if (enabled) {
                    TalveTorClient.getInstance().capabilityClient
                        .getPackageInfo(true, "com.heytap.wearable.research")
                        .addOnSuccessListener {
                            if (it.versionCode in 1..WATCH_MIN_VERSION) {
                                if (isActivityAlive(
                                        findActivity(context)
                                    )
                                ) {
                                    SollelorManager.getInstance().cancelTimeoutDialog()
                                    SollelorDialogUtils.showWatchVersionTooLowDialog(context)
                                    return@addOnSuccessListener
                                }
                            }
                        }
                } else {
                    LogUtils.logErrorWithTag(TAG, "getVersionCode not Watch4")
                }
            }

            override fun onVisibleChanged(visible: Boolean) {
            }

            override fun onActiveChanged(active: Boolean) {
            }
        })
    }

    /**
     * 停止测量UI变更
     */
    fun hideEvaluatingView() {
        // Reverses the loading state set by stopEvaluate; it is called after a failed wear check
        // and is public for callers outside this view.
        binding.loadingView.visibility = GONE
        binding.loadingView.stopAnimation()
        setEvaluationButton(VISIBLE)
    }

    /**
     * 释放监听
     */
    fun release() {
        // Drops the device callbacks made under tag. evaluationTag is a separate key, used for the
        // stop message.
        TalveTorUtils.releaseTagCache(tag)
        binding.loadingView.stopAnimation()
    }

    /**
     * 处理待执行的确认操作
     */
    fun handlePendingAction(result: Int) {
        // Result 0 shows the confirm dialog for a recorded action and does nothing when none is
        // pending; any other result discards the pending action.
        if (result == 0) {
            pendingAction?.let { showConfirmDialog(it) }
        } else pendingAction = null
    }

    fun setCallBack(callback: EvaluationCard.CallBack2) {
        callBack = callback
    }

    /**
     * 设置测量记录
     */
    fun setEvaluationRecords(isExitRecord: Boolean? = null) {
        // A null argument keeps the previous flag, so the call from bindData only refreshes
        // visibility, and nothing changes while evaluateState is null. The record link is hidden
        // in dialog mode. On BP devices it shows only with a record plus known diurnal risk or
        // state 2. On other devices any record shows it.
        isExitRecord?.let { this.isExitRecord = it }
        evaluateState?.let {
            val provider =
                ServiceRouter.getRouter().getService(IHomeProvider::class.java) as IHomeProvider
            binding.tvAssessmentRecord.visibility = if (showType == TYPE_CALENDER_BOARD_DIALOG) {
                GONE
            } else if (provider.isFunctionEnabledForDevice(
                    FUNCTION_BP, it.deviceModel
                ) == true
            ) {
                if (this.isExitRecord)
                    VISIBLE.takeIf {
                        diurnalEnabled || evaluateState?.state == 2
                    } ?: GONE
                else GONE
            } else {
                if (this.isExitRecord) VISIBLE else GONE
            }
        }
    }


    /**
     *
     * 显示确认开始或停止测量弹框
     * @param value 传入start或stop
     */
    private fun showConfirmDialog(value: String) {
        val dialog =
            COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
        dialog.setTitle(R.string.sollelor_remind_title)
        // Any value other than start gets a stop message, chosen by whether the BP function is
        // reported disabled for the device; the positive button acts only for stop, so confirming
        // start just closes the dialog.
        if (value == "start") {
            dialog.setMessage(R.string.sollelor_start_evaluation_dialog_content)
        } else {
            if (ServiceRouter.getRouter().getService(IHomeProvider::class.java)
                    .let { it as IHomeProvider }.isFunctionEnabledForDevice(
                        FUNCTION_BP,
                        devicesStatus?.sollelorEvaluateState?.deviceModel
                    ) == false
            ) {
                dialog.setMessage(R.string.sollelor_stop_evaluation_dialog_content_huixing)
            } else {
                dialog.setMessage(R.string.sollelor_stop_evaluation_dialog_content_xinghe)
            }
        }
        dialog.setNegativeButton(
            com.heytap.research.resource.R.string.lib_res_report_dialog_cancel,
            null
        ).setPositiveButton(R.string.sollelor_sure) { _, _ ->
            if (value == "stop") {
                stopEvaluate()
                callBack?.onTrackEvent(EVENT_TYPE_STOP_ON_DATA_COLLECTION_CARD)
            }
        }.setCancelable(false)
        // Recolors both buttons after show, because an AlertDialog creates its buttons when it is
        // shown.
        dialog.show()?.apply {
            getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                getButton(AlertDialog.BUTTON_NEGATIVE).context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                getButton(AlertDialog.BUTTON_POSITIVE).context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
        }
        // pendingAction is cleared as soon as the dialog appears, whatever the user picks, so a
        // second handlePendingAction(0) does nothing.
        pendingAction = null
    }

    /*
     * 绑定数据展示UI
     */
    fun bindData(type: String) {
        // Without a selected project the method returns before touching any state and leaves the
        // view as it was; updateCalenderTimes depends on projectBean being set here.
        projectBean =
            SpHelper.get(
                "common_selectedProject",
                ProjectBean::class.java
            ) as ProjectBean? ?: return
        devicesStatus = SollelorCacheManager.getInstance().getUsingDevice()
        evaluateState = devicesStatus?.sollelorEvaluateState
        diurnalEnabled = PersonalUtils.isKnowRisk()
        // Refreshed on every bind, so rebinding after midnight shifts the whole calendar by a day.
        todayMillis = DateUtil.getStartOfDay(System.currentTimeMillis())
        showType = type
        // Runs after showType is assigned, so dialog mode hides the record link; a type other than
        // the two constants only refreshes that link.
        setEvaluationRecords()
        if (showType == TYPE_CALENDER_BOARD) {
            updateCardView()
        } else if (showType == TYPE_CALENDER_BOARD_DIALOG) {
            updateDialogView()
        }
    }

    /**
     * 更新洞见弹窗
     */
    private fun updateDialogView() {
        // Fills the grid first, so effectiveDates below reflects this bind.
        fillCalenderList()
        binding.tvDialogEvaluationDays.visibility = VISIBLE
        binding.layoutDialogTitle.visibility = VISIBLE
        binding.layoutCalendar.visibility = VISIBLE

        binding.tvAssessmentTitle.visibility = GONE
        binding.tvAssessmentRecord.visibility = GONE
        binding.layoutCardInfo.visibility = GONE
        binding.layoutHint.visibility = GONE
        binding.tvRemainingDays.visibility = GONE
        binding.tvWearStandardDays.visibility = GONE
        binding.layoutCardBottom.visibility = GONE
        binding.layoutBpCurve.visibility = GONE
        val evaluationDays = effectiveDates.size
        // 天数数字高亮显示
        val msg = SpannableStringBuilder(
            context.getString(R.string.sollelor_dialog_evaluation_days, evaluationDays)
        )
        // Colors from the last occurrence of the day count to the end of the text, e.g. a count of
        // 3 colors the final 3 and whatever follows it; the formatted string must contain the
        // number, because lastIndexOf otherwise returns -1.
        msg.setSpan(
            ForegroundColorSpan(
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            ),
            msg.lastIndexOf("$evaluationDays"),
            msg.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDialogEvaluationDays.text = msg
    }

    /**
     * 更新首页卡片
     */
    private fun updateCardView() {

        // Makes the card visible and clears any loading state left from a stop before refilling
        // the grid.
        visibility = VISIBLE
        binding.loadingView.visibility = GONE
        binding.loadingView.stopAnimation()
        fillCalenderList()

        binding.tvAssessmentTitle.visibility = VISIBLE
        binding.layoutCardInfo.visibility = VISIBLE
        binding.tvRemainingDays.visibility = VISIBLE
        binding.tvWearStandardDays.visibility = VISIBLE
        binding.btnStopEvaluation.visibility = VISIBLE
        binding.layoutHint.visibility = GONE
        binding.layoutCalendar.visibility = VISIBLE
        binding.tvDialogEvaluationDays.visibility = GONE

        binding.layoutCardBottom.visibility = VISIBLE
        // State 4 replaces the remaining-days count with the data-fusion text and an info icon,
        // matching the tap handler on this view.
        if (evaluateState?.state == 4) {
            binding.tvRemainingDays.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.sollelor_ic_about),
                null
            )
            binding.tvRemainingDays.text =
                context.getString(R.string.sollelor_wear_data_fusion)
        } else {
            binding.tvRemainingDays.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Seven minus the effective days counted in the calendar window, e.g. two effective
            // days show 5.
            binding.tvRemainingDays.text = context.getString(
                R.string.sollelor_remaining_days, 7 - effectiveDates.size
            )
        }

        binding.tvRemainingDays.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

        binding.tvWearStandardDays.text =
            context.getString(R.string.sollelor_wear_standard_days, effectiveDates.size)
        binding.tvWearStandardDays.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        binding.tvWearStandardDays.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000))
        // The curve section appears only when PersonalUtils.isKnowRisk returned true at bind time.
        if (diurnalEnabled) {
            binding.layoutBpCurve.visibility = VISIBLE
            binding.tvBpCurveResult.visibility = GONE
            binding.tvBpCurveNeedDays.visibility = VISIBLE

            binding.tvBpCurveNeedDays.text =
                context.getString(
                    R.string.sollelor_produce_bp_curve_need_days, evaluationDays()
                )
            binding.tvBpCurveExplanation.text = context.getString(R.string.sollelor_produce_bp_curve_explanation)

        } else {
            binding.layoutBpCurve.visibility = GONE
        }

        val provider =
            ServiceRouter.getRouter().getService(IHomeProvider::class.java) as IHomeProvider
        // The risk title is used when a device is cached and its BP function is reported disabled,
        // or when diurnal risk is unknown; otherwise the diurnal title is shown.
        if (devicesStatus != null && provider
                .isFunctionEnabledForDevice(
                    FUNCTION_BP, evaluateState?.deviceModel
                ) == false
        ) {
            binding.tvAssessmentTitle.text = context.getString(R.string.sollelor_risk_assessment_title)
        } else {
            if (diurnalEnabled) {
                binding.tvAssessmentTitle.text = context.getString(R.string.sollelor_diurnal_bp_fluctuations)
            } else {
                binding.tvAssessmentTitle.text = context.getString(R.string.sollelor_risk_assessment_title)
            }
        }
    }

    /**
     * 至少7天数据,返回需要戴表的天数 int
     */
    private fun evaluationDays(): Int {
        // Unlike recommendDays, this value is not floored at zero.
        return 7 - effectiveDates.size
    }

    companion object {
        private const val TAG = "SollelorDataCollectionView"
        private const val FUNCTION_BP = "function_bp"
        /**
         * Format of every date string parsed from the evaluation state and the project join time.
         */
        private const val DATE_FORMAT_SHORT = "yyyy-MM-dd"
        /**
         * The two values bindData accepts as its type: card mode and dialog mode.
         */
        private const val TYPE_CALENDER_BOARD = "type_calender_board"
        private const val TYPE_CALENDER_BOARD_DIALOG = "type_calender_board_dialog"
        private const val EVENT_TYPE_STOP_ON_DATA_COLLECTION_CARD = "data_collection_card"
        /**
         * Watch app versions from 1 up to and including this value trigger the version-too-low
         * dialog in getVersionCode.
         */
        private const val WATCH_MIN_VERSION = 20030L
        private const val ACTION_STOP = "stop"
    }
}
