/*
 * Shows an analysis screen. It asks the view model for the health analysis and a health tip, then
 * redraws the title, date range, key-focus list, cultivation card and report entry from each
 * HealthAnalysisBean that analysisEvent emits. Each emission goes to onHealthAnalysisChanged and
 * then onHealthAnalysisLoaded, which fills the list and the summary view. It then posts
 * refreshAfterLayout, which reads the summary's counts once the view has taken the new data. The
 * fields firstAssessmentFlag and reportStatus keep the last analysis so the wear-engine handler
 * and the report click can use it. The list callback registered in initView is unregistered in
 * onDestroyView.
 */
package com.heytap.research.sollelor.fragment

import binding.BR
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.sollelor.dialogs.SollelorNavigator
import app.wear.TalveTorUtils
import com.coui.appcompat.button.COUIButton
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorFactorIdentificationActivity
import com.heytap.research.sollelor.activity.HealthReportListActivity
import com.heytap.research.sollelor.adapter.SollelorKeyFocusAdapter
import com.heytap.research.sollelor.bean.DayImprovement
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.bean.HealthTipCardBean
import com.heytap.research.sollelor.databinding.SollelorFragmentAnalysisBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAnalysisViewModel
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.brinerex.lib.DaisyRefreshLayout
import router.ServiceRouter
import storage.SpHelper
import java.util.Locale

