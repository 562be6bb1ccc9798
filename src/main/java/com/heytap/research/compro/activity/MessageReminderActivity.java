/*
 * Shows push messages in a list filtered by a horizontal tab strip, and turns a tap on a message
 * into navigation to the screen its push type and payload point to. MessageReminderViewModel owns
 * the data: items feeds the message list, tabList the tab strip, and noticeList delivers reloaded
 * notices. A tap records the row index in pendingPosition and, for some types, pendingType or
 * pendingTask. Later events (notice inserts, the no-news event, H5 task completion, activity
 * results) read that state to decide whether the tapped row is removed. List callbacks added in
 * initData and initViews2 are removed again in onDestroy.
 */
package com.heytap.research.compro.activity;

import binding.BR;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.MessageReminderAdapter;
import com.heytap.research.compro.adapter.MessageReminderTabAdapter;
import com.heytap.research.compro.bean.DayTaskItem;
import com.heytap.research.compro.bean.MessageReminderBean;
import com.heytap.research.compro.bean.MessageReportData;
import com.heytap.research.compro.bean.MessageTabBean;
import com.heytap.research.compro.bean.PlanDataBean;
import com.heytap.research.compro.bean.WarningEventBean;
import com.heytap.research.compro.databinding.ComProActivityMessageReminderBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel;
import com.heytap.research.device.router.bean.DeviceBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinerex.lib.DaisyRefreshLayout;

import navigation.BindingNavigator;
import app.health.HealthJumpUtils;
import app.loadsir.PlaceholderBinder;
import app.planroute.PlanRouter;
import app.router.MineRouter;
import storage.SpHelper;
import taskroute.TaskRouter;
import app.wear.TalveTorClient;
import app.wear.TalveTorUtils;
import weeklyreport.WeeklyReportRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic parameters tie the activity to its data-binding class and view model; binding,
 * viewModel and rightButton used below are inherited from the base class.
 */
@Route(path = "/CommonProject/MessageReminderActivity")
public class MessageReminderActivity extends BaseMvvmRefreshActivity<ComProActivityMessageReminderBinding, MessageReminderViewModel> {

    /**
     * Created in initData over viewModel.getItems(); afterInit and removeMessageAt dereference it,
     * so both need initData to have run.
     */
    private MessageReminderAdapter messageAdapter;
    /**
     * Snapshot of the latest noticeList contents, refilled on each insertion into noticeList and
     * cleared on the no-news event; removeResolvedMessage searches it for the tapped task's push
     * id.
     */
    private final List messageList = new ArrayList();
    /**
     * Replaced in initData by the "device" intent extra; elements are cast to DeviceBean where
     * they are read.
     */
    private List deviceList = new ArrayList();

    /**
     * Scratch slot for handleDeviceStatus, set to null at the end of each call so one call's match
     * never carries over to the next.
     */
    private DeviceBean matchedDevice;

    /**
     * Task opened from a task message with status 0; matched against the id posted on H5
     * completion, then set to null once the view model has been asked to update it.
     */
    private PlanTaskBean pendingTask = new PlanTaskBean();

    /**
     * One card reused for every detail launch: its time and project id are overwritten just before
     * each intent is built.
     */
    private final HealthCardBean healthCard = new HealthCardBean();


    /**
     * Read under "common_selectedProject" in both setupViews and initData; its project id goes
     * into most intents started here.
     */
    private ProjectBean currentProject;

    private MessageReminderTabAdapter tabAdapter;

    /**
     * Kept as fields so onDestroy can unregister the exact instances that were added.
     */
    private ObservableList.OnListChangedCallback itemsCallback;
    private ObservableList.OnListChangedCallback tabListCallback;
    private ObservableList.OnListChangedCallback noticeListCallback;


    /**
     * Taken from the "message_number" extra (0 when absent) and handed to the view model as its
     * current page.
     */
    private int messageNumber = 0;

    /**
     * Index into viewModel.getItems() of the last tapped message, or -1 when there is none;
     * cleared after a removal or a tab switch.
     */
    private int pendingPosition = -1;

    /**
     * Row of a tapped device message whose push id is 0; read when request 10007 returns.
     */
    private int devicePosition = -1;

