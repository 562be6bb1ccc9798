/*
 * Loads the selected project's push records into the inherited items list, ten per page, and puts
 * locally built reminders at the head of that list. The local reminders come from device tips and
 * health-data error codes. onRefresh restarts paging and onLoadMore advances it; both insert the
 * local reminders, and the devicePending and otherPending flags stop a second insert into the same
 * list. loadAllTabs fills the tab list, may append a local device tab, and selects the first tab.
 * loadBindingDevices caches bound devices, then triggers a bound-device query whose result goes to
 * onDeviceListLoaded, which updates the device tip state. buildPlanTask separately converts a day
 * task item into a plan task for the task provider.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.DayTaskItem;
import com.heytap.research.compro.bean.MessageReminderBean;
import com.heytap.research.compro.bean.MessageTabBean;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.task.router.provider.ITaskProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.BasePageResponse;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import app.api.MessageApi;

import app.health.HealthDataClient;

import app.wear.TalveTorClient;

import subscriber.CallBackSubscriber;

import router.ServiceRouter;

import storage.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Merges server push records, paged 10 at a time, with locally built device and health-data
 * reminders placed at the head of items.
 */
public class MessageReminderViewModel extends BaseRefreshListViewModel<MessageReminderBean, MessageApi> {

    /**
     * Filled only by loadNotice, and only from a non-empty response, so an empty response leaves
     * the previous notices in place.
     */
    public ObservableArrayList noticeList = new ObservableArrayList();

    //当前页
    private int currentPage = 0;

    //是否需要显示设备
    boolean devicePending = true;
    //已加载的条目数
    private int loadedCount = 0;
    /**
     * Set by loadAllTabs to the first tab after each successful tab load.
     */
    public SingleLiveEvent<MessageTabBean> selectedTab = new SingleLiveEvent<>();
    /**
     * Starts at "all". It is sent with every record request, and each local reminder builder
     * produces output only for "all" or its own type, unless it is called for tab building.
     */
    private String filterType = "all";
    // 标记是否需要刷新
    private boolean needRefresh = false;
    /**
     * Posted by onRefresh only: false when the page and both local builders yield nothing, true
     * otherwise.
     */
    public SingleLiveEvent<Boolean> hasDataEvent = new SingleLiveEvent<>();
    /**
     * Replaced wholesale by each successful loadAllTabs and possibly extended by one local device
     * tab.
     */
    public ObservableArrayList<MessageTabBean> tabList = new ObservableArrayList<>();
    /**
     * Counterpart of devicePending for health-data reminders; cleared once they are put into items.
     */
    boolean otherPending = true;

    /**
     * The MessageApi becomes the inherited model that every request here goes through.
     */
    public MessageReminderViewModel(@NonNull Application application, MessageApi messageApi) {
        super(application, messageApi);
    }

    /**
     * Set to true when loadBindingDevices returns, on success or on error. After that,
     * onDeviceListLoaded may fetch the server device list.
     */
    private boolean deviceListLoaded = false;
    /**
     * Filled only while empty and cleared on a failed fetch, so repeated successful fetches never
     * duplicate entries.
     */
    private final ObservableArrayList<BoundDeviceBean> boundDevices = new ObservableArrayList<>();

