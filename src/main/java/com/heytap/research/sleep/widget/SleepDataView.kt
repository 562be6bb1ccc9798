/*
 * Renders one day's sleep diary result: a guide carousel, a sleep-rate progress view with its
 * rateDifference indicator, duration texts, a collapsible statistics block with an "other records"
 * grid, or an empty state when no diary exists. Callers fill it through setGuideData and
 * bindSleepDiary. bindSleepDiary picks the normal, abnormal or empty layout, fills the texts and
 * then rewires the click listeners. The grid's column count follows the responsive fold status
 * through applyLayoutStatus, which only acts while the grid is visible. A persisted boolean,
 * "sleep_efficiency", keeps the efficiency tips hidden once the user closes them.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.resource.R as ResourceR
import com.heytap.research.sleep.R
import com.heytap.research.sleep.activity.SleepDiaryEditActivity
import com.heytap.research.sleep.activity.SleepEfficiencyActivity
import com.heytap.research.sleep.adapter.SleepGuideAdapter
import com.heytap.research.sleep.adapter.SleepOtherRecordAdapter
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepGuideBean
import com.heytap.research.sleep.databinding.SleepLayoutDataBinding
import storage.SpHelper
import sleep.util.getSleepFeelingIcon
import sleep.util.hasUsageStatsPermission
import sleep.util.isTodayNotAfter
import sleep.util.openUsageAccessSettings
import sleep.util.styleSegments

class SleepDataView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set once in init by initBinding; the nullable type means every access below goes through ?.
     */
    private var binding: SleepLayoutDataBinding? = null
    /**
     * Created on the first non-empty setGuideData call and reused by every later call.
     */
    private var guideAdapter: SleepGuideAdapter? = null

    /**
     * Backing list shared with guideAdapter. setGuideData replaces its contents in place, and the
     * registered list-change callback relays those changes, so the adapter is never rebuilt.
     */
    private val guideData = ObservableArrayList<SleepGuideBean>()

    private var fragment: Fragment?= null
    /**
     * Set to true just before the usage-access settings screen opens from a guide card; nothing in
     * this class resets it.
     */
    var mIsOpenAuthorizeSetting = false

    init {
        initBinding()
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    /**
     * Null or empty data hides the pager and indicator but leaves guideData and the adapter as
     * they were, so a later non-empty call shows new content again. Example: a call with 3 items
     * sets 3 dots and fills the list, and creates the adapter only on the first such call.
     */
    fun setGuideData(data: ArrayList<SleepGuideBean>?) {
        // 仅在存在数据时显示指导卡片，无数据时整体隐藏
        if (data.isNullOrEmpty()) {
            binding?.vpGuide?.visibility = View.GONE
            binding?.indicatorGuide?.visibility = View.GONE
        } else {
            binding?.vpGuide?.visibility = View.VISIBLE
            binding?.indicatorGuide?.visibility = View.VISIBLE
            // Clearing and then adding fires the list-change callback once it is registered; this
            // is how the existing adapter learns about new pages on later calls.
            guideData.clear()
            guideData.addAll(data)
            // The dot count is reset on every call, so the indicator matches the new page count
            // even when the adapter is reused.
            binding?.indicatorGuide?.setDotsCount(data.size)
            // The adapter, item click listener and page callback are set up only once; repeating
            // this on later calls would stack duplicate callbacks on the same list and pager.
            if (null == guideAdapter) {
                guideAdapter = SleepGuideAdapter(context, guideData)
                binding?.vpGuide?.adapter = guideAdapter
                guideData.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(
                    guideAdapter!!
                ))
                guideAdapter?.setItemClickListener { item, position ->
                    handleGuideClick(item, position)
                }
                // Keeps the indicator's highlighted dot in step with the visible page.
                binding?.vpGuide?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding?.indicatorGuide?.setCurrentPosition(position)
                    }
                })
            }
        }
    }

    /**
     * Only a card whose guideType is "phoneUsage" reacts, and only while usage-stats permission is
     * missing; other cards, or a granted permission, do nothing. The item is cast directly, so the
     * adapter must pass SleepGuideBean instances or the cast throws.
     */
    private fun handleGuideClick(item: Any, position: Int) {
        val guideBean = item as SleepGuideBean
        if (guideBean.guideType == "phoneUsage") {
            if (!hasUsageStatsPermission()) {
                mIsOpenAuthorizeSetting = true
                openUsageAccessSettings(context)
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child.
     */
    private fun initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.sleep_layout_data, this, true)
    }

    /**
     * Does nothing unless rvOtherRecords exists and is VISIBLE, so callers must show it first. Statuses other
     * than UNFOLD and FOLD, including null, leave the grid untouched.
     */
    fun applyLayoutStatus(
        uiStatus: UIConfig.Status?,
        removeFirst: Boolean
    ) {
        if (binding?.rvOtherRecords == null || binding!!.rvOtherRecords!!.visibility != View.VISIBLE) return

        // removeFirst may be true only when a decoration already exists, because
        // RecyclerView.removeItemDecorationAt(0) throws when none is present. With false, the new
        // decoration is added on top of any existing one.
        when (uiStatus) {
            UIConfig.Status.UNFOLD -> {
                applyEightColumnLayout(removeFirst)
            }
            UIConfig.Status.FOLD -> {
                applyFourColumnLayout(removeFirst)
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the spacing decoration with an 8-column one and sets the span count. An existing
     * GridLayoutManager is kept and only its spanCount changes; a missing manager is replaced by a
     * new 8-span one.
     */
    private fun applyEightColumnLayout(removeFirst: Boolean) {
        if (removeFirst) {
            // Removing index 0 drops the previously added spacing decoration before the new one is
            // added; skipping this leaves both decorations active.
            binding?.rvOtherRecords?.removeItemDecorationAt(0)
        }
        binding?.rvOtherRecords?.addItemDecoration(
            GridSpaceDecoration(
                8,
                DisplayUtils.dp2px(3f),
                DisplayUtils.dp2px(6f)
            )
        )
        // The cast throws if a non-grid layout manager was set on rvOtherRecords; a null manager
        // falls through to a new one.
        val layoutManager = binding?.rvOtherRecords?.layoutManager as GridLayoutManager?
            ?: GridLayoutManager(context, 8)
        layoutManager.spanCount = 8
        binding?.rvOtherRecords?.layoutManager = layoutManager
    }

    /**
     * Same steps as the eight-column variant with 4 columns. The 3dp and 6dp spacing values match,
     * so only the column count differs between fold states.
     */
    private fun applyFourColumnLayout(removeFirst: Boolean) {
        if (removeFirst) {
            binding?.rvOtherRecords?.removeItemDecorationAt(0)
        }
        binding?.rvOtherRecords?.addItemDecoration(
            GridSpaceDecoration(
                4,
                DisplayUtils.dp2px(3f),
                DisplayUtils.dp2px(6f)
            )
        )
        val layoutManager = binding?.rvOtherRecords?.layoutManager as GridLayoutManager?
            ?: GridLayoutManager(context, 4)
        layoutManager.spanCount = 4
        binding?.rvOtherRecords?.layoutManager = layoutManager
    }

    /**
     * A null bean switches to the empty state, driven only by showTimeVal and joinTime. Otherwise
     * sleepStatus 1 or 2 picks the abnormal layout and any other value the normal one, and the
     * remaining fields are filled the same way in both. Each non-null call also resets the
     * statistics block to collapsed and replaces the click listeners.
     */
    fun bindSleepDiary (
        bean: SleepDiaryBean?,
        showTimeVal: Long,
        joinTime: String?
    ) {
        if (bean != null) {
            if (bean.sleepStatus == 2 || bean.sleepStatus == 1) {
                showAbnormalSleepUI(bean)
            } else {
                showNormalSleepUI(bean)
            }

            // Sets the progress color, value, difference indicator and feeling for both the normal
            // and abnormal layouts.
            setProgressUI(bean)

            // Example: totalSleepTime 135 is split by formatDuration into 2 and 15 and formatted
            // with sleep_show_space_time; styleSegments receives the hour and minute labels as the
            // parts to style in that text. The same variable is reused for the next three
            // durations.
            var totalSleepTime = formatDuration(bean.totalSleepTime)
            binding?.tvSleepTime?.text = styleSegments(
                text = totalSleepTime,
                unit = 20,
                defaultColor = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            totalSleepTime = formatDuration(bean.totalBedTime)
            binding?.tvBedTime?.text = styleSegments(
                text = totalSleepTime,
                unit = 20,
                defaultColor = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            totalSleepTime = formatDuration(bean.beforeSleepTime)
            binding?.tvBeforeSleepTime?.text = styleSegments(
                text = totalSleepTime,
                unit = 20,
                defaultColor = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            totalSleepTime = formatDuration(bean.overSleepTime)
            binding?.tvOverSleepTime?.text = styleSegments(
                text = totalSleepTime,
                unit = 20,
                defaultColor = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            // A missing wake count or wake time falls back to 0, so the text shows zeros rather
            // than the no-data symbol.
            val wakeupCount = context.getString(R.string.sleep_show_value_time,
                bean.nightWakeCount ?: 0, bean.nightWakeTime ?: 0)
            binding?.tvNightWake?.text = styleSegments(
                text = wakeupCount,
                unit = 20,
                defaultColor = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_count),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            // Same template and zero fallback as the night-wake line, applied to the nap count and
            // nap time.
            val napCount = context.getString(R.string.sleep_show_value_time,
                bean.napCount ?: 0, bean.napTime ?: 0)
            binding?.tvNap?.text = styleSegments(
                text = napCount,
                unit = 20,
                defaultColor = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_count),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )
            // Only 0 and 1 map to the no and yes texts; null or any other value shows the no-data
            // symbol.
            when(bean.takenMedicine) {
                0 -> {
                    binding?.tvMedicine?.text = context.getString(R.string.sleep_diary_take_medicine_no)
                }
                1 -> {
                    binding?.tvMedicine?.text = context.getString(R.string.sleep_diary_take_medicine)
                }
                else -> {
                    binding?.tvMedicine?.text = context.getString(R.string.sleep_no_data_symbol)
                }
            }

            // Every bind shows the expand row in its collapsed form, with the open text and the
            // down arrow.
            binding?.viewDivider?.visibility = View.VISIBLE
            binding?.layoutOpenInfo?.visibility = View.VISIBLE
            binding?.tvOpenInfo?.text = context.getString(R.string.sleep_diary_edit_open_info)
            binding?.ivOpenInfo?.setImageResource(R.drawable.sleep_arrow_down)

            // tvOpenInfo was just set to the open text, so this comparison with the close text is
            // false unless the two strings are equal. As a result, updateOtherRecords hides the
            // grid on each bind until the user expands it.
            val isVisible = binding?.tvOpenInfo?.text == context.getString(R.string.sleep_diary_edit_close_info)
            updateOtherRecords(bean, isVisible)

            // A null prompt hides the prompt row; an empty string still shows it.
            if (bean.sleepPrompt != null) {
                binding?.layoutSleepPrompt?.visibility = View.VISIBLE
                binding?.tvSleepPrompt?.text = bean.sleepPrompt
            } else {
                binding?.layoutSleepPrompt?.visibility = View.GONE
            }

            // Listeners are registered on every non-null bind so they capture the current bean.
            // The old listeners are replaced, which also resets their debounce state.
            setListener(bean)
        } else {
            showEmptySleepEfficentUI(showTimeVal, joinTime)
        }
    }

    /**
     * Values of 60 or more split into hours and leftover minutes: 135 gives 2 and 15, and 60 gives
     * 1 and 0. Values below 60, including 0 and negatives, use the minutes-only string, so 45
     * stays 45.
     */
    private fun formatDuration(minutes: Int): String {
        return if (minutes >= 60) {
            val hours = minutes / 60
            val mins = minutes % 60
            context.getString(
                R.string.sleep_show_space_time,
                hours, mins
            )
        } else {
            context.getString(R.string.sleep_show_value_minute, minutes)
        }
    }

    /**
     * Hides every rate, feeling, duration and statistic view, shows the placeholder background and
     * title, then picks the texts by how far showTimeVal lies from now.
     */
    private fun showEmptySleepEfficentUI(showTimeVal: Long, joinTime: String?) {
        binding?.tvSleepRate?.visibility = View.GONE
        binding?.tvSleepRateTitle?.visibility = View.GONE
        binding?.progressSleepRate?.visibility = View.GONE
        binding?.tvRateDifferenceTitle?.visibility = View.GONE
        binding?.ivRateCompare?.visibility = View.GONE
        binding?.tvRateDifference?.visibility = View.GONE
        binding?.ivSleepFeel?.visibility = View.GONE
        binding?.tvSleepFeel?.visibility = View.GONE

        binding?.ivEmptyBg?.visibility = View.VISIBLE
        binding?.tvAbnormalTitle?.visibility = View.VISIBLE

        binding?.tvSleepTimeTitle?.visibility = View.GONE
        binding?.tvSleepTime?.visibility = View.GONE
        binding?.tvBedTimeTitle?.visibility = View.GONE
        binding?.tvBedTime?.visibility = View.GONE

        // Hidden here and shown again only by the first two branches below.
        binding?.tvAbnormalTip?.visibility = View.GONE
        binding?.viewDivider?.visibility = View.GONE

        setStatisticViewsVisibility(View.GONE)
        binding?.layoutOpenInfo?.visibility = View.GONE
        binding?.tvNoOtherRecord?.visibility = View.GONE
        binding?.rvOtherRecords?.visibility = View.GONE
        binding?.layoutSleepPrompt?.visibility = View.GONE
        binding?.layoutEfficiencyTips?.visibility = View.GONE

        binding?.ivEmptyBg?.setBackgroundResource(R.drawable.sleep_diary_sleep_not_refill)

        // For today, shows the start-recording texts and the record button.
        if (DateUtil.isSameDay(showTimeVal, System.currentTimeMillis())) {
            binding?.tvAbnormalTitle?.text = context.getString(R.string.sleep_diary_efficent_start_record_tips01)
            binding?.tvAbnormalTip?.text = context.getString(R.string.sleep_diary_efficent_start_record_tips02)

            binding?.tvAbnormalTip?.visibility = View.VISIBLE
            binding?.tvGoRecord?.visibility = View.VISIBLE
        } else if (isYesterday(showTimeVal) && isTodayNotAfter(joinTime) == false) {
            binding?.tvAbnormalTitle?.text = context.getString(R.string.sleep_diary_efficent_yesterday_tips01)
            binding?.tvAbnormalTip?.text = context.getString(R.string.sleep_diary_efficent_yesterday_tips02)

            binding?.tvAbnormalTip?.visibility = View.VISIBLE
            binding?.tvGoRecord?.visibility = View.VISIBLE
        } else {
            binding?.tvAbnormalTitle?.text = context.getString(R.string.sleep_diary_efficent_over_3day_tips02)

            binding?.tvAbnormalTip?.visibility =View.GONE
            binding?.tvGoRecord?.visibility = View.GONE
        }

        // Opens the diary editor for the displayed day, passing showTimeVal as
        // SLEEP_DIARY_SHOW_TIMESTAMP and setting sleep_diary_edit_from_result_page to true.
        binding?.tvGoRecord?.setOnClickListener(object : View.OnClickListener {
            // Debounce state lives in this listener instance, so each call to
            // showEmptySleepEfficentUI starts a new listener with no click history.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // 1 秒内重复点击同一控件时忽略
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDataView\$showEmptySleepEfficentUI\$1")
                    return
                }
                lastClickTime = now
                lastClickView = v
                val intent = Intent(context, SleepDiaryEditActivity::class.java)
                intent.putExtra("SLEEP_DIARY_SHOW_TIMESTAMP", showTimeVal)
                intent.putExtra("sleep_diary_edit_from_result_page", true)
                context.startActivity(intent)
            }
        })
    }

    /**
     * Subtracts one day from now and compares with DateUtil.isSameDay, so any time on the previous
     * day matches.
     */
    private fun isYesterday(value: Long): Boolean {
        val refTime = DateUtil.minusDays(System.currentTimeMillis(), 1)
        return DateUtil.isSameDay(value, refTime)
    }

    /**
     * Shows the same views as the normal layout plus the abnormal title and tip. Status 2 uses the
     * sleep_diary_sleep_so_lack title; every other value, which is 1 when called from
     * bindSleepDiary, uses sleep_diary_sleep_so_long.
     */
    private fun showAbnormalSleepUI(bean: SleepDiaryBean) {
        binding?.progressSleepRate?.visibility = View.VISIBLE
        binding?.tvSleepRate?.visibility = View.VISIBLE
        binding?.tvSleepRateTitle?.visibility = View.VISIBLE
        binding?.tvRateDifferenceTitle?.visibility = View.VISIBLE
        binding?.ivRateCompare?.visibility = View.VISIBLE
        binding?.tvRateDifference?.visibility = View.VISIBLE
        binding?.ivSleepFeel?.visibility = View.VISIBLE
        binding?.tvSleepFeel?.visibility = View.VISIBLE

        binding?.ivEmptyBg?.visibility = View.GONE
        binding?.tvAbnormalTitle?.visibility = View.VISIBLE
        binding?.tvAbnormalTip?.visibility = View.VISIBLE
        binding?.tvGoRecord?.visibility = View.GONE
        binding?.tvSleepTimeTitle?.visibility = View.VISIBLE
        binding?.tvSleepTime?.visibility = View.VISIBLE
        binding?.tvBedTimeTitle?.visibility = View.VISIBLE
        binding?.tvBedTime?.visibility = View.VISIBLE
        // The statistics start hidden; only the expand listener in setListener shows them.
        setStatisticViewsVisibility(View.GONE)
        // The tips card stays hidden once the close button has stored true under
        // "sleep_efficiency"; the default of false shows it.
        binding?.layoutEfficiencyTips?.visibility =
            if (SpHelper.getDefault().getBoolean("sleep_efficiency", false)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding?.tvAbnormalTip?.text = bean.sleepTip
        if (bean.sleepStatus == 2) {
            binding?.tvAbnormalTitle?.text = context.getString(R.string.sleep_diary_sleep_so_lack)
        } else {
            binding?.tvAbnormalTitle?.text = context.getString(R.string.sleep_diary_sleep_so_long)
        }
    }

    /**
     * Same as the abnormal layout, except that the abnormal title, tip and record button are
     * hidden.
     */
    private fun showNormalSleepUI(bean: SleepDiaryBean) {
        binding?.progressSleepRate?.visibility = View.VISIBLE
        binding?.tvSleepRate?.visibility = View.VISIBLE
        binding?.tvSleepRateTitle?.visibility = View.VISIBLE
        binding?.tvRateDifferenceTitle?.visibility = View.VISIBLE
        binding?.ivRateCompare?.visibility = View.VISIBLE
        binding?.tvRateDifference?.visibility = View.VISIBLE
        binding?.ivSleepFeel?.visibility = View.VISIBLE
        binding?.tvSleepFeel?.visibility = View.VISIBLE

        binding?.ivEmptyBg?.visibility = View.GONE
        binding?.tvAbnormalTitle?.visibility = View.GONE
        binding?.tvAbnormalTip?.visibility = View.GONE
        binding?.tvGoRecord?.visibility = View.GONE
        binding?.tvSleepTimeTitle?.visibility = View.VISIBLE
        binding?.tvSleepTime?.visibility = View.VISIBLE
        binding?.tvBedTimeTitle?.visibility = View.VISIBLE
        binding?.tvBedTime?.visibility = View.VISIBLE

        setStatisticViewsVisibility(View.GONE)
        binding?.layoutEfficiencyTips?.visibility =
            if (SpHelper.getDefault().getBoolean("sleep_efficiency", false)) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Toggles the titles and values of the collapsible statistics block together, including the
     * other-records title. The grid and its empty text are handled separately by
     * updateOtherRecords.
     */
    private fun setStatisticViewsVisibility(visibility: Int) {
        binding?.tvBeforeSleepTitle?.visibility = visibility
        binding?.tvOverSleepTitle?.visibility = visibility
        binding?.tvNapTitle?.visibility = visibility
        binding?.tvMedicineTitle?.visibility = visibility

        binding?.tvBeforeSleepTime?.visibility = visibility
        binding?.tvOverSleepTime?.visibility = visibility
        binding?.tvNap?.visibility = visibility
        binding?.tvMedicine?.visibility = visibility

        binding?.tvNightWakeTitle?.visibility = visibility
        binding?.tvNightWake?.visibility = visibility
        binding?.tvOtherRecordTitle?.visibility = visibility
    }

    /**
     * Wires the expand toggle, the efficiency info icon and the tips close button; each listener
     * has its own one-second debounce, like the record button.
     */
    private fun setListener(bean: SleepDiaryBean) {
        binding?.layoutOpenInfo?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // 1 秒内重复点击同一控件时忽略
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDataView\$setListener\$1")
                    return
                }
                lastClickTime = now
                lastClickView = v
                // The state is read from the label text, not from a flag: the open text expands,
                // the close text collapses, and any other text makes the click do nothing.
                // Expanding shows the statistics and fills the grid from the bean captured when
                // this listener was set.
                if (binding?.tvOpenInfo?.text == context.getString(R.string.sleep_diary_edit_open_info)) {
                    binding?.tvOpenInfo?.text = context.getString(R.string.sleep_diary_edit_close_info)
                    binding?.ivOpenInfo?.setImageResource(R.drawable.sleep_arrow_up)
                    setStatisticViewsVisibility(View.VISIBLE)
                    updateOtherRecords(bean, true)
                } else if (binding?.tvOpenInfo?.text == context.getString(R.string.sleep_diary_edit_close_info)) {
                    binding?.tvOpenInfo?.text = context.getString(R.string.sleep_diary_edit_open_info)
                    binding?.ivOpenInfo?.setImageResource(R.drawable.sleep_arrow_down)
                    setStatisticViewsVisibility(View.GONE)
                    updateOtherRecords(bean, false)
                }
            }
        })

        binding?.ivEfficiencyInfo?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // 1 秒内重复点击同一控件时忽略
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDataView\$setListener\$2")
                    return
                }
                lastClickTime = now
                lastClickView = v
                // Opens the efficiency explanation screen without extras.
                context.startActivity(Intent(context, SleepEfficiencyActivity::class.java))
            }
        })

        binding?.ivEfficiencyTipsClose?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // 1 秒内重复点击同一控件时忽略
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDataView\$setListener\$3")
                    return
                }
                lastClickTime = now
                lastClickView = v
                // Hides the tips and persists the choice, so later binds keep them hidden through
                // the "sleep_efficiency" check.
                binding?.layoutEfficiencyTips?.visibility = View.GONE
                SpHelper.getDefault().putBoolean("sleep_efficiency", true)
            }
        })
    }

    /**
     * When collapsed, hides both the grid and its empty text. When expanded, shows the grid for a
     * non-empty otherRecords list, or the no-records text for a null or empty list.
     */
    private fun updateOtherRecords(bean: SleepDiaryBean, isVisible: Boolean) {
        if (!isVisible) {
            binding?.tvNoOtherRecord?.visibility = View.GONE
            binding?.rvOtherRecords?.visibility = View.GONE
            return
        }

        val records = bean.otherRecords
        if (!records.isNullOrEmpty()) {
            binding?.tvNoOtherRecord?.visibility = View.GONE
            binding?.rvOtherRecords?.visibility = View.VISIBLE

            // A new list and adapter are built on every expand, so the grid always reflects the
            // captured bean.
            val recordData = ObservableArrayList<String>()
            recordData.addAll(records!!)
            val adapter = SleepOtherRecordAdapter(context, recordData)

            //当前有网格间距装饰器的情况下不需要额外添加
            if (null != binding?.rvOtherRecords && binding!!.rvOtherRecords!!.itemDecorationCount == 0) {
                applyLayoutStatus(ResponsiveUIConfig.getDefault(context).uiStatus.value, false)
            }
            binding?.rvOtherRecords?.adapter = adapter
        } else {
            binding?.tvNoOtherRecord?.visibility = View.VISIBLE
            binding?.rvOtherRecords?.visibility = View.GONE
        }
    }

    /**
     * All colors come from one rate ladder: above 90, 85 to 90, 76 to 84, and 75 or below each get
     * their own color, so 88 uses the second and 80 the third. frequency "often" always uses the
     * ladder; otherwise sleepStatus 1 or 2 replaces it with the lib_res_color_CCCCCC resource.
     */
    private fun setProgressUI(bean: SleepDiaryBean) {
        // Set progress color and value
        if (bean.frequency == "often") {
            when {
                bean.sleepRate > 90 -> {
                    binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_2AD181)
                }
                bean.sleepRate in 85..90 -> {
                    binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_38E5A2)
                }
                // Reached only for rates that are neither above 90 nor in 85..90, so with integer
                // rates this branch covers 76 to 84.
                bean.sleepRate > 75 -> {
                    binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_FDD799)
                }
                else -> {
                    binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_FF9D94)
                }
            }
        } else {
            if (bean.sleepStatus == 2 || bean.sleepStatus == 1) {
                // 睡眠过多或不足，设置进度条为灰色
                binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_CCCCCC)
            } else {
                when {
                    bean.sleepRate > 90 -> {
                        binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_2AD181)
                    }
                    bean.sleepRate in 85..90 -> {
                        binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_38E5A2)
                    }
                    bean.sleepRate > 75 -> {
                        binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_FDD799)
                    }
                    else -> {
                        binding?.progressSleepRate?.setProgColor(ResourceR.color.lib_res_color_FF9D94)
                    }
                }
            }
        }

        // The value and the label show the raw rate, so 88 renders as 88%.
        binding?.progressSleepRate?.setProgress(bean.sleepRate)
        binding?.tvSleepRate?.text = String.format("%d%%", bean.sleepRate)

        // Set difference indicator
        bean.rateDifference?.let {
            when {
                it > 0 -> {
                    binding?.ivRateCompare?.visibility = View.VISIBLE
                    binding?.ivRateCompare?.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_up)
                    binding?.tvRateDifference?.text = String.format("%d%%", bean.rateDifference)
                    binding?.tvRateDifference?.setTextColor(context.getColor(ResourceR.color.lib_res_color_2AD181))
                }
                it == 0 -> {
                    binding?.ivRateCompare?.visibility = View.VISIBLE
                    binding?.ivRateCompare?.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_up)
                    binding?.tvRateDifference?.text = String.format("%d%%", bean.rateDifference)
                    binding?.tvRateDifference?.setTextColor(context.getColor(ResourceR.color.lib_res_color_4D000000))
                }
                else -> {
                    binding?.ivRateCompare?.visibility = View.VISIBLE
                    binding?.ivRateCompare?.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_down)
                    binding?.tvRateDifference?.text = String.format("%d%%", Math.abs(it))
                    binding?.tvRateDifference?.setTextColor(context.getColor(ResourceR.color.lib_res_color_FF4C25))
                }
            }
        } ?: run {
            binding?.ivRateCompare?.visibility = View.GONE
            binding?.tvRateDifference?.text = context.getString(R.string.sleep_no_data_symbol)
            binding?.tvRateDifference?.setTextColor(context.getColor(ResourceR.color.lib_res_color_4D000000))
        }

        // Set sleep feeling
        val feelingIcon = getSleepFeelingIcon(context, bean.sleepFeel)
        feelingIcon?.let { binding?.ivSleepFeel?.setImageResource(it) }
        binding?.tvSleepFeel?.text = bean.sleepFeel
            ?: context.getString(R.string.sleep_mood_no_data)
    }
}