class SollelorAnalysisFragment :
    BaseMvvmRefreshFragment<SollelorFragmentAnalysisBinding, SollelorAnalysisViewModel>() {

    /**
     * Read from SpHelper under COMMON_SP_SELECTED_PROJECT when the view is created.
     */
    private var project: ProjectBean? = null
    private var keyFocusAdapter: SollelorKeyFocusAdapter? = null
    /**
     * Starts true and is set false on the first call to initCultivationCard. Nothing sets it back,
     * so the bound-device check and the extra analysis request in that method run once per
     * fragment instance.
     */
    private var bindChecked = true
    /**
     * Lets only the first onResume pass true to loadAnalysis; every later resume passes false.
     */
    private var firstResume = true
    /**
     * Copied from each analysis. onTalveTorStatusChanged requests a new analysis only while this
     * equals 1; it stays null until the first analysis arrives.
     */
    private var firstAssessmentFlag: Int? = null
    /**
     * Set by updateReportEntry from the latest analysis. The report card click compares it with
     * REPORT_STATUS_NOT_FOUND before it navigates.
     */
    private var reportStatus: Int? = null

    /**
     * Comes from the launch Uri and is cleared after the first non-null analysis, so the detail
     * screen opens by itself at most once.
     */
    private var autoJumpToDetail = false

    /**
     * Holds the exact callback instance registered in initView, because
     * removeOnListChangedCallback needs that same object to unregister it.
     */
    private var removeListCallback: (() -> Unit)? = null

    /**
     * The suppression covers getParcelable(String), which is deprecated on newer API levels.
     */
    @Suppress("DEPRECATION")
    override fun initData() {
        viewModel.setLifecycleOwner(this)
        viewModel.loadHealthTip()
        // Only the query value "true" (case ignored) turns the jump on. A missing Uri, a missing
        // parameter or any other text leaves it false.
        arguments?.getParcelable<Uri>("operate_param")?.apply {
            autoJumpToDetail = getQueryParameter("auto_jump_to_detail")?.toBoolean() ?: false
            "Should auto jump to detail: $autoJumpToDetail"
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout = binding.refreshLayout

    override fun getLayoutId(): Int = R.layout.sollelor_fragment_analysis

    /**
     * Marks the load as successful and reloads the analysis (passing true) and the tip.
     * Blood-pressure records are observed from the current time only when a selected project is
     * stored.
     */
    override fun onPlatformShown(platform: LoadSirPlatform) {
        showSuccess()
        viewModel.loadAnalysis(true)
        viewModel.loadHealthTip()
        SpHelper.getObject(COMMON_SP_SELECTED_PROJECT, ProjectBean::class.java)?.also {
            viewModel.observeBpRecords(it.projectId, System.currentTimeMillis())
        }
    }

    override fun initView(view: View) {
        project = SpHelper.getObject(COMMON_SP_SELECTED_PROJECT, ProjectBean::class.java)
        binding.analysisStatusView.setHost(childFragmentManager, this, null, true)
        binding.cultivationCard.bindViewModel(this, viewModel)

        // The adapter and the view model share viewModel.items, so the adapter only learns of
        // changes through the callback added below.
        keyFocusAdapter = SollelorKeyFocusAdapter(
            requireContext(),
            viewModel.items
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(LinearRecyclerViewDivider(requireContext(), 0, DisplayUtils.dp2px(12f), 0))
        binding.recyclerView.adapter = keyFocusAdapter

        // Forwards each ObservableList change to the adapter. The !! cannot fail because the
        // adapter was assigned just above.
        val listCallback = ObservableListUtil.createListChangedCallback(keyFocusAdapter!!)
        viewModel.items.addOnListChangedCallback(listCallback)
        removeListCallback = { viewModel.items.removeOnListChangedCallback(listCallback) }
    }

    /**
     * Every observer here is tied to the fragment's lifecycle. If getAuthLiveData returns null,
     * the safe call skips the auth observer.
     */
    override fun initBindings() {
        with(viewModel) {
            analysisEvent.observe(this@SollelorAnalysisFragment) { onHealthAnalysisChanged(it) }
            ProjectAuthUpdateManager.getInstance().getAuthLiveData()?.observe(this@SollelorAnalysisFragment) {
                updateAuthVisibility(it)
            }
            healthTipEvent.observe(this@SollelorAnalysisFragment) {
                updateHealthTip(it)
            }
        }

        // Status codes arrive as Int over the event bus key WEAR_ENGINE_STATUS_CHANGED.
        LiveEventBus.get(WEAR_ENGINE_STATUS_CHANGED, Int::class.java)
            .observe(this@SollelorAnalysisFragment) { onTalveTorStatusChanged(it) }

        // Fold state changes pick the report card background through onScreenStatusChanged.
        ResponsiveUIConfig.getDefault(context).uiStatus.observe(this) { status -> onScreenStatusChanged(status) }
    }

    /**
     * Runs after keyFocusSummary has taken the new data, so isFocusEmpty, isNormalEmpty and the
     * counts used in updateFocusSummary describe the current analysis. tvViewAll is hidden only
     * when both groups are empty. The cautious top tip shows whenever there are no focus items.
     */
    private fun refreshAfterLayout(data: HealthAnalysisBean?) {
        with(binding) {
            tvViewAll.isVisible = !(keyFocusSummary.isFocusEmpty() && keyFocusSummary.isNormalEmpty())

            updateTitleDate(data)
            updateFocusSummary()

            if (keyFocusSummary.isFocusEmpty()) {
                analysisStatusView.refreshTopTip(TOP_TIP_TYPE_CAUTIOUS)
            } else {
                analysisStatusView.refreshTopTip(0)
            }

            initCultivationCard()
            updateReportEntry(data)
        }
    }

    /**
     * Redraws first, then opens the detail screen if a jump was requested. A null analysis keeps
     * the request pending for a later emission.
     */
    private fun onHealthAnalysisChanged(data: HealthAnalysisBean?) {
        onHealthAnalysisLoaded(data)

        if (autoJumpToDetail && data != null) {
            // The flag is cleared before startActivity so a later emission cannot open the screen
            // again.
            autoJumpToDetail = false
            val intent = Intent(activity, SollelorFactorIdentificationActivity::class.java)
            intent.putExtra(KEY_FACTOR_IDENTIFICATION_DATA, data)
            startActivity(intent)
        }
    }

    /**
     * Reacts only to WEAR_ENGINE_WEAR_ENGINE_DISCONNECT_SUCCESS, and only after an analysis has
     * set firstAssessmentFlag to 1. Every other status is just logged.
     */
    private fun onTalveTorStatusChanged(status: Int) {
        LogUtils.log(TAG, "wear engine status changed status = $status")
        if (status == WEAR_ENGINE_WEAR_ENGINE_DISCONNECT_SUCCESS) {
            if (firstAssessmentFlag == 1) {
                viewModel.requestAnalysisUpdate()
            }
        }
    }

    /**
     * FOLD gives the normal report card background and UNFOLD the large one. Any other status,
     * including null, leaves the background unchanged.
     */
    override fun onScreenStatusChanged(status: UIConfig.Status?) {
        when (status) {
            UIConfig.Status.FOLD -> setCardBackgroundNormal()
            UIConfig.Status.UNFOLD -> setCardBackgroundLarge()
            else -> "screen status change: $status"
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume passes true and later ones pass false. onPlatformShown also calls
        // loadAnalysis(true) on its own path.
        viewModel.loadAnalysis(firstResume)
        if (firstResume) {
            firstResume = false
        }
    }

    override fun onDestroyView() {
        // Removed before the view goes away, because the view model's list can outlive this view
        // and would otherwise keep notifying an adapter whose RecyclerView is gone.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroyView()
        binding.analysisStatusView.dismissDialog()
        binding.analysisStatusView.unregisterCallback()
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getViewModelClass(): Class<SollelorAnalysisViewModel> = SollelorAnalysisViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // If the fragment has no activity, null is passed as the application.
        return SollelorViewModelFactory.getInstance(activity?.application)
    }

    override fun hasToolbar(): Boolean = false

    override fun initListener() {
        with(binding) {
            // Each listener ignores a second click on the same view within one second
            pressureNoteEntry.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickedView: View? = null

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    val last = lastClickTime
                    // The first click always passes because lastClickTime starts at 0. Dropped
                    // clicks do not update the timestamp, so the window counts from the last
                    // accepted click. For clicks at 0, 600 and 1100 ms, the one at 600 is dropped
                    // and the one at 1100 runs (1100 - 0 is not below 1000).
                    if (last != 0L && now - last < 1000L && lastClickedView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/fragment/SollelorAnalysisFragment\$initListener\$1"
                        )
                        return
                    }
                    lastClickTime = now
                    lastClickedView = v
                    SollelorNavigator.openPressureAnalysisNote(activity)
                }
            })
            bpAnalysisEntry.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickedView: View? = null

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    val last = lastClickTime
                    if (last != 0L && now - last < 1000L && lastClickedView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/fragment/SollelorAnalysisFragment\$initListener\$2"
                        )
                        return
                    }
                    lastClickTime = now
                    lastClickedView = v
                    SollelorNavigator.openBloodPressureAnalysis(activity)
                }
            })
            healthTipsLayout.rootLayout.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickedView: View? = null

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    val last = lastClickTime
                    if (last != 0L && now - last < 1000L && lastClickedView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/fragment/SollelorAnalysisFragment\$initListener\$3"
                        )
                        return
                    }
                    lastClickTime = now
                    lastClickedView = v
                    // Passes the tip currently held by the view model, which is null until a tip
                    // has loaded.
                    SollelorNavigator.openHealthTip(activity, viewModel.healthTipEvent.value)
                }
            })
            tvViewAll.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickedView: View? = null

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    val last = lastClickTime
                    if (last != 0L && now - last < 1000L && lastClickedView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/fragment/SollelorAnalysisFragment\$initListener\$4"
                        )
                        return
                    }
                    lastClickTime = now
                    lastClickedView = v
                    val intent =
                        Intent(activity, SollelorFactorIdentificationActivity::class.java)
                    // Sends the analysis held at click time. Before any analysis has loaded, the
                    // extra is null.
                    intent.putExtra(
                        KEY_FACTOR_IDENTIFICATION_DATA,
                        viewModel.analysisEvent.value as Parcelable?
                    )
                    startActivity(intent)
                }
            })
            reportCard.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickedView: View? = null

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    val last = lastClickTime
                    if (last != 0L && now - last < 1000L && lastClickedView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/fragment/SollelorAnalysisFragment\$initListener\$5"
                        )
                        return
                    }
                    lastClickTime = now
                    lastClickedView = v
                    // Only the not-found status blocks navigation with a toast. A null status,
                    // before any analysis, still opens the report list.
                    if (reportStatus == REPORT_STATUS_NOT_FOUND) {
                        ToastUtils.showLongToast(R.string.sollelor_no_report_data)
                        return
                    }
                    val intent = Intent(activity, HealthReportListActivity::class.java)
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * The steps run in order: focus list, list visibility, summary data, then the posted refresh
     * that depends on the summary's new counts.
     */
    private fun onHealthAnalysisLoaded(data: HealthAnalysisBean?) {
        firstAssessmentFlag = data?.firstAssessmentFlag
        updateKeyFocusList(data)
        binding.recyclerView.isVisible = viewModel.items.isNotEmpty()
        binding.keyFocusSummary.setData(data?.baseTagTotalData)
        // post runs refreshAfterLayout after the current main-thread message, once keyFocusSummary
        // has handled setData.
        binding.keyFocusSummary.post { refreshAfterLayout(data) }
    }

    /**
     * This only hides the status view when new auth data needs updating; nothing here shows it
     * again.
     */
    private fun updateAuthVisibility(authBean: ProjectAuthBean?) {
        if (authBean != null && ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
            binding.analysisStatusView.isVisible = false
        }
    }

    /**
     * Keeps at most three tagged items flagged for the last seven days, one per category with the
     * first occurrence winning, then edits viewModel.items in place rather than replacing it.
     * Only changed positions raise list callbacks, so the adapter updates just those rows. With
     * items [A, B, C] and a filtered result [A, D], index 1 becomes D and C is removed.
     */
    private fun updateKeyFocusList(data: HealthAnalysisBean?) {
        val filterItems = data?.baseTagDataList.orEmpty()
            .asSequence()
            .filter { it.last7DaysFocusFlag == 1 }
            .distinctBy { it.category }
            .take(3)
            .toList()
        if (filterItems.isEmpty()) {
            viewModel.items.clear()
            return
        }
        // Rows are compared with equals, so an unchanged item at the same index triggers no
        // callback.
        filterItems.forEachIndexed { index, item ->
            if (index > viewModel.items.lastIndex) {
                viewModel.items.add(item)
            } else if (item != viewModel.items[index]) {
                viewModel.items[index] = item
            }
        }
        if (filterItems.size < viewModel.items.size) {
            // Clearing the subList removes the trailing range from the observable list, which
            // reports it as a single range removal.
            viewModel.items.subList(filterItems.size, viewModel.items.size).clear()
        }
    }

    /**
     * Parses tagDate as yyyyMMdd. If that day is the day before todayTimestamp (86400000 ms, or 24
     * hours, earlier), the fixed seven-day title is shown. Otherwise a range from six days before
     * the tag day up to the tag day is shown, seven days inclusive. For tag day D and today D+3,
     * the title reads from D-6 to D. A missing timestamp or an empty tagDate shows the no-data
     * symbol.
     */
    private fun updateTitleDate(data: HealthAnalysisBean?) {
        val title = if (data?.todayTimestamp != null && !data.tagDate.isNullOrEmpty()) {
            val actualDate = DateUtil.parseTimeMillis(data.tagDate, "yyyyMMdd")
            if (DateUtil.isSameDay(actualDate, data.todayTimestamp!! - 86400000L)) {
                getString(R.string.sollelor_analysis_card_title_seven_days)
            } else {
                String.format(
                    Locale.getDefault(),
                    "%s-%s",
                    DateUtil.formatTime(
                        DateUtil.minusDays(actualDate, 6),
                        "MM\u6708dd\u65e5",
                    ),
                    DateUtil.formatTime(
                        actualDate,
                        "MM\u6708dd\u65e5",
                    ),
                )
            }
        } else getString(R.string.sollelor_no_data_symbol)

        binding.dateText.text = title
    }

    /**
     * A null bean sets both texts to null, which empties the title and the content.
     */
    private fun updateHealthTip(healthTipCardBean: HealthTipCardBean?) {
        val content = healthTipCardBean?.question
        binding?.healthTipsLayout?.healthTipsTitle?.setText(content)

        val tip = healthTipCardBean?.answer
        binding?.healthTipsLayout?.healthCardContent?.setText(tip)
    }

    /**
     * Maps improvementReportStatus to the card text and drawables. Any value other than the three
     * constants, including null, leaves the card and its text as they were, although reportStatus
     * is still updated.
     */
    private fun updateReportEntry(data: HealthAnalysisBean?) {
        reportStatus = data?.improvementReportStatus
        with(binding) {
            when (data?.improvementReportStatus) {
                REPORT_STATUS_NOT_FOUND -> {
                    reportCard.isVisible = true
                    reportEntryText.text = getString(R.string.sollelor_no_weekly_report)
                    // Resource id 0 means no drawable, so the not-found state shows plain text
                    // with no dot or arrow.
                    reportEntryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }

                REPORT_STATUS_UPDATE -> {
                    reportCard.isVisible = true
                    reportEntryText.text = getString(R.string.sollelor_new_report_click_view)
                    // Relative order is start, top, end, bottom: the dot goes at the start and the
                    // arrow at the end.
                    reportEntryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourceR.drawable.lib_res_shape_circle_ff4c25,
                        0,
                        R.drawable.sollelor_ic_arrow_right_small,
                        0
                    )
                }

                REPORT_STATUS_OK -> {
                    reportCard.isVisible = true
                    reportEntryText.text = getString(R.string.sollelor_report_click_view_more)
                    reportEntryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.sollelor_ic_arrow_right_small,
                        0
                    )
                }
            }
        }
    }

    private fun setCardBackgroundNormal() {
        binding.reportCard.setBackgroundResource(R.drawable.sollelor_bg_health_report_card)
    }

    private fun setCardBackgroundLarge() {
        binding.reportCard.setBackgroundResource(R.drawable.sollelor_bg_health_report_card_large)
    }

    /**
     * Builds the title from the summary's counts. With focus items, the formatted count is
     * recolored. For example, focusNum 3 colors the last "3" found in the text. The no-focus and
     * no-data texts get a zero-length span, so no text is recolored. Nothing happens while the
     * fragment has no context.
     */
    private fun updateFocusSummary() {
        context?.also { context ->
            val builder = SpannableStringBuilder()
            val start: Int
            val end: Int
            when {
                binding.keyFocusSummary.focusNum > 0 -> {
                    val num = binding.keyFocusSummary.focusNum.toString()
                    builder.append(
                        getString(
                            R.string.sollelor_analysis_card_title_have_focus,
                            num
                        )
                    )
                    // lastIndexOf picks the last occurrence of the number, so any digits earlier
                    // in the template are not colored.
                    start = builder.lastIndexOf(num)
                    end = start + num.length
                }
                binding.keyFocusSummary.normalNum > 0 -> {
                    builder.append(getString(R.string.sollelor_analysis_card_title_no_focus))
                    start = 0
                    end = 0
                }
                else -> {
                    builder.append(getString(R.string.sollelor_analysis_card_title_no_data))
                    start = 0
                    end = 0
                }
            }
            builder.setSpan(
                ForegroundColorSpan(context.getColor(ResourceR.color.lib_res_color_EF6359)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleText.text = builder
        }
    }

    /**
     * After the first call, bindChecked makes this return at once. The card takes the health tips
     * of the current analysis. A stored activated flag shows the activated view with a new
     * DayImprovement. Otherwise TalveTorUtils checks the bound models against the function menus
     * for WEAR_PRODUCT_ID_SOLLELOR_TAYCAN and reports back to onWearDeviceBindChecked. Either way,
     * a further analysis update is requested.
     */
    private fun initCultivationCard() {
        if (!bindChecked) {
            return
        }
        bindChecked = false
        val iHomeProvider =
            ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        val cultivationCard = binding.cultivationCard
        cultivationCard.setHealthTipsData((viewModel.analysisEvent.value as? HealthAnalysisBean)?.healthTips)
        if (SpHelper.getInstance().getBoolean(KEY_CULTIVATION_ACTIVATED, false)) {
            binding.cultivationCard.setActivatedView(DayImprovement())
        } else {
            TalveTorUtils.checkBoundModels(context, null, iHomeProvider.getFunctionMenus(WEAR_PRODUCT_ID_SOLLELOR_TAYCAN) as List<String?>) { bound, connected, bindDeviceInfo ->  onWearDeviceBindChecked(bound, connected, bindDeviceInfo) }
        }
        viewModel.requestAnalysisUpdate()
    }

    /**
     * A bound device shows the inactive card with its activate button tinted. No bound device
     * hides the card. The connected value is only logged.
     */
    private fun onWearDeviceBindChecked(bound: Boolean, connected: Boolean, bindDeviceInfo: BindDeviceInfo?) {
        LogUtils.log(TAG, "checkWearDeviceBind:$bound,$connected")
        if (bound) {
            with(binding.cultivationCard) {
                showInactiveView()
                findViewById<COUIButton>(R.id.bt_active).also { button ->
                    this@SollelorAnalysisFragment.context?.also {
                        button.setDrawableColor(it.getColor(ResourceR.color.lib_res_color_2AD181))
                        button.invalidate()
                    }
                }
            }
        } else {
            binding.cultivationCard.isVisible = false
        }
    }

    /**
     * Keys for SpHelper, intent extras and the event bus, plus the codes that the analysis and
     * wear-engine status are compared against.
     */
    companion object {
        private const val TAG = "SollelorAnalysisFragment"
        private const val COMMON_SP_SELECTED_PROJECT = "common_selectedProject"
        private const val KEY_FACTOR_IDENTIFICATION_DATA = "factor_identification_data"
        private const val KEY_CULTIVATION_ACTIVATED = "sollelor_cultivation_activated"
        private const val WEAR_ENGINE_STATUS_CHANGED = "talvetor_wear_engine_status_changed"
        private const val WEAR_ENGINE_WEAR_ENGINE_DISCONNECT_SUCCESS = 8
        private const val WEAR_PRODUCT_ID_SOLLELOR_TAYCAN = "function_bp_taycan"
        private const val TOP_TIP_TYPE_CAUTIOUS = 2
        /**
         * These three values are compared with HealthAnalysisBean.improvementReportStatus in
         * updateReportEntry and in the report card click.
         */
        private const val REPORT_STATUS_UPDATE = 0
        private const val REPORT_STATUS_OK = 1
        private const val REPORT_STATUS_NOT_FOUND = 2
    }
}