    /**
     * The local reminders end up ordered as other reminders first, then device reminders, then
     * server records. For example, with items [A, B], device reminders [D1, D2] and other
     * reminders [O], the first insert gives [D1, D2, A, B] and the second gives [O, D1, D2, A, B].
     */
    @Override
    public void onRefresh() {
        // needRefresh is consumed here, so the delayed loading state is shown for this one refresh
        // only.
        if (needRefresh) {
            needRefresh = false;
            setLoadingDelayed(true);
        }
        // Restarts at page 1. onLoadMore() increments pageIndex before requesting, so the next load-more asks for
        // page 2.
        pageIndex = 1;
        // Cleared before the request so no records from an earlier filter or project stay in the
        // list.
        items.clear();
        // Page size 10 appears both here and in loadedCount. onLoadMore() and loadSupplementaryData use the
        // same size, so change them together.
        loadWithCallback(
                model.listPushRecords(pageIndex, 10, getProjectId(), getFilterType()),
                items, false, true, 10, new BaseRefreshListViewModel.RefreshCallback() {
                    // Works on items and the two local builders rather than on its list argument.
                    // Both builders are called with false, so the current filterType can make
                    // either one return null.
                    public void handleData(List list) {
                        List otherData = buildOtherReminders(false);
                        List deviceData = buildDeviceReminders(false);
                        // No data is reported only when items is empty and neither builder returned a
                        // list. An empty device list that is not null still counts as data.
                        if (deviceData == null && MessageReminderViewModel.this.items.isEmpty() && otherData == null) {
                            hasDataEvent.postValue(false);
                        } else {
                            hasDataEvent.postValue(true);
                        }
                        if (deviceData != null) {
                            // Must run before the insert below. alignCreateTime reads the first
                            // element of items, which must still be the first server record and not a
                            // device reminder.
                            alignCreateTime(deviceData);
                            MessageReminderViewModel.this.items.addAll(0, deviceData);
                            // Clearing the pending flags keeps onLoadMore() from inserting the same local
                            // reminders again on later pages.
                            devicePending = false;
                        }
                        // buildOtherReminders returns either null or a one-element list, so this
                        // inserts at most one reminder.
                        if (otherData != null && !otherData.isEmpty()) {
                            MessageReminderViewModel.this.items.addAll(0, otherData);
                            otherPending = false;
                        }
                        // 重置加载计数并追踪实际加载数
                        loadedCount = 10; // 因为加载时已明确使用10条限制，这里直接设为10
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The inherited callback delivers an untyped object, which is cast to List
                        // before it is handed on.
                        handleData((List) data);
                    }

                    @Override
                    public void onComplete() {
                        // Both completion and error clear the delayed loading state, so a spinner
                        // started for needRefresh stops either way.
                        MessageReminderViewModel.this.setLoadingDelayed(false);
                        LogUtils.logInfo("refreshData onComplete");

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageReminderViewModel.this.setLoadingDelayed(false);
                        LogUtils.logInfo("onError e:"+ e.getMessage());

                    }
                }
        );
    }


    /**
     * 更新计划任务状态
     */
    public void updatePlanTask(int planType, PlanTaskBean taskBean) {
        // Looks the provider up through the service router on each call and passes the bean on
        // unchanged. Nothing is returned and nothing is written back here.
        ITaskProvider taskProvider = ServiceRouter.getInstance().getService(ITaskProvider.class);
        taskProvider.updateTaskStatus(planType, taskBean);
    }

