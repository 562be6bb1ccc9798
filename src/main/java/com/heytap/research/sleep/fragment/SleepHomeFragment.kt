package com.heytap.research.sleep.fragment

import binding.BR
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.sleep.R
import com.heytap.research.sleep.activity.SleepContentReviewActivity
import com.heytap.research.sleep.activity.SleepDiaryActivity
import com.heytap.research.sleep.activity.SleepDiaryEditActivity
import com.heytap.research.sleep.activity.SleepEvaluationListActivity
import com.heytap.research.sleep.adapter.SleepActionPhaseAdapter
import com.heytap.research.sleep.bean.SleepAidBean
import com.heytap.research.sleep.bean.SleepDiaryCardBean
import com.heytap.research.sleep.bean.SleepHabitBean
import com.heytap.research.sleep.bean.SleepRiskCardBean
import com.heytap.research.sleep.bean.SleepStageBean
import com.heytap.research.sleep.bean.SleepTodoListBean
import com.heytap.research.sleep.bean.StageIntroductionBean
import com.heytap.research.sleep.databinding.SleepEncourageDialogBinding
import com.heytap.research.sleep.databinding.SleepHomeFragmentBinding
import com.heytap.research.sleep.databinding.SleepLayoutFinalStageBinding
import com.heytap.research.sleep.databinding.SleepStageSwitchingDailogBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel
import com.heytap.research.sleep.view.SleepTodoView
import com.heytap.research.sleep.widget.ProjectDeviceCard
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import com.bumptech.glide.request.target.CustomTarget
import navigation.BindingNavigator
import app.dialog.DialogManager
import com.bumptech.glide.request.transition.Transition
import sleep.util.DialogUtil
import sleep.util.createSpannableText
import sleep.util.isTodayNotAfter
import sleep.util.needsTodoListRefresh
import sleep.util.openPlanIntroductionPage
import sleep.util.openSleepCeremonyPage
import sleep.util.openSleepConventionPage
import sleep.util.openSleepCourseForResult
import sleep.util.openSleepEmotionalHealingPage
import sleep.util.openSleepImproveReportPage
import sleep.util.routeProjectPage
import app.sleep.route.navigateSleepEstimateWeb
import router.ServiceRouter
import storage.SpHelper

/**
 * The fragment is registered with ARouter under this route path. Its layout is chosen by stage
 * code, and every data load is keyed by the id of the selected project.
 */
@Route(path = "/Sleep/SleepHomeFragment")
class SleepHomeFragment : BaseMvvmRefreshFragment<SleepHomeFragmentBinding, SleepHomeViewModel>() {
    /**
     * Stays null until the final-stage ViewStub is inflated in showSleepConventionLayout. Until
     * then updateFinalStageLayout and setFinalViewOnClick do nothing.
     */
    private var finalStageBinding: SleepLayoutFinalStageBinding? = null
    /**
     * Read from preferences in onCreate. Every view model call that needs a project id goes
     * through project?.let, so with no selected project those loads are skipped without notice.
     */
    private var project: ProjectBean? = null
    /**
     * Starts from the cached preference value in initView. handleStageChange reads it as the
     * previous stage before replacing it, so the order of those steps decides whether a stage
     * counts as new.
     */
    private var stage: SleepStageBean? = null
    /**
     * Latest diary card from the view model or the save event. triggerDiaryCheck uses it to choose
     * a page, and while it is null a tap on a diary layout does nothing.
     */
    private var diaryCard: SleepDiaryCardBean? = null
    /**
     * Kept so that showEncourageDialog returns early while one is showing, and so that its buttons
     * can dismiss it.
     */
    private var encourageDialog: AlertDialog? = null
    /**
     * Created again on each showStageSwitchDialog call. onScreenStatusChanged uses it to put the
     * action list adapter back.
     */
    private var stageSwitchBinding: SleepStageSwitchingDailogBinding? = null
    private var actionPhaseAdapter: SleepActionPhaseAdapter? = null
    /**
     * Dismissed and cleared by dismissDialog when the fragment is destroyed.
     */
    private var bottomSheetDialog: BaseNearBottomSheetDialog? = null
    /**
     * The evaluation reminder from applyRiskCard. Its isShowing state stops a second reminder from
     * opening on top of the first.
     */
    private var nearAlertDialog: BaseNearAlertDialog? = null
    /**
     * Guards the invalid-timestamp dialog in handleStageUpdate. It is cleared when the dialog
     * opens and set again only when OK is pressed, so stage events that repeat while it is open do
     * not stack more copies.
     */
    private var shouldShowRestartDialog: Boolean = true
    /**
     * Holds the status from the previous onScreenStatusChanged call. It is null before the first
     * call, which is how that method skips putting the adapter back the first time.
     */
    private var uiStatus: UIConfig.Status? = null
    /**
     * Lets onResume skip its reload on the first resume, because initData has already started
     * loadSelectedProject.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Kept because the observer is registered with observeForever and has to be removed by hand in
     * onDestroy.
     */
    private var playAudioObserver: Observer<String>? = null

    override fun getTitle(): String = ""

    override fun getLayoutId(): Int = R.layout.sleep_home_fragment

    override fun getVariableId(): Int = BR.viewModel

