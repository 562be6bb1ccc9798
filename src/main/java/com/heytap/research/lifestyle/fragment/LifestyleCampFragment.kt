/*
 * Fragment for the camp's home tab, driven through the hooks initView, initData, initListener and
 * initBindings. initData reads the selected project from SpHelper; without one it loads nothing,
 * and with one it builds the health cards and asks the view model to load, as each later resume
 * does again. LiveData events from the view model fill the task list, progress text, joined days,
 * report badge and message count. LiveEventBus events from other pages reload tasks, hide the
 * badge or refresh the device tip, and a task click either starts an activity or posts a
 * main_switch_tab path so the host switches tabs.
 */
package com.heytap.research.lifestyle.fragment

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.health.HealthDataClient
import app.track.CommonProjectRouter
import binding.BR
import com.alibaba.android.arouter.facade.annotation.Route
import com.brinerex.lib.DaisyRefreshLayout
import com.heytap.nearx.uikit.widget.panel.NearBottomSheetDialogFragment
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DeviceTipManager
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.activity.AdjustingDietaryGoalsActivity
import com.heytap.research.lifestyle.activity.LifestyleQuestionnaireActivity
import com.heytap.research.lifestyle.activity.LifestyleTrainingRecordActivity
import com.heytap.research.lifestyle.activity.SleepDiaryDetailActivity
import com.heytap.research.lifestyle.activity.WeekReportListActivity
import com.heytap.research.lifestyle.adapter.TodoListAdapter
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.heytap.research.lifestyle.bean.TodoTodayBean
import com.heytap.research.lifestyle.databinding.LifestyleCampFragmentBinding
import com.heytap.research.lifestyle.databinding.LifestyleLayoutCampGuideBinding
import com.heytap.research.lifestyle.dialog.LifestyleDeviceWearDialog
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleCampViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import lifestyle.DialogUtils
import storage.SpHelper

/**
 * Camp home: today's tasks and their progress in the three health dimensions, the health data
 * cards, days in the camp, the training record, the weekly report, messages and the device tip.
 * A task opens the page or health tab where it is done.
 */
@Route(path = "/BpLifestyle/BpLifestyleHomeFragment")
class LifestyleCampFragment : BaseMvvmRefreshFragment<LifestyleCampFragmentBinding, LifestyleCampViewModel>() {
    private var project: ProjectBean? = null
    /**
     * Created in initView; if initListener ran first, its safe call would attach no click
     * listener.
     */
    private var todoAdapter: TodoListAdapter? = null
    /**
     * Holds the removal of the list callback so onDestroyView can detach it from the view model's
     * list, which can outlive this view.
     */
    private var removeListCallback: (() -> Unit)? = null
    /**
     * The last count from noticeCountEvent, handed to the message reminder page when the badge is
     * tapped.
     */
    private var noticeCount = 0
    /**
     * False until the first onResume, so that resume does not repeat the load initData has already
     * started.
     */
    private var resumedOnce = false

    override fun getLayoutId(): Int = R.layout.lifestyle_camp_fragment

    override fun getVariableId(): Int = BR.viewModel

    override fun getTitle(): String = ""

    override fun getViewModelClass(): Class<LifestyleCampViewModel> = LifestyleCampViewModel::class.java

    override fun getViewModelFactory(): LifestyleViewModelFactory =
        LifestyleViewModelFactory.getInstance(requireActivity().application)

    override fun getRefreshLayout(): DaisyRefreshLayout = binding.refreshLayout

    override fun initView(view: View?) {
        todoAdapter = TodoListAdapter(context, viewModel.todayUpComingList)
        // The callback forwards each change of todayUpComingList to the adapter, which was built
        // on the same list.
        val listCallback = ObservableListUtil.createListChangedCallback(todoAdapter!!)
        viewModel.todayUpComingList.addOnListChangedCallback(listCallback)
        // The lambda captures this exact callback instance, since only the same instance can be
        // removed later.
        removeListCallback = { viewModel.todayUpComingList.removeOnListChangedCallback(listCallback) }
        binding.todayTodoList.layoutManager = LinearLayoutManager(context)
        binding.todayTodoList.adapter = todoAdapter
        binding.healthDataCard.setHealthDataCards(viewModel.healthCardList)
    }

    override fun onDestroyView() {
        // Detaching before super keeps the view model's list from holding on to the adapter of a
        // destroyed view.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroyView()
    }

    override fun initData() {
        // The elvis return leaves project null and skips every load, the device tip and the guide
        // when no project was selected.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) ?: return
        viewModel.buildHealthCards(project!!.projectId)
        viewModel.loadProjectData()
        showDeviceTip()
        // The flag defaults to false, so the guide shows on the first visit; showCampGuide stores
        // true, so it is not shown again.
        if (!SpHelper.getDefault().getBoolean("common_is_show_lifestyle_health_camp_home_guide", false)) {
            showCampGuide()
        }
    }