    /**
     * Holds "task", "device" or "other" from handleItemClick; taps of other types do not change
     * it.
     */
    private String pendingType = null;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.com_pro_toolbar_read_all;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        // The toolbar's right button marks every message read through the view model.
        return this::onReadAllClick;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return MessageReminderViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_message_reminder_title);
    }

    @Override
    public void afterInit() {
        // Row taps arrive with the row's bean and adapter position.
        messageAdapter.setItemClickListener((object, position) -> handleItemClick(object, position));
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Tap on a tab: does nothing if that tab is already selected, otherwise switches the filter
     * and reloads the list from scratch.
     */
    private BaseBindAdapter.OnItemClickListener tabClickListener = (object, position) -> {
        if (viewModel.tabList.get(position).isSelect()) {
            return;
        }

        // The read-all button and its label appear only on the first tab.
        if (position != 0) {
            ((View) rightButton.getParent()).setVisibility(View.GONE);
        } else {
            ((View) rightButton.getParent()).setVisibility(View.VISIBLE);
        }

        // Shown before loading so an empty view left by the previous tab does not hide the new
        // tab's rows.
        showListView();

        // The filter is set before onRefresh below, so the reload asks for the new tab's push
        // type.
        viewModel.setFilterType(viewModel.tabList.get(position).getPushType());
        // Selection is exclusive: every flag is cleared, then only the tapped tab is set.
        for (int i = 0; i < viewModel.tabList.size(); i++) {
            viewModel.tabList.get(i).setSelect(false);
        }

        viewModel.tabList.get(position).setSelect(true);

        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }

        // Old rows go and the saved index is dropped, since it would point into a different list;
        // resetNoMoreData lets paging load again for the new filter.
        viewModel.getItems().clear();
        pendingPosition = -1;
        getRefreshLayout().resetNoMoreData();

        // The refresh flag is set before onRefresh so the view model treats this as a full reload.
        viewModel.setNeedRefresh(true);
        viewModel.onRefresh();

    };


    /**
     * The three plain plan types open a plan detail by user plan id; the _v2 types instead return
     * result 3000, 3001 or 3002 to the caller and close this screen. Null input or an unknown type
     * does nothing.
     */
    public void handlePlanData(PlanDataBean planDataBean) {
        if (planDataBean == null) {
            return;
        }

        switch (planDataBean.getPlanType()) {
            case "eating_plan":
                PlanRouter.openPlanFoodDetail(planDataBean.getUserHealthPlanId());
                break;
            case "exercise_plan":
                PlanRouter.openPlanSportDetail(planDataBean.getUserHealthPlanId());
                break;
            case "psychological_plan":
                PlanRouter.openPlanPsychicDetail(planDataBean.getUserHealthPlanId());
                break;
            case "eating_plan_v2":
                setResult(3000);
                exitPage();
                break;
            case "exercise_plan_v2":
                setResult(3001);
                exitPage();
                break;
            case "psychological_plan_v2":
                setResult(3002);
                exitPage();
                break;
            default:
                break;
        }
    }


    /**
     * Opens the screen for a report message by its report type; unknown types and null input do
     * nothing. ecg and blood_pressure pass the shared healthCard with the report day parsed as
     * "yyyy-MM-dd" into millis.
     */
    public void handleReport(MessageReportData messageReportData) {
        if (messageReportData == null) {
            return;
        }
        switch (messageReportData.getReportType()) {
            case "ecg":
                Intent intent = new Intent(getActivityContext(), EcgDetailActivity.class);
                healthCard.setTime(DateUtil.parseTimeMillis(messageReportData.getReportTime(), "yyyy-MM-dd"));
                healthCard.setProjectId(currentProject.getProjectId());
                intent.putExtra("device", healthCard);
                startActivity(intent);
                break;
            case "blood_pressure":
                Intent intentBpDetail = new Intent(MessageReminderActivity.this, BPDetailActivity.class);
                healthCard.setProjectId(currentProject.getProjectId());
                healthCard.setTime(DateUtil.parseTimeMillis(messageReportData.getReportTime(), "yyyy-MM-dd"));
                intentBpDetail.putExtra("device", healthCard);
                startActivity(intentBpDetail);
                break;
            case "medical_report":
                // view_report 1 opens an existing report by id, unlike openUploadMedicalReport,
                // which sends 2 with a template.
                Intent intentUploadMedicalReport = new Intent(MessageReminderActivity.this, UploadMedicalReportActivity.class);
                intentUploadMedicalReport.putExtra("projectId", currentProject.getProjectId());
                intentUploadMedicalReport.putExtra("medical_report_id", messageReportData.getMedicalReportId());
                intentUploadMedicalReport.putExtra("view_report", 1);
                startActivity(intentUploadMedicalReport);
                break;
            case "exercise_analyze":
                Intent intentSportReport = new Intent();
                intentSportReport.setClass(MessageReminderActivity.this, HomeSportReportActivity.class);
                intentSportReport.putExtra("sport_report_id", messageReportData.getExerciseRecordReportId());
                startActivity(intentSportReport);
                break;
            case "nutrient_analyze":
                Intent intentNutritionAnalysis = new Intent(MessageReminderActivity.this, NutritionAnalysisReportActivity.class);
                intentNutritionAnalysis.putExtra("diet_id", messageReportData.getDietRecordId());
                startActivity(intentNutritionAnalysis);
                break;
            default:
                break;
        }
    }

    /**
     * Routes a tapped message by push type. report, plan, advice, medicine_record and
     * warning_event are marked read at once. task and other are not marked read; they set
     * pendingType so removeResolvedMessage decides later whether the row goes. A device message
     * with a nonzero push id is only marked read, while push id 0 opens the device flow.
     * health_weekly opens the weekly report without marking read, or the task weekly with marking
     * read, and does nothing when both ids are 0.
     */
    private void handleItemClick(MessageReminderBean messageBean, int position) {
        // Saved before any branch, so even paths that leave this screen leave a row index for the
        // later removal logic.
        pendingPosition = position;
        switch (messageBean.getPushType()) {
            case "report":
                handleReport(messageBean.getData().getReportData());
                viewModel.readMessage(messageBean.getAppPushId());
                break;
            case "plan":
                if (messageBean.getData() != null && messageBean.getData().getPlanData() != null) {
                    handlePlanData(messageBean.getData().getPlanData());
                } else {
                    // Without plan data the plan history opens instead of a plan detail.
                    PlanRouter.openPlanHistory(1);
                }
                viewModel.readMessage(messageBean.getAppPushId());
                break;
            case "task":
                handleDayTask(messageBean.getData().getTaskData());
                // Set after navigation; no readMessage here, because the row's fate depends on
                // whether the task still appears in the next notice load.
                pendingType = "task";
                break;
            case "device":
                if (messageBean.getAppPushId() != 0) {
                    viewModel.readMessage(messageBean.getAppPushId());
                } else {
                    pendingType = "device";
                    devicePosition = position;
                    handleDeviceStatus(messageBean);
                }
                break;
            case "advice":
                if (messageBean.getData() != null && messageBean.getData().getAdviceData() != null) {
                    MineRouter.toAllDoctorAdvice(messageBean.getData().getAdviceData().getAdviceType());
                } else {
                    MineRouter.toAllDoctorAdvice(-1);
                }
                viewModel.readMessage(messageBean.getAppPushId());
                break;
            case "medicine_record":
                // The medication plan is opened at the message's create time.
                MineRouter.toMedicationPlan(messageBean.getCreateTime());
                viewModel.readMessage(messageBean.getAppPushId());
                break;
            case "other":
                handleOtherPush(messageBean);
                pendingType = "other";
                break;
            case "health_weekly":
                if (messageBean.getData().getHealthWeeklyData().getReportId() != 0) {
                    WeeklyReportRouter.INSTANCE.toWeeklyReport(messageBean.getData().getHealthWeeklyData().getReportId(), false);
                } else {
                    if (messageBean.getData().getHealthWeeklyData().getTaskWeeklyId() != 0) {
                        TaskRouter.toTaskWeekly(messageBean.getData().getHealthWeeklyData().getTaskWeeklyId());
                        viewModel.readMessage(messageBean.getAppPushId());
                    }
                }
                break;
            case "warning_event":
                handleWarningEvent(messageBean.getData().getWarningEventData());
                viewModel.readMessage(messageBean.getAppPushId());
                break;
            default:
                break;
        }
    }


    /**
     * Status 5 looks for a device with code "ray_come_m2" and status 4 for
     * "starcare_slhr_sci_311", each with a nonzero id; the loop does not break, so the last match
     * in deviceList wins. A match opens that device with request 10007, no match does nothing, and
     * any other status opens the device list with request 1000.
     */
    private void handleDeviceStatus(MessageReminderBean messageBean) {

        if (messageBean.getDeviceStatus() == 5) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (((DeviceBean) deviceList.get(i)).getDeviceCode() != null
                        && ((DeviceBean) deviceList.get(i)).getDeviceId() != 0
                        && ((DeviceBean) deviceList.get(i)).getDeviceCode().equals("ray_come_m2")) {
                    matchedDevice = ((DeviceBean) deviceList.get(i));
                }
            }

            if (matchedDevice != null) {
                BindingNavigator.openDevice(
                        MessageReminderActivity.this,
                        currentProject,
                        matchedDevice,
                        2,
                        matchedDevice.getDeviceName(),
                        "message_bp_device",
                        10007

                );
            }

        } else if (messageBean.getDeviceStatus() == 4) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (((DeviceBean) deviceList.get(i)).getDeviceCode() != null
                        && ((DeviceBean) deviceList.get(i)).getDeviceId() != 0
                        && ((DeviceBean) deviceList.get(i)).getDeviceCode().equals("starcare_slhr_sci_311")) {
                    matchedDevice = ((DeviceBean) deviceList.get(i));
                }
            }

            if (matchedDevice != null) {
                BindingNavigator.openDevice(
                        MessageReminderActivity.this,
                        currentProject,
                        matchedDevice,
                        1,
                        matchedDevice.getDeviceName(),
                        "message_ecg_device",
                        10007
                );
            }

        } else {
            BindingNavigator.openDeviceList(currentProject, MessageReminderActivity.this, 1000);
        }
        // Cleared so the next call starts with no match.
        matchedDevice = null;
    }

    /**
     * Like handleReport but for warning events: ecg, blood_pressure and weight pass healthCard
     * with the event day in millis, while heart_rate and sport pass those millis as "showTime";
     * unknown types do nothing.
     */
    public void handleWarningEvent(WarningEventBean warningEventBean) {
        switch (warningEventBean.getEventType()) {
            case "ecg":
                Intent ecgIntent = new Intent(getActivityContext(), EcgDetailActivity.class);
                healthCard.setTime(DateUtil.parseTimeMillis(warningEventBean.getEventDate(), "yyyy-MM-dd"));
                healthCard.setProjectId(currentProject.getProjectId());
                ecgIntent.putExtra("device", healthCard);
                startActivity(ecgIntent);
                break;
            case "blood_pressure":
                Intent bpIntent = new Intent(MessageReminderActivity.this, BPDetailActivity.class);
                healthCard.setProjectId(currentProject.getProjectId());
                healthCard.setTime(DateUtil.parseTimeMillis(warningEventBean.getEventDate(), "yyyy-MM-dd"));
                bpIntent.putExtra("device", healthCard);
                startActivity(bpIntent);
                break;
            case "heart_rate":
                Intent heartRateIntent = new Intent(MessageReminderActivity.this, HeartRateActivity.class);
                heartRateIntent.putExtra("showTime", DateUtil.parseTimeMillis(warningEventBean.getEventDate(), "yyyy-MM-dd"));
                startActivity(heartRateIntent);
                break;
            case "weight":
                Intent bodyFatweIntent = new Intent(getActivityContext(), HomeWeightDetailActivity.class);
                healthCard.setTime(DateUtil.parseTimeMillis(warningEventBean.getEventDate(), "yyyy-MM-dd"));
                healthCard.setProjectId(currentProject.getProjectId());
                bodyFatweIntent.putExtra("device", healthCard);
                startActivity(bodyFatweIntent);
                break;
            case "sport":
                Intent sportIntent = new Intent(MessageReminderActivity.this, HomeSportActivity.class);
                sportIntent.putExtra("showTime", DateUtil.parseTimeMillis(warningEventBean.getEventDate(), "yyyy-MM-dd"));
                startActivity(sportIntent);
                break;
            case "questionnaire":
                MineRouter.toAllQuestionnaireFrom(1);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses by push id rather than push type. Ids 100007, 100008, 100009 and 100011 all show the
     * same download dialog; any id not listed posts true on "common_refresh_lifestyle_home" and
     * closes this screen.
     */
    public void handleOtherPush(MessageReminderBean messageReminderBean) {
        switch (messageReminderBean.getAppPushId()) {
            case 100003:
                WeeklyReportRouter.INSTANCE.toOverview();
                break;
            case 100004:
                HealthJumpUtils.jumpToHealthApp(this, "healthap://app/path=100?tab=0&extra_launch_type=7");
                break;
            case 100007:
                TalveTorUtils.INSTANCE.showDownloadAppDialog(this);
                break;
            case 100008:
            case 100009:
            case 100011:
                TalveTorUtils.INSTANCE.showDownloadAppDialog(this);
                break;
            default:
                LiveEventBus.get("common_refresh_lifestyle_home", Boolean.class).post(true);
                exitPage();
                break;
        }
    }


    /**
     * The string argument is not used. messageList is emptied first, so on the "all" tab a tapped
     * task can no longer be found and its row is removed. On the device or other tab, a non-empty
     * locally built reminder list counts as content and the empty state is skipped.
     */
    private void onProjectNoNews(String s) {
        messageList.clear();
        if (viewModel.getFilterType().equals("all")) {
            removeResolvedMessage();
        } else {
            if (viewModel.getFilterType().equals("device")) {
                List deviceReminderList = viewModel.buildDeviceReminders(true);
                if (deviceReminderList != null && deviceReminderList.size() > 0) {
                    return;
                }
            }

            if (viewModel.getFilterType().equals("other")) {
                List otherReminderList = viewModel.buildOtherReminders(true);
                if (otherReminderList != null && otherReminderList.size() > 0) {
                    return;
                }
            }
            showEmptyState();
        }

    }

    /**
     * Acts only on a non-null id. If the id matches pendingTask, the view model updates that task
     * and pendingTask is cleared. Null is then posted on the same channel; when that reaches this
     * observer the outer check ignores it.
     */
    private void onH5TaskCompleted(Integer taskId) {
        if (taskId != null) {
            // pendingTask may already be null after an earlier update, so it is checked before
            // use; the Integer is unboxed for the int compare.
            if (pendingTask != null && pendingTask.getTaskId() == taskId) {
                viewModel.updatePlanTask(currentProject.getProjectId(), pendingTask);
                pendingTask = null;
            }
            LiveEventBus.get("common_h5_task_completed", Integer.class).post(null);
        }
    }

    /**
     * Any completed task triggers a notice reload; its insertions reach noticeListCallback, which
     * runs removeResolvedMessage.
     */
    private void onTaskCompleted(PlanTaskBean planTaskBean) {
        viewModel.loadNotice();
    }

    /**
     * Appends an "other" tab at the end when the view model builds any other reminders, then
     * simulates a tap on position 0. That tap selects and loads the first tab, or does nothing if
     * it is already selected; the listener reads only the position.
     */
    private void onTabAdded(MessageTabBean messageTabBean) {
        List otherRemindersList = viewModel.buildOtherReminders(true);
        if (otherRemindersList != null && otherRemindersList.size() > 0) {
            viewModel.tabList.add(viewModel.tabList.size(), new MessageTabBean(getApplication().getString(com.heytap.research.resource.R.string.lib_res_other),
                    "other", false));
        }

        if (tabClickListener != null) {
            tabClickListener.onItemClick(messageTabBean, 0);
        }
    }

    private void updateListVisibility(Boolean showView) {
        if (showView) {
            showListView();
        } else {
            showEmptyState();
        }
    }

    /**
     * Only request codes 0, 2 and 3 restart observing device tips; the grant flag and permission
     * list are not read.
     */
    private void onPermissionResult(int requestCode, boolean isAllGranted, String[] permissions) {
        if (requestCode == 0 || requestCode == 3 || requestCode == 2) {
            viewModel.observeDeviceTipChanges();
        }
    }

    private void onReadAllClick(View view) {
        viewModel.readAllMessage();
    }

    /**
     * Needs a non-empty URL, or nothing opens. wjuId is the text after the last '=': "q?a=1&id=42"
     * splits into "q?a", "1&id", "42" and gives "42", and a URL with no '=' yields the whole URL.
     * Request code 1 is handled by neither branch of onActivityResult.
     */
    private void openEnrollmentQuestionnaire(PlanTaskBean task) {
        if (!TextUtils.isEmpty(task.getUrl())) {
            String[] uls = task.getUrl().split("=");
            Intent intent = new Intent(this, EnrollmentQuestionnaireActivity.class);
            intent.putExtra("web_url", task.getUrl());
            intent.putExtra("questionnaire_id", task.getQuestionnaireId());
            intent.putExtra("questionnaire_name", task.getTitle());
            intent.putExtra("wjuId", uls[uls.length - 1]);
            intent.putExtra("projectId", currentProject.getProjectId());
            intent.putExtra("taskInstance_id", task.getTaskId());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Opens the upload screen in template mode (view_report 2) with the template name and sample
     * URL, for the whole report set.
     */
    private void openUploadMedicalReport(PlanTaskBean item) {
        Intent intent = new Intent(this, UploadMedicalReportActivity.class);
        intent.putExtra("projectId", currentProject.getProjectId());
        intent.putExtra("view_report", 2);
        intent.putExtra("taskInstance_id", item.getTaskId());
        intent.putExtra("report_name", item.getReportTemplateName());
        intent.putExtra("report_template_url", item.getSampleReportUrl());
        intent.putExtra("medical_report_all", true);
        startActivityForResult(intent, 1);
    }

    private void openFoodDetail(PlanTaskBean task) {
        Intent intent = new Intent(this, FoodDetailActivity.class);
        intent.putExtra("projectId", currentProject.getProjectId());
        intent.putExtra("showTime", task.getDateTime());
        startActivityForResult(intent, 1);
    }

    /**
     * Opens a web page for a task with a numeric action id, prefixing the path with a fixed host;
     * no result is expected.
     */
    private void openWebViewWithAction(String url, int taskInstanceId, int actionId) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("web_project_id", currentProject.getProjectId());
        intent.putExtra("web_task_instance_id", taskInstanceId);
        intent.putExtra("web_action_id", actionId);
        intent.putExtra("web_url", "https://web.example" + url);
        intent.putExtra("web_report_track", true);
        startActivity(intent);
    }

    /**
     * Same as openWebViewWithAction but passes an action type string and starts for result code 1.
     */
    private void openWebViewWithActionType(String strUrl, int taskInstanceId, String type) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("web_project_id", currentProject.getProjectId());
        intent.putExtra("web_task_instance_id", taskInstanceId);
        intent.putExtra("web_action_type", type);
        intent.putExtra("web_url", "https://web.example" + strUrl);
        intent.putExtra("web_report_track", true);
        startActivityForResult(intent, 1);
    }


    /**
     * Decides whether the tapped row goes, by default yes. A task row stays if its push id still
     * appears in messageList. A device row stays if a device reminder with equal push content
     * still exists. An "other" row always stays. Example: a task with push id 7 tapped at row 2
     * stays when the reload still holds id 7 and is removed when it does not. With no tap or no
     * pendingType, removeMessageAt gets true, which still does nothing while pendingPosition is
     * -1.
     */
    private void removeResolvedMessage() {

        boolean remove = true;

        // Built on every call, though it is read only in the device branch.
        List deviceReminderList = viewModel.buildDeviceReminders(false);

        if (pendingPosition != -1 && pendingType != null) {

            if (pendingType.equals("task")) {
                for (int i = 0; i < messageList.size(); i++) {
                    if (((MessageReminderBean) messageList.get(i)).getAppPushId()
                            == viewModel.getItems().get(pendingPosition).getAppPushId()) {
                        remove = false;
                    }
                }
            }

            if (pendingType.equals("device")) {
                for (int i = 0; i < deviceReminderList.size(); i++) {
                    if (((MessageReminderBean) deviceReminderList.get(i)).getPushContent()
                            .equals(viewModel.getItems().get(pendingPosition).getPushContent())) {
                        remove = false;
                    }
                }
            }

            removeMessageAt(remove && !pendingType.equals("other"), pendingPosition);

        } else {
            removeMessageAt(true, pendingPosition);
        }

        // Checked after any removal, so deleting the last row switches to the empty view.
        if (viewModel.getItems().isEmpty()) {
            showEmptyState();
        }
    }

    /**
     * The "all" tab uses the base class's full-page empty state; other tabs swap the refresh
     * layout for the in-page empty view, which showListView reverses.
     */
    private void showEmptyState() {
        if (viewModel.getFilterType().equals("all")) {
            showEmpty();
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }

    }

    private void showListView() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless remove is true and position is not -1. The adapter is notified as a
     * whole, and pendingPosition is cleared so a later event cannot remove a second row at the
     * same index.
     */
    public void removeMessageAt(boolean remove, int position) {
        if (remove && position != -1) {
            viewModel.getItems().remove(position);
            viewModel.loadSupplementaryData();
            messageAdapter.notifyDataSetChanged();
            pendingPosition = -1;
        }

    }

    @Override
    public void setupViews() {
        // The project is read here and again in initData.
        rightButton.setImageResource(R.drawable.com_pro_message_read_all);
        currentProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
    }

    /**
     * Opens the screen for a task by numeric type and returns once one is opened. Type 14 with an
     * empty content code falls out and opens nothing, while a non-numeric code makes parseInt
     * throw, which handleDayTask's catch logs. Unlisted types open the task list at the task's
     * date-time formatted as "yyyy-MM-dd HH:mm:ss".
     */
    public void handleTaskByType(PlanTaskBean task) {
        switch (task.getTaskType()) {
            case 1:
                // Type 1 tasks are not opened from a message
                break;
            case 2:
                openEnrollmentQuestionnaire(task);
                return;
            case 9:
                openUploadMedicalReport(task);
                return;
            case 14:
                if (!TextUtils.isEmpty(task.getContentCode())) {
                    openWebViewWithAction("/service/recommend/article", task.getTaskId(), Integer.parseInt(task.getContentCode()));
                    return;
                }
                break;
            case 10:
                openFoodDetail(task);
                return;
            case 13:
                openWebViewWithActionType("/service/healthCurriculum/videoTasks/Tovideo", task.getTaskId(), "action_library");
                return;
            case 15:
                openWebViewWithActionType("/service/healthCurriculum/videoTasks/Tovideo", task.getTaskId(), "action_combination");
                return;
            default:
                TaskRouter.toTaskList(DateUtil.formatTime(task.getDateTime(), "yyyy-MM-dd HH:mm:ss"));
                break;
        }
    }

    /**
     * device_wear and active_measure open the task list at the item's create time. Other items
     * become a PlanTaskBean, using the start day as "yyyy-MM-dd" millis; only status 0 tasks open
     * and become pendingTask. pendingTask is set after handleTaskByType, so if that throws it
     * keeps its old value and the exception is only logged.
     */
    public void handleDayTask(DayTaskItem dayTaskItem) {
        if (dayTaskItem.getTaskType().equals("device_wear")
                || dayTaskItem.getTaskType().equals("active_measure")) {
            TaskRouter.toTaskList(dayTaskItem.getCreateTime());
        } else {
            try {
                PlanTaskBean task = viewModel.buildPlanTask(dayTaskItem, DateUtil.parseTimeMillis(dayTaskItem.getStartTime(), "yyyy-MM-dd"));
                if (task.getTaskStatus() == 0) {
                    handleTaskByType(task);
                    pendingTask = task;
                }
            } catch (Exception e) {
                LogUtils.logErrorWithTag("MessageReminderActivity TaskMessage Exception", e.getMessage());
            }
        }
    }

    /**
     * Reads the project, page and device list from storage and the intent. It then wires each
     * ObservableList to its adapter through a list-changed callback so view model changes redraw
     * the RecyclerViews, and only then asks the view model to load tabs and bound devices.
     */
    @Override
    public void initData() {
        this.currentProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        this.messageNumber = getIntent().getIntExtra("message_number", 0);
        this.deviceList = getIntent().getParcelableArrayListExtra("device");
        viewModel.setCurrentPage(messageNumber);
        messageAdapter = new MessageReminderAdapter(this, viewModel.getItems());
        itemsCallback = ObservableListUtil.createListChangedCallback(messageAdapter);
        viewModel.getItems().addOnListChangedCallback(itemsCallback);
        binding.recyclerView.setAdapter(messageAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tabAdapter = new MessageReminderTabAdapter(this, viewModel.tabList);
        tabAdapter.setItemClickListener(tabClickListener);
        tabListCallback = ObservableListUtil.createListChangedCallback(tabAdapter);
        viewModel.tabList.addOnListChangedCallback(tabListCallback);
        binding.tabRecyclerView.setAdapter(tabAdapter);
        // Tabs scroll horizontally; messages use the default vertical layout.
        binding.tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        viewModel.loadAllTabs();
        viewModel.loadBindingDevices();
    }

    /**
     * Request 10007, returning from a device screen, removes the remembered device row unless its
     * status is still one of DeviceTipManager's tip codes. Request 1000, from the device list,
     * re-checks a permission and hands the outcome to onPermissionResult. Any other code gets only
     * the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10007) {
            if (!DeviceTipManager.INSTANCE.getTipCodes().contains(viewModel.getItems().get(devicePosition).getDeviceStatus())) {
                viewModel.getItems().remove(devicePosition);
                messageAdapter.notifyDataSetChanged();
                devicePosition = -1;
                pendingPosition = -1;
            }

        } else if (requestCode == 1000) {
            TalveTorClient.getInstance().checkPermissions(new String[]{"oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"},
                    (int permissionResultCode, boolean isAllGranted, String[] permissions) -> onPermissionResult(permissionResultCode, isAllGranted, permissions));
        }
    }

    /**
     * Notices reload only when the list already has rows; returning from a launched screen this
     * refreshes them, and noticeListCallback then removes a resolved message.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() > 0) {
            viewModel.loadNotice();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_message_reminder;
    }

    @Override
    public void onRetry(LoadSirPlatform loadSirPlatform) {
        viewModel.loadAllTabs();
    }

    /**
     * The loading placeholder shows the no-message image and text.
     */
    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                imageView.setImageResource(R.drawable.com_pro_ic_on_message);
                textView.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
                textView.setText(R.string.home_no_message);
            }
        };
    }


    /**
     * Only insertions into noticeList act: they copy the whole list, not just the inserted range,
     * into messageList and run removeResolvedMessage. Other changes are only logged. The bus and
     * view-model observers are tied to this activity's lifecycle.
     */
    @Override
    public void initViews2() {
        noticeListCallback = new ObservableList.OnListChangedCallback<ObservableList>() {
            @Override
            public void onChanged(ObservableList sender) {
                LogUtils.logInfo("initViewObservable:onChanged");
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                LogUtils.logInfo("initViewObservable:onItemRangeChanged");
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                messageList.clear();
                messageList.addAll(sender);
                removeResolvedMessage();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                LogUtils.logInfo("initViewObservable:onItemRangeMoved");
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                LogUtils.logInfo("initViewObservable:onItemRangeRemoved");
            }
        };
        viewModel.noticeList.addOnListChangedCallback(noticeListCallback);

        LiveEventBus.get("common_project_no_news", String.class)
                .observe(this, this::onProjectNoNews);
        LiveEventBus.get("common_h5_task_completed", Integer.class)
                .observe(this, this::onH5TaskCompleted);
        LiveEventBus.get("task_completed", PlanTaskBean.class)
                .observe(this, this::onTaskCompleted);
        // selectedTab firing adds the optional "other" tab and selects the first tab.
        viewModel.selectedTab.observe(this, this::onTabAdded);
        // The view model reports whether there is data, which switches between list and empty
        // view.
        viewModel.getHasDataEvent().observe(this, this::updateListVisibility);
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before super.onDestroy so the view model's lists stop calling
        // adapters of a destroyed screen.
        viewModel.getItems().removeOnListChangedCallback(itemsCallback);
        viewModel.tabList.removeOnListChangedCallback(tabListCallback);
        viewModel.noticeList.removeOnListChangedCallback(noticeListCallback);
        super.onDestroy();
    }
}
