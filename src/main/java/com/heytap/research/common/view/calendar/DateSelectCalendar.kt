/*
 * Shows a calendar of day cells in a seven-column grid backed by an observable list, with a
 * collapsed mode that reduces positions modulo 7 and an expanded mode with month paging.
 * CalendarModel supplies the days to show, the selected and today positions, and the month
 * boundaries, while currentTime tracks the month on screen. Edits to dataList reach
 * DateCalendarAdapter through a list-changed callback. selectDate clears the old cell, marks the
 * new one and updates the back-to-today button. Month paging, mode switches and refreshData all
 * rebuild dataList from controller.getDisplayDays.
 */
package com.heytap.research.common.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.calendar.CalendarModel
import com.heytap.research.common.R
import com.heytap.research.common.adapter.DateCalendarAdapter
import com.heytap.research.common.bean.DateCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.resource.R as ResourceR

class DateSelectCalendar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    companion object {

        /**
         * These values serve both expanded and controller.setSelectionMode; SINGLE hides the month
         * switch row.
         */
        private const val SINGLE = 0
        private const val MULTI = 1
    }

    /**
     * This list is the grid's data source, and the callback registered in init passes its changes
     * to the adapter.
     */
    private val dataList = ObservableArrayList<DateCalendarBean>()

    private val monthText: AppCompatTextView
    private val backTodayButton: Button
    private val recyclerView: RecyclerView
    private val monthSwitchLayout: ConstraintLayout
    private val prevDateLayout: LinearLayout

    private val nextDateLayout: RelativeLayout
    private val monthSwitchText: AppCompatTextView
    private val typeText: AppCompatTextView

    /**
     * Timestamp of the month on screen, moved by the previous and next buttons and reset by
     * resetToToday.
     */
    private var currentTime: Long = System.currentTimeMillis()

    private var expanded = SINGLE
    private val controller = CalendarModel(context)
    private val adapter: DateCalendarAdapter

    init {
        val view: View = View.inflate(getContext(), R.layout.lib_common_date_calendar_view, this)

        monthText = view.findViewById(R.id.date_calendar_month_text)

        backTodayButton = view.findViewById(R.id.date_calendar_back_today)
        recyclerView = view.findViewById(R.id.date_calendar_recycle)
        monthSwitchLayout = view.findViewById(R.id.date_calendar_switch_month_cl)

        prevDateLayout = view.findViewById(R.id.date_calendar_switch_pre_date_ll)
        nextDateLayout = view.findViewById(R.id.date_calendar_switch_next_date_ll)
        monthSwitchText = view.findViewById(R.id.date_calendar_switch_month_tv)
        typeText = view.findViewById(R.id.date_calendar_switch_type_text)

        typeText.text = context.getString(R.string.lib_common_canlendar_more)
        typeText.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            AppCompatResources.getDrawable(context, ResourceR.drawable.lib_res_ic_down_arrow),
            null
        )

        adapter = DateCalendarAdapter(context, dataList)
        // Ties dataList to the adapter, so the later clear and addAll calls reach it through this
        // callback.
        dataList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter))
        // Seven columns, one per weekday; the decoration uses the same count with 13 dp spacing.
        recyclerView.layoutManager = GridLayoutManager(context, 7)
        recyclerView.adapter = adapter
        disableItemAnimations(recyclerView)
        recyclerView.addItemDecoration(GridSpaceDecoration(7,
            DisplayUtils.dp2px(13f), 0))
        // Starts collapsed, which matches expanded = SINGLE and the "more" label with the down
        // arrow set above.
        monthSwitchLayout.visibility = View.GONE
        prevDateLayout.setOnClickListener {
            // Steps back one month with no lower limit, updates both month labels, and rebuilds
            // the grid for that month.
            currentTime = controller.getPreviousMonthStart(currentTime)
            monthSwitchText.text = DateUtil.formatTime(currentTime, "yyyy年MM月")
            monthText.text = DateUtil.formatTime(currentTime, "yyyy年MM月")
            dataList.clear()
            dataList.addAll(controller.getDisplayDays(currentTime))
        }
        nextDateLayout.setOnClickListener {
            // Paging forward is allowed only while the shown month is earlier than today's month,
            // either in the current year or in any earlier year, so the calendar never pages past
            // today's month.
            if ((DateUtil.getYear(currentTime) == controller.getTodayYear() && DateUtil.getMonth(
                    currentTime
                ) < controller.getTodayMonth()) || (DateUtil.getYear(currentTime) < controller.getTodayYear())
            ) {
                currentTime = controller.getMonthEndTimestamp(currentTime)
                monthSwitchText.text = DateUtil.formatTime(currentTime, "yyyy年MM月")
                monthText.text = DateUtil.formatTime(currentTime, "yyyy年MM月")
                dataList.clear()
                dataList.addAll(controller.getDisplayDays(currentTime))

            }
        }
        // The old position is read from the controller before selectDate stores the new date.
        adapter.setItemClickListener { bean, position ->
            selectDate(bean, position, controller.getSelectedPosition())
        }
        backTodayButton.setOnClickListener { resetToToday() }
        typeText.setOnClickListener {
            // Switches the controller's selection mode, shows or hides the month row, and swaps
            // the label and arrow; refreshData below then rebuilds the list for the new mode.
            if (expanded == SINGLE) {
                controller.setSelectionMode(MULTI)
                monthSwitchLayout.visibility = View.VISIBLE
                typeText.apply {
                    text = context.getString(R.string.lib_common_canlendar_pack_up)
                    setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        AppCompatResources.getDrawable(context, ResourceR.drawable.lib_res_ic_up_arrow),
                        null)
                }
                expanded = MULTI
            } else {
                controller.setSelectionMode(SINGLE)
                monthSwitchLayout.visibility = View.GONE
                typeText.apply {
                    text = context.getString(R.string.lib_common_canlendar_more)
                    setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        AppCompatResources.getDrawable(context, ResourceR.drawable.lib_res_ic_down_arrow),
                        null)
                }
                expanded = SINGLE
            }
            refreshData()
        }
    }

    private fun resetToToday() {
        // These are captured before initToday so that the old cell can still be cleared and the
        // old range compared.
        val oldPos = controller.getSelectedPosition()
        val startTime = controller.getFirstDayTimestamp()
        val endTime = controller.getLastDayEndTimestamp()
        controller.initToday()
        currentTime = System.currentTimeMillis()
        monthSwitchText.text = DateUtil.formatTime(currentTime, "yyyy年MM月")
        monthText.text = DateUtil.formatTime(currentTime, "yyyy年MM月")
        val todayList = controller.selectToday()
        // The list is replaced only when the new range starts before the old first day or ends
        // after the old last day; otherwise the current cells are kept.
        if (startTime > controller.getFirstDayTimestamp() || endTime < controller.getLastDayEndTimestamp()) {
            dataList.clear()
            dataList.addAll(todayList)
        }
        // In collapsed mode the grid index is today's weekday, and in expanded mode it is today's
        // position in the month list.
        var index: Int = controller.getTodayPosition()
        if (expanded == SINGLE) {
            index = controller.getTodayWeekday()
        }
        selectDate(dataList[index], index, oldPos)
    }

    private fun disableItemAnimations(recyclerView: RecyclerView) {
        // Returns if no animator is set; the zero durations make list updates appear at once.
        val animator = recyclerView.itemAnimator ?: return
        animator.addDuration = 0
        animator.changeDuration = 0
        animator.moveDuration = 0
        animator.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
    }

    private fun selectDate(data: DateCalendarBean, selectedIndex: Int, oldIndex: Int) {
        // Only UNCHECKABLE cells are rejected here; cells of the other types can be selected.
        if(data.type == DateItemTextView.UNCHECKABLE) return
        // A negative old index skips the clearing step.
        if (oldIndex >= 0) {
            // In collapsed mode the stored position is reduced modulo 7; for example, position 17
            // maps to cell 3 of the row.
            val oldPosition = if (expanded == SINGLE) {
                oldIndex % 7
            } else {
                oldIndex
            }
            val oldData = dataList[oldPosition]
            oldData.selected = false
            // Reassigning the element fires the list callback, and notifyItemChanged also passes
            // the bean as a payload.
            dataList[oldPosition] = oldData
            adapter.notifyItemChanged(oldPosition, oldData)
        }
        // The controller records the new date before isBackTodayHidden asks it whether today is
        // selected.
        controller.setSelectedDate(data.timeStamp)
        data.selected = true
        dataList[selectedIndex] = data
        adapter.notifyItemChanged(selectedIndex, data)
        // INVISIBLE keeps the button's space in the layout when it is hidden.
        backTodayButton.visibility = if (isBackTodayHidden()) INVISIBLE else VISIBLE
    }

    /**
     * 获取当前显示的时间数据源
     */
    @Synchronized
    fun getDataList(): List<DateCalendarBean> = ArrayList(dataList)


    /**
     * The button is hidden exactly when the controller reports today as selected.
     */
    fun isBackTodayHidden(): Boolean = controller.isTodaySelected()

    /**
     * Resets the controller to today but keeps currentTime, so the month on screen stays the same.
     */
    @Synchronized
    fun refreshData() {
        controller.initToday()
        dataList.clear()
        val displayDays = controller.getDisplayDays(currentTime)
        dataList.addAll(displayDays)
        dataList.size
    }

    /**
     * 设置事件点击监听
     */
    fun setCalendarClickListener(listener: CalendarClickListener) {
        dataList.size
    }


    /**
     * A null or empty list is ignored and the current cells stay; otherwise every cell is
     * replaced.
     */
    @Synchronized
    fun setDataList(timeList: List<DateCalendarBean>?) {
        if (!timeList.isNullOrEmpty()) {
            dataList.clear()
            dataList.addAll(timeList)
        }
    }

    interface CalendarClickListener
}
