/*
 * Shows a sport home screen: the user's goal progress and activity totals, tip cards, a
 * recommended-exercise list, and a set of follow-up dialogs. initData reads the selected project
 * and the first-launch flag, then asks the view model for recommendations and tips. The sport-info
 * observer in initBindings hands each result to clampSportValues, which caps totals, derives
 * progress and stage, and lets bindSportInfo pick a layout by targetType. The flags resumed and
 * firstLaunch, plus goalStage, goalProgress and sportInfo, decide which dialogs may be queued.
 * onResume can also start a short timer that re-runs every dialog check on the main thread.
 * Once-per-day dialogs remember their last date in SpHelper preferences.
 */
package com.heytap.research.lifestyle.fragment

import binding.BR
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ThreadManager
import app.dialog.DialogManager
import app.health.HealthDataClient
import navigation.BindingNavigator
import app.sync.navigateToDataAuth
import app.track2.NearxTrackHelper
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.activity.LifestyleHealthSportGoalAdjustActivity
import com.heytap.research.lifestyle.activity.LifestyleSportDetailActivity
import com.heytap.research.lifestyle.adapter.LifestyleSportRecommendAdapter
import com.heytap.research.lifestyle.bean.HealthSportRecommendBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.LifestyleHealthSportInfo
import com.heytap.research.lifestyle.databinding.LifestyleFragmentMainSportBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportHomeViewModel
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import lifestyle.LifestyleUtils
import storage.SpHelper
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min

/**
 * 健康运动首页
 */
class LifestyleMainSportFragment : BaseMvvmRefreshFragment<LifestyleFragmentMainSportBinding, LifestyleSportHomeViewModel>() {

    /**
     * Upper cap that clampSportValues applies to totalCalories, so a reported 12000 is stored and
     * shown as 9999.
     */
    private val maxCalories = 9999

    /**
     * Upper cap that clampSportValues applies to totalSteps, so 123456 becomes 99999.
     */
    private val maxSteps = 99999

    /**
     * Set to true when the goal-adjust activity or dialog is launched, and never reset here, so
     * that prompt appears at most once per fragment instance.
     */
    private var goalAdjustShown = false

    /**
     * Week level from viewModel.getWeekLevel. Stage 1 opens the adjust activity directly, stages 2
     * and 3 queue a dialog, and stages 1 to 3 let the timer start.
     */
    private var goalStage = 0

    /**
     * Percent-style progress from viewModel.calculateTargetProgress, drawn on y and compared with
     * completionThreshold to decide the reward dialog.
     */
    private var goalProgress = 0

    /**
     * True only after bindSportInfo sees hasChanged false. bindEmptyGoal resets it, and it is
     * passed to the adjust activity.
     */
    private var canAdjustGoal = false

    /**
     * True between onResume and onPause. Dialogs, the goal-adjust check and health-data updates
     * are all skipped while it is false.
     */
    private var resumed = false

    private var dataInitialized = true

    /**
     * Progress at or above this value counts as goal reached for the reward dialog.
     */
    private val completionThreshold = 100

    /**
     * In-memory guard, so the auth dialog is queued at most once per fragment instance even if the
     * timer fires again.
     */
    private var authDialogShown = false

    /**
     * Read from preferences in initData. When it is null, the screen shows the empty state and
     * nothing is loaded.
     */
    private var selectedProject: ProjectBean? = null

    /**
     * Starts at 0, so the first refresh always passes the interval check in onPlatformShown.
     */
    private var lastRefreshTime = 0L

    /**
     * Minimum gap between two accepted refreshes. A second pull within 2000 ms only shows a toast.
     */
    private val refreshIntervalMs = 2_000L

    /**
     * Set when a recommended item is opened, so the next onResume reloads the list and can detect
     * that the item was completed.
     */
    private var needsRefresh = false

    /**
     * The done state of the opened item at the moment it was opened. The completion dialog fires
     * only on a false-to-true change.
     */
    private var recommendDone = false

    /**
     * List index of the opened recommended item. -1 means no completion check is pending.
     */
    private var recommendPosition = -1

    /**
     * Count of timer runs since the last stopTimer. It is incremented on the timer thread.
     */
    private var elapsedTicks = 0L
    /**
     * Path and query prefix. openRecommendDetail appends the item's actionCombinationId to it.
     */
    private val sportDetailPath = "/service/healthCurriculum/sportCourseDetails?actionCombinationId="

