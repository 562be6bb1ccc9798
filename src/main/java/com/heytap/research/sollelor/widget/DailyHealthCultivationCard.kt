/*
 * Renders a daily health-improvement card with a progress bar and five activity items: sport, HRV,
 * sleep, outdoor relax and blood pressure. It has three states: inactive, activated (today) and
 * read-only history. bindViewModel subscribes to bus events, manager events, view-model and
 * repository streams and fold status, and these switch the state or request data. A BP reading
 * entered through the dialog is merged into the local repository on a background thread, then the
 * view is reloaded on the main thread and the record is sent to the watch. Cloud and watch BP
 * lists are cached in volatile fields and compared under a lock once both exist, and cloud records
 * the watch lacks are pushed to it up to a total of 10.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.findActivity
import com.heytap.research.base.utils.startActivity
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.utils.WearDialogHelper
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.dialog.BpInputDialog
import com.heytap.research.compro.router.provider.ICommonProjectProvider
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorHealthChecklistActivity
import com.heytap.research.sollelor.adapter.HealthTipsAdapter
import com.heytap.research.sollelor.bean.DayImprovement
import com.heytap.research.sollelor.bean.DayImprovement.BpMeasureRecord
import com.heytap.research.sollelor.bean.ImprovementResponse
import com.heytap.research.sollelor.databinding.SollelorDailyHealthCultivationBinding
import com.heytap.research.sollelor.databinding.SollelorDailyHealthMainViewBinding
import com.heytap.research.sollelor.fragment.SollelorAnalysisFragment
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAnalysisViewModel
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHealthChecklistViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.common.Status
import app.activity.ThreadManager
import app.sollelor.dialogs.SollelorNavigator
import app.improvement.DayImprovementRepo
import app.messages.RecordMessage
import app.messages.RecordMessageList
import app.wear.TalveTorUtils
import sollelor.SollelorManager
import sollelor.HomeDeviceStatusManager
import router.ServiceRouter
import storage.SpHelper
import wear.callback.StatusCallback
import java.util.Calendar
import java.util.Date
import com.heytap.research.common.R as CommonR
import com.heytap.research.resource.R as ResR

class DailyHealthCultivationCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's root becomes a child of this
     * ConstraintLayout. This initializer is declared before the init block, so the binding already
     * exists when initListeners runs.
     */
    private val cultivationBinding = DataBindingUtil.inflate<SollelorDailyHealthCultivationBinding>(
        LayoutInflater.from(context),
        R.layout.sollelor_daily_health_cultivation,
        this,
        true
    )

    /**
     * Replaced with a new instance on every refreshHealthTips call that has tips to show.
     */
    private var healthTipsAdapter: HealthTipsAdapter? = null
    /**
     * Backing store for tips set by setHealthTipsData; refreshHealthTips copies it into a fresh
     * observable list each time.
     */
    private val healthTips = mutableListOf<String>()
    /**
     * Set only by bindViewModel; it is the lifecycle for every observer and the object the item
     * click handlers cast to SollelorAnalysisFragment.
     */
    private lateinit var owner: LifecycleOwner
    /**
     * Stays null until the view stub is inflated by setActivatedView or setHistoryData; every use
     * goes through ?. so item updates made earlier are silently skipped.
     */
    private var mainBinding: SollelorDailyHealthMainViewBinding? = null
    /**
     * The previous dialog is handed back into WearDialogHelper.showWearDialog each time and
     * replaced by whatever it returns.
     */
    private var bottomSheetDialog: BaseNearBottomSheetDialog? = null

    /**
     * Written from ThreadManager background threads and read inside the synchronized comparison;
     * null means not received yet or already consumed by a sync.
     */
    @Volatile
    private var cloudRecords: List<BpMeasureRecord>? = null

    /**
     * Same lifecycle as cloudRecords, but fed by the repository's improvement event.
     */
    @Volatile
    private var watchRecords: List<BpMeasureRecord>? = null

    init {
        // Only click listeners are set here; data observers wait for bindViewModel because they
        // need a LifecycleOwner.
        initListeners()
    }

    /**
     * Each of the three listeners is its own anonymous object with its own timestamp, so
     * throttling is per view. Example: taps at 0 ms and 600 ms leave the second one dropped. A tap
     * at 1200 ms is measured against 0, because a blocked tap does not update lastClickTime, so it
     * passes.
     */
    private fun initListeners() {
        // 1秒内重复点击同一视图时拦截
        cultivationBinding.tvUnit.setOnClickListener(object : View.OnClickListener {
            // Zero means this view was never clicked, so the first click always passes the check
            // below.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // A click is dropped only if all three hold: there was a previous accepted click,
                // it was under 1000 ms ago, and it was on the same view instance.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/DailyHealthCultivationCard\$initListener\$1"
                    )
                    return
                }
                // Only accepted clicks move the reference time forward.
                lastClickTime = currentTimeMillis
                lastClickView = v
                startActivity(SollelorHealthChecklistActivity::class.java)
            }
        })
        // Same debounce pattern as tvUnit, but this one opens today's healthy-habits page through
        // SollelorNavigator.
        cultivationBinding.tvScore.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/DailyHealthCultivationCard\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                SollelorNavigator.openTodayHealthyHabits(findActivity(context))
            }
        })
        // Same debounce pattern; this opens the healthy-habits confirmation page.
        cultivationBinding.btActive.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/DailyHealthCultivationCard\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                SollelorNavigator.openHealthyHabitsConfirm(findActivity(context))
            }
        })
    }

    /**
     * Used for the folded screen state, chosen in onScreenStatusChanged.
     */
    private fun showSmallImage() {
        cultivationBinding.ivDailyHealthActivity.setImageResource(R.drawable.sollelor_health_cultivation)
    }

    /**
     * Used for the unfolded screen state.
     */
    private fun showLargeImage() {
        cultivationBinding.ivDailyHealthActivity.setImageResource(R.drawable.sollelor_health_cultivation_large)
    }

    /**
     * Must be called before any item click or BP dialog confirm, since those read owner. Every
     * subscription below is tied to the owner's lifecycle.
     */
    fun bindViewModel(owner: LifecycleOwner, viewModel: SollelorAnalysisViewModel) {
        this.owner = owner

        // observe 刷新UI 事件
        LiveEventBus.get("sollelor_watchCultivationResponse", Pair::class.java)
            .observe(owner) { pair ->
                val (method, data) = pair as Pair<String, ImprovementResponse?>
                // The log reads fields through ?. because the response half of the pair may be
                // null.
                LogUtils.logInfoWithTag(
                    this::class.java.simpleName,
                    "observe 刷新UI: method=${data?.method}, agree=${data?.agree}, todayDate=${data?.today?.date}, todayPercent=${data?.today?.percent}"
                )

                // Only "today", "all" and "sport" are handled; any other method string is ignored.
                when (method) {
                    "today" -> {
                        // 需要判断是否确认（当前日期）
                        if (data?.agree == 1) {
                            // 用户已确认，正常显示
                            val selectedProject = SpHelper.getObject(
                                "common_selectedProject",
                                ProjectBean::class.java
                            )
                            // Without a stored selected project the cloud BP query is skipped, but
                            // the card is still activated below.
                            if (selectedProject != null) {
                                LogUtils.logInfoWithTag(
                                    this::class.java.simpleName,
                                    "继续获取云端今日血压次数"
                                )
                                // The project id and the current time in milliseconds are passed;
                                // bpRecordsEvent, observed further down, is what routes cloud
                                // records into onCloudBpRecordsReady.
                                viewModel.observeBpRecords(
                                    selectedProject.projectId,
                                    System.currentTimeMillis()
                                )
                            }
                            // The activated flag is persisted in three places: here, in the "all"
                            // branch when today's record exists, and when the H5 page reports
                            // activation.
                            SpHelper.getInstance().putBoolean("sollelor_cultivation_activated", true)
                            // data is non-null here because agree == 1 was checked; a missing
                            // today record falls back to an empty DayImprovement.
                            setActivatedView(data.today ?: DayImprovement())
                        } else {
                            // 未确认，显示未激活状态
                            showInactiveView()
                        }
                    }

                    "all" -> {
                        // 获取今日数据
                        val todayDate =
                            DateUtil.formatDateByPattern(Calendar.getInstance().time, "yyyy-MM-dd")
                        // The repository is looked up by a date key in yyyy-MM-dd form taken from
                        // the device clock.
                        val todayImprovement = DayImprovementRepo.getDayImprovementByDate(todayDate)

                        // If no record exists for today, the card's visibility and state are left
                        // as they were; only the weekly sport data below is refreshed.
                        if (todayImprovement != null) {
                            SpHelper.getInstance().putBoolean("sollelor_cultivation_activated", true)
                            // This branch is the only one that forces the whole card visible.
                            visibility = VISIBLE
                            setActivatedView(todayImprovement!!)
                        }
                        // 设置一周运动数据
                        mainBinding?.sportItem?.setSportData(DayImprovementRepo.getWeekSportMinutes())
                    }

                    "sport" -> {
                        // 只更新运动数据
                        mainBinding?.sportItem?.setSportData(DayImprovementRepo.getWeekSportMinutes())
                    }
                }
            }

        // A true value activates the card; false or null shows the inactive layout.
        LiveEventBus.get("sollelor_h5CultivationActive", Boolean::class.java)
            .observe(owner) { activeState ->
                LogUtils.logInfoWithTag(this::class.java.simpleName, "observe activeState:$activeState")
                if (activeState == true) {
                    // h5提交今日确认，前端显示数据
                    SpHelper.getInstance().putBoolean("sollelor_cultivation_activated", true)
                    // Asks the watch for today's data with argument 1. The empty DayImprovement
                    // then renders the activated layout right away, without waiting for any reply.
                    SollelorManager.getInstance().requestWatchCultivationData(1, "today")
                    setActivatedView(DayImprovement())
                } else {
                    showInactiveView()
                }
            }

        // The Boolean chooses the query range in requestBpRecords: today only, or Monday through
        // today.
        SollelorManager.getInstance().cultivationEvent.observe(owner) { isToday ->
            // 查询今日或本周的改善数据
            requestBpRecords(isToday)
        }

        // The event payload is passed on but uploadImprovements ignores it.
        SollelorManager.getInstance().historyFetchEvent.observe(owner) {
            // 触发云端数据上传
            uploadImprovements(viewModel, it)
        }

        // Cloud records refresh the whole activated view, then are cached for comparison with the
        // watch list.
        viewModel.bpRecordsEvent.observe(owner) {
            onCloudBpRecordsReady(this, it)
        }
        // Watch records refresh only the BP item, then are cached for the same comparison.
        DayImprovementRepo.getImprovementEvent().observe(owner) {
            onWatchBpRecordsReady(this, it)
        }
        // Only the UNFOLD and FOLD statuses change the image; other statuses keep it as is.
        ResponsiveUIConfig.getDefault(context)
            .uiStatus.observe(owner) { status ->
                onScreenStatusChanged(this, status)
            }

    }

    /**
     * Shows the progress placeholder and hides unit, subtitle and bar. An already inflated main
     * view is not hidden here.
     */
    fun showInactiveView() {
        cultivationBinding.llProgress.visibility = VISIBLE
        cultivationBinding.tvUnit.visibility = GONE
        cultivationBinding.tvSubtitle.visibility = GONE
        cultivationBinding.gradientProgressBar.visibility = GONE
    }

    /**
     * Called from bus events, cloud-record arrival and BP reloads, so it runs many times. The view
     * stub is inflated only on the first call, and every call rebinds all item data and click
     * listeners.
     */
    fun setActivatedView(dayImprovement: DayImprovement) {
        // After the first inflate isInflated becomes true, so later calls reuse mainBinding.
        if (!cultivationBinding.dailyHealthMainView.isInflated && cultivationBinding.dailyHealthMainView.viewStub != null) {
            // 懒加载
            val inflatedView = cultivationBinding.dailyHealthMainView.viewStub?.inflate()
            // DataBindingUtil.getBinding returns the binding created for the stub's inflated
            // layout; it is kept so the item views can be reached.
            mainBinding = DataBindingUtil.getBinding(inflatedView!!)
        }
        cultivationBinding.llProgress.visibility = GONE
        cultivationBinding.tvUnit.visibility = VISIBLE
        cultivationBinding.tvSubtitle.visibility = VISIBLE
        cultivationBinding.gradientProgressBar.visibility = VISIBLE
        cultivationBinding.tvDailyHealthTitle.visibility = VISIBLE
        mainBinding?.root?.visibility = VISIBLE
        mainBinding?.warningStatusItem?.visibility = VISIBLE
        mainBinding?.noticeStatusItem?.visibility = VISIBLE
        mainBinding?.emptyTipsView?.visibility = GONE
        // 完成度为0时，显示提示文案
        cultivationBinding.tvZeroPercentTips.visibility = if (dayImprovement.percent > 0) GONE else VISIBLE
        // The activated state uses a tinted background with a two-tone gradient; setHistoryData
        // uses a neutral background and a single flat color.
        cultivationBinding.gradientProgressBar.setHorizontalBackgroundColor(context.getColor(ResR.color.lib_res_color_242AD181))
        cultivationBinding.gradientProgressBar.setGradientColors(
            context.getColor(ResR.color.lib_res_color_4D2AD181),
            context.getColor(ResR.color.lib_res_color_2AD181)
        )
        // The same percent drives both the formatted subtitle and the bar, so the two always
        // match.
        cultivationBinding.tvSubtitle.text =
            context.getString(R.string.sollelor_progress_percent, dayImprovement.percent)
        cultivationBinding.gradientProgressBar.setProgress(dayImprovement.percent)
        // The numeric first argument selects the item kind: 1 sport, 2 HRV, 3 sleep, 4 relax, 5
        // BP, matching the labels beside each call.
        mainBinding?.sportItem?.setData(1, dayImprovement)
        // Flow: show loading, check the wear device, open the watch sport activity, then clear
        // loading and react to the result. Every path that reaches the device check clears loading
        // again.
        mainBinding?.sportItem?.setOnItemClickListener(object : DailyHealthItemView.OnItemClickListener {
            override fun onItemClick(type: Int, data: DayImprovement) {
                // Clicks do nothing, not even the loading state, unless owner is a
                // SollelorAnalysisFragment. owner is lateinit, so bindViewModel must run before
                // any item can be clicked.
                val activity = this@DailyHealthCultivationCard.owner as? SollelorAnalysisFragment
                activity?.let { loadingActivity ->
                    loadingActivity.setLoading(true)
                    // The loading indicator stays on until this callback or the later wear
                    // callback fires.
                    HomeDeviceStatusManager.getInstance()
                        .bindStatusCallback(true, false, object : HomeDeviceStatusManager.WearStatusCallback {
                            override fun onWearDeviceValid(isValid: Boolean, reason: String?) {
                                if (isValid) {
                                    // Loading is cleared before branching. The lock-screen status
                                    // code is checked first, so the result code is only looked at
                                    // when the watch is not locked. Codes 4 and 3 each show their
                                    // own toast, and any other code shows nothing.
                                    TalveTorUtils.openWearApp(context, null, true, "start", "bp_improve_go_sport") { status, code ->
                                        loadingActivity.setLoading(false)
                                        if (status.statusCode == 34) {
                                            // 手表锁屏
                                            bottomSheetDialog = WearDialogHelper.showWearDialog(context, bottomSheetDialog)
                                        } else if (code == 4) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_open_wear_fail)
                                        } else if (code == 3) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_opened_wear_activity)
                                        }
                                    }
                                } else {
                                    // An invalid device only clears loading; no message is shown.
                                    loadingActivity.setLoading(false)
                                }
                            }
                        })
                }
            }
        })
        // hrv 设置
        mainBinding?.hrvItem?.setData(2, dayImprovement)
        // 睡眠
        mainBinding?.sleepItem?.setData(3, dayImprovement)
        // 户外放松
        mainBinding?.relaxItem?.setData(4, dayImprovement)
        // Same flow as the sport item, but it opens the watch relax activity. HRV and sleep get no
        // click listener.
        mainBinding?.relaxItem?.setOnItemClickListener(object : DailyHealthItemView.OnItemClickListener {
            override fun onItemClick(type: Int, data: DayImprovement) {
                val activity = this@DailyHealthCultivationCard.owner as? SollelorAnalysisFragment
                activity?.let { loadingActivity ->
                    loadingActivity.setLoading(true)
                    HomeDeviceStatusManager.getInstance()
                        .bindStatusCallback(true, false, object : HomeDeviceStatusManager.WearStatusCallback {
                            override fun onWearDeviceValid(isValid: Boolean, reason: String?) {
                                if (isValid) {
                                    TalveTorUtils.openWearApp(context, null, true, "start", "bp_improve_go_relax") { status, code ->
                                        loadingActivity.setLoading(false)
                                        if (status.statusCode == 34) {
                                            // 手表锁屏
                                            bottomSheetDialog = WearDialogHelper.showWearDialog(context, bottomSheetDialog)
                                        } else if (code == 4) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_open_wear_fail)
                                        } else if (code == 3) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_opened_wear_activity)
                                        }
                                    }
                                } else {
                                    loadingActivity.setLoading(false)
                                }
                            }
                        })
                }
            }
        })
        // 血压测量
        mainBinding?.bpItem?.setData(5, dayImprovement)
        // The BP item does not open a watch app. It checks the watch lock state, and when the
        // watch is not locked it opens manual BP entry.
        mainBinding?.bpItem?.setOnItemClickListener(object : DailyHealthItemView.OnItemClickListener {
            override fun onItemClick(type: Int, data: DayImprovement) {
                val activity = this@DailyHealthCultivationCard.owner as? SollelorAnalysisFragment
                activity?.let { loadingActivity ->
                    loadingActivity.setLoading(true)
                    HomeDeviceStatusManager.getInstance()
                        .bindStatusCallback(true, false, object : HomeDeviceStatusManager.WearStatusCallback {
                            override fun onWearDeviceValid(isValid: Boolean, reason: String?) {
                                if (isValid) {
                                    TalveTorUtils.checkWearLockScreen(
                                        context,
                                        null,
                                        object : StatusCallback {
                                            override fun onResult(status: Status) {
                                                // Loading is cleared before the dialog appears, so
                                                // the dialog itself does not wait on it.
                                                loadingActivity.setLoading(false)
                                                if (status.statusCode == 34) {
                                                    // 手表锁屏
                                                    bottomSheetDialog = WearDialogHelper.showWearDialog(context, bottomSheetDialog)
                                                } else {
                                                    // The fragment is passed along so the dialog's
                                                    // confirm step can show loading again during its own
                                                    // request.
                                                    showBpInputDialog(loadingActivity)
                                                }
                                            }
                                        })
                                } else {
                                    loadingActivity.setLoading(false)
                                }
                            }
                        })
                }
            }
        })
        // Null or empty marks, or marks containing 2, put mark 2 in the warning slot and 1 in the
        // notice slot; otherwise the two are swapped. Example: marks [1] sets the warning slot
        // with 1 and the notice slot with 2. Both slots stay visible either way, as set above.
        if (dayImprovement.marks.isNullOrEmpty() || dayImprovement.marks!!.contains(2)) {
            mainBinding?.warningStatusItem?.setData(2, dayImprovement)
            mainBinding?.noticeStatusItem?.setData(1, dayImprovement)
            refreshHealthTips()
        } else {
            mainBinding?.warningStatusItem?.setData(1, dayImprovement)
            mainBinding?.noticeStatusItem?.setData(2, dayImprovement)
            refreshHealthTips()
        }
    }

    /**
     * Cancel does nothing. Confirm sends the values through the project provider and waits on the
     * returned event, which gives back (high, low, milliseconds). Each confirm adds a new observer
     * to that event under owner.
     */
    private fun showBpInputDialog(loadingActivity: SollelorAnalysisFragment) {
        val bpInputDialog = BpInputDialog(context, context.getString(ResR.string.lib_res_cancel))
        bpInputDialog.setBottomButtonClickListener(object : BpInputDialog.ResultListener {
            override fun onCancel() {
                // nothing
            }

            override fun onConfirm(high: Int, low: Int, measureTimeStamp: Long) {
                loadingActivity.setLoading(true)
                // The provider is looked up from the router each time a reading is confirmed.
                val mobileProvider = ServiceRouter.getInstance()
                    .getService(ICommonProjectProvider::class.java)
                val event = (mobileProvider as ICommonProjectProvider).getBpDetailData(
                    high, low,
                    measureTimeStamp
                )
                (event as SingleLiveEvent<Triple<Int, Int, Long>?>).observe(owner) { result ->
                    loadingActivity.setLoading(false)
                    // A null result only clears loading; nothing is stored or sent. Integer
                    // division truncates, so 90,500 ms becomes 90 s.
                    result?.let {
                        // 测量时间由毫秒转为秒
                        dispatchBpRecord(it.first, it.second, it.third / 1000)
                    }
                }
            }
        })
        // The title, date and time flag are set before initDialogContent, which runs before show.
        bpInputDialog.setTitle(CommonR.string.lib_common_input_bp_title)
        // The date text is the current day, no matter what measurement time the user picks later.
        bpInputDialog.setMeasureDate(
            DateUtil.formatTime(
                System.currentTimeMillis(),
                "yyyy年M月d日"
            )
        )
        // 允许用户编辑测量时间
        bpInputDialog.setTimeEnabled(true)
        bpInputDialog.initDialogContent()
        bpInputDialog.show()
    }

    /**
     * The database merge is moved off the calling thread; the result comes back to the UI in
     * mergeBpRecordToDatabase through mainExecute.
     */
    private fun dispatchBpRecord(
        maxPressure: Int,
        minPressure: Int,
        measureTimeStamp: Long
    ) {
        ThreadManager.getInstance().execute {
            mergeBpRecordToDatabase(measureTimeStamp, maxPressure, minPressure, this)
        }
    }

    /**
     * Does nothing until the main view is inflated. Tips set earlier are shown on the next
     * setActivatedView call, which calls this method. An empty tip list hides the container.
     */
    private fun refreshHealthTips() {
        val binding = mainBinding ?: return
        val showTips = healthTips.isNotEmpty()
        binding.llHealthTips.visibility = if (showTips) VISIBLE else GONE
        if (!showTips) {
            return
        }
        // A fresh observable copy is built each time, so later edits to healthTips reach the list
        // only through another refresh.
        val observableList = ObservableArrayList<String>().apply {
            addAll(healthTips)
        }
        healthTipsAdapter = HealthTipsAdapter(context, observableList)
        with(binding) {
            healthTipsList.layoutManager = LinearLayoutManager(context)
            healthTipsList.adapter = healthTipsAdapter
        }
        // Links list changes to the adapter through ObservableListUtil; it is attached after the
        // adapter is set.
        observableList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(healthTipsAdapter!!))
    }

    /**
     * The old tips are always cleared first, so null or empty input leaves no tips and hides the
     * container.
     */
    fun setHealthTipsData(healthTips: List<String>?) {
        this.healthTips.clear()
        healthTips?.let {
            // A null result from nullIfEmptyList leaves the tips cleared. filterIsInstance<String>
            // also drops null entries that a platform list may hold.
            val healthTipsBody = EmptyCheckUtils.nullIfEmptyList(it)
            healthTipsBody?.let { newTips -> this.healthTips.addAll(newTips.filterIsInstance<String>()) }
        }
        refreshHealthTips()
    }

    /**
     * 设置历史报告数据
     * @param dayImprovement
     */
    fun setHistoryData(dayImprovement: DayImprovement?) {
        // With no record, only the title stays visible through hideContent; the stub is not
        // inflated.
        if (dayImprovement == null) {
            hideContent()
            return
        }
        // Same one-time lazy inflate as in setActivatedView, so either entry point can come first.
        if (!cultivationBinding.dailyHealthMainView.isInflated && cultivationBinding.dailyHealthMainView.viewStub != null) {
            val inflatedView = cultivationBinding.dailyHealthMainView.viewStub?.inflate()
            mainBinding = DataBindingUtil.getBinding(inflatedView!!)
        }
        cultivationBinding.llProgress.visibility = GONE
        // Unlike the activated state, the unit link and the tips list are hidden in history mode.
        cultivationBinding.tvUnit.visibility = GONE
        cultivationBinding.tvSubtitle.visibility = VISIBLE
        cultivationBinding.gradientProgressBar.visibility = VISIBLE
        mainBinding?.root?.visibility = VISIBLE
        mainBinding?.llHealthTips?.visibility = GONE

        with(cultivationBinding) {
            // History mode hides the title and the zero-percent tip whatever the percent is.
            tvDailyHealthTitle.visibility = GONE
            tvZeroPercentTips.visibility = GONE
            // The neutral background, with the same color at both gradient ends, draws a flat bar.
            gradientProgressBar.setHorizontalBackgroundColor(
                context.getColor(ResR.color.lib_res_color_0A000000)
            )
            gradientProgressBar.setGradientColors(
                context.getColor(ResR.color.lib_res_color_2AD181),
                context.getColor(ResR.color.lib_res_color_2AD181)
            )
            tvSubtitle.text = context.getString(R.string.sollelor_progress_percent, dayImprovement.percent)
            gradientProgressBar.setProgress(dayImprovement.percent)
        }
        // 设置数据
        mainBinding?.sportItem?.setData(1, dayImprovement, true)
        // Click flows match the activated state; they still need owner to be a
        // SollelorAnalysisFragment.
        mainBinding?.sportItem?.setOnItemClickListener(object : DailyHealthItemView.OnItemClickListener {
            override fun onItemClick(type: Int, data: DayImprovement) {
                val activity = this@DailyHealthCultivationCard.owner as? SollelorAnalysisFragment
                activity?.let { loadingActivity ->
                    loadingActivity.setLoading(true)
                    HomeDeviceStatusManager.getInstance()
                        .bindStatusCallback(true, false, object : HomeDeviceStatusManager.WearStatusCallback {
                            override fun onWearDeviceValid(isValid: Boolean, reason: String?) {
                                if (isValid) {
                                    TalveTorUtils.openWearApp(context, null, true, "start", "bp_improve_go_sport") { status, code ->
                                        loadingActivity.setLoading(false)
                                        if (status.statusCode == 34) {
                                            // 手表锁屏
                                            bottomSheetDialog = WearDialogHelper.showWearDialog(context, bottomSheetDialog)
                                        } else if (code == 4) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_open_wear_fail)
                                        } else if (code == 3) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_opened_wear_activity)
                                        }
                                    }
                                } else {
                                    loadingActivity.setLoading(false)
                                }
                            }
                        })
                }
            }
        })
        // hrv
        mainBinding?.hrvItem?.setData(2, dayImprovement, true)
        // 睡眠
        mainBinding?.sleepItem?.setData(3, dayImprovement, true)
        // 户外放松
        mainBinding?.relaxItem?.setData(4, dayImprovement, true)
        // Relax item: same wear-check-then-open flow, with the relax action.
        mainBinding?.relaxItem?.setOnItemClickListener(object : DailyHealthItemView.OnItemClickListener {
            override fun onItemClick(type: Int, data: DayImprovement) {
                val activity = this@DailyHealthCultivationCard.owner as? SollelorAnalysisFragment
                activity?.let { loadingActivity ->
                    loadingActivity.setLoading(true)
                    HomeDeviceStatusManager.getInstance()
                        .bindStatusCallback(true, false, object : HomeDeviceStatusManager.WearStatusCallback {
                            override fun onWearDeviceValid(isValid: Boolean, reason: String?) {
                                if (isValid) {
                                    TalveTorUtils.openWearApp(context, null, true, "start", "bp_improve_go_relax") { status, code ->
                                        loadingActivity.setLoading(false)
                                        if (status.statusCode == 34) {
                                            // 手表锁屏
                                            bottomSheetDialog = WearDialogHelper.showWearDialog(context, bottomSheetDialog)
                                        } else if (code == 4) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_open_wear_fail)
                                        } else if (code == 3) {
                                            ToastUtils.showLongToast(ResR.string.lib_res_opened_wear_activity)
                                        }
                                    }
                                } else {
                                    loadingActivity.setLoading(false)
                                }
                            }
                        })
                }
            }
        })
        // 血压测量
        mainBinding?.bpItem?.setData(5, dayImprovement, true)
        // BP item: same lock check, followed by manual entry.
        mainBinding?.bpItem?.setOnItemClickListener(object : DailyHealthItemView.OnItemClickListener {
            override fun onItemClick(type: Int, data: DayImprovement) {
                val activity = this@DailyHealthCultivationCard.owner as? SollelorAnalysisFragment
                activity?.let { loadingActivity ->
                    loadingActivity.setLoading(true)
                    HomeDeviceStatusManager.getInstance()
                        .bindStatusCallback(true, false, object : HomeDeviceStatusManager.WearStatusCallback {
                            override fun onWearDeviceValid(isValid: Boolean, reason: String?) {
                                if (isValid) {
                                    TalveTorUtils.checkWearLockScreen(
                                        context,
                                        null,
                                        object : StatusCallback {
                                            override fun onResult(status: Status) {
                                                loadingActivity.setLoading(false)
                                                if (status.statusCode == 34) {
                                                    // 手表锁屏
                                                    bottomSheetDialog = WearDialogHelper.showWearDialog(context, bottomSheetDialog)
                                                } else {
                                                    showBpInputDialog(loadingActivity)
                                                }
                                            }
                                        })
                                } else {
                                    loadingActivity.setLoading(false)
                                }
                            }
                        })
                }
            }
        })
        // 卡片提示列表
        val tips = dayImprovement.marks
        // A null or empty marks list takes the run branch below and shows the empty-tips view.
        val tipsList = EmptyCheckUtils.nullIfEmptyList(tips)
        tipsList?.let {
            // Each slot is visible only if its mark is present. Example: [1, 2] shows both slots.
            // [3] hides both slots and also the empty view, because the list is not empty.
            mainBinding?.warningStatusItem?.visibility = if (it.contains(2)) VISIBLE else GONE
            if (it.contains(2)) {
                mainBinding?.warningStatusItem?.setData(2, dayImprovement, true)
            }
            val hasGreen = it.contains(1)
            mainBinding?.noticeStatusItem?.visibility = if (hasGreen) VISIBLE else GONE
            if (hasGreen) {
                mainBinding?.noticeStatusItem?.setData(1, dayImprovement, true)
            }
            mainBinding?.emptyTipsView?.visibility = GONE
        } ?: kotlin.run {
            // With no marks both status slots are hidden and only the empty placeholder shows.
            mainBinding?.warningStatusItem?.visibility = GONE
            mainBinding?.noticeStatusItem?.visibility = GONE
            mainBinding?.emptyTipsView?.visibility = VISIBLE
        }
    }

    /**
     * Leaves only the title visible. The main view is hidden only if it was inflated earlier.
     */
    private fun hideContent() {
        cultivationBinding.tvDailyHealthTitle.visibility = VISIBLE
        cultivationBinding.llProgress.visibility = GONE
        cultivationBinding.tvUnit.visibility = GONE
        cultivationBinding.tvSubtitle.visibility = GONE
        cultivationBinding.gradientProgressBar.visibility = GONE
        mainBinding?.root?.visibility = GONE
    }

    fun setCallback(callback: CardCallback) {}

    /**
     * The event argument is ignored. Without a stored selected project, nothing is uploaded.
     */
    private fun uploadImprovements(viewModel: SollelorAnalysisViewModel, t: Void?) {
        val selectedProject =
            SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (selectedProject != null) {
            LogUtils.logInfoWithTag(this::class.java.simpleName, "uploading improvements data")
            viewModel.uploadImprovementData(selectedProject.projectId)
        }
    }

    /**
     * Runs on a ThreadManager worker. The record is stored under today's date taken from the
     * clock, and it carries the Android ID as its device id. A non-null merge result triggers a UI
     * reload on the main thread and a watch send from this worker. Exceptions are caught and
     * logged, so a failed merge leaves the UI unchanged.
     */
    private fun mergeBpRecordToDatabase(
        measureTimeStamp: Long,
        maxPressure: Int,
        minPressure: Int,
        dailyHealthCultivationCard: DailyHealthCultivationCard
    ) {
        try {
            val todayDate = DateUtil.formatDateByPattern(Date(), "yyyy-MM-dd")
            val newRecord = DayImprovement.BpMeasureRecord(
                measureTimeStamp,
                SystemUtils.getAndroidId(),
                maxPressure,
                minPressure
            )

            // 合并到本地数据库
            val mergedList = DayImprovementRepo.mergeBpRecordsToDatabase(
                todayDate,
                listOf(newRecord)
            )

            if (mergedList != null) {
                LogUtils.logInfoWithTag(
                    this::class.java.simpleName,
                    "mergeBpRecordToDatabase: successfully merged bp record to database"
                )
                // setActivatedView touches views, so the reload must be posted to the main thread.
                ThreadManager.getInstance().mainExecute {
                    reloadTodayImprovement(dailyHealthCultivationCard)
                }
                // Only the new record is sent, not the merged list.
                sendBpRecordsToWatch(listOf(newRecord))
            } else {
                LogUtils.logErrorWithTag(
                    this::class.java.simpleName,
                    "mergeBpRecordToDatabase: failed to merge bp record"
                )
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag(
                this::class.java.simpleName,
                "mergeBpRecordToDatabase error: ${e.message}"
            )
        }
    }

    /**
     * If today's record is missing the view is left as it is; otherwise the whole activated view
     * is rebuilt with the merged BP data.
     */
    private fun reloadTodayImprovement(dailyHealthCultivationCard: DailyHealthCultivationCard) {
        // 重新加载今日improvement数据
        val todayDate = DateUtil.formatDateByPattern(Calendar.getInstance().time, "yyyy-MM-dd")
        val todayImprovement = DayImprovementRepo.getDayImprovementByDate(todayDate)
        if (todayImprovement != null) {
            // 重新设置视图以更新血压测量数据
            setActivatedView(todayImprovement!!)
        }
    }

    /**
     * A view model is created from the factory on every call. Dates use the yyyyMMdd form, and
     * nothing is queried without a stored selected project.
     */
    private fun requestBpRecords(isToday: Boolean) {
        val mSollelorHealthChecklistViewModel = SollelorViewModelFactory.getInstance(BaseApplication.getApp())
            .create(SollelorHealthChecklistViewModel::class.java)
        val selectedProject =
            SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        selectedProject?.let {
            // 开始日期：今日=今天，本周=本周一
            val endTime = DateUtil.formatDateByPattern(Calendar.getInstance().time, "yyyyMMdd")
            val startTime = if (isToday) {
                // 今日：开始时间=今天
                endTime
            } else {
                // 本周：开始时间=本周一
                val calendar = Calendar.getInstance().apply {
                    // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday
                    // resolves within the current week. For example, on a Sunday the start moves
                    // back six days rather than forward one.
                    firstDayOfWeek = Calendar.MONDAY
                    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                }
                DateUtil.formatDateByPattern(calendar.time, "yyyyMMdd")
            }
            // The current device id from the repository is sent with the range and project.
            mSollelorHealthChecklistViewModel.queryImprovementData(startTime, endTime, it.projectId,
                DayImprovementRepo.getCurrentDeviceId()
            )
        }
    }

    /**
     * The UI is refreshed first on the observer's thread, then the list is cached on a worker
     * thread for the watch comparison. A null list is stored too, and a null leaves the comparison
     * waiting.
     */
    private fun onCloudBpRecordsReady(
        dailyHealthCultivationCard: DailyHealthCultivationCard,
        records: List<BpMeasureRecord>?
    ) {
        LogUtils.logInfoWithTag(
            this::class.java.simpleName,
            "cloud bp records ready, size: ${records?.size}"
        )
        // 云端数据准备好后，更新UI
        val todayDate = DateUtil.formatDateByPattern(Calendar.getInstance().time, "yyyy-MM-dd")
        val todayImprovement = DayImprovementRepo.getDayImprovementByDate(todayDate)
        if (todayImprovement != null) {
            // 重新设置视图以更新血压测量数据
            setActivatedView(todayImprovement!!)
        }
        ThreadManager.getInstance().execute {
            this@DailyHealthCultivationCard.storeCloudBpRecords(
                dailyHealthCultivationCard,
                records
            )
        }
    }

    /**
     * Only the BP item is updated, and only if the main view is inflated. It gets null when no
     * record exists for today.
     */
    private fun onWatchBpRecordsReady(
        dailyHealthCultivationCard: DailyHealthCultivationCard,
        records: List<BpMeasureRecord>?
    ) {
        LogUtils.logInfoWithTag(
            this::class.java.simpleName,
            "watch bp records ready, size: ${records?.size}"
        )
        val todayDate = DateUtil.formatDateByPattern(Calendar.getInstance().time, "yyyy-MM-dd")
        mainBinding?.bpItem?.apply {
            val todayImprovement = DayImprovementRepo.getDayImprovementByDate(todayDate)
            setBpMeasurementItem(todayImprovement?.bpMeasure)
        }
        ThreadManager.getInstance().execute {
            this@DailyHealthCultivationCard.storeWatchBpRecords(
                dailyHealthCultivationCard,
                records
            )
        }
    }

    /**
     * Records without a device id are dropped first. Example: 3 records with one null id log 1
     * filtered, and 2 are sent. An empty result sends nothing. Each message maps measureTime to
     * id, device id to label, systolic to count and diastolic to score. Any exception is logged,
     * not thrown.
     */
    private fun sendBpRecordsToWatch(records: List<BpMeasureRecord>) {
        try {
            // 过滤掉 deviceUniqueId 为 null 的记录
            val validRecords = records.filter { it.deviceUniqueId != null }
            val filteredOutCount = records.size - validRecords.size
            
            if (filteredOutCount > 0) {
                LogUtils.logWarnWithTag(
                    this::class.java.simpleName,
                    "sendBpRecordsToWatch: filtered out $filteredOutCount records with null deviceUniqueId, total: ${records.size}"
                )
            }

            // 如果过滤后没有有效记录，直接返回
            if (validRecords.isEmpty()) {
                LogUtils.logWarnWithTag(
                    this::class.java.simpleName,
                    "sendBpRecordsToWatch: no valid records with deviceUniqueId, skip sending"
                )
                return
            }

            val recordListBuilder = RecordMessageList.newBuilder()
            for (record in validRecords) {
                val recordBuilder = RecordMessage.newBuilder()
                    .setId(record.measureTime.toInt())
                    .setLabel(record.deviceUniqueId!!)
                    .setCount(record.systolic)
                    .setScore(record.diastolic)
                    .build() as RecordMessage
                recordListBuilder.addRecords(recordBuilder)
            }

            val recordList = recordListBuilder.build()
            SollelorManager.getInstance()
                .sendMessageToWearDefault("131", recordList.toByteArray())

            LogUtils.logInfoWithTag(
                this::class.java.simpleName,
                "sent ${validRecords.size} bp records to watch successfully"
            )
        } catch (e: Exception) {
            LogUtils.logErrorWithTag(
                this::class.java.simpleName,
                "failed to send bp records to watch: ${e.message}"
            )
        }
    }

    /**
     * Stores the watch list and then runs the shared comparison.
     */
    private fun storeWatchBpRecords(
        dailyHealthCultivationCard: DailyHealthCultivationCard,
        records: List<BpMeasureRecord>?
    ) {
        watchRecords = records
        compareAndSyncBpRecords()
    }

    /**
     * Stores the cloud list and then runs the shared comparison.
     */
    private fun storeCloudBpRecords(
        dailyHealthCultivationCard: DailyHealthCultivationCard,
        records: List<BpMeasureRecord>?
    ) {
        cloudRecords = records
        compareAndSyncBpRecords()
    }

    /**
     * Synchronized so the two worker-thread stores cannot compare at the same time. The caches are
     * cleared only after a send. Every early return keeps them, so when either list arrives again
     * it is compared with the other list still held.
     */
    @Synchronized
    private fun compareAndSyncBpRecords() {
        val cloudList = cloudRecords
        val watchList = watchRecords

        // 两者都准备好才进行比较
        if (cloudList == null || watchList == null) {
            LogUtils.logInfoWithTag(
                this::class.java.simpleName,
                "bp records not all ready yet, cloud: ${cloudList != null}, watch: ${watchList != null}"
            )
            return
        }

        LogUtils.logInfoWithTag(
            this::class.java.simpleName,
            "compareBpRecordsAndSyncToWatch, cloud: ${cloudList.size}, watch: ${watchList.size}"
        )

        // 手表记录最大为10条
        if (watchList.size >= 10) {
            // A watch holding 10 or more records gets nothing.
            LogUtils.logInfoWithTag(
                this::class.java.simpleName,
                "watch has enough records (${watchList.size}), no sync needed"
            )
            return
        }

        // 找出手表缺少的记录（基于唯一标识：deviceUniqueId + measureTime）
        val watchRecordSet = watchList.map { Pair(it.deviceUniqueId, it.measureTime) }.toSet()
        val missingRecords = cloudList.filter { 
            !watchRecordSet.contains(Pair(it.deviceUniqueId, it.measureTime)) 
        }

        if (missingRecords.isEmpty()) {
            LogUtils.logInfoWithTag(
                this::class.java.simpleName,
                "no extra cloud records to sync"
            )
            return
        }

        // 计算可同步的数量（不超过手表剩余容量）
        val availableSlots = 10 - watchList.size
        val recordsToSync = missingRecords.take(availableSlots)

        LogUtils.logInfoWithTag(
            this::class.java.simpleName,
            "syncing ${recordsToSync.size} records to watch (extra: ${missingRecords.size}, available slots: $availableSlots)"
        )

        // 发送到手表
        sendBpRecordsToWatch(recordsToSync)
        
        // 清空缓存
        if (cloudRecords === cloudList) cloudRecords = null
        if (watchRecords === watchList) watchRecords = null
    }

    /**
     * A null status falls into else and changes nothing.
     */
    private fun onScreenStatusChanged(
        dailyHealthCultivationCard: DailyHealthCultivationCard,
        status: UIConfig.Status?
    ) {
        when (status) {
            UIConfig.Status.UNFOLD -> {
                showLargeImage()
            }

            UIConfig.Status.FOLD -> {
                showSmallImage()
            }

            else -> {
            }
        }
    }

    interface CardCallback {
    }
}