    /**
     * taskStatus is 100 when the item is completed and 0 otherwise. Each known taskType string
     * sets its own name and numeric type plus the fields that type carries; any other string
     * leaves the name and type unset. startTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    public PlanTaskBean buildPlanTask(DayTaskItem action, long updateTime) {
        PlanTaskBean planTaskBean = new PlanTaskBean();
        planTaskBean.setTaskId(action.getTaskInstanceId());
        // The same progress value fills both the process and the prompt. Several cases below then
        // blank the prompt.
        planTaskBean.setTaskProcess(action.getPrecess());
        planTaskBean.setTaskProcessPrompt(action.getPrecess());
        planTaskBean.setCompleted(action.getCompleted());
        planTaskBean.setDateTime(DateUtil.parseTimeMillis(action.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        planTaskBean.setTaskEndTime(action.getEndTime());
        // Both bounds are inclusive. updateTime is compared against the current day.
        long startOfToday = DateUtil.getStartOfDay(System.currentTimeMillis());
        // 24*60*60*1000 is 86,400,000 ms, so the last accepted instant is startOfToday +
        // 86,399,999. An updateTime exactly at the next midnight counts as not today.
        planTaskBean.setToday(updateTime >= startOfToday && updateTime <= startOfToday + 24 * 60 * 60 * 1000 - 1);
        // 手动映射completed到taskStatus
        if (action.getCompleted()) {
            planTaskBean.setTaskStatus(100);
        } else {
            planTaskBean.setTaskStatus(0);
        }
        // A switch on a String throws NullPointerException when getTaskType() returns null.
        switch (action.getTaskType()) {
            case "questionnaire":
                // The name is set only for a non-empty title. The type, url, title and id below
                // are set either way.
                if (!TextUtils.isEmpty(action.getQuestionnaire().getTitle())) {
                    planTaskBean.setTaskName(getApplication().getString(R.string.home_questionaire_task_name, action.getQuestionnaire().getTitle()));
                }
                planTaskBean.setTaskType(2);
                planTaskBean.setUrl(action.getQuestionnaire().getUrl());
                planTaskBean.setTitle(action.getQuestionnaire().getTitle());
                planTaskBean.setQuestionnaireId(action.getQuestionnaire().getQuestionnaireId());
                // Questionnaires keep the progress prompt only when completed (status 100). The
                // medical report and article cases always blank it.
                if (planTaskBean.getTaskStatus() != 100) {
                    planTaskBean.setTaskProcessPrompt("");
                }
                break;
            case "medical_report":
                if (!TextUtils.isEmpty(action.getMedicalReport().getReportTemplateName())) {
                    planTaskBean.setTaskName(getApplication().getString(R.string.home_upload_report_task_name, action.getMedicalReport().getReportTemplateName()));
                }
                planTaskBean.setTaskType(9);
                planTaskBean.setReportTemplateName(action.getMedicalReport().getReportTemplateName());
                planTaskBean.setSampleReportUrl(action.getMedicalReport().getSampleReportUrl());
                planTaskBean.setTaskProcessPrompt("");
                break;
            case "aerobics_plan":
                // The plan-style cases use a fixed name string and carry the action plan object
                // on.
                planTaskBean.setTaskName(getApplication().getString(R.string.home_aerobics_task_name));
                planTaskBean.setTaskType(1);
                planTaskBean.setActionPlanBean(action.getActionPlan());
                break;
            case "psychological_plan":
                planTaskBean.setTaskName(getApplication().getString(R.string.home_psychology_task_name));
                planTaskBean.setTaskType(12);
                planTaskBean.setActionPlanBean(action.getActionPlan());
                break;
            case "action_plan":
                planTaskBean.setTaskName(getApplication().getString(R.string.home_resitance_task_name));
                planTaskBean.setTaskType(11);
                planTaskBean.setActionPlanBean(action.getActionPlan());
                break;
            case "article_information":
                if (!TextUtils.isEmpty(action.getArticleInformation().getTitle())) {
                    planTaskBean.setTaskName(getApplication().getString(R.string.home_article_task_name, action.getArticleInformation().getTitle()));
                }
                planTaskBean.setTaskType(14);
                planTaskBean.setContentCode(String.valueOf(action.getArticleInformation().getArticleId()));
                planTaskBean.setTaskProcessPrompt("");
                break;
            case "diet_picture":
                planTaskBean.setTaskName(getApplication().getString(R.string.home_diet_task_name));
                planTaskBean.setTaskType(10);
                break;
            // Both course cases use the same display name and differ only in their numeric type.
            case "action_combination":
                planTaskBean.setTaskName(getApplication().getString(R.string.home_action_course_task_name));
                planTaskBean.setTaskType(15);
                break;
            case "action_library":
                planTaskBean.setTaskName(getApplication().getString(R.string.home_action_course_task_name));
                planTaskBean.setTaskType(13);
                break;
        }
        return planTaskBean;
    }



    /**
     * subscribe's returned Disposable is discarded. doOnSubscribe(this) hands the subscription to
     * the view model, and the callbacks run on the main thread because of observeOn.
     */
    @SuppressLint("CheckResult")
    public void loadNotice() {

        // loadedCount is passed as the first argument. It is 10 after a refresh and pageIndex*10
        // after each load-more, so after a refresh and two load-mores it is 30, whatever the pages
        // actually held.
        model.listLatestPushRecords(loadedCount, getProjectId(), getFilterType())
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<BasePageResponse<MessageReminderBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError("getNotice:onError" + GsonUtils.toJson(e));

                    }