    /**
     * Current periodic timer and its task. Both are replaced by startTimer and cleared by
     * stopTimer.
     */
    private var refreshTimer: Timer? = null
    private var refreshTask: TimerTask? = null

    /**
     * Created in initView over the view model's observable list. initListener needs it to exist in
     * order to wire item clicks.
     */
    private var recommendAdapter: LifestyleSportRecommendAdapter? = null
    /**
     * Guards observeRecommendList, so repeated initData calls on refresh do not add a second list
     * callback.
     */
    private var recommendListObserved = false
    /**
     * Last non-null tip card from bindTipCard. A later null hides the card but keeps this value
     * for openSportTip.
     */
    private var tipCard: HealthTipCardBean? = null
    /**
     * Latest sport info from the view model. clampSportValues overwrites its calorie and step
     * totals in place.
     */
    private var sportInfo: LifestyleHealthSportInfo? = null
    /**
     * Loaded from the first-launch preference in initData. While true, onResume skips loading
     * sport info and the reward, goal-tip and goal-adjust checks return early. The new-user guide
     * click clears it.
     */
    private var firstLaunch = false

    override fun getLayoutId(): Int = R.layout.lifestyle_fragment_main_sport

    override fun getVariableId(): Int = BR.sportHomeViewModel

    override fun getViewModelClass(): Class<LifestyleSportHomeViewModel> = LifestyleSportHomeViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = LifestyleViewModelFactory.getInstance(requireActivity().application)

    override fun getTitle(): String = ""

