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
import storage.PreferenceStore
import sleep.util.SleepUtil

/**
 * Shows one day's sleep diary: the efficiency ring and deltas, the duration and count rows, a
 * collapsible statistics block, other records in a grid, and a guide pager. It has an empty-state
 * layout for days with no diary.
 */
class SleepDataView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: SleepLayoutDataBinding? = null
    private var guideAdapter: SleepGuideAdapter? = null

    private val guideData = ObservableArrayList<SleepGuideBean>()

    private var fragment: Fragment?= null
    /**
     * Set to true just before opening the usage-access settings. Nothing in this class resets it,
     * so whoever reads it must clear it.
     */
    var mIsOpenAuthorizeSetting = false

    init {
        initBinding()
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    /**
     * The adapter and page callback are created only on the first non-empty call. Later calls only
     * swap the list contents and rely on the list-change callback to refresh the pager. A null or
     * empty list hides both views but leaves the previous items in guideData.
     */
    fun setGuideData(data: ArrayList<SleepGuideBean>?) {
        // 仅在存在数据时显示指导卡片，无数据时整体隐藏
        if (data.isNullOrEmpty()) {
            binding?.S?.visibility = View.GONE
            binding?.h?.visibility = View.GONE
        } else {
            binding?.S?.visibility = View.VISIBLE
            binding?.h?.visibility = View.VISIBLE
            // Clear then addAll replaces the list rather than appending, so repeated calls never
            // duplicate cards.
            guideData.clear()
            guideData.addAll(data)
            binding?.h?.setDotsCount(data.size)
            if (null == guideAdapter) {
                guideAdapter = SleepGuideAdapter(context, guideData)
                binding?.S?.adapter = guideAdapter
                guideData.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(
                    guideAdapter!!
                ))
                guideAdapter?.setItemClickListener { item, position ->
                    handleGuideClick(item, position)
                }
                // Registered only once, inside the null-adapter branch, so the dots indicator
                // never gets more than one page callback.
                binding?.S?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding?.h?.setCurrentPosition(position)
                    }
                })
            }
        }
    }

    private fun handleGuideClick(item: Any, position: Int) {
        val guideBean = item as SleepGuideBean
        // Only the "phoneUsage" guide reacts to a click, and only while usage-stats access is
        // missing.
        if (guideBean.guideType == "phoneUsage") {
            if (!SleepUtil.hasUsageStatsPermission()) {
                mIsOpenAuthorizeSetting = true
                SleepUtil.openUsageAccessSettings(context)
            }
        }
    }

    private fun initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.sleep_layout_data, this, true)
    }

    /**
     * Does nothing unless q exists and is VISIBLE, so callers must show q first. Statuses other
     * than UNFOLD and FOLD, including null, leave the grid untouched.
     */
    fun applyLayoutStatus(
        uiStatus: UIConfig.Status?,
        removeFirst: Boolean
    ) {
        if (binding?.q == null || binding!!.q!!.visibility != View.VISIBLE) return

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
     * Pass removeFirst only when a decoration is already attached.
     * RecyclerView.removeItemDecorationAt(0) throws IndexOutOfBoundsException on an empty
     * decoration list. Removing first keeps the spacing from stacking on each fold change.
     */
    private fun applyEightColumnLayout(removeFirst: Boolean) {
        if (removeFirst) {
            binding?.q?.removeItemDecorationAt(0)
        }
        binding?.q?.addItemDecoration(
            GridSpaceDecoration(
                8,
                DisplayUtils.dp2px(3f),
                DisplayUtils.dp2px(6f)
            )
        )
        // An existing GridLayoutManager is reused and only its span count changes. A layout
        // manager of another type fails this cast with ClassCastException.
        val layoutManager = binding?.q?.layoutManager as GridLayoutManager?
            ?: GridLayoutManager(context, 8)
        layoutManager.spanCount = 8
        binding?.q?.layoutManager = layoutManager
    }

    /**
     * Same rules as applyEightColumnLayout, with four columns for the folded state.
     */
    private fun applyFourColumnLayout(removeFirst: Boolean) {
        if (removeFirst) {
            binding?.q?.removeItemDecorationAt(0)
        }
        binding?.q?.addItemDecoration(
            GridSpaceDecoration(
                4,
                DisplayUtils.dp2px(3f),
                DisplayUtils.dp2px(6f)
            )
        )
        val layoutManager = binding?.q?.layoutManager as GridLayoutManager?
            ?: GridLayoutManager(context, 4)
        layoutManager.spanCount = 4
        binding?.q?.layoutManager = layoutManager
    }

    /**
     * A null bean switches to the empty layout, and showTimeVal and joinTime are used only there.
     * Sleep status 1 or 2 selects the abnormal layout. Any other status, including null, selects
     * the normal one.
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

            setProgressUI(bean)

            // Every duration is in minutes. The hour and minute unit strings passed in are the
            // segments styleSegments renders at 20sp.
            var totalSleepTime = formatDuration(bean.totalSleepTime)
            binding?.E?.text = SleepUtil.styleSegments(
                full = totalSleepTime,
                unitSp = 20,
                typeface = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            totalSleepTime = formatDuration(bean.totalBedTime)
            binding?.y?.text = SleepUtil.styleSegments(
                full = totalSleepTime,
                unitSp = 20,
                typeface = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            totalSleepTime = formatDuration(bean.beforeSleepTime)
            binding?.w?.text = SleepUtil.styleSegments(
                full = totalSleepTime,
                unitSp = 20,
                typeface = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            totalSleepTime = formatDuration(bean.overSleepTime)
            binding?.G?.text = SleepUtil.styleSegments(
                full = totalSleepTime,
                unitSp = 20,
                typeface = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_time_hour),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            // Null counts and times show as 0 rather than hiding the row.
            val wakeupCount = context.getString(R.string.sleep_show_value_time,
                bean.nightWakeCount ?: 0, bean.nightWakeTime ?: 0)
            binding?.Q?.text = SleepUtil.styleSegments(
                full = wakeupCount,
                unitSp = 20,
                typeface = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_count),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )

            val napCount = context.getString(R.string.sleep_show_value_time,
                bean.napCount ?: 0, bean.napTime ?: 0)
            binding?.K?.text = SleepUtil.styleSegments(
                full = napCount,
                unitSp = 20,
                typeface = null,
                *arrayOf(
                    context.getString(R.string.sleep_show_count),
                    context.getString(R.string.sleep_show_time_minute)
                )
            )
            // Only 0 and 1 are known answers. Any other value, including null, shows the no-data
            // symbol.
            when(bean.takenMedicine) {
                0 -> {
                    binding?.O?.text = context.getString(R.string.sleep_diary_take_medicine_no)
                }
                1 -> {
                    binding?.O?.text = context.getString(R.string.sleep_diary_take_medicine)
                }
                else -> {
                    binding?.O?.text = context.getString(R.string.sleep_no_data_symbol)
                }
            }

            // Each bind resets the statistics block to collapsed: open label, down arrow.
            binding?.b?.visibility = View.VISIBLE
            binding?.o?.visibility = View.VISIBLE
            binding?.r?.text = context.getString(R.string.sleep_diary_edit_open_info)
            binding?.j?.setImageResource(R.drawable.sleep_arrow_down)

            // r was just set to the open label, so this is false. Other records and their empty
            // hint start hidden until the toggle in setListener expands them.
            val isVisible = binding?.r?.text == context.getString(R.string.sleep_diary_edit_close_info)
            updateOtherRecords(bean, isVisible)

            // Only null hides the prompt card. An empty string still shows it, with no text.
            if (bean.sleepPrompt != null) {
                binding?.n?.visibility = View.VISIBLE
                binding?.s?.text = bean.sleepPrompt
            } else {
                binding?.n?.visibility = View.GONE
            }

            setListener(bean)
        } else {
            showEmptySleepEfficentUI(showTimeVal, joinTime)
        }
    }

    /**
     * Minutes of 60 or more split into hours and minutes: 135 gives 2 and 15, and 60 gives 1 and
     * 0. Values below 60, including zero and negatives, use the minute-only string.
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
     * Hides every data view and shows only k and t. The wording and the record button then depend
     * on which day is shown.
     */
    private fun showEmptySleepEfficentUI(showTimeVal: Long, joinTime: String?) {
        binding?.B?.visibility = View.GONE
        binding?.C?.visibility = View.GONE
        binding?.f?.visibility = View.GONE
        binding?.z?.visibility = View.GONE
        binding?.l?.visibility = View.GONE
        binding?.A?.visibility = View.GONE
        binding?.m?.visibility = View.GONE
        binding?.I?.visibility = View.GONE

        binding?.k?.visibility = View.VISIBLE
        binding?.t?.visibility = View.VISIBLE

        binding?.D?.visibility = View.GONE
        binding?.E?.visibility = View.GONE
        binding?.x?.visibility = View.GONE
        binding?.y?.visibility = View.GONE

        binding?.u?.visibility = View.GONE
        binding?.b?.visibility = View.GONE

        setStatisticViewsVisibility(View.GONE)
        binding?.o?.visibility = View.GONE
        binding?.M?.visibility = View.GONE
        binding?.q?.visibility = View.GONE
        binding?.n?.visibility = View.GONE
        binding?.e?.visibility = View.GONE

        binding?.k?.setBackgroundResource(R.drawable.sleep_diary_sleep_not_refill)

        // Today and yesterday get a prompt and the p button to start recording. Any older day only
        // gets the tip text, with no button.
        if (DateUtil.isSameDay(showTimeVal, System.currentTimeMillis())) {
            binding?.t?.text = context.getString(R.string.sleep_diary_efficent_start_record_tips01)
            binding?.u?.text = context.getString(R.string.sleep_diary_efficent_start_record_tips02)

            binding?.u?.visibility = View.VISIBLE
            binding?.p?.visibility = View.VISIBLE
        } else if (isYesterday(showTimeVal) && SleepUtil.isTodayNotAfter(joinTime) == false) {
            binding?.t?.text = context.getString(R.string.sleep_diary_efficent_yesterday_tips01)
            binding?.u?.text = context.getString(R.string.sleep_diary_efficent_yesterday_tips02)

            binding?.u?.visibility = View.VISIBLE
            binding?.p?.visibility = View.VISIBLE
        } else {
            binding?.t?.text = context.getString(R.string.sleep_diary_efficent_over_3day_tips02)

            binding?.u?.visibility =View.GONE
            binding?.p?.visibility = View.GONE
        }

        // The edit screen gets the shown day's timestamp, so the diary is filled for that day and
        // not for today.
        binding?.p?.setOnClickListener(object : View.OnClickListener {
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

    private fun isYesterday(value: Long): Boolean {
        // Yesterday means the calendar day of now minus one day, compared by DateUtil.isSameDay
        // rather than a 24-hour window.
        val refTime = DateUtil.minusDays(System.currentTimeMillis(), 1)
        return DateUtil.isSameDay(value, refTime)
    }

    /**
     * Status 2 shows the too-little text. Any other abnormal status, which is 1 here, shows the
     * too-much text. The statistics rows stay collapsed.
     */
    private fun showAbnormalSleepUI(bean: SleepDiaryBean) {
        binding?.f?.visibility = View.VISIBLE
        binding?.B?.visibility = View.VISIBLE
        binding?.C?.visibility = View.VISIBLE
        binding?.z?.visibility = View.VISIBLE
        binding?.l?.visibility = View.VISIBLE
        binding?.A?.visibility = View.VISIBLE
        binding?.m?.visibility = View.VISIBLE
        binding?.I?.visibility = View.VISIBLE

        binding?.k?.visibility = View.GONE
        binding?.t?.visibility = View.VISIBLE
        binding?.u?.visibility = View.VISIBLE
        binding?.p?.visibility = View.GONE
        binding?.D?.visibility = View.VISIBLE
        binding?.E?.visibility = View.VISIBLE
        binding?.x?.visibility = View.VISIBLE
        binding?.y?.visibility = View.VISIBLE
        setStatisticViewsVisibility(View.GONE)
        // Once the "sleep_efficiency" flag has been stored as true by tapping i, the e banner
        // stays hidden across binds.
        binding?.e?.visibility =
            if (PreferenceStore.getDefault().getBoolean("sleep_efficiency", false)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding?.u?.text = bean.sleepTip
        if (bean.sleepStatus == 2) {
            binding?.t?.text = context.getString(R.string.sleep_diary_sleep_so_lack)
        } else {
            binding?.t?.text = context.getString(R.string.sleep_diary_sleep_so_long)
        }
    }

    private fun showNormalSleepUI(bean: SleepDiaryBean) {
        binding?.f?.visibility = View.VISIBLE
        binding?.B?.visibility = View.VISIBLE
        binding?.C?.visibility = View.VISIBLE
        binding?.z?.visibility = View.VISIBLE
        binding?.l?.visibility = View.VISIBLE
        binding?.A?.visibility = View.VISIBLE
        binding?.m?.visibility = View.VISIBLE
        binding?.I?.visibility = View.VISIBLE

        binding?.k?.visibility = View.GONE
        binding?.t?.visibility = View.GONE
        binding?.u?.visibility = View.GONE
        binding?.p?.visibility = View.GONE
        binding?.D?.visibility = View.VISIBLE
        binding?.E?.visibility = View.VISIBLE
        binding?.x?.visibility = View.VISIBLE
        binding?.y?.visibility = View.VISIBLE

        setStatisticViewsVisibility(View.GONE)
        binding?.e?.visibility =
            if (PreferenceStore.getDefault().getBoolean("sleep_efficiency", false)) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * One switch for the whole collapsible block. Both layouts and the empty state pass GONE, and
     * only the r toggle passes VISIBLE.
     */
    private fun setStatisticViewsVisibility(visibility: Int) {
        binding?.v?.visibility = visibility
        binding?.F?.visibility = visibility
        binding?.J?.visibility = visibility
        binding?.N?.visibility = visibility

        binding?.w?.visibility = visibility
        binding?.G?.visibility = visibility
        binding?.K?.visibility = visibility
        binding?.O?.visibility = visibility

        binding?.P?.visibility = visibility
        binding?.Q?.visibility = visibility
        binding?.L?.visibility = visibility
    }

    /**
     * Called on every bind, so each click listener is new and its debounce state starts again from
     * zero.
     */
    private fun setListener(bean: SleepDiaryBean) {
        binding?.o?.setOnClickListener(object : View.OnClickListener {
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
                // The label text itself holds the expanded state. If r shows neither string, the
                // click changes nothing.
                if (binding?.r?.text == context.getString(R.string.sleep_diary_edit_open_info)) {
                    binding?.r?.text = context.getString(R.string.sleep_diary_edit_close_info)
                    binding?.j?.setImageResource(R.drawable.sleep_arrow_up)
                    setStatisticViewsVisibility(View.VISIBLE)
                    updateOtherRecords(bean, true)
                } else if (binding?.r?.text == context.getString(R.string.sleep_diary_edit_close_info)) {
                    binding?.r?.text = context.getString(R.string.sleep_diary_edit_open_info)
                    binding?.j?.setImageResource(R.drawable.sleep_arrow_down)
                    setStatisticViewsVisibility(View.GONE)
                    updateOtherRecords(bean, false)
                }
            }
        })

        binding?.H?.setOnClickListener(object : View.OnClickListener {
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
                context.startActivity(Intent(context, SleepEfficiencyActivity::class.java))
            }
        })

        binding?.i?.setOnClickListener(object : View.OnClickListener {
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
                binding?.e?.visibility = View.GONE
                PreferenceStore.getDefault().putBoolean("sleep_efficiency", true)
            }
        })
    }

    /**
     * Hiding returns before any adapter work. Showing builds a new adapter from bean.otherRecords
     * each time.
     */
    private fun updateOtherRecords(bean: SleepDiaryBean, isVisible: Boolean) {
        if (!isVisible) {
            binding?.M?.visibility = View.GONE
            binding?.q?.visibility = View.GONE
            return
        }

        val records = bean.otherRecords
        if (!records.isNullOrEmpty()) {
            binding?.M?.visibility = View.GONE
            // q is made VISIBLE before applyLayoutStatus runs, because that call does nothing
            // while q is hidden.
            binding?.q?.visibility = View.VISIBLE

            val recordData = ObservableArrayList<String?>()
            recordData.addAll(records!!)
            val adapter = SleepOtherRecordAdapter(context, recordData)

            //当前有网格间距装饰器的情况下不需要额外添加
            if (null != binding?.q && binding!!.q!!.itemDecorationCount == 0) {
                // A null UI status, or one that is neither fold nor unfold, adds no decoration and
                // keeps whatever layout manager q has.
                applyLayoutStatus(ResponsiveUIConfig.getDefault(context).uiStatus.value, false)
            }
            binding?.q?.adapter = adapter
        } else {
            binding?.M?.visibility = View.VISIBLE
            binding?.q?.visibility = View.GONE
        }
    }

    private fun setProgressUI(bean: SleepDiaryBean) {
        // Set progress color and value
        if (bean.frequency == "often") {
            when {
                bean.sleepRate > 90 -> {
                    binding?.f?.setProgColor(ResourceR.color.lib_res_color_2AD181)
                }
                // The branch order matters: above 90 has already been taken, so this covers 85 to
                // 90. The next branch covers 76 to 84, and 75 or below, such as 70, falls to the
                // last colour.
                bean.sleepRate in 85..90 -> {
                    binding?.f?.setProgColor(ResourceR.color.lib_res_color_38E5A2)
                }
                bean.sleepRate > 75 -> {
                    binding?.f?.setProgColor(ResourceR.color.lib_res_color_FDD799)
                }
                else -> {
                    binding?.f?.setProgColor(ResourceR.color.lib_res_color_FF9D94)
                }
            }
        } else {
            if (bean.sleepStatus == 2 || bean.sleepStatus == 1) {
                // 睡眠过多或不足，设置进度条为灰色
                binding?.f?.setProgColor(ResourceR.color.lib_res_color_CCCCCC)
            } else {
                when {
                    bean.sleepRate > 90 -> {
                        binding?.f?.setProgColor(ResourceR.color.lib_res_color_2AD181)
                    }
                    bean.sleepRate in 85..90 -> {
                        binding?.f?.setProgColor(ResourceR.color.lib_res_color_38E5A2)
                    }
                    bean.sleepRate > 75 -> {
                        binding?.f?.setProgColor(ResourceR.color.lib_res_color_FDD799)
                    }
                    else -> {
                        binding?.f?.setProgColor(ResourceR.color.lib_res_color_FF9D94)
                    }
                }
            }
        }

        binding?.f?.setProgress(bean.sleepRate)
        binding?.B?.text = String.format("%d%%", bean.sleepRate)

        // Set difference indicator
        bean.rateDifference?.let {
            when {
                it > 0 -> {
                    binding?.l?.visibility = View.VISIBLE
                    binding?.l?.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_up)
                    binding?.A?.text = String.format("%d%%", bean.rateDifference)
                    binding?.A?.setTextColor(context.getColor(ResourceR.color.lib_res_color_2AD181))
                }
                it == 0 -> {
                    binding?.l?.visibility = View.VISIBLE
                    binding?.l?.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_up)
                    binding?.A?.text = String.format("%d%%", bean.rateDifference)
                    binding?.A?.setTextColor(context.getColor(ResourceR.color.lib_res_color_4D000000))
                }
                else -> {
                    binding?.l?.visibility = View.VISIBLE
                    binding?.l?.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_down)
                    binding?.A?.text = String.format("%d%%", Math.abs(it))
                    binding?.A?.setTextColor(context.getColor(ResourceR.color.lib_res_color_FF4C25))
                }
            }
        } ?: run {
            binding?.l?.visibility = View.GONE
            binding?.A?.text = context.getString(R.string.sleep_no_data_symbol)
            binding?.A?.setTextColor(context.getColor(ResourceR.color.lib_res_color_4D000000))
        }

        // Set sleep feeling
        val feelingIcon = SleepUtil.getSleepFeelingIcon(context, bean.sleepFeel)
        // The icon changes only when SleepUtil returns a resource, so a null keeps the previous
        // image.
        feelingIcon?.let { binding?.m?.setImageResource(it) }
        binding?.I?.text = bean.sleepFeel
            ?: context.getString(R.string.sleep_mood_no_data)
    }
}