    /** Back from a page it opened (diet target, sleep diary, sport goal ...) or another tab: the home loads again. */
    override fun onResume() {
        super.onResume()
        // Every resume after the first one reloads the project data and refreshes the device tip,
        // for instance on return from the training record page.
        if (resumedOnce && project != null) {
            viewModel.loadProjectData()
            showDeviceTip()
        }
        resumedOnce = true
    }

    override fun initListener() {
        super.initListener()
        todoAdapter?.setItemClickListener { item, _ -> onTodoClick(item as TodoTodayBean) }
        binding.healthDataCard.setOnItemClickListener { card, _ -> onHealthCardClick(card) }
        binding.trainingRecordLayout.setOnClickListener {
            startActivity(Intent(context, LifestyleTrainingRecordActivity::class.java))
        }
        binding.weekReportLayout.setOnClickListener {
            startActivity(Intent(context, WeekReportListActivity::class.java))
        }
        binding.messageNumber.setOnClickListener {
            // Passes a new ArrayList holding the current cards, together with the last notice
            // count.
            CommonProjectRouter.openMessageReminder(ArrayList(viewModel.healthCardList), noticeCount)
        }
        binding.frameDeviceTipLayout.setOnClickListener { showWearDialog() }
    }

    override fun initBindings() {
        viewModel.todoEvent.observe(this) { todo -> showTodo(todo) }
        // The value is formatted into projectJoinedDays as the number of days joined.
        viewModel.todayTodoCountEvent.observe(this) { days ->
            binding.projectJoinedDays.text = getString(R.string.lifestyle_joined_days, days)
        }
        viewModel.sportCountEvent.observe(this) { count ->
            // A positive count means a weekly report the user has not read yet.
            binding.weekReportReadStatus.visibility = if (count > 0) View.VISIBLE else View.GONE
            // The title follows the badge: the new-report prompt while the count is positive, the
            // plain content text otherwise.
            binding.weekReportTitle.setText(if (count > 0) R.string.lifestyle_week_report_new_prompt else R.string.lifestyle_week_report_content)
        }
        viewModel.noticeCountEvent.observe(this) { count ->
            noticeCount = count
            // A count of zero or less hides the badge; the number is set on it either way.
            binding.messageNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.messageNumber.setPointNumber(count)
        }
        HealthDataClient.getInstance().liveData.observe(this) {
            viewModel.updateMotionProgress(viewModel.todoEvent.value)
        }
        LiveEventBus.get("lifestyle_refresh_todo_list", String::class.java).observe(this) {
            // Reloads only the task list, for today's date formatted as yyyyMMdd.
            project?.let { viewModel.loadTodoData(it.projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd"), false) }
        }
        LiveEventBus.get("common_refresh_lifestyle_home", Boolean::class.java).observe(this) { viewModel.loadProjectData() }
        LiveEventBus.get("lifestyle_read_week_report", Boolean::class.java).observe(this) {
            // When a report is read on another page, the badge is hidden without reloading.
            binding.weekReportReadStatus.visibility = View.GONE
        }
        // posted when the device tips change (the message centre's watch and device check)
        LiveEventBus.get("device_tip_list_change", String::class.java).observe(this) { showDeviceTip() }
        // Only a true value starts a sync; a false one is ignored here.
        LiveEventBus.get("common_fitness_auth_change", Boolean::class.java).observe(this) { authorized ->
            if (authorized) viewModel.syncFitnessData()
        }
    }

    private fun showTodo(todo: LifestyleTodoBean?) {
        todo ?: return
        binding.healthDimensionsView.setHealthDimensionData(todo)
        val todoList = todo.todayUpComings.orEmpty()
        val completed = todoList.count { it.isCompleted }
        // The all-done text needs a non-empty list, so an empty list shows the prompt with 0 and
        // 0; for example, 3 of 5 tasks done gives the prompt with 3 and 5.
        binding.todoProcess.text = if (todoList.isNotEmpty() && completed == todoList.size) {
            getString(R.string.lifesytle_todo_all_completed)
        } else {
            getString(R.string.lifestyle_todo_prompt, completed, todoList.size)
        }
        // Looks for the first health evaluation task that is still open.
        val evaluation = todoList.firstOrNull { it.type == "health_evaluation" && !it.isCompleted }
        // The dialog needs such a task, a non-empty questionnaire URL and the shown flag still
        // false; this method never sets that flag itself.
        if (evaluation != null && !todo.questionnaireUrl.isNullOrEmpty()
            && !SpHelper.getDefault().getBoolean("Lifestyle_is_evaluation_dialog_shown", false)) {
            DialogUtils.showHealthEvaluationDialog(activity, todo.questionnaireUrl!!)
        }
    }

    private fun onTodoClick(todo: TodoTodayBean) {
        // Any other type falls through and the click does nothing.
        when (todo.type) {
            "diet_target" -> startActivity(Intent(context, AdjustingDietaryGoalsActivity::class.java))
            "diet_classroom" -> LiveEventBus.get("main_switch_tab", String::class.java).post("Lifestyle/Health/Diet")
            "sleep_classroom" -> {
                // Two posts: the first switches to the sleep tab, the second carries an empty
                // payload on the sleep-classroom jump channel.
                LiveEventBus.get("main_switch_tab", String::class.java).post("Lifestyle/Health/Sleep")
                LiveEventBus.get("lifestyle_jump_sleep_classroom_from_home", String::class.java).post("")
            }
            "yesterday_sleep" -> startActivity(Intent(context, SleepDiaryDetailActivity::class.java))
            "motion_circle" -> LiveEventBus.get("main_switch_tab", String::class.java).post("Lifestyle/Health/Sport")
            // the camp's questionnaires: the general ones and the task ones
            "health_evaluation" -> startActivity(Intent(context, LifestyleQuestionnaireActivity::class.java))
        }
    }

    private fun onHealthCardClick(card: HealthCardBean) {
        // Cards of any other type do nothing when tapped.
        when (card.type) {
            HealthCardBean.HEALTH_CARD_TYPE_BLOOD_PRESSURE -> CommonProjectRouter.openBpDetailByDevice(card)
            HealthCardBean.HEALTH_CARD_TYPE_HEART_RATE -> CommonProjectRouter.openHeartRate(card)
            HealthCardBean.HEALTH_CARD_TYPE_WEIGHT -> CommonProjectRouter.openHomeWeightDetail(card)
            HealthCardBean.HEALTH_CARD_TYPE_DIET_ANALYSIS -> CommonProjectRouter.openDietDiaryDetail(activity, card.time)
        }
    }

    private fun showDeviceTip() {
        // With no tips the whole frame is hidden; otherwise only the text of the first tip code is
        // shown.
        if (DeviceTipManager.hasNoTips()) {
            binding.frameDeviceTipLayout.visibility = View.GONE
            return
        }
        binding.frameDeviceTipLayout.visibility = View.VISIBLE
        binding.frameDeviceTipTitle.text = DeviceTipManager.getTipText(DeviceTipManager.tipCodes.first(), requireContext())
    }

    /** The wear prompt: its confirm button starts the watch's permission and connection check. */
    private fun showWearDialog() {
        val sheet = NearBottomSheetDialogFragment()
        val panel = LifestyleDeviceWearDialog()
        panel.mTitle = getString(R.string.lifestyle_main_device_tip_title)
        // The panel repeats whatever text showDeviceTip last put into the frame.
        panel.mTip = binding.frameDeviceTipTitle.text.toString()
        panel.mConfirmButtonText = getString(com.heytap.research.resource.R.string.lib_res_watch_reconnect_confirm)
        panel.mResId = com.heytap.research.resource.R.drawable.lib_res_wear_watch_no_connect
        panel.mOnClickListener = object : LifestyleDeviceWearDialog.OnConfirmClickListener {
            override fun onConfirm(confirmText: String?) {
                // The panel is closed before the permission request starts.
                panel.dismissDialog()
                DialogUtils.requestWearPermissions(requireActivity(), childFragmentManager)
            }
        }
        sheet.setPanelFragment(panel)
        // Shown on the child fragment manager, so the sheet is tied to this fragment, under the
        // tag LifestyleDeviceWear.
        sheet.show(childFragmentManager, "LifestyleDeviceWear")
    }

    /** The first-visit guide: two pages, each a picture and a button. */
    private fun showCampGuide() {
        val guide: LifestyleLayoutCampGuideBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lifestyle_layout_camp_guide, null, false)
        // A translucent theme without a title bar, so the guide lies over the page.
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(guide.root)
        // Only the first page shows at the start; the first button swaps in the second page, and
        // that page's button closes the dialog.
        guide.secondIv.visibility = View.GONE
        guide.secondButton.visibility = View.GONE
        guide.firstButton.setOnClickListener {
            guide.firstIv.visibility = View.GONE
            guide.firstButton.visibility = View.GONE
            guide.secondIv.visibility = View.VISIBLE
            guide.secondButton.visibility = View.VISIBLE
        }
        guide.secondButton.setOnClickListener { dialog.dismiss() }
        // Stored before the dialog shows, so the guide counts as seen even if it is closed before
        // the second page.
        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true)
        dialog.show()
    }
}