    override fun onPause() {
        super.onPause()
        // Clearing resumed before stopping the timer means any check that still runs sees a paused
        // fragment and skips its dialogs.
        resumed = false
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
        }
        // Runs after resumed is set to true, because shouldStartTimer only allows a goal-stage
        // timer while resumed.
        if (shouldStartTimer()) {
            startTimer()
        }
        // On first launch, sport info is loaded later, when the user taps the guide
        // (onNewUserGuideClick).
        if (!firstLaunch) {
            viewModel.loadSportInfo(false)
        }
        // The flag is consumed before reloading, so the reload happens once per return from a
        // recommended item. The insert callback then compares done states.
        if (needsRefresh) {
            needsRefresh = false
            viewModel.loadRecommendList()
        }
    }

    override fun initView(view: View) {
        // The adapter and observeRecommendList both use the same observable list from the view
        // model, so inserts into it drive notifyDataSetChanged.
        val adapter = LifestyleSportRecommendAdapter(requireActivity(), viewModel.getSportRecommendList())
        recommendAdapter = adapter
        binding.G.adapter = adapter
        binding.G.layoutManager = LinearLayoutManager(requireActivity())
        binding.G.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    override fun initData() {
        // initData is called again by onPlatformShown, so every step below must be repeatable.
        dataInitialized = true
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (selectedProject == null) {
            // Without a project, the method returns before touching the first-launch flag or
            // starting any loads.
            showEmpty()
            return
        }
        // The preference defaults to true and is written false immediately below. Only the very
        // first call ever sees true; a later refresh call reads false and switches to the u view
        // with placeholder values.
        firstLaunch = SpHelper.getDefault().getBoolean("Lifestyle_sport_is_first", true)
        if (firstLaunch) {
            binding.u.visibility = View.GONE
            binding.s.visibility = View.VISIBLE
            SpHelper.getDefault().putBoolean("Lifestyle_sport_is_first", false)
        } else {
            binding.s.visibility = View.GONE
            binding.u.visibility = View.VISIBLE
            // Shows "--" placeholders until the sport-info observer delivers data.
            bindEmptyGoal()
        }
        if (selectedProject != null) {
            viewModel.setProjectId(selectedProject!!.projectId)
            viewModel.loadRecommendList()
        }
        viewModel.loadSportTip()
        viewModel.loadHealthTip()
        // Registered after loadRecommendList, but the guard flag keeps it to a single callback
        // across calls.
        observeRecommendList()
    }

    override fun initBindings() {
        viewModel.getSportInfoEvent().observe(this) { info ->
            sportInfo = info
            // Caps totals, derives progress and stage, and binds the layout before the visibility
            // check below reads the capped values.
            clampSportValues()
            if (hasSportData()) {
                // Once any total is non-zero, v is hidden, even if bindTips showed it earlier.
                binding.v.visibility = View.GONE
            }
        }
        viewModel.getHealthTipEvent().observe(this) { bindTipCard(it) }
        viewModel.getTipEvent().observe(this) { bindTips(it) }
        LiveEventBus.get("lifestyle_sport_refresh_data", Boolean::class.java)
            .observe(this) { onRefreshRequested(it) }
        HealthDataClient.getInstance().liveData.observe(this) { projectList ->
            if (!resumed) return@observe
            if (projectList?.isNotEmpty() == true) {
                viewModel.fillReportData(viewModel.getSportInfoEvent().value)
            }
        }
    }

    private fun onRefreshRequested(refresh: Boolean?) {
        // A null or false event is ignored. Only true reloads sport info, non-forced.
        if (refresh != null && refresh) {
            viewModel.loadSportInfo(false)
        }
    }

    private fun bindTips(tip: String?) {
        // v is shown only for a non-empty tip when every total is zero. With data present, it
        // stays hidden.
        if (!TextUtils.isEmpty(tip) && !hasSportData()) {
            binding.o.text = tip
            binding.v.visibility = View.VISIBLE
        } else {
            binding.v.visibility = View.GONE
        }
    }

    /**
     * True if any of the four totals is non-zero, e.g. steps 0, calories 0, count 0, time 5 gives
     * true. A missing sportInfo gives false.
     */
    fun hasSportData(): Boolean {
        if (sportInfo == null) return false
        return sportInfo!!.totalCalories != 0 || sportInfo!!.totalSteps != 0 || sportInfo!!.exerciseNum != 0 || sportInfo!!.totalTime != 0
    }

    private fun bindTipCard(tipCardBean: HealthTipCardBean?) {
        // A null card hides the card view but leaves the previous tipCard value in place.
        if (tipCardBean != null) {
            binding.C.root.visibility = View.VISIBLE
            tipCard = tipCardBean
            binding.C.headTv.text = getString(R.string.lifestyle_health_sport_tip)
            binding.C.iconIv.setImageResource(R.drawable.lifestyle_ic_sport_tips)
            binding.C.contentTv.text = tipCardBean.question
            binding.C.titleTv.text = tipCardBean.answer
        } else {
            binding.C.root.visibility = View.GONE
        }
    }

    override fun initListener() {
        binding.a.setOnClickListener { view -> onGoalAdjustClick(view) }
        binding.C.rootLayout.setOnClickListener { v -> openSportTip(v) }
        // Item clicks are wired only if initView ran first and created the adapter. Otherwise
        // recommendations have no click handler.
        if (recommendAdapter != null) {
            recommendAdapter!!.setItemClickListener { item, position -> openRecommendDetail(item as HealthSportRecommendBean, position) }
        }
        binding.r.setOnClickListener { view -> onNewUserGuideClick(view) }
        binding.u.setOnClickListener { view -> openSportDetail(view) }
        binding.v.setOnClickListener { view -> onStartSportClick(view) }
    }

    private fun openRecommendDetail(item: HealthSportRecommendBean, position: Int) {
        NearxTrackHelper.reportEvent10003()
        // Records what was opened so that the onResume reload plus the insert callback can tell
        // whether this item became done.
        needsRefresh = true
        recommendPosition = position
        recommendDone = item.done
        val intent = Intent(context, CommonWebViewActivity::class.java)
        intent.putExtra("web_url", "https://service-portal.example" + sportDetailPath + item.actionCombinationId)
        startActivity(intent)
    }

    private fun onNewUserGuideClick(view: View) {
        // Leaves first-launch mode for the rest of this instance. The stored flag was already
        // written false in initData.
        firstLaunch = false
        binding.s.visibility = View.GONE
        binding.u.visibility = View.VISIBLE
        viewModel.loadSportInfo(false)
    }

    private fun openSportDetail(view: View) {
        // Taps before sport info arrives do nothing.
        if (sportInfo == null) return
        val intent = Intent(requireActivity(), LifestyleSportDetailActivity::class.java)
        intent.putExtra("sport_current_goal_type", sportInfo!!.targetType)
        startActivity(intent)
    }

    private fun onStartSportClick(view: View) {
        BindingNavigator.openSport(selectedProject, -1)
    }

    private fun onGoalAdjustClick(view: View) {
        // Taps before sport info arrives do nothing. canAdjustGoal is sent as currently set, which
        // is false until bindSportInfo runs.
        if (sportInfo == null) return
        val intent = Intent(requireActivity(), LifestyleHealthSportGoalAdjustActivity::class.java)
        intent.putExtra("sport_current_goal_type", sportInfo!!.targetType)
        intent.putExtra("sport_current_goal_value", sportInfo!!.targetValue)
        intent.putExtra("sport_current_goal_stage", goalStage)
        intent.putExtra("sport_can_adjust_goal", canAdjustGoal)
        startActivity(intent)
    }

    private fun observeRecommendList() {
        // Adding the callback only once prevents duplicate completion dialogs when initData runs
        // again.
        if (recommendListObserved) return
        recommendListObserved = true
        viewModel.getSportRecommendList().addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<HealthSportRecommendBean>>() {
            override fun onChanged(sender: ObservableList<HealthSportRecommendBean>) {
                LogUtils.logInfo("initSportRecommendData:onChanged")
            }

            override fun onItemRangeChanged(sender: ObservableList<HealthSportRecommendBean>, positionStart: Int, itemCount: Int) {
                LogUtils.logInfo("initSportRecommendData:onItemRangeChanged")
            }

            override fun onItemRangeInserted(sender: ObservableList<HealthSportRecommendBean>, positionStart: Int, itemCount: Int) {
                // Each insert batch rebinds the whole list and shows x only when the list has
                // items.
                if (!sender.isEmpty()) {
                    binding.x.visibility = View.VISIBLE
                    recommendAdapter?.notifyDataSetChanged()
                    // Example: item 2 was opened with done false, and the reloaded list has item 2
                    // done true, so the dialog shows once. The index is then reset to -1 so later
                    // inserts do not repeat it.
                    if (recommendPosition >= 0 && recommendPosition < viewModel.getSportRecommendList().size && !recommendDone && viewModel.getSportRecommendList()[recommendPosition].done) {
                        recommendDone = true
                        recommendPosition = -1
                        showCompletionDialog(requireActivity())
                    }
                } else {
                    binding.x.visibility = View.GONE
                }
            }

            override fun onItemRangeMoved(sender: ObservableList<HealthSportRecommendBean>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                LogUtils.logInfo("initSportRecommendData:onItemRangeMoved")
            }

            override fun onItemRangeRemoved(sender: ObservableList<HealthSportRecommendBean>, positionStart: Int, itemCount: Int) {
                LogUtils.logInfo("initSportRecommendData:onItemRangeRemoved")
            }
        })
    }

    override fun onPlatformShown(platform: LoadSirPlatform) {
        // Example: the last accepted refresh was at T, and a pull at T+1500 gives 1500 < 2000, so
        // it is rejected with a toast.
        if (System.currentTimeMillis() - lastRefreshTime < refreshIntervalMs) {
            ToastUtils.showLongToast(R.string.lifestyle_refresh_frequently)
            // The refresh indicator is stopped on both the rejected and the accepted path.
            binding.z.finishRefresh()
            return
        }
        showSuccess()
        binding.z.finishRefresh()
        // Re-runs the whole initial load, then forces a fresh sport-info load (true). The
        // timestamp is set only after this work.
        initData()
        viewModel.loadSportInfo(true)
        lastRefreshTime = System.currentTimeMillis()
    }

    override fun getRefreshLayout(): DaisyRefreshLayout = binding.z

    private fun bindSportInfo() {
        if (sportInfo == null) {
            bindEmptyGoal()
            return
        }
        // targetType selects which metric is the headline. An unrecognised type leaves the
        // previous texts, but progress, dialogs and tips below still update.
        if (sportInfo!!.targetType == "Calories") {
            bindCalorieGoal()
        } else if (sportInfo!!.targetType == "Num") {
            bindActivityGoal()
        } else if (sportInfo!!.targetType == "Time") {
            bindTimeGoal()
        } else if (sportInfo!!.targetType == "Steps") {
            bindStepGoal()
        }
        binding.y.setProgress(goalProgress.toFloat())
        // Both dialog methods check resumed, firstLaunch and the once-per-day date themselves, so
        // calling them on every bind is allowed.
        showRewardDialog(requireActivity())
        showGoalTipDialog()
        if (TextUtils.isEmpty(sportInfo!!.tips)) {
            binding.n.visibility = View.GONE
        } else {
            binding.n.visibility = View.VISIBLE
            binding.n.text = sportInfo!!.tips
        }
        binding.a.
        setBackgroundResource(ResourceR.drawable.lib_res_shape_left_radius_36_solid_e6f9f0)
        binding.a.setTextColor(
            resources.getColor(
                ResourceR.color.lib_res_color_2AD181,
                null
            )
        )
        // A goal that has already changed cannot be adjusted again from this screen.
        canAdjustGoal = !sportInfo!!.hasChanged
    }

    private fun bindEmptyGoal() {
        // Resets all texts to "--" with their units, greys out a, and zeroes progress, so the
        // screen shows no stale numbers.
        binding.d.text = getString(R.string.lifestyle_health_sport_goal_calorie_empty)
        binding.j.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.b.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.l.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.h.text = getString(R.string.lifestyle_health_sport_calorie_consume_title)
        binding.i.text = "--" + getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie)
        binding.k.text = buildUnitSpannable("--", getString(R.string.lifestyle_health_sport_goal_unit_step), 12)
        binding.c.text = buildUnitSpannable("--", getString(R.string.lifestyle_health_sport_goal_unit_num), 12)
        binding.m.text = buildUnitSpannable("--", getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
        binding.a.setBackgroundResource(ResourceR.drawable.lib_res_shape_left_radius_36_solid_f5f5f5)
        binding.a.setTextColor(
            resources.getColor(
                ResourceR.color.lib_res_color_4D000000,
                null
            )
        )
        canAdjustGoal = false
        goalProgress = 0
        binding.y.setProgress(goalProgress.toFloat())
    }

    private fun bindCalorieGoal() {
        // Calories is the headline value in i. k, c and m carry the other three metrics: steps,
        // count and time.
        binding.d.text =
            String.format(Locale.getDefault(), getString(R.string.lifestyle_health_sport_goal_calorie_num), sportInfo!!.targetValue)
        binding.j.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.b.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.l.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.h.text = getString(R.string.lifestyle_health_sport_calorie_consume_title)
        binding.i.text = caloriesText + getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie)
        binding.k.text = buildUnitSpannable(stepsText, getString(R.string.lifestyle_health_sport_goal_unit_step), 12)
        binding.c.text = buildUnitSpannable(exerciseNumText, getString(R.string.lifestyle_health_sport_goal_unit_num), 12)
        binding.m.text = buildUnitSpannable(timeText, getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
    }

    private fun bindActivityGoal() {
        // The activity count is the headline. The secondary slots hold calories, steps and time.
        binding.d.text = String.format(Locale.getDefault(), getString(R.string.lifestyle_health_sport_goal_activity_num), sportInfo!!.targetValue)
        binding.j.text = getString(R.string.lifestyle_health_sport_total_calorie)
        binding.b.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.l.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.h.text = getString(R.string.lifestyle_health_sport_activity_consume_title)
        binding.i.text = exerciseNumText + getString(R.string.lifestyle_health_sport_goal_unit_num)
        binding.k.text = buildUnitSpannable(caloriesText, getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie), 12)
        binding.c.text = buildUnitSpannable(stepsText, getString(R.string.lifestyle_health_sport_goal_unit_step), 12)
        binding.m.text = buildUnitSpannable(timeText, getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
    }

    private fun bindStepGoal() {
        // Steps is the headline. The secondary slots hold calories, count and time.
        binding.d.text =
            String.format(Locale.getDefault(), getString(R.string.lifestyle_health_sport_goal_step_num), sportInfo!!.targetValue)
        binding.j.text = getString(R.string.lifestyle_health_sport_total_calorie)
        binding.b.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.l.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.h.text = getString(R.string.lifestyle_health_sport_step_consume_title)
        binding.i.text = stepsText + getString(R.string.lifestyle_health_sport_goal_unit_step)
        binding.k.text = buildUnitSpannable(caloriesText, getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie), 12)
        binding.c.text = buildUnitSpannable(exerciseNumText, getString(R.string.lifestyle_health_sport_goal_unit_num), 12)
        binding.m.text = buildUnitSpannable(timeText, getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
    }

    private fun bindTimeGoal() {
        // Exercise time is the headline. The secondary slots hold calories, steps and count.
        binding.d.text =
            String.format(Locale.getDefault(), getString(R.string.lifestyle_health_sport_goal_time_num), sportInfo!!.targetValue)
        binding.j.text = getString(R.string.lifestyle_health_sport_total_calorie)
        binding.b.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.l.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.h.text = getString(R.string.lifestyle_health_sport_exercise_consume_title)
        binding.i.text = timeText + getString(R.string.lifestyle_health_sport_goal_unit_minute)
        binding.k.text = buildUnitSpannable(caloriesText, getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie), 12)
        binding.c.text = buildUnitSpannable(stepsText, getString(R.string.lifestyle_health_sport_goal_unit_step), 12)
        binding.m.text = buildUnitSpannable(exerciseNumText, getString(R.string.lifestyle_health_sport_goal_unit_num), 12)
    }

    /**
     * Builds "num unit" with one space. The unit gets an absolute size in dip (true flag) and the
     * number is bold. Example: "520" with a four-character unit gives length 8, with bold on 0..3,
     * size on 4..8, and the space unstyled.
     */
    private fun buildUnitSpannable(num: String, unit: String, textSizeValue: Int): SpannableStringBuilder {
        val numberAndUnit = String.format("%s %s", num, unit)
        val spannableStringBuilder = SpannableStringBuilder(numberAndUnit)
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(textSizeValue, true), spannableStringBuilder.length - unit.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(StyleSpan(BOLD), 0, num.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * A total of zero or less is shown as "--". The getters dereference sportInfo, so they may
     * only be read after a null check, as bindSportInfo does.
     */
    private val caloriesText: String
        get() = if (sportInfo!!.totalCalories <= 0) "--" else sportInfo!!.totalCalories.toString()

    private val exerciseNumText: String
        get() = if (sportInfo!!.exerciseNum <= 0) "--" else sportInfo!!.exerciseNum.toString()

    private val stepsText: String
        get() = if (sportInfo!!.totalSteps <= 0) "--" else sportInfo!!.totalSteps.toString()

    private val timeText: String
        get() = if (sportInfo!!.totalTime <= 0) "--" else sportInfo!!.totalTime.toString()

    /**
     * Caps are applied before progress is computed, so progress uses the capped totals. With no
     * info, the empty layout is bound instead.
     */
    fun clampSportValues() {
        if (sportInfo != null) {
            sportInfo!!.totalCalories = min(sportInfo!!.totalCalories, maxCalories)
            sportInfo!!.totalSteps = min(sportInfo!!.totalSteps, maxSteps)
            goalProgress = viewModel.calculateTargetProgress(sportInfo!!)
            goalStage = viewModel.getWeekLevel(sportInfo!!.weekNum)
            // The goal-adjust check runs here only while resumed. Otherwise the timer started in
            // onResume performs it later.
            if (resumed) {
                checkGoalAdjust()
            }
            bindSportInfo()
        } else {
            bindEmptyGoal()
        }
    }

    private fun shouldStartTimer(): Boolean {
        val stages = arrayOf(1, 2, 3)
        // Stages 1 to 3 count only while resumed.
        val togglable = resumed && stages.contains(goalStage)
        // Requires loaded info whose changeFlag is false.
        val adjustable = sportInfo != null && !sportInfo!!.changeFlag
        // True only when fitness auth has not been granted and the user has not chosen not to be
        // reminded.
        var authConditionMet = !SpHelper.getDefault().getBoolean("fitness_auth_result", false)
        authConditionMet = authConditionMet && !SpHelper.getDefault().getBoolean("Lifestyle_is_show_project_auth_dialog_in_sport", false)
        // Starts the timer on first launch, when the auth condition holds, or when the prompt has
        // not been shown and both togglable and adjustable hold. Example: not first launch, auth
        // granted, stage 2, resumed, changeFlag false, not yet shown gives true.
        return !((goalAdjustShown || !togglable || !adjustable) && !firstLaunch && !authConditionMet)
    }

    /** Shows the pending dialogs on the main thread once the timer has ticked past the first run, then stops. */
    @Synchronized
    private fun startTimer() {
        // Cancelling first means repeated onResume calls replace the timer instead of stacking
        // timers.
        stopTimer()
        refreshTimer = Timer()
        refreshTask = object : TimerTask() {
            override fun run() {
                // The first run, at delay 0, only counts. Work starts from the second run, about
                // 500 ms later.
                elapsedTicks++
                if (elapsedTicks > 1L) {
                    // The task runs on the Timer's own thread, so dialogs and activity launches
                    // are posted to the main thread.
                    ThreadManager.getInstance().mainExecute {
                        showRewardDialog(requireActivity())
                        checkGoalAdjust()
                        showGoalTipDialog()
                        showAuthDialogIfNeeded()
                        // Stopping inside the posted block ends the periodic runs after one round
                        // of checks.
                        stopTimer()
                    }
                }
            }
        }
        // Delay 0 and a 500 ms period.
        refreshTimer?.schedule(refreshTask, 0L, 500L)
    }

    @Synchronized
    private fun stopTimer() {
        if (elapsedTicks > 0) {
            // Resetting the count makes the next startTimer again skip its first run.
            elapsedTicks = 0L
        }
        if (refreshTimer != null) {
            // A cancelled Timer cannot be rescheduled, so the reference is dropped and startTimer
            // creates a new one.
            refreshTimer?.cancel()
            refreshTimer = null
        }
        if (refreshTask != null) {
            refreshTask = null
        }
    }

    private fun showAuthDialogIfNeeded() {
        // Skipped if already queued in this instance, if auth is granted, or if the user chose not
        // to be reminded.
        if (authDialogShown || SpHelper.getDefault().getBoolean("fitness_auth_result", false) || SpHelper.getDefault().getBoolean("Lifestyle_is_show_project_auth_dialog_in_sport", false)) return
        val listener = DialogInterface.OnClickListener { dialog, id -> onAuthDialogClick(dialog, id) }
        val dialog = BaseNearAlertDialog(requireActivity())
        dialog.setTitle(ResourceR.string.lib_res_fitness_auth_dialog_title)
        dialog.setMessage(getString(ResourceR.string.lib_res_fitness_auth_dialog_use_msg))
        dialog.setNegativeButton(ResourceR.string.lib_res_fitness_auth_dialog_not_remind, listener)
        dialog.setPositiveButton(ResourceR.string.lib_res_fitness_auth_dialog_confirm, listener)
        dialog.setDialogId(39)
        // Dialogs go to the shared home queue instead of being shown directly. The guard flag is
        // set at enqueue time.
        DialogManager.getInstance().homeQueue.enqueue(dialog)
        authDialogShown = true
    }

    private fun onAuthDialogClick(dialog: DialogInterface, id: Int) {
        // The negative button stores the no-remind preference, which suppresses this dialog and
        // affects shouldStartTimer. Any other button opens data authorisation for the selected
        // project, if one is set.
        if (id == DialogInterface.BUTTON_NEGATIVE) {
            SpHelper.getDefault().putBoolean("Lifestyle_is_show_project_auth_dialog_in_sport", true)
            dialog.dismiss()
        } else {
            dialog.dismiss()
            if (selectedProject != null) {
                navigateToDataAuth(selectedProject!!)
            }
        }
    }

    private fun checkGoalAdjust() {
        // Runs at most once per instance, and only with loaded info, while resumed and outside
        // first launch. The flag is set before acting, so the timer and the observer cannot both
        // trigger a prompt.
        if (goalAdjustShown || sportInfo == null || !resumed || firstLaunch) return
        // Stage 1 with changeFlag opens the adjust activity directly and marks it as the
        // first-stage entry.
        if (goalStage == 1 && sportInfo!!.changeFlag) {
            goalAdjustShown = true
            val intent = Intent(requireActivity(), LifestyleHealthSportGoalAdjustActivity::class.java)
            intent.putExtra("sport_current_goal_type", sportInfo!!.targetType)
            intent.putExtra("sport_current_goal_value", sportInfo!!.targetValue)
            intent.putExtra("sport_current_goal_stage", goalStage)
            intent.putExtra("sport_first_stage_is_first", true)
            startActivity(intent)
        } else {
            // Stages 2 and 3 with changeFlag ask through a dialog first. Other stages do nothing.
            if (goalStage == 2 || goalStage == 3) {
                if (sportInfo!!.changeFlag) {
                    goalAdjustShown = true
                    showGoalAdjustDialog()
                }
            }
        }
    }

    fun showGoalAdjustDialog() {
        val listener = DialogInterface.OnClickListener { dialog, id -> onAdjustGoalConfirmed(dialog, id) }
        val dialog = BaseNearAlertDialog(requireActivity())
        dialog.setTitle(ResourceR.string.lib_res_check_title)
        dialog.setMessage(getString(R.string.lifestyle_health_sport_dialog_content))
        dialog.setPositiveButton(R.string.lifestyle_health_sport_dialog_button_adjust_goal, listener)
        dialog.setNegativeButtonText(getString(ResourceR.string.lib_res_cancel), listener)
        dialog.setDialogId(36)
        DialogManager.getInstance().homeQueue.enqueue(dialog)
    }

    fun showRewardDialog(activity: Activity?) {
        // Requires a resumed fragment, progress at or above 100, and no first launch.
        if (!resumed || goalProgress < completionThreshold || firstLaunch) return
        val today = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        val lastShownDate = SpHelper.getDefault().getString("Lifestyle_sport_done_dialog_is_show_date", "")
        // Once per calendar day: the yyyyMMdd date of the last enqueue is compared with today, so
        // a second goal completion on the same day shows nothing.
        if (today == lastShownDate || activity == null) return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.lifestyle_dialog_sport_reward, null)
        (dialogView.findViewById<View>(R.id.atv_reward_status) as AppCompatTextView).text = getString(R.string.lifestyle_health_sport_goal_done)
        (dialogView.findViewById<View>(R.id.atv_reward_tip) as AppCompatTextView).text = getString(R.string.lifestyle_health_sport_goal_done_tip)
        val dialog = BaseNearAlertDialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The inflated reward view replaces the dialog content when the dialog is shown, not when
        // it is queued.
        dialog.setOnShowListener { d -> setDialogContentView(dialog, dialogView, d) }
        dialog.setDialogId(35)
        DialogManager.getInstance().homeQueue.enqueue(dialog)
        // The date is recorded at enqueue time, before the queue shows the dialog.
        SpHelper.getDefault().putString("Lifestyle_sport_done_dialog_is_show_date", today)
    }

    private fun setDialogContentView(dialog: BaseNearAlertDialog, dialogView: View, d: DialogInterface) {
        dialog.setContentView(dialogView)
    }

    fun showGoalTipDialog() {
        // First launch suppresses the tip. Otherwise it appears once per day and only when
        // sportInfo carries a non-empty message.
        if (firstLaunch) return
        val today = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        val lastShownDate = SpHelper.getDefault().getString("Lifestyle_sport_goal_tip_dialog_is_show_date", "")
        if (today == lastShownDate || activity == null) return
        if (sportInfo == null || !resumed || TextUtils.isEmpty(sportInfo!!.message)) return
        val listener = DialogInterface.OnClickListener { dialog, id -> onDismissClick(dialog, id) }
        val dialog = BaseNearAlertDialog(requireActivity())
        dialog.setTitle(ResourceR.string.lib_res_check_title)
        dialog.setMessage(sportInfo!!.message)
        dialog.setPositiveButton(R.string.lifestyle_health_sport_goal_tip_dialog_positive_button, listener)
        dialog.setDialogId(37)
        DialogManager.getInstance().homeQueue.enqueue(dialog)
        SpHelper.getDefault().putString("Lifestyle_sport_goal_tip_dialog_is_show_date", today)
    }

    fun showCompletionDialog(activity: Activity) {
        // Reuses the reward layout without setting its texts, unlike showRewardDialog, and has no
        // daily limit. The insert callback guards it instead.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.lifestyle_dialog_sport_reward, null)
        val dialog = BaseNearAlertDialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setOnShowListener { d -> setRewardDialogView(dialog, dialogView, d) }
        dialog.setDialogId(38)
        DialogManager.getInstance().homeQueue.enqueue(dialog)
    }

    private fun setRewardDialogView(dialog: BaseNearAlertDialog, dialogView: View, d: DialogInterface) {
        dialog.setContentView(dialogView)
    }

    private fun onAdjustGoalConfirmed(dialog: DialogInterface, id: Int) {
        // Only the positive button opens the adjust activity, with the current goal values. Every
        // button dismisses the dialog.
        if (id == DialogInterface.BUTTON_POSITIVE) {
            val intent = Intent(requireActivity(), LifestyleHealthSportGoalAdjustActivity::class.java)
            intent.putExtra("sport_current_goal_type", sportInfo!!.targetType)
            intent.putExtra("sport_current_goal_value", sportInfo!!.targetValue)
            intent.putExtra("sport_current_goal_stage", goalStage)
            intent.putExtra("sport_can_adjust_goal", canAdjustGoal)
            startActivity(intent)
        }
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun openSportTip(view: View) {
        // Passes the last stored card, which may still be the one from before a later null hid the
        // card view.
        LifestyleUtils.openHealthTip(activity, "sport", tipCard)
    }
}