                    @Override
                    public void onSuccess(BasePageResponse<MessageReminderBean> response) {
                        // When the response is empty, the existing notices are kept and an empty
                        // string is posted on the "common_project_no_news" channel instead.
                        if (!response.getList().isEmpty()) {
                            noticeList.clear();
                            noticeList.addAll(response.getList());
                        } else {
                            LiveEventBus.get("common_project_no_news", String.class).post("");
                        }

                    }
                }));
    }

    /**
     * On success, tabList is replaced and may gain a local device tab, then the first tab is
     * selected. A null or empty response leads to postFinish instead.
     */
    public void loadAllTabs() {
        model.getMessageTypeList(getProjectId())
                .doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(),
                        new CallBack<List<MessageTabBean>>() {
                            @Override
                            public void onStart() {
                                MessageReminderViewModel.this.setLoadingDelayed(true);
                            }

                            @Override
                            public void onCompleted() {
                                MessageReminderViewModel.this.setLoadingDelayed(false);
                            }

                            @Override
                            public void onError(ApiException e) {
                                LogUtils.logInfo("getAllTab:onError" + GsonUtils.toJson(e));
                                MessageReminderViewModel.this.setLoadingDelayed(false);
                                // Network errors post a toast and other errors post the loading
                                // state. The delayed loading flag is cleared before either.
                                if (e.checkIsNetError()) {
                                    MessageReminderViewModel.this.postToast();
                                } else {
                                    MessageReminderViewModel.this.postLoading();
                                }
                            }

                            @Override
                            public void onSuccess(List<MessageTabBean> data) {
                                if (data != null && !data.isEmpty()) {
                                    tabList.clear();
                                    tabList.addAll(data);
                                    boolean addDeviceTab = true;
                                    for (int i = 0; i < tabList.size(); i++) {
                                        // Finds whether the server already returned a "device"
                                        // tab; the first match ends the scan.
                                        if (tabList.get(i).getPushType().equals("device")) {
                                            addDeviceTab = false;
                                            break;
                                        }
                                    }
                                    //如果通知中心里没有设备通知，读取本地数据是否需要设备通知
                                    if (addDeviceTab) {
                                        // Passing true makes the builder ignore the current
                                        // filterType, so the tab depends only on whether device
                                        // tips exist.
                                        List deviceData = buildDeviceReminders(true);
                                        if (deviceData != null && deviceData.size() > 0) {
                                            // tabList was just filled from data, so index
                                            // data.size() appends the device tab last.
                                            tabList.add(data.size(), new MessageTabBean(getApplication().getString(R.string.home_device_connect), "device", false));

                                        }
                                    }
                                    // setValue is used rather than postValue; these callbacks
                                    // already run on the main thread.
                                    selectedTab.setValue(tabList.get(0));
                                } else {
                                    MessageReminderViewModel.this.postFinish();
                                }
                            }
                        }));
    }

    /**
     * list is the bound-device query result from onDeviceListLoaded. It is passed to
     * updateDeviceTip on both success and error, so the tip is refreshed whether or not the server
     * fetch works.
     */
    public void loadBoundDevices(List list) {
        model.getDeviceList().doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<BoundDeviceBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError("getBindingDeviceList onError:" + GsonUtils.toJson(e));
                        boundDevices.clear();
                        updateDeviceTip(list);
                    }

                    @Override
                    public void onSuccess(List<BoundDeviceBean> data) {
                        if (boundDevices.isEmpty()) {
                            boundDevices.addAll(data);
                        }
                        updateDeviceTip(list);
                    }
                }));
    }

    /**
     * 缓存绑定设备列表
     *
     * @param list
     */
    private void cacheBoundDevices(List list) {
        // Every input device gets status 154. Only devices that the provider matches against
        // "type_all", or whose code is "ray_come_m2", are copied (code, name, serial) into the
        // cache. The result replaces whatever was stored under "common_device_bp_bound".
        List<BoundDeviceBean> cacheList = new ArrayList<>();
        IDeviceProvider deviceProvider = ServiceRouter.getInstance().getService(IDeviceProvider.class);
        //保存到本地
        for (DeviceBean deviceBean : (List<DeviceBean>) list) {
            // Set on every device in the list, including those that are not cached.
            deviceBean.setDeviceStatus(154);
            if (deviceProvider.isDeviceMatch(deviceBean.getDeviceCode(), "type_all")) {
                BoundDeviceBean device = new BoundDeviceBean();
                device.setDeviceCode(deviceBean.getDeviceCode());
                device.setDeviceName(deviceBean.getDeviceName());
                device.setSn(deviceBean.getSn());
                cacheList.add(device);
            } else if ("ray_come_m2".equals(deviceBean.getDeviceCode())) {
                BoundDeviceBean device = new BoundDeviceBean();
                device.setDeviceCode("ray_come_m2");
                device.setDeviceName(deviceBean.getDeviceName());
                device.setSn(deviceBean.getSn());
                cacheList.add(device);
            }
        }
        SpHelper.put("common_device_bp_bound", cacheList);
    }

    /**
     * 更新设备提示
     */
    private void updateDeviceTip(List list) {
        // Only null matters here: any non-null list, even an empty one, turns the wear permission
        // tip on. Both branches post an empty string on "device_tip_list_change" so listeners
        // re-read the tip state.
        if (list == null) {
            DeviceTipManager.INSTANCE.setWearPermissionTip(false);
            LiveEventBus.get("device_tip_list_change", String.class).post("");
            return;
        }
        DeviceTipManager.INSTANCE.setWearPermissionTip(true);
        LiveEventBus.get("device_tip_list_change", String.class).post("");

    }

    /**
     * 已绑定设备查询结果回调
     *
     * @param list
     */
    private void onDeviceListLoaded(List list) {
        // The server device list is fetched only once loadBindingDevices has returned and nothing
        // is cached yet. Otherwise the tip is updated directly, so both paths end in
        // updateDeviceTip(list).
        if (boundDevices.isEmpty() && deviceListLoaded) {
            loadBoundDevices(list);
        } else {
            updateDeviceTip(list);
        }
    }

    /**
     * 使设备提醒的时间不早于列表第一条数据的时间
     *
     * @param boundStates
     */
    private void alignCreateTime(List boundStates) {
        // Does nothing when there are no reminders or no records to align with.
        if (boundStates == null || boundStates.isEmpty() || this.items.isEmpty()) {
            return;
        }

        MessageReminderBean firstItem = this.items.get(0);
        String firstTimeStr = firstItem.getCreateTime();

        // For a task record with data, the task's end time is the reference instead of the
        // creation time.
        if (firstItem.getPushType().equals("task") && firstItem.getData() != null) {
            firstTimeStr = firstItem.getData().getTaskData().getEndTime();
        }

        // nutrient_analyze 类型取updateTime
        if (firstItem.getData() != null && firstItem.getData().getReportData() != null && firstItem.getData().getReportData().getReportType().equals("nutrient_analyze")) {
            firstTimeStr = firstItem.getUpdateTime() != null ? firstItem.getUpdateTime() : firstItem.getCreateTime();
        }
        // Each reminder earlier than this reference is raised to it; later ones keep their own
        // time. For example, if the reference parses to T and a reminder to T minus five minutes,
        // the reminder gets T.
        long firstTime = DateUtil.parseTimeMillis(firstTimeStr, "yyyy-MM-dd HH:mm:ss");

        for (Object state : boundStates) {
            MessageReminderBean temp = (MessageReminderBean) state;
            String tempTimeStr = temp.getCreateTime();
            long tempTime = DateUtil.parseTimeMillis(tempTimeStr, "yyyy-MM-dd HH:mm:ss");

            if (firstTime > tempTime) {
                temp.setCreateTime(DateUtil.formatTime(firstTime, "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }


    public String getFilterType() {
        return filterType;
    }

    /**
     * getTag() keys the request loading state for this call. On success the cache is written or
     * cleared and the bound-device query starts. On error only the loaded flag is set and no query
     * starts.
     */
    public void loadBindingDevices() {
        model.getBindingDeviceList().doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<DeviceBean>>() {
                    @Override
                    public void onStart() {
                        MessageReminderViewModel.this.setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        MessageReminderViewModel.this.setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        MessageReminderViewModel.this.setRequestLoading(getTag(), false);
                        // Set before the error branches so a later onDeviceListLoaded can still
                        // fetch the server list.
                        deviceListLoaded = true;
                        if (e.checkIsNetError()) {
                            MessageReminderViewModel.this.postToast();
                        } else {
                            MessageReminderViewModel.this.postFinish();

                        }
                        // The error message is shown as a long toast in addition to the toast or
                        // finish event posted above.
                        ToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> data) {
                        deviceListLoaded = true;
                        if (data == null || data.isEmpty()) {
                            // An empty or null result stores null under the cache key instead of
                            // an empty list.
                            SpHelper.put("common_device_bp_bound", null);
                        } else {
                            cacheBoundDevices(data);
                        }
                        observeDeviceTipChanges();
                    }
                }));
    }

    public SingleLiveEvent<Boolean> getHasDataEvent() {
        return hasDataEvent;
    }

    public void setCurrentPage(int position) {
        this.currentPage = position;
    }

    /**
     * Every request here uses this id. It falls back to 0 when no selected project is stored.
     */
    public int getProjectId() {
        ProjectBean selectedProject = (ProjectBean) SpHelper.get("common_selectedProject", ProjectBean.class);
        return selectedProject == null ? 0 : selectedProject.getProjectId();
    }

    /**
     * 在原有条目基础上补充数据，而非全量刷新
     */

    @SuppressLint("CheckResult")
    public void loadSupplementaryData() {
        // Re-requests the current page pageIndex rather than the next one.
        model.listPushRecords(pageIndex, 10, getProjectId(), getFilterType())
                .doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<MessageReminderBean>>() {
                    // Failures are only logged; items is left as it was.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("getSupplementaryData", e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MessageReminderBean> messageReminderBeans) {
                        // An empty page ends the merge at once.
                        if (messageReminderBeans.size() == 0) {
                            return;
                        }
                        // A record is appended only if no element of items has the same appPushId.
                        // Accepted records go into items at once, so repeats within the same response
                        // are dropped as well. New records go to the end; pageIndex and loadedCount are
                        // left unchanged.
                        boolean differentFlag = true;
                        // Each new record is compared against every current item, and the inner
                        // loop keeps going after a match. For example, 10 new records against 30
                        // items take 300 comparisons.
                        for (int i = 0; i < messageReminderBeans.size(); i++) {
                            for (int j = 0; j < MessageReminderViewModel.this.items.size(); j++) {
                                if (MessageReminderViewModel.this.items.get(j).getAppPushId() == (messageReminderBeans.get(i)).getAppPushId()) {
                                    differentFlag = false;
                                }
                            }
                            if (differentFlag) {
                                MessageReminderViewModel.this.items.add((messageReminderBeans.get(i)));
                            } else {
                                // The flag is reset after each rejected record so the next record
                                // starts out as accepted.
                                differentFlag = true;
                            }

                        }
                    }
                }));
    }

    /**
     * 查询已绑定设备，结果交给 onDeviceListLoaded 处理
     */
    public void observeDeviceTipChanges() {
        // The callback's list may be null, which onDeviceListLoaded passes through to
        // updateDeviceTip.
        TalveTorClient.getInstance().queryBoundDevices(list -> onDeviceListLoaded(list));
    }

    /**
     * Marks everything in the current project as read. Tabs are reloaded, and the first one
     * reselected, only when the server answers true.
     */
    public void readAllMessage() {
        model.markAllRead(getProjectId()).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
            @Override
            public void onStart() {
                MessageReminderViewModel.this.setLoadingDelayed(true);
            }

            @Override
            public void onCompleted() {
                MessageReminderViewModel.this.setLoadingDelayed(false);
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.logInfo("readAllMessage:onError" + GsonUtils.toJson(e));
                MessageReminderViewModel.this.setLoadingDelayed(false);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    loadAllTabs();
                }

            }
        }));
    }

    /**
     * Only the server is told. The result is logged, and neither items nor the tabs are changed
     * here.
     */
    public void readMessage(int pushID) {
        model.markRead(pushID).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.logError("readMessage:onError" + GsonUtils.toJson(e));
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.logInfo(data);
            }
        }));
    }

    /**
     * Does not call the inherited postFinish. A null dialog event is posted only when viewEvents
     * exists and there are neither device tips nor health-data error codes.
     */
    @Override
    public void postFinish() {
        if (viewEvents != null && DeviceTipManager.INSTANCE.hasNoTips() && HealthDataClient.getInstance().isErrorCodesEmpty()) {
            viewEvents.getDialogEvent().postValue(null);
        }

    }

    /**
     * Returns null when there are no tips, or when the filter is neither "all" nor "device" and
     * this is not a tab build. Otherwise codes 1, 5 and 10 each get their own reminder, in that
     * order, and only the largest other code gets one more. For example, codes {1, 3, 7, 10} give
     * reminders for 1, 10 and 7, and nothing for 3. If the tip manager reports tips but no codes,
     * the result is an empty list, not null.
     */
    public List<MessageReminderBean> buildDeviceReminders(boolean tabBuild) {
        DeviceTipManager deviceTip = DeviceTipManager.INSTANCE;

        if (deviceTip.hasNoTips()) {
            return null;
        }
        if (!getFilterType().equals("all") && !getFilterType().equals("device") && !tabBuild) {
            return null;
        }
        IDeviceProvider deviceProvider = ServiceRouter.getInstance().getService(IDeviceProvider.class);
        // Scanning is turned on whenever the guards pass, including tab builds and each load-more.
        deviceProvider.setScanEnabled(true, true);
        // The TreeSet sorts and removes duplicate codes, so codes.last() below is the largest
        // remaining code.
        TreeSet<Integer> codes = new TreeSet<>();
        codes.addAll(deviceTip.getTipCodes());
        List boundStates = new ArrayList();
        if (codes.contains(1)) {
            MessageReminderBean temp = new MessageReminderBean();
            temp.setPushType("device");
            // Every device reminder uses push id 0 and the current time as its creation time.
            temp.setAppPushId(0);
            temp.setPushContent(deviceTip.getTipText(1, getApplication()));
            temp.setCreateTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            temp.setDeviceStatus(1);
            boundStates.add(temp);
            codes.remove(1);
        }
        if (codes.contains(5)) {
            MessageReminderBean temp = new MessageReminderBean();
            temp.setPushType("device");
            temp.setAppPushId(0);
            temp.setPushContent(deviceTip.getTipText(5, getApplication()));
            temp.setCreateTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            temp.setDeviceStatus(5);
            boundStates.add(temp);
            codes.remove(5);
        }
        if (codes.contains(10)) {
            MessageReminderBean temp = new MessageReminderBean();
            temp.setPushType("device");
            temp.setAppPushId(0);
            temp.setPushContent(deviceTip.getTipText(10, getApplication()));
            temp.setCreateTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            temp.setDeviceStatus(10);
            boundStates.add(temp);
            codes.remove(10);
        }
        // Always built, but added only when codes other than 1, 5 and 10 remain.
        MessageReminderBean item = new MessageReminderBean();
        item.setPushType("device");
        item.setAppPushId(0);
        item.setCreateTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        if (!codes.isEmpty()) {
            item.setPushContent(deviceTip.getTipText(codes.last(), getApplication()));
            item.setDeviceStatus(codes.last());
            boundStates.add(item);
        }
        return boundStates;
    }


    /**
     * Returns null when there are no health-data error codes, or when the filter is neither "all"
     * nor "other" and b is false. Otherwise it yields one reminder for the largest code. For
     * example, codes {2, 9} give a single reminder with push id 9 and the message for 9.
     */
    public List buildOtherReminders(boolean b) {
        if (HealthDataClient.getInstance().isErrorCodesEmpty()) {
            return null;
        }
        if (!getFilterType().equals("all") && !getFilterType().equals("other") && !b) {
            return null;
        }
        TreeSet<Integer> errorCodes = new TreeSet<>();
        // last() below needs this set to be non-empty; the isErrorCodesEmpty check above is the
        // guard for that.
        HealthDataClient.getInstance().mergeSets(errorCodes, HealthDataClient.getInstance().getErrorCodes());
        List boundStates = new ArrayList();
        MessageReminderBean item = new MessageReminderBean();
        item.setPushType("other");
        // The error code doubles as the push id, unlike device reminders, which use 0.
        item.setAppPushId(errorCodes.last());
        item.setPushContent(HealthDataClient.getInstance().getErrorMessage(errorCodes.last(), getApplication()));
        item.setCreateTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        boundStates.add(item);
        return boundStates;
    }

    /**
     * 设置需要刷新标志
     */
    public void setNeedRefresh(boolean refresh) {
        // Read and reset by the next onRefresh.
        this.needRefresh = refresh;
    }

    public void setFilterType(String filterType) {
        // Nothing reloads here. The next refresh, load-more or supplementary load uses the new
        // value.
        this.filterType = filterType;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLoadMore() {
        // Advanced before the request. loadSupplementaryData later re-requests this same page.
        pageIndex++;
        loadWithCallback(model.listPushRecords(pageIndex, 10, getProjectId(), getFilterType()), items, false, false, 10, new BaseRefreshListViewModel.RefreshCallback() {
            // The device builder is called on every load-more, even when the device reminders were
            // already inserted, but the result is used only while devicePending is set.
            // loadedCount becomes pageIndex*10, so page 3 gives 30.
            public void handleData(List list) {
                List deviceData = buildDeviceReminders(false);
                // Device reminders go in only once per list. Alignment again uses the current
                // first record of items.
                if (devicePending && deviceData != null) {
                    alignCreateTime(deviceData);
                    MessageReminderViewModel.this.items.addAll(0, deviceData);
                    devicePending = false;
                }
                // The other builder runs only while its reminder is still pending.
                if (otherPending) {
                    List otherData = buildOtherReminders(false);
                    if (otherData != null && !otherData.isEmpty()) {
                        MessageReminderViewModel.this.items.addAll(0, otherData);
                        otherPending = false;
                    }
                }
                //记录数据增多
                // 直接追踪累计加载的数据总数
                loadedCount = (MessageReminderViewModel.this.pageIndex ) * 10;
            }

            @Override
            public void onSuccess(Object data) {
                handleData((List) data);
            }

            // Unlike onRefresh, neither completion nor error here touches the loading state.
            @Override
            public void onComplete() {
                LogUtils.logInfo("refreshData onComplete");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logInfoWithTag("refreshData onError", e.getMessage());

            }
        });
    }


}