    /**
     * Sets a click listener that ignores a repeated click on the same view within one second.
     */
    private fun View.onDebouncedClick(source: String, action: () -> Unit) {
        // Each call installs a separate listener object, so the time and view it keeps belong to
        // this one view. The source text is used only in the log message.
        setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // The first click always passes because lastClickTime starts at 0. A dropped click
                // does not update the time, so the window counts from the last accepted click.
                // Example: accepted at 1,000 ms, a click at 1,800 ms is dropped (800 < 1,000), and
                // a click at 2,000 ms passes (a gap of exactly 1,000).
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastView === v) {
                    Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: $source")
                    return
                }
                lastClickTime = currentTimeMillis
                lastView = v
                action()
            }
        })
    }

    /**
     * Wires the fixed entries on the home layout. Clicks on the completed and experimental cards
     * are wired separately in setImproveViewOnClick, called at the end.
     */
    override fun initListener() {
        super.initListener()

        binding.cbtiCourse.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$1") {
            val url =
                "https://sleep-study.example/CBTICourse?stage=${stage?.stageSort}"
            openSleepCourseForResult(activity, this, url, project, 1001)
        }
        binding.bedtimeRitual.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$2") {
            openSleepCeremonyPage(
                activity,
                this,
                "https://sleep-study.example/CBTICourse/bedtimeRitual",
                project
            )
        }
        binding.stageInfoEntry.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$3") {
            // Passes 0 for both the sort and the timeout prompt when no stage is known yet.
            openPlanIntroductionPage(
                activity, this, stage?.stageSort ?: 0, stage?.schemeTimeoutPrompt ?: 0
            )
        }
        binding.diaryEntry.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$4") {
            startActivity(Intent(activity, SleepDiaryActivity::class.java))
        }
        // All three tool tiles open the same healing page and differ only in the type string
        // passed.
        binding.melodyBg.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$5") {
            openSleepEmotionalHealingPage(activity, project, "soothing")
        }
        binding.meditationBg.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$6") {
            openSleepEmotionalHealingPage(activity, project, "meditation")
        }
        binding.relaxationBg.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$7") {
            openSleepEmotionalHealingPage(activity, project, "relaxed")
        }
        binding.evaluationEntry.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$8") {
            startActivity(Intent(activity, SleepEvaluationListActivity::class.java))
        }
        // The device card starts the binding flow for the currently selected project.
        binding.deviceCard.setOnClickActionListener(object :
            ProjectDeviceCard.OnClickActionListener {
            override fun onAction() {
                BindingNavigator.startBinding(project, -1)
            }
        })
        // Uses the last improve report held by the view model, so the tap does nothing until a
        // report has loaded.
        binding.improveReport.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$initListener\$10") {
            viewModel.getImproveReportEvent().value?.let {
                openSleepImproveReportPage(activity, it.improveReportType)
            }
        }
        binding.todoView.setSleepTodoCallback(object : SleepTodoView.SleepTodoCallback {
            override fun onAction() {
                project?.let {
                    viewModel.stopTrial(it.projectId)
                }
            }
        })
        setImproveViewOnClick()
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.projectHomeLayout
    }

    /**
     * Runs when the load-state platform is shown: it shows loading and reloads both the selected
     * project and the device state.
     */
    override fun onPlatformShown(platform: LoadSirPlatform?) {
        showLoading()
        viewModel.loadSelectedProject()
        viewModel.observeDevice()
    }

    override fun onScreenStatusChanged(status: UIConfig.Status?) {
        super.onScreenStatusChanged(status)
        updateFinalStageLayout(status)
        binding.todoView.applyResponsiveStatus(status)
        binding.improveReport.onScreenStatusChanged(status)
        if (uiStatus != null) {
            actionPhaseAdapter?.let {
                stageSwitchBinding?.rvActionPhase?.removeAllViews()
                stageSwitchBinding?.rvActionPhase?.adapter = it
            }
        }
        uiStatus = status
    }

    /**
     * Registers the guidance image listener first, then starts the project load. Setting
     * isFirstLoad here keeps the first onResume from loading a second time.
     */
    override fun initData() {
        setupGlobalLayoutListener()
        isFirstLoad = true
        viewModel.loadSelectedProject()

        // A deep-link Uri passed under "operate_param" is routed to its project page, if present.
        arguments?.let {
            routeProjectPage(it.getParcelable<Uri>("operate_param"))
        }
    }

    /**
     * Looks up the home provider through ServiceRouter and casts it, then hands host references to
     * the child views. It applies the cached stage's visibility before any network data arrives.
     */
    override fun initView(view: View) {
        val provider =
            ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        provider.showTipText(R.drawable.sleep_home_top_bg)
        // The stage saved by handleStageUpdate in an earlier session. It lets updateStageViews
        // pick cards at once and lets handleStageChange tell whether the next loaded stage
        // differs.
        stage = SpHelper.getObject(
            "sleep_project_stage",
            SleepStageBean::class.java
        ) as SleepStageBean?
        viewModel.setLifecycleOwner(this)
        binding.todoView.setHost(activity, this)
        binding.evaluationCard.attachHost(activity, this)
        binding.improveReport.setActivity(activity)
        binding.courseCard.setActivity(activity)
        binding.sleepBanner.observeLifecycle(this)
        updateStageViews()
    }

    /**
     * All observers here except the audio one are bound to this fragment's lifecycle. The audio
     * observer uses observeForever and is removed in onDestroy.
     */
    override fun initBindings() {
        // A change in wear engine status makes the view model check the device again, which
        // updates the device card through getDeviceEvent.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java)
            .observe(this) {
                viewModel.observeDevice()
            }
        val observer = Observer<String> {
            onPlayAudioEvent(it)
        }
        playAudioObserver = observer
        // Registered forever so that playback started from any page pauses the banner, even while
        // this fragment is not started.
        LiveEventBus.get("common_startToPlayAudioOrMedia", String::class.java).observeForever(observer)
        // The stage event leads into handleStageUpdate, where all stage logic starts.
        viewModel.getStageEvent().observe(this, Observer {
            onStageLoaded(it)
        })
        viewModel.getTodoListEvent().observe(this, Observer {
            bindTodoList(it)
        })
        LiveEventBus.get("sleep__todo_list_refresh", Boolean::class.java)
            .observe(this) {
                onTodoRefresh(it)
            }
        // A saved convention is written into the appointment LiveData, so the appointment observer
        // below runs bindHabit with it.
        LiveEventBus.get("sleep_convention_save_success", SleepHabitBean::class.java)
            .observe(this) { data ->
                onHabitSaved(data)
            }
        viewModel.getAppointmentEvent().observe(this, Observer {
            bindHabit(it)
        })
        viewModel.getDeviceEvent().observe(this, Observer {
            bindDevice(it)
        })
        viewModel.getRiskCardEvent().observe(this, Observer {
            applyRiskCard(it)
        })
        LiveEventBus.get("sleep_sleep_diary_today_save_success", SleepDiaryCardBean::class.java)
            .observe(this) { data ->
                onDiarySaved(data)
            }
        viewModel.getDiaryCardEvent().observe(this, Observer {
            bindDiaryCard(it)
        })
        // A loaded stage introduction opens the stage switch bottom sheet; a null value is
        // ignored.
        viewModel.getStageIntroductionEvent().observe(this, Observer {
            it?.let { it1 -> showStageSwitchDialog(it1) }
        })
        viewModel.getMedicalWarmEvent().observe(this, Observer {
            // The medical warning flag decides whether openCbtiCourse shows a warning before
            // opening the course.
            openCbtiCourse(it!!)
        })
        viewModel.getCourseEvent().observe(this, Observer {
            it?.let { it1 -> binding.courseCard.bindCourse(it1) }
        })
        viewModel.getAidEvent().observe(this, Observer {
            bindSleepAid(it)
        })
        viewModel.getImproveReportEvent().observe(this, Observer {
            binding.improveReport.bindReport(it)
        })
        // Only an operation result equal to 1 opens the sleep questionnaire web page, and only
        // when a project is selected.
        viewModel.getOperationResultEvent().observe(this, Observer {
            if (it != null && it == 1) {
                project?.let { projectBean ->
                    navigateSleepEstimateWeb("https://health-research.example/sleepQuestionnaire", projectBean.projectId)
                }
            }
        })
    }

    /**
     * Any audio or media playback event stops the banner, whatever id it carries.
     */
    private fun onPlayAudioEvent(storeId: String) {
        binding.sleepBanner.onStop()
    }

    override fun getViewModelClass(): Class<SleepHomeViewModel> {
        return SleepHomeViewModel::class.java
    }

    /**
     * The factory is taken for the host activity's application.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SleepViewModelFactory
            .getInstance(activity.application)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 || (requestCode == 1003 && resultCode == Activity.RESULT_OK)) {
            refreshProjectData(showLoading = false)
        } else if (requestCode == 1004) {
            project?.let {
                viewModel.loadStageIntroduction(it.projectId)
            }
        }
    }

    private fun refreshProjectData(showLoading: Boolean) {
        project?.let {
            viewModel
                .loadTodoList(it.projectId, showLoading)
        }
    }

    /**
     * Early visibility from the cached stage, set before fresh data arrives. A null or unknown
     * code leaves the layout's default visibility. The show*Layout methods later set the full view
     * state for the loaded stage.
     */
    private fun updateStageViews() {
        when (stage?.code) {
            "trial_period" -> {
                binding.todoView.setSleepStage(stage)
                binding.todoView.visibility = View.VISIBLE
                binding.evaluationCard.visibility = View.VISIBLE
            }

            "completed_period" -> {
                binding.todoView.visibility = View.GONE
                binding.evaluationCard.visibility = View.GONE
                binding.completedCard.visibility = View.VISIBLE
                binding.experimentalCard.visibility = View.GONE
            }

            "experimental_period" -> {
                binding.todoView.visibility = View.VISIBLE
                binding.evaluationCard.visibility = View.GONE
                binding.experimentalCard.visibility = View.VISIBLE
                binding.completedCard.visibility = View.GONE
            }

            "screening_period" -> {
                binding.todoView.visibility = View.GONE
                binding.evaluationCard.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }

    /**
     * The listener is registered on the guidance container in initData and is never removed. It
     * runs on every global layout pass, and each pass that finds the container visible loads the
     * three tile backgrounds again.
     */
    private fun setupGlobalLayoutListener() {
        binding.clSleepGuidance.viewTreeObserver.addOnGlobalLayoutListener {
            val clSleepGuidance = binding.clSleepGuidance
            if (clSleepGuidance.visibility == View.VISIBLE) {
                // Each image is center-cropped and then rounded to 12 dp. It is requested at the
                // tile's current width and height, so the tiles must already have been measured.
                Glide.with(requireContext()).load(R.drawable.sleep_melody_bg)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(
                                DisplayUtils.dp2px(
                                    12.0f
                                )
                            )
                        )
                    ).into(object :
                        CustomTarget<Drawable>(
                            binding.melodyBg.width,
                            binding.melodyBg.height
                        ) {
                        // Clearing does nothing, so the last loaded drawable stays as the tile
                        // background.
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                            // The image is set as the view background rather than as image
                            // content.
                            binding.melodyBg.background = drawable
                        }
                    })
                Glide.with(requireContext()).load(R.drawable.sleep_meditation_bg)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(
                                DisplayUtils.dp2px(
                                    12.0f
                                )
                            )
                        )
                    ).into(object :
                        CustomTarget<Drawable>(
                            binding.meditationBg.width,
                            binding.meditationBg.height
                        ) {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                            binding.meditationBg.background = drawable
                        }
                    })
                Glide.with(requireContext()).load(R.drawable.sleep_relaxation_bg)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(
                                DisplayUtils.dp2px(
                                    12.0f
                                )
                            )
                        )
                    ).into(object :
                        CustomTarget<Drawable>(
                            binding.relaxationBg.width,
                            binding.relaxationBg.height
                        ) {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                            binding.relaxationBg.background = drawable
                        }
                    })
            }
        }
    }

    /**
     * The project is read here, before initView and initData run, so every later load can use its
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
    }

    /**
     * Removes the forever audio observer registered in initBindings, then dismisses the bottom
     * sheet held in bottomSheetDialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        playAudioObserver?.let {
            LiveEventBus.get("common_startToPlayAudioOrMedia", String::class.java)
                .removeObserver(it)
        }
        dismissDialog()
    }

    /**
     * Dismisses the dialog managed by DialogUtil when the view goes away; the fragment-level
     * dialogs are handled in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DialogUtil.dismissDialog()
    }

    /**
     * Stops a pull-to-refresh that is still opening or finishing, then reloads the stage on every
     * resume after the first. isFirstLoad turns false only once a project exists, so resumes
     * before that also skip the reload.
     */
    override fun onResume() {
        super.onResume()
        if (binding.projectHomeLayout.state.isOpening || binding.projectHomeLayout.state.isFinishing) {
            finishRefresh()
        }
        val projectBean = project
        if (projectBean != null) {
            if (!isFirstLoad) {
                showLoading()
                viewModel.loadProjectStage(projectBean.projectId, false)

                if (needsTodoListRefresh()) {
                    refreshProjectData(false)
                }
            }
            isFirstLoad = false
        }
    }

    /**
     * Applies the risk evaluation to the trial buttons, the reminder dialog and the evaluation
     * card. A null result means no evaluation exists yet.
     */
    private fun applyRiskCard(evaluationResult: SleepRiskCardBean?) {
        // Marks a result as excluded when the plan is the absolute-contraindication plan or the
        // conclusion is "no_insomnia". A null result is never excluded, because both comparisons
        // are false.
        val excluded =
            evaluationResult?.treatmentPlan == "absolute_contraindications_plan" ||
                    evaluationResult?.conclusion == "no_insomnia"

        // In the trial stage the buttons follow the result: null shows the trial buttons again,
        // excluded shows stop-trial, and any other result shows improve.
        if (stage?.code == "trial_period") {
            binding.todoView.setRiskCard(evaluationResult)
            when {
                evaluationResult == null -> {
                    binding.todoView.refreshTrialButtons()
                }

                excluded -> {
                    binding.todoView.showStopTrialButton()
                }

                else -> {
                    binding.todoView.showImproveButton()
                }
            }
        }

        // The reminder opens only for a null result and only when no reminder is already showing.
        // It receives the evaluation count the view model holds at that moment.
        if (nearAlertDialog?.isShowing != true) {
            if (evaluationResult == null) {
                nearAlertDialog = DialogUtil.showEvaluationRemindDialog(
                    this,
                    viewModel.getEvaluateNumEvent().value
                )
            }
        }
        // The evaluation card gets the result in every stage, even where it is hidden.
        binding.evaluationCard.showRiskCard(evaluationResult)
    }

    private fun dismissDialog() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    /**
     * Builds the stage switch bottom sheet from the introduction's name, description, day count,
     * target and action list. The sheet can only be closed with its confirm button.
     */
    private fun showStageSwitchDialog(stageIntroduction: StageIntroductionBean) {
        stageSwitchBinding = SleepStageSwitchingDailogBinding.inflate(layoutInflater)
        stageSwitchBinding?.tvStageName?.text = stageIntroduction.stageName
        stageSwitchBinding?.tvStageDescription?.text = stageIntroduction.description
        stageSwitchBinding?.tvStageDay?.text = stageIntroduction.stageDay.toString()
        stageSwitchBinding?.tvStageTarget?.text = stageIntroduction.stageTarget
        // A null action list leaves the adapter with an empty list.
        val actionPhaseList = ObservableArrayList<String>()
        stageIntroduction.action?.let {
            actionPhaseList.addAll(it)
        }
        actionPhaseAdapter = SleepActionPhaseAdapter(
            activity, actionPhaseList
        )
        stageSwitchBinding?.rvActionPhase?.layoutManager =
            LinearLayoutManager(context)
        val dialog =
            BaseNearBottomSheetDialog(
                activity,
                com.support.panel.R.style.DefaultBottomSheetDialog
            )

        // The sheet cannot be cancelled, closed by an outside touch or dragged, so confirm is the
        // only way out.
        dialog.setContentView(stageSwitchBinding?.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.hideDragView()
        dialog.setDraggable(false)
        dialog.setPanelStyle(33)

        // The background and the list adapter are set when the sheet appears, after its panel
        // exists.
        dialog.setOnShowListener {
            dialog.setPanelBackground(
                AppCompatResources.getDrawable(
                    activity,
                    R.drawable.sleep_stage_introduction_background
                )
            )
            stageSwitchBinding?.rvActionPhase?.adapter = actionPhaseAdapter
        }
        // Confirm closes the sheet and then moves on to the wear device permission request.
        stageSwitchBinding?.btnConfirm?.setOnClickListener {
            dialog.dismiss()
            showWearDeviceDialog()
        }
        // The sheet goes into the home dialog queue rather than being shown directly, and only
        // while the child fragment manager is alive.
        if (!childFragmentManager.isDestroyed) {
            DialogManager.getInstance().homeQueue
                .enqueue(dialog)
        }
    }

    private fun bindTodoList(todoDate: SleepTodoListBean?) {
        binding.todoView.setTodoList(todoDate)
    }

    /**
     * Both convention cards get the appointment, with the current stage, whichever one is visible.
     */
    private fun bindHabit(appointment: SleepHabitBean?) {
        binding.completedCard.updateConventionState(stage, appointment)
        binding.experimentalCard.updateConventionState(stage, appointment)
    }

    private fun bindDevice(device: DeviceBean?) {
        binding.deviceCard.bindDevice(device)
    }

    /**
     * The card is always kept for triggerDiaryCheck, but it is bound to the visible cards only
     * outside the screening stage.
     */
    private fun bindDiaryCard(sleepDiaryData: SleepDiaryCardBean?) {
        diaryCard = sleepDiaryData
        if (stage?.code != "screening_period") {
            sleepDiaryData?.let {
                binding.completedCard.bindDiaryCard(it)
                binding.experimentalCard.bindDiaryCard(it)
            }
        }
    }

    /**
     * A null stage falls back to the screening layout; an unknown code leaves the current layout
     * unchanged.
     */
    private fun showSleepStageLayout(sleepStage: SleepStageBean?) {
        if (sleepStage == null) {
            showScreeningLayout()
            return
        }

        when (sleepStage.code) {
            "completed_period" -> showSleepConventionLayout()
            "screening_period" -> showScreeningLayout()
            "experimental_period" -> showExperimentalLayout()
            "trial_period" -> showTrialLayout()
            else -> Unit
        }
    }

    /**
     * Layout for the completed stage. The final-stage stub is inflated once, the improve cards and
     * tools are shown, the diary entry is hidden, and the bedtime ritual is anchored next to the
     * improve entry.
     */
    private fun showSleepConventionLayout() {
        binding.completedCard.visibility = View.VISIBLE
        binding.experimentalCard.visibility = View.GONE
        binding.completedCard.updateConventionState(stage, viewModel.getAppointmentEvent().value)

        // The isInflated check keeps a second completed-stage event from inflating the stub again.
        // After inflation, the current responsive status is applied at once.
        if (!binding.finalStageStub.isInflated && binding.finalStageStub.viewStub != null) {
            val viewStub = binding.finalStageStub.viewStub!!
            val inflatedView = viewStub.inflate()
            finalStageBinding = DataBindingUtil.getBinding(inflatedView)
            updateFinalStageLayout(ResponsiveUIConfig.getDefault(activity).uiStatus.value)
            setFinalViewOnClick()
        }
        binding.evaluationCard.visibility = View.GONE
        binding.todoView.visibility = View.GONE
        binding.sleepBanner.visibility = View.VISIBLE
        binding.courseCard.visibility = View.VISIBLE
        binding.tvGreeting.visibility = View.VISIBLE
        binding.sleepToolsLayout.visibility = View.VISIBLE
        binding.stageInfoEntry.visibility = View.VISIBLE
        binding.diaryEntry.visibility = View.GONE
        //重新设置睡前仪式的位置
        val layoutParams = (binding.bedtimeRitual.layoutParams as ConstraintLayout.LayoutParams)
        // Anchors the bedtime ritual's end to the start of the improve entry, which this layout
        // shows in place of the diary entry.
        layoutParams.endToStart = R.id.tv_sleep_improve
        binding.bedtimeRitual.layoutParams = layoutParams
    }

    /**
     * Tapping the final-stage banner submits operation 1 for the selected project. The result
     * returns through getOperationResultEvent.
     */
    private fun setFinalViewOnClick() {
        finalStageBinding?.rootLayout?.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setFinalViewOnClick\$1") {
            viewModel.submitOperation(project!!.projectId, 1)
        }
    }

    /**
     * Both convention cards share the same handlers: the convention areas go through the unlock
     * check, and the diary area through the diary check.
     */
    private fun setImproveViewOnClick() {
        binding.completedCard.clSleepConvention
            .onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setImproveViewOnClick\$1") {
                onUnlockClick()
            }

        binding.completedCard.clSleepConventionNoDataOrUnlock
            .onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setImproveViewOnClick\$2") {
                onUnlockClick()
            }

        binding.completedCard.sleepDiaryLayout.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setImproveViewOnClick\$3") {
            triggerDiaryCheck()
        }

        binding.experimentalCard.clSleepConvention
            .onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setImproveViewOnClick\$4") {
                onUnlockClick()
            }

        binding.experimentalCard.clSleepConventionNoDataOrUnlock
            .onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setImproveViewOnClick\$5") {
                onUnlockClick()
            }
        binding.experimentalCard.sleepDiaryLayout.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$setImproveViewOnClick\$6") {
            triggerDiaryCheck()
        }
    }

    private fun showExperimentalLayout() {
        binding.todoView.visibility = View.VISIBLE
        binding.todoView.hideTrialButtons()
        binding.completedCard.visibility = View.GONE
        binding.experimentalCard.visibility = View.VISIBLE
        binding.experimentalCard.updateConventionState(stage, viewModel.getAppointmentEvent().value)
        binding.evaluationCard.visibility = View.GONE
        // The banner is stopped before it is hidden, and only when it was visible.
        if (binding.sleepBanner.visibility == View.VISIBLE) {
            binding.sleepBanner.onStop()
            binding.sleepBanner.visibility = View.GONE
        }
        binding.courseCard.visibility = View.GONE
        binding.tvGreeting.visibility = View.GONE
        binding.sleepToolsLayout.visibility = View.VISIBLE
        binding.stageInfoEntry.visibility = View.VISIBLE
        binding.diaryEntry.visibility = View.GONE
        //重新设置睡前仪式的位置
        val layoutParams = (binding.bedtimeRitual.layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.endToStart = R.id.tv_sleep_improve
        binding.bedtimeRitual.layoutParams = layoutParams
    }

    private fun showScreeningLayout() {
        binding.todoView.visibility = View.GONE
        binding.sleepBanner.visibility = View.VISIBLE
        binding.courseCard.visibility = View.VISIBLE
        binding.tvGreeting.visibility = View.VISIBLE
        binding.experimentalCard.visibility = View.GONE
        binding.completedCard.visibility = View.GONE
        binding.sleepToolsLayout.visibility = View.VISIBLE
        binding.stageInfoEntry.visibility = View.GONE
        binding.diaryEntry.visibility = View.VISIBLE
        //重新设置睡前仪式的位置
        val layoutParams = (binding.bedtimeRitual.layoutParams as ConstraintLayout.LayoutParams)
        // With the diary entry visible, the bedtime ritual is anchored next to it instead of next
        // to the improve entry.
        layoutParams.endToStart = R.id.tv_sleep_diary
        binding.bedtimeRitual.layoutParams = layoutParams
    }

    private fun handleStageUpdate(sleepStageBean: SleepStageBean?) {
        if (sleepStageBean == null) return
        SpHelper.put("sleep_project_stage", sleepStageBean)
        if (sleepStageBean.code == "trial_period" || sleepStageBean.code == "experimental_period") {
            binding.todoView.setSleepStage(sleepStageBean)
        }
        // A non-zero invalidTimeStamp opens the restart notice once. OK clears the expiration time
        // on the server side of the view model and allows the notice to appear again.
        if (sleepStageBean.invalidTimeStamp != 0 && shouldShowRestartDialog) {
            shouldShowRestartDialog = false
            COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(R.string.sleep_stage_restart)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { dialog, _ ->
                    dialog.dismiss()
                    shouldShowRestartDialog = true
                    project?.let {
                        viewModel.deleteExpirationTime(it.projectId)
                    }
                }.setCancelable(false)
                .show()
        }
        // handleStageChange must run first: it compares with the old stage and then stores the new
        // one. The layout and the data loads that follow read the updated stage field.
        handleStageChange(sleepStageBean)
        showSleepStageLayout(sleepStageBean)
        refreshStageData(sleepStageBean)
        // A schemeTimeoutPrompt of 1 opens the expired dialog. Continue submits operation 2;
        // restart opens a second confirmation.
        if (sleepStageBean.schemeTimeoutPrompt == 1) {
            COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(R.string.sleep_questionnaire_expired_dialog_message)
                .setPositiveButton(R.string.sleep_continue_to_improve) { dialog, _ ->
                    dialog.dismiss()
                    project?.let {
                        viewModel.submitOperation(it.projectId, 2)
                    }
                }
                .setNegativeButton(R.string.sleep_restart_dialog) { dialog, _ ->
                    dialog.dismiss()
                    showRestartDialog()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Loads today's diary card for every stage, with the date formatted as yyyy-MM-dd. It then
     * starts the loads only that stage's cards need.
     */
    private fun refreshStageData(stageBean: SleepStageBean?) {
        stageBean ?: return
        project?.let {
            viewModel.loadDiaryCard(
                it.projectId, DateUtil.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                ), false
            )
        }
        // completed loads appointment, course, aid and report; screening loads conclusion, course
        // and aid; experimental loads appointment and report; trial loads conclusion and aid.
        when (stageBean.code) {
            "completed_period" -> {
                project?.let {
                    viewModel.loadAppointment(it.projectId, false)
                    viewModel.loadCourse(it.projectId, "completed_period")
                    viewModel.loadSleepAid(it.projectId)
                    viewModel.loadImproveReport(it.projectId)
                }
            }

            "screening_period" -> {
                project?.let {
                    viewModel.loadConclusion(it.projectId, false)
                    viewModel.loadCourse(it.projectId, "screening_period")
                    viewModel.loadSleepAid(it.projectId)
                }
            }

            "experimental_period" -> {
                project?.let {
                    viewModel.loadAppointment(it.projectId, false)
                    viewModel.loadImproveReport(it.projectId)
                }
            }

            "trial_period" -> {
                project?.let {
                    viewModel.loadConclusion(it.projectId, false)
                    viewModel.loadSleepAid(it.projectId)
                }
            }
        }
    }

    /**
     * Decides which one-time dialogs and reloads a loaded stage triggers. It then replaces the
     * stage field, which still holds the previous stage during the checks.
     */
    private fun handleStageChange(sleepStageBean: SleepStageBean) {
        when (sleepStageBean.code) {
            "experimental_period" -> {
                handleExperimentalStage(sleepStageBean)
            }

            "screening_period" -> {
                // In screening, the wear prompt appears only when there was no previous stage or
                // the sort changed.
                val currentStage = stage
                if (currentStage == null || sleepStageBean.stageSort != currentStage.stageSort) {
                    showWearDeviceDialog()
                }
            }

            "completed_period" -> {
                // A completed stage with the "encourage" pointer opens the completion version of
                // the encourage dialog, with 5 as the stage passed to review.
                if (sleepStageBean.pointer == "encourage") {
                    showEncourageDialog(true, 5)
                }
            }
        }
        // The same stage again: only keep the latest data
        val currentStage = stage
        if (currentStage != null && sleepStageBean.stageSort == currentStage.stageSort &&
            sleepStageBean.code == stage?.code
        ) {
            stage = sleepStageBean
            return
        }
        // Reaching the completed stage from a different stage asks for wear permissions.
        when (sleepStageBean.code) {
            "completed_period" -> {
                showWearDeviceDialog()
            }
        }

        when (sleepStageBean.code) {
            "trial_period", "experimental_period" -> {
                refreshProjectData(showLoading = true)
            }
        }
        stage = sleepStageBean
    }

    /**
     * The first experimental sub-stage loads its introduction, but only when it differs from the
     * previous stage. Later sub-stages with the "encourage" pointer show the encourage dialog
     * instead.
     */
    private fun handleExperimentalStage(sleepStageBean: SleepStageBean) {
        if (sleepStageBean.stageSort == 1) {
            val currentStage = stage
            if (currentStage == null || sleepStageBean.stageSort != currentStage.stageSort) {
                project?.let {
                    viewModel.loadStageIntroduction(it.projectId)
                }
            }
        } else if (sleepStageBean.pointer == "encourage") {
            // The review covers the sub-stage just finished: a loaded sort of 3 passes 2.
            showEncourageDialog(
                false, sleepStageBean.stageSort - 1
            )
        }
    }

    /**
     * Hides the greeting when there is no aid data or no greeting text. Otherwise it shows the
     * greeting at 32 dp in one color above the description at 14 dp in another.
     */
    private fun bindSleepAid(bean: SleepAidBean?) {
        val greetings = bean?.greetings
        if (bean == null || greetings.isNullOrEmpty()) {
            binding.tvGreeting.visibility = View.GONE
        } else {
            val greetingBuilder = SpannableStringBuilder()
            greetingBuilder.append(
                createSpannableText(
                    greetings,
                    AbsoluteSizeSpan(32, true),
                    false,
                    binding.tvGreeting.context.getColor(com.heytap.research.resource.R.color.lib_res_color_000000)
                )
            )
            greetingBuilder.append("\n")
            greetingBuilder.append(
                createSpannableText(
                    bean.greetingsDesc!!,
                    AbsoluteSizeSpan(14, true),
                    false,
                    binding.tvGreeting.context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)
                )
            )
            binding.tvGreeting.text = greetingBuilder
        }
        // The banner is hidden when there is no aid content. Content that arrives later fills it
        // but does not make it visible again.
        if (bean == null || bean.sleepAidsContent.isNullOrEmpty()) {
            binding.sleepBanner.visibility = View.GONE
        } else {
            binding.sleepBanner.setSleepAidData(bean.sleepAidsContent!!)
        }
    }

    private fun onStageLoaded(stageBean: SleepStageBean?) {
        handleStageUpdate(stageBean)
    }

    private fun onTodoRefresh(isRefresh: Boolean?) {
        refreshProjectData(false)
    }

    /**
     * Only a non-null saved habit updates the appointment value, which then reaches bindHabit
     * through its observer.
     */
    private fun onHabitSaved(bean: SleepHabitBean?) {
        if (bean != null) {
            viewModel.getAppointmentEvent().value = bean
        }
    }

    private fun onDiarySaved(bean: SleepDiaryCardBean?) {
        refreshProjectData(false)
        SpHelper.put("sleep_guide", null)
        bean?.let {
            diaryCard = it
            binding.completedCard.bindDiaryCard(it)
            binding.experimentalCard.bindDiaryCard(it)
        }
    }

    /**
     * The convention page opens only past the first stage, with request code 1002. A null stage
     * counts as 0, so it and stage 1 get the unlock toast.
     */
    private fun onUnlockClick() {
        if ((stage?.stageSort ?: 0) > 1) {
            openSleepConventionPage(activity, this, 1002)
            return
        }
        ToastUtils.showShortToast(getString(R.string.sleep_unlock_toast))
    }

    /**
     * With today's diary done it opens the diary list. Otherwise it opens the editor, unless
     * yesterday is also missing and the time is early enough to offer filling in yesterday.
     */
    private fun triggerDiaryCheck() {
        diaryCard?.let {
            if (!it.todayDiaryStatus) {
                val today = DateUtil.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                )
                val startTimeOfDay =
                    DateUtil.parseTimeMillis(
                        "$today 00:00:00", "yyyy-MM-dd HH:mm:ss"
                    )
                // The window runs from 00:00:00 to 05:00:59 inclusive, built from today's
                // formatted date. At 04:30 with yesterday unfilled, the refill choice appears when
                // isTodayNotAfter on the join time returns false; at 05:01 the editor opens for
                // today.
                val startTimeOf5 =
                    DateUtil.parseTimeMillis(
                        "$today 05:00:59", "yyyy-MM-dd HH:mm:ss"
                    )
                if (!it.yesterdayDiaryStatus) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Between 0:00 and 5:00 the user may still fill in yesterday's diary
                    if (startTimeOfDay <= currentTimeMillis && currentTimeMillis <= startTimeOf5 &&
                        isTodayNotAfter(project!!.joinProjectTime) == false
                    ) {
                        showDiaryRefillDialog()
                        return
                    }
                }
                startActivity(Intent(activity, SleepDiaryEditActivity::class.java))
            } else {
                startActivity(Intent(activity, SleepDiaryActivity::class.java))
            }
        }
    }

    /**
     * The completion variant uses an OK button, and confirm updates the pointer. The stage variant
     * uses a next-stage button, and confirm loads the next stage introduction.
     */
    private fun showEncourageDialog(isComplete: Boolean, stageSort: Int) {
        if (encourageDialog?.isShowing == true) {
            return
        }

        val dialogBinding = SleepEncourageDialogBinding.inflate(layoutInflater)
        dialogBinding.btnConfirm.text = if (isComplete) getString(
            com.heytap.research.resource.R.string.lib_res_ok
        ) else getString(
            R.string.sleep_encourage_dialog_stage_next
        )
        encourageDialog = COUIAlertDialogBuilder(
            requireContext(), com.support.appcompat.R.style.COUIAlertDialog_Center
        )
            .setView(dialogBinding.root)
            .setCancelable(false)
            .show()
        dialogBinding.btnConfirm.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$showEncourageDialog\$1") {
            encourageDialog?.dismiss()
            if (!isComplete) {
                project?.let {
                    viewModel.loadStageIntroduction(it.projectId)
                }
            } else {
                project?.let {
                    viewModel.updatePointer(it.projectId)
                }
            }
        }
        // Review closes the dialog and opens content review for the given stage. Its result, with
        // code 1004, loads the stage introduction in onActivityResult.
        dialogBinding.btnReview.onDebouncedClick("com/heytap/research/sleep/fragment/SleepHomeFragment\$showEncourageDialog\$2") {
            encourageDialog?.dismiss()
            startActivityForResult(
                Intent(
                    activity, SleepContentReviewActivity::class.java
                ).apply {
                    putExtra("stage", stageSort)
                }, 1004
            )
        }
    }

    /**
     * Confirm submits operation 1 and cancel submits operation 2; neither choice can be skipped
     * because the dialog cannot be cancelled.
     */
    private fun showRestartDialog() {
        val alertDialog = COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(R.string.sleep_restart_dialog_message)
            .setPositiveButton(R.string.sleep_confirm) { dialog, _ ->
                dialog.dismiss()
                project?.let {
                    viewModel.submitOperation(it.projectId, 1)
                }
            }
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel) { dialog, _ ->
                dialog.dismiss()
                project?.let {
                    viewModel.submitOperation(it.projectId, 2)
                }
            }
            .setCancelable(false)
            .show()
        // Buttons exist only after show, so the cancel button is greyed after the dialog is shown.
        val button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        if (button != null) {
            button.setTextColor(button.context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
        }
    }

    /**
     * Lets the user choose between today's diary and yesterday's. Both dates are formatted as
     * month and day.
     */
    private fun showDiaryRefillDialog() {
        val content = getString(
            R.string.sleep_diary_refill_dialog_content,
            DateUtil.formatTime(System.currentTimeMillis(), "M月d日"),
            DateUtil.formatTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "M月d日")
        )
        COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(content)
            .setPositiveButton(R.string.sleep_diary_fill_today) { _, _ ->
                activity?.let {
                    it.startActivity(Intent(it, SleepDiaryEditActivity::class.java))
                }
            }
            .setNegativeButton(R.string.sleep_diary_fill_lastday) { _, _ ->
                activity?.let {
                    // Yesterday is sent as the current time minus 86,400,000 ms (24 × 60 × 60 ×
                    // 1000), so the editor opens on the same clock time one day earlier.
                    val intent =
                        Intent(it, SleepDiaryEditActivity::class.java).apply {
                            putExtra(
                                "SLEEP_DIARY_SHOW_TIMESTAMP", System.currentTimeMillis() - 24 * 60 * 60 * 1000
                            )
                        }
                    it.startActivity(intent)
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The wear permission request is skipped only after the "sleep_is_show_wear_device_dialog"
     * preference is set to false; when it is missing, the request is shown.
     */
    private fun showWearDeviceDialog() {
        val sharedPreferences = SpHelper.getPreferences()
        val shouldShow = sharedPreferences.getBoolean(
            "sleep_is_show_wear_device_dialog", true
        )
        if (shouldShow) {
            DialogUtil.requestWearPermissions(
                activity, childFragmentManager
            )
        }
    }

    /**
     * Only runs when the final-stage layout exists and is visible. The post delays the image load
     * until the view has been laid out.
     */
    private fun updateFinalStageLayout(status: UIConfig.Status?) {
        val rootLayout = finalStageBinding?.rootLayout
        if (rootLayout != null && rootLayout.visibility == View.VISIBLE) {
            finalStageBinding?.rootLayout?.post {
                when (status) {
                    UIConfig.Status.FOLD -> {
                        // Int.MIN_VALUE for both sizes is Glide's original-size marker, so the
                        // bitmap is decoded at full size before the center crop. Folded screens
                        // get the normal image and unfolded screens the large one; other statuses
                        // keep the current image.
                        finalStageBinding?.iconView?.let { iconImageView ->
                            Glide.with(requireContext())
                                .asBitmap().load(R.drawable.sleep_treatment_complete_bg)
                                .override(
                                    Int.MIN_VALUE,
                                    Int.MIN_VALUE
                                ).centerCrop().into(iconImageView)
                        }
                    }

                    UIConfig.Status.UNFOLD -> {
                        finalStageBinding?.iconView?.let { iconImageView ->
                            Glide.with(
                                requireContext()
                            )
                                .asBitmap().load(R.drawable.sleep_treatment_complete_bg_large)
                                .override(
                                    Int.MIN_VALUE,
                                    Int.MIN_VALUE
                                ).centerCrop().into(iconImageView)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Uses the same course address and request code 1001 as the course entry click. With the
     * warning flag set, the course opens only after the user accepts the warning.
     */
    private fun openCbtiCourse(isShowSeekMedicalWarnings: Boolean) {
        val url = "https://sleep-study.example/CBTICourse?stage=${stage?.stageSort}"
        if (!isShowSeekMedicalWarnings) {
            openSleepCourseForResult(activity, this, url, project, 1001)
        } else {
            val alertDialog = COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
            alertDialog.setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            alertDialog.setMessage(R.string.sleep_seek_medical_warning)
            alertDialog.setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { dialog, _ ->
                dialog.dismiss()
                openSleepCourseForResult(activity, this, url, project, 1001)
            }
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    private fun showTrialLayout() {
        binding.todoView.visibility = View.VISIBLE
        binding.sleepBanner.visibility = View.GONE
        binding.courseCard.visibility = View.GONE
        binding.tvGreeting.visibility = View.VISIBLE
        binding.experimentalCard.visibility = View.VISIBLE
        binding.experimentalCard.updateConventionState(stage, viewModel.getAppointmentEvent().value)
        binding.completedCard.visibility = View.GONE
        binding.sleepToolsLayout.visibility = View.GONE
        binding.stageInfoEntry.visibility = View.GONE
        binding.diaryEntry.visibility = View.GONE
    }

}
