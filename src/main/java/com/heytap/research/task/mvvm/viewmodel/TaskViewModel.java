/*
 * Loads a cycle's tasks, stage info, record dates and tip text from DayTaskRemoteSource, turns
 * each DayTaskItem into a PlanTaskBean whose int type and status codes drive the screens, and
 * publishes results through SingleLiveEvent fields and the bound taskList. Every request
 * subscribes on the io scheduler, delivers on the main thread through CallBackSubscriber, and
 * toggles loading through setRequestLoading, which activeFlag can reroute to an event bus.
 * loadDayTasks and loadDailyTasks convert, sort, match the cached training task, fill taskList,
 * look up a connected OWW211 device, then retry stored blood-pressure uploads. SpHelper keys such
 * as "ecg_start_task", "home_training_task_cache" and "task_ixdadex_bp_data" carry state between
 * conversion and the start, pause, check and complete calls.
 */
package com.heytap.research.task.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.BpCollectInfoBean;
import com.heytap.research.common.bean.IxdadexBpData;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.db.entity.BpDataEntity;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.task.R;
import com.heytap.research.task.bean.BpDeviceWearCheckBean;
import com.heytap.research.task.bean.DayTask;
import com.heytap.research.task.bean.DayTaskItem;
import com.heytap.research.task.bean.ProjectStateInfoBean;
import com.heytap.research.task.bean.RandomTextBean;
import com.heytap.research.task.bean.TrainingCacheBean;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.heytap.research.task.bean.WearTaskTimeCheckBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.wear.TalveTorUtils;

import subscriber.CallBackSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import router.ServiceRouter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import storage.SpHelper;

import taskapi.DayTaskRemoteSource;

import task2.TaskBpUtils;

import com.heytap.research.db.helper.BpCollectionDBHelper;

/**
 * The base class holds the DayTaskRemoteSource as model. Each chain passes this view model to
 * doOnSubscribe, so it receives the Disposable of every request it starts, including the chained
 * calls built with flatMap.
 */
public class TaskViewModel extends BaseViewModel<DayTaskRemoteSource> {

    /**
     * Holds the DayTask behind the current list. loadDayTasks sets it to the first returned day,
     * loadDailyTasks to the week result; both reset it to null on error or when there are no
     * items.
     */
    public final SingleLiveEvent<DayTask> dayTask = new SingleLiveEvent<>();
    /**
     * The data-bound list shown to the user. It holds the same PlanTaskBean objects as the
     * planList built in the load methods, so status changes made later by the checkWearDevices
     * callback land on the listed items.
     */
    public final ObservableArrayList<PlanTaskBean> taskList = new ObservableArrayList<>();
    /**
     * Receives the list of date strings from getTaskDates, or null when that request fails.
     */
    public final SingleLiveEvent<List<String>> recordList = new SingleLiveEvent<>();
    public final SingleLiveEvent<ProjectStateInfoBean> projectState = new SingleLiveEvent<>();
    /**
     * Gate for UI feedback: only when it holds true do setRequestLoading and postToast reach the
     * base class. When it is null or false, loading state goes to the "common_show_loading" bus
     * and network toasts are dropped.
     */
    public final SingleLiveEvent<Boolean> activeFlag = new SingleLiveEvent<>();
    /**
     * Written by pauseTask and by submitBpWearCheck, which routes its pause outcome (and a
     * restart's false) here.
     */
    public final SingleLiveEvent<Boolean> pauseResult = new SingleLiveEvent<>();
    /**
     * Emitted from fillDeviceWearTask during conversion when the worn hours reach the required
     * hours.
     */
    public final SingleLiveEvent<PlanTaskBean> completedTask = new SingleLiveEvent<>();
    /**
     * Receives the started task on success and null on failure of startEcgTask.
     */
    public final SingleLiveEvent<PlanTaskBean> startTaskResult = new SingleLiveEvent<>();
    /**
     * resolveTrainingTask emits the matching list item here when the cached training stage is
     * anything but 4; stage 4 goes to trainingEndTask instead.
     */
    public final SingleLiveEvent<PlanTaskBean> trainingTask = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlanTaskBean> trainingEndTask = new SingleLiveEvent<>();
    /**
     * updateTrainingTask first sets null and then the freshly converted task; on error only null
     * is set.
     */
    public final SingleLiveEvent<PlanTaskBean> trainingUpdateResult = new SingleLiveEvent<>();
    /**
     * Carries the server's wear-time check with the checked task attached, or null on error.
     */
    public final SingleLiveEvent<WearTaskTimeCheckBean> wearTimeCheck = new SingleLiveEvent<>();
    /**
     * Holds the latest BP wear check. submitBpWearCheck clears it before the request and reads it
     * back in its callbacks to tell which follow-up call failed or succeeded.
     */
    public final SingleLiveEvent<BpDeviceWearCheckBean> bpWearCheck = new SingleLiveEvent<>();
    /**
     * Outcome of the completeTask call made when the BP wear check needs no more measurements;
     * false on that call's error.
     */
    public final SingleLiveEvent<Boolean> bpWearCheckResult = new SingleLiveEvent<>();
    /**
     * Written by both upload paths: the raw result of uploadIxdadexBpData, and for
     * uploadBpCollectInfo the result of non-silent uploads plus a value on error.
     */
    public final SingleLiveEvent<Boolean> bpUploadResult = new SingleLiveEvent<>();
    /**
     * fetchActionPlanTasks sets this and the next two events, one setValue per matching item, each
     * item converted with the current time.
     */
    public final SingleLiveEvent<PlanTaskBean> aerobicsTask = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlanTaskBean> actionPlanTask = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlanTaskBean> actionPlanV2Task = new SingleLiveEvent<>();

    /**
     * Posted at the end of the device lookup in checkWearDevices with the final oww211Connected
     * value.
     */
    public final SingleLiveEvent<Boolean> oww211CheckResult = new SingleLiveEvent<>();
    /**
     * Tip text from getRandomText, or null when that request fails.
     */
    public final SingleLiveEvent<RandomTextBean> taskTip = new SingleLiveEvent<>();
    /**
     * Only stored and returned through its accessor pair; nothing else in this class reads it.
     */
    private boolean talveTorReloadNeeded;
    /**
     * checkWearDevices sets it to true when any unfinished item carries device code "OWW211"; only
     * setWearDeviceFound sets it back.
     */
    private Boolean oww211Found = false;
    /**
     * Read by fillOww211WearTask during conversion. Conversion runs before checkWearDevices, so it
     * sees the value left by the previous lookup; the new lookup then rewrites the statuses
     * itself.
     */
    public Boolean oww211Connected = false;

    public TaskViewModel(Application application, DayTaskRemoteSource model) {
        super(application, model);
    }

    /**
     * Builds a PlanTaskBean from one server item: common fields first, a completion-based status
     * of 100 or 0, then a per-type fill that may change type, status and prompt. todayMillis only
     * decides isToday; loadDayTasks passes the parsed day date, other callers pass the current
     * time, which always falls inside today. It also clears stale ECG and wear cache keys in
     * SpHelper as a side effect.
     */
    public PlanTaskBean convertToPlanTask(DayTaskItem dayTaskItem, long todayMillis) {
        //将对应的日任务清单中的每一个元素 dayTaskItem 转换为对应的数据实体 bean
        PlanTaskBean bean = new PlanTaskBean();
        bean.setTaskId(dayTaskItem.getTaskInstanceId());
        bean.setTaskName(dayTaskItem.getTaskName());
        // Process and prompt both start as the raw server text; several fill methods below replace
        // the prompt.
        bean.setTaskProcess(dayTaskItem.getPrecess());
        bean.setTaskProcessPrompt(dayTaskItem.getPrecess());
        bean.setCompleted(dayTaskItem.getCompleted());
        // Start and end times share the "yyyy-MM-dd HH:mm:ss" format used for every expiry check
        // in this class.
        bean.setDateTime(DateUtil.parseTimeMillis(dayTaskItem.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        // The end time must be set before the switch, because fillDeviceWearTask and
        // fillOww211WearTask read it back from the bean for their expiry checks.
        bean.setTaskEndTime(dayTaskItem.getEndTime());
        // The window is the current day; 86,399,999 ms ends it at its last millisecond, inclusive.
        long todayStartMillis = DateUtil.getStartOfDay(System.currentTimeMillis());
        boolean isToday = todayMillis >= todayStartMillis && todayMillis <= todayStartMillis + 86399999L;
        bean.setToday(isToday);
        bean.setTodayTask(dayTaskItem.isTodayTask());

        // 100 is the status this class uses for finished tasks; the fill methods below compare
        // against it and may overwrite it.
        if(dayTaskItem.getCompleted()) {
            bean.setTaskStatus(100);
        } else {
            bean.setTaskStatus(0);
        }
        //按照 taskType 设置每个 PlanTaskBean 的 TaskType, 以及各项任务类型
        switch (dayTaskItem.getTaskType()) {
            // aerobics_plan, action_plan and action_plan_v2 share fillActionPlanTask and differ
            // only in the type code set first (1, 11, 19).
            case "aerobics_plan":
                bean.setTaskType(1);
                bean.setActionPlanBean(dayTaskItem.getActionPlan());
                fillActionPlanTask(bean);
                break;
            case "action_plan":
                bean.setTaskType(11);
                bean.setActionPlanBean(dayTaskItem.getActionPlan());
                fillActionPlanTask(bean);
                break;
            case "device_wear":
                // The device wear block and its device code must be present here; "OWW211" takes
                // its own path, every other code goes through fillDeviceWearTask.
                if(dayTaskItem.getDeviceWear().getDeviceCode().equals("OWW211")) {
                    fillOww211WearTask(bean, dayTaskItem);
                }else {
                    fillDeviceWearTask(bean, dayTaskItem);
                }
                break;
            case "bp_measure_plan":
                // Type 23 is provisional: fillBpMeasureTask switches it to 8 while stored Ixdadex
                // readings are pending.
                bean.setTaskType(23);
                fillBpMeasureTask(bean, dayTaskItem);
                break;
            case "eating_plan_v2":
                bean.setTaskType(21);
                fillDietaryTask(bean, dayTaskItem);
                break;
            case "questionnaire":
                bean.setTaskType(2);
                bean.setUrl(dayTaskItem.getQuestionnaire().getUrl());
                bean.setTitle(dayTaskItem.getQuestionnaire().getTitle());
                bean.setQuestionnaireId(dayTaskItem.getQuestionnaire().getQuestionnaireId());
                //未完成的问卷不显示进度提示
                if(bean.getTaskStatus() != 100) {
                    bean.setTaskProcessPrompt("");
                }
                break;
            case "medical_report":
                bean.setTaskType(9);
                bean.setReportTemplateName(dayTaskItem.getMedicalReport().getReportTemplateName());
                bean.setSampleReportUrl(dayTaskItem.getMedicalReport().getSampleReportUrl());
                bean.setTaskProcessPrompt("");
                break;
            case "diet_picture":
                bean.setTaskType(10);
                fillDietPictureTask(bean);
                break;
            case "article_information":
                bean.setTaskType(14);
                // The numeric article id is stored as its decimal string in contentCode.
                bean.setContentCode(String.valueOf(dayTaskItem.getArticleInformation().getArticleId()));
                bean.setTaskProcessPrompt("");
                break;
            case "action_library":
                bean.setTaskType(13);
                fillActionProgressTask(bean, dayTaskItem);
                break;
            case "action_combination":
                bean.setTaskType(15);
                fillActionProgressTask(bean, dayTaskItem);
                break;
            // No type code is set here; fillActiveMeasureTask sets type 8 only when the device
            // matches, otherwise the type stays unset.
            case "active_measure":
                fillActiveMeasureTask(bean, dayTaskItem);
                break;
            case "action_plan_v2":
                bean.setTaskType(19);
                bean.setActionPlanBean(dayTaskItem.getActionPlan());
                fillActionPlanTask(bean);
                break;
            case "psychological_plan":
                bean.setTaskType(12);
                bean.setActionPlanBean(dayTaskItem.getActionPlan());
                fillPsychologicalPlanTask(bean);
                break;
            case "heart_rate":
                bean.setTaskType(20);
                fillHeartRateTask(bean, dayTaskItem);
                break;
            case "psychological_plan_v2":
                bean.setTaskType(22);
                bean.setActionPlanBean(dayTaskItem.getActionPlan());
                fillPsychologicalPlanTask(bean);
                break;
            // Both BP collection types get their type and status from TaskBpUtils rather than from
            // methods in this class.
            case "bp_data_collection":
                TaskBpUtils.updateBpTaskStatus(bean, dayTaskItem);
                break;
            case "seven_day_bp_measure":
                TaskBpUtils.updateSevenDayBpTaskStatus(bean, dayTaskItem);
                break;
            default:
                break;
        }

        //重置 spHelper 没有被清除并且已完成的任务
        PlanTaskBean lastTask = SpHelper.getObject("ecg_start_task" , PlanTaskBean.class);
        if(lastTask != null && lastTask.getTaskStatus() == 100) {
            LogUtils.logInfo("ECG Wear Task Completed, remove: " + lastTask.getTaskId());
            SpHelper.putObject("ecg_start_task" , null);
        }
        //判断任务是否过期
        if(bean.getTaskType() == 4 && !TextUtils.isEmpty(bean.getTaskEndTime()) &&
                DateUtil.parseTimeMillis(bean.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
            LogUtils.logInfo("Wear Task Expired, remove: " + bean.getTaskId());
            SpHelper.putObject("ecg_start_task" , null);
        }else if(bean.getTaskType() == 3 && !TextUtils.isEmpty(bean.getTaskEndTime()) &&
                DateUtil.parseTimeMillis(bean.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
            SpHelper.putObject(String.valueOf(bean.getTaskId()), null);
        }
        return bean;
    }

    //根据任务类型查找
    public PlanTaskBean findTaskByType(int taskType) {
        // Linear scan returning the first item with the given type code, or null when the list is
        // empty or nothing matches.
        if(!taskList.isEmpty()) {
            for(PlanTaskBean bean : taskList) {
                if(taskType == bean.getTaskType()) {
                    return bean;
                }
            }
        }
        return null;
    }



    /**
     * 进行主页API：获取当前阶段
     */
    public void fetchProjectState(int cycleId, boolean isShowPopup) {
        // The loading indicator is raised only when isShowPopup is true, but onError and
        // onCompleted lower it in every case. projectState gets the server bean, or null on error.
        model.getStageInfo(cycleId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<ProjectStateInfoBean>() {
                    @Override
                    public void onStart() {
                        if(isShowPopup) {
                            setRequestLoading(getTag(), true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logError(GsonUtils.toJson(e));
                        projectState.setValue(null);
                    }

                    @Override
                    public void onSuccess(ProjectStateInfoBean bean) {
                        projectState.setValue(bean);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * ActionPlan 有氧运动任务
     */
    public void fetchActionPlanTasks(int cycleId) {
        // Only aerobics_plan, action_plan and action_plan_v2 items are used; any other type in the
        // response is skipped. The loading indicator is shown for the whole request.
        model.listExerciseTasks(cycleId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<DayTaskItem>>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DayTaskItem> bean) {
                        for(DayTaskItem taskItem : bean) {
                            if("aerobics_plan".equals(taskItem.getTaskType())) {
                                aerobicsTask.setValue(convertToPlanTask(taskItem, System.currentTimeMillis()));
                            } else if("action_plan".equals(taskItem.getTaskType())) {
                                actionPlanTask.setValue(convertToPlanTask(taskItem, System.currentTimeMillis()));
                            }else if("action_plan_v2".equals(taskItem.getTaskType())) {
                                actionPlanV2Task.setValue(convertToPlanTask(taskItem, System.currentTimeMillis()));
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * 进行每日主页 API：获取当天任务
     */
    public void loadDayTasks(Context context, int cycleId, long startTime, long endTime) {
        // Both bounds are sent as "yyyy-MM-dd HH:mm:ss" strings built from the millisecond
        // arguments.
        String startTimeStr = DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss");
        model.getTaskCompletion(cycleId,  startTimeStr, endTimeStr)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<DayTask>>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                        // The list is emptied when the request starts, so the screen shows no
                        // tasks until the response arrives.
                        taskList.clear();
                    }

                    @Override
                    public void onError(ApiException e) {
                        taskList.clear();
                        dayTask.setValue(null);
                        setRequestLoading(getTag(), false);
                        // Network errors go to postToast, which this class gates on activeFlag;
                        // other errors go to postLoading.
                        if(e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<DayTask> beanList) {
                        List<PlanTaskBean> planList = new ArrayList<>();
                        if(beanList == null || beanList.isEmpty()) {
                            dayTask.setValue(null);
                        } else {
                            // Only the first DayTask is used. Its "yyyy-MM-dd" date is parsed and
                            // passed as todayMillis, so isToday is true only for tasks of the
                            // current day.
                            DayTask bean = beanList.get(0);
                            dayTask.setValue(bean);
                            List<DayTaskItem> item = bean.getDayTaskList();
                            if(item != null && !item.isEmpty()) {
                                for(DayTaskItem taskItem : item) {
                                    PlanTaskBean planTaskBean = convertToPlanTask(taskItem, DateUtil.parseTimeMillis(bean.getDate(), "yyyy-MM-dd"));
                                    planList.add(planTaskBean);
                                }
                            }
                        }

                        if(!planList.isEmpty()) {
                            // 按结束时间先后排序，没有结束时间的排在最后
                            Collections.sort(planList,  (o1, o2) -> {
                                long time1 = TextUtils.isEmpty(o1.getTaskEndTime()) ? Long.MAX_VALUE :
                                        DateUtil.parseTimeMillis(o1.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss");
                                long time2 = TextUtils.isEmpty(o2.getTaskEndTime()) ? Long.MAX_VALUE :
                                        DateUtil.parseTimeMillis(o2.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss");
                                return Long.compare(time1, time2);
                            });

                            // 对任务进行排序
                            Collections.sort(planList, (o1, o2) -> {
                                // 检查任务是否未完成且已过期
                                boolean isOneExpired = !o1.isCompleted() && !TextUtils.isEmpty(o1.getTaskEndTime()) &&
                                        DateUtil.parseTimeMillis(o1.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis();
                                boolean isTwoExpired = !o2.isCompleted() && !TextUtils.isEmpty(o2.getTaskEndTime()) &&
                                        DateUtil.parseTimeMillis(o2.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis();
                                // 过期的任务排在最后
                                int status1 = isOneExpired ? Integer.MAX_VALUE : o1.getTaskStatus();
                                int status2 = isTwoExpired ? Integer.MAX_VALUE : o2.getTaskStatus();
                                // 比较任务状态,升序排序
                                return status1 - status2;
                            });

                            // The training match runs on the sorted list before it is published,
                            // and the device check runs after it is published, so its callback
                            // changes statuses of items already in taskList.
                            resolveTrainingTask(planList);
                            taskList.addAll(planList);
                            checkWearDevices(context, planList);
                        }

                        // Both BP retries run after every successful load, even when the day has
                        // no tasks.
                        reuploadBpCollectInfo();
                        reuploadIxdadexBpData();
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * 进行测量记录 API：获取测量记录
     */
    public void loadMeasureRecords(int cycleId, long startTime, long endTime) {
        // Same time formatting as loadDayTasks; the response is the list of dates that have
        // records in the range.
        String startTimeStr = DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss");
        model.getTaskDates(cycleId,  startTimeStr, endTimeStr)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<String>>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logError(GsonUtils.toJson(e));
                        recordList.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<String> bean) {
                        recordList.setValue(bean);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * 进行每日主页 API：获取本周任务
     */
    public void loadDailyTasks(Context context, int cycleId, boolean isShowPopup) {
        // Loads the current week as a single DayTask. "home_task_refresh_finish" is posted from
        // onError and from onCompleted, so a pull-to-refresh ends on either outcome.
        model.getTaskOfThisWeek(cycleId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<DayTask>() {
                    @Override
                    public void onStart() {
                        if(isShowPopup) {
                            setRequestLoading(getTag(), true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LiveEventBus.get("home_task_refresh_finish", String.class).post("");
                        taskList.clear();
                        dayTask.setValue(null);
                        postDismiss();
                        if(e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                    @Override
                    public void onSuccess(DayTask bean) {
                        // Unlike loadDayTasks, the list is cleared on success, so the old tasks
                        // stay visible while the request runs.
                        taskList.clear();
                        dayTask.setValue(bean);
                        List<PlanTaskBean> planList = new ArrayList<>();
                        List<DayTaskItem> item = bean.getDayTaskList();
                        // A week with no items resets dayTask to null right after it was set to
                        // the response.
                        if(item == null || item.isEmpty()) {
                            dayTask.setValue(null);
                        } else {
                            for(DayTaskItem taskItem : item) {
                                // Completed items, BP collections marked "not_passed" and
                                // abolished seven-day measurements are not listed at all.
                                if(taskItem.getCompleted()
                                        || isBpDataCollectionFailed(taskItem)
                                        || isSevenDayBpAbolished(taskItem)
                                ) {
                                    continue;
                                }
                                // Items whose end time is at or before now are skipped; here the
                                // check is inclusive, unlike the strict comparisons elsewhere. An
                                // expired seven-day BP item is also passed to TaskBpUtils to clear
                                // its stored state.
                                if(!TextUtils.isEmpty(taskItem.getEndTime()) && DateUtil.parseTimeMillis(taskItem.getEndTime(), "yyyy-MM-dd HH:mm:ss") <= System.currentTimeMillis()) {
                                    if("seven_day_bp_measure".equals(taskItem.getTaskType())) {
                                        TaskBpUtils.INSTANCE.clearExpiredTask(taskItem);
                                    }
                                    continue;
                                }
                                PlanTaskBean planTaskBean = convertToPlanTask(taskItem, System.currentTimeMillis());
                                planList.add(planTaskBean);
                            }
                        }
                        // A non-empty list dismisses the placeholder and is published; an empty
                        // one calls postFinish instead.
                        if(!planList.isEmpty()) {
                            postDismiss();
                            // Sorts by status code only; the sort is stable, so items with equal
                            // status keep the server order.
                            Collections.sort(planList, (o1, o2) -> o1.getTaskStatus() - o2.getTaskStatus());
                            resolveTrainingTask(planList);
                            taskList.addAll(planList);
                            checkWearDevices(context, planList);
                        } else {
                            postFinish();
                        }

                        reuploadBpCollectInfo();
                        reuploadIxdadexBpData();
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                        LiveEventBus.get("home_task_refresh_finish", String.class).post("");
                    }
                }));
    }

    /**
     * 进行每日主页 API：首页提示语
     */
    public void fetchRandomTaskTip(int cycleId) {
        // Runs without a loading indicator; a failure is only logged and publishes a null tip.
        model.getRandomText(cycleId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<RandomTextBean>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("getTaskTip", e.getMessage());
                        taskTip.setValue(null);
                    }

                    @Override
                    public void onSuccess(RandomTextBean bean) {
                        taskTip.setValue(bean);
                    }

                    @Override
                    public void onCompleted() {}
                }));
    }

    public Boolean getWearDeviceFound() { return oww211Found; }

    public void setWearDeviceFound(Boolean oww211Found) { this.oww211Found = oww211Found;}
    /**
     * 进行每日主页 API：UI 显示穿戴设备任务
     */
    private void checkWearDevices(Context context, List<PlanTaskBean> beanList) {
        for (int i = 0; i < beanList.size(); i++){
            if(!beanList.get(i).isCompleted() && (beanList.get(i).getDeviceCode() != null)){
                if (beanList.get(i).getDeviceCode().equals("OWW211")){
                    oww211Found = true;
                }
            }
        }
    // 查找连接设备
        TalveTorUtils.INSTANCE.getDeviceUniqueIdByModel(context, null, true, "OWW211", uuid ->{
            // Reset first so a lookup that finds nothing reports false instead of the previous
            // result.
            oww211Connected = false;
            if (uuid != null && !uuid.isEmpty()){
                for (int i = 0; i < beanList.size(); i++){
                    if(!beanList.get(i).isCompleted() && (beanList.get(i).getDeviceCode() != null)){
                        if (beanList.get(i).getDeviceCode().equals("OWW211")){
                            beanList.get(i).setTaskStatus(4);
                            oww211Connected = true;
                        }
                    }
                }
            }
                if (!oww211Connected){
                    for (int i = 0; i < beanList.size(); i++){
                        if(!beanList.get(i).isCompleted() && (beanList.get(i).getDeviceCode() != null)){
                            if (beanList.get(i).getDeviceCode().equals("OWW211")){
                                beanList.get(i).setTaskStatus(0);
                            }
                        }
                    }
                }
            oww211CheckResult.setValue(oww211Connected);
        });
    }

    /**
     * Matches the cached in-progress training against the list. A cache started before today's
     * midnight is deleted and nothing is emitted. Otherwise the first item whose task id equals
     * the cached instance id, and only if trainingTime is above zero, is emitted once: to
     * trainingEndTask at stage 4, to trainingTask otherwise. Example: cache id 42, stage 2,
     * trainingTime 300 and a listed task 42 emit trainingTask.
     */
    private void resolveTrainingTask(List<PlanTaskBean> beanList) {
        TrainingCacheBean cacheBean = SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        if(cacheBean != null) {
            if(cacheBean.getStartTime() < DateUtil.getStartOfDay(System.currentTimeMillis())) {
                SpHelper.getStorage().remove("home_training_task_cache");
                return;
            }
            for(PlanTaskBean item : beanList) {
                if(cacheBean.getTrainingTime() > 0 && item.getTaskId() == cacheBean.getTaskInstanceId()) {
                    if(cacheBean.getStage() == 4) {
                        trainingEndTask.setValue(item);
                    } else {
                        trainingTask.setValue(item);
                    }
                    break;
                }
            }
        }
    }

    private void fillBpMeasureTask(PlanTaskBean bean, DayTaskItem item) {
        if(item.getBpMeasure() != null) {
            // Server status 0, 1, 2, 3 maps to 0, 1, 9, 100; any other value keeps the 100-or-0
            // status set from the completed flag.
            switch (item.getBpMeasure().getTaskStatus()) {
                case 1:
                    bean.setTaskStatus(1);
                    break;
                case 2:
                    bean.setTaskStatus(9);
                    break;
                case 0:
                    bean.setTaskStatus(0);
                    break;
                case 3:
                    bean.setTaskStatus(100);
                    break;
            }
        }

        // Same SpHelper key that fillActiveMeasureTask reads and reuploadIxdadexBpData retries
        // from.
        List<IxdadexBpData> ixdadexBpList = SpHelper.getObjectOfType("task_ixdadex_bp_data", new TypeToken<List<IxdadexBpData>>(){}.getType());
        // When stored Ixdadex readings are still waiting for upload, the task becomes type 8 and the
        // schedule and count are not copied.
        if(ixdadexBpList == null || ixdadexBpList.isEmpty()) {
            // 普通血压测量
            if(item.getBpMeasure() != null) {
                bean.setTaskTime(item.getBpMeasure().getBpMeasureGroupContentList());
                bean.setMeasureCount(item.getBpMeasure().getMeasureCount());
            }
            bean.setTaskType(23);
        } else {
            bean.setTaskType(8);
        }
    }

    /**
     * Fills a non-OWW211 wear task: type from the device code, the worn-versus-required prompt,
     * then status and cache changes. Expired and completed tasks keep only type, code, icon and
     * prompt. For others it may remove a disconnected type 4 device, sets paused (2), reached (4,
     * also emitted on completedTask) or started (1), and copies the result into the cached ECG
     * task.
     */
    private void fillDeviceWearTask(PlanTaskBean bean, DayTaskItem item) {
        if("ray_come_m2".equals(item.getDeviceWear().getDeviceCode())) {
            bean.setTaskType(5);
        } else if("starcare_slhr_sci_311".equals(item.getDeviceWear().getDeviceCode())) {
            bean.setTaskType(4);
        } else {
            bean.setTaskType(3);
        }
        bean.setDeviceCode(item.getDeviceWear().getDeviceCode());
        bean.setUrl(item.getDeviceWear().getDeviceIconUrl());
        float needWearTime;
        // The required time is compared in hours: a unit equal to the localized hour label is
        // taken as hours, anything else as minutes divided by 60, so 90 becomes 1.5.
        if(getApplication().getString(com.heytap.research.resource.R.string.lib_res_time_hour_unit).equals(item.getDeviceWear().getUnit())) {
            needWearTime = item.getDeviceWear().getWearTime() * 1.0f;
        } else {
            needWearTime = item.getDeviceWear().getWearTime() / 60.0f;
        }
        // Worn hours = required milliseconds (3.6E06 per hour) minus the item's getNeedWearTime
        // value, back in hours. Example: 2 hours required and 1,800,000 left gives (7,200,000 -
        // 1,800,000) / 3,600,000 = 1.5.
        float lastTime = (needWearTime * 3.6E06F - item.getDeviceWear().getNeedWearTime()) / 3.6E06F;
        // The float's shortest printed form is truncated, not its widened double value, so 17.3
        // stays 17.3.
        BigDecimal bigDecimalTime = new BigDecimal(String.valueOf(lastTime));
        // RoundingMode.DOWN cuts instead of rounding, so 1.239 shows as 1.23 and the prompt never
        // shows more hours than were counted.
        bigDecimalTime = bigDecimalTime.setScale(2, RoundingMode.DOWN);
        // "###.##" prints at most two decimals and drops trailing zeros: 1.50 prints as "1.5" and
        // 2.0 as "2".
        DecimalFormat df = new DecimalFormat("###.##");
        // The prompt uses the re-wear wording only when the server's process text equals the
        // localized re-wear string.
        if(getApplication().getString(R.string.task_wear_during_re_wear).equals(item.getPrecess())) {
            bean.setTaskProcessPrompt(getApplication().getString(R.string.task_wear_during, getApplication().getString(R.string.task_wear_during_re_wear), df.format(bigDecimalTime), df.format(needWearTime)));
        } else {
            bean.setTaskProcessPrompt(getApplication().getString(R.string.task_wear_during, getApplication().getString(R.string.task_wear_during_wear), df.format(bigDecimalTime), df.format(needWearTime)));
        }
        //判断是否过期，过期直接无事发生
        if(!TextUtils.isEmpty(bean.getTaskEndTime())
                && DateUtil.parseTimeMillis(bean.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()
        ) {
            LogUtils.logInfo("Wear Task Expired: " + bean.getTaskId());
            return;
        }
        //已标记完成的穿戴设备任务无事发生
        if(item.getCompleted()) {
            return;
        }

        IDeviceProvider deviceProvider = ServiceRouter.getInstance().navigation(IDeviceProvider.class);
        // Uses the provider's current serial number, falling back to the stored "ecg_device_id"
        // value when that is empty.
        String deviceId = TextUtils.isEmpty(deviceProvider.getCurrentDeviceSn()) ? SpHelper.getStorage().getString("ecg_device_id", "") : deviceProvider.getCurrentDeviceSn();
        // Only for type 4 with the device disconnected: the task must have started (hours worn, a
        // start date, or the re-wear text). Completed items returned above, so bean.isCompleted()
        // is false here and the middle clause holds whenever lastTime is at most needWearTime or
        // above zero.
        if(bean.getTaskType() == 4 && (lastTime > 0
                || !TextUtils.isEmpty(item.getDeviceWear().getStartDate())
                || getApplication().getString(R.string.task_wear_during_re_wear).equals(item.getPrecess()))
                && (lastTime <= needWearTime
                || (lastTime > 0 && !bean.isCompleted()))
                && !deviceProvider.isConnected()) {
            deviceProvider.removeDeviceBySn(deviceId);
        }
        //已暂停的任务终止以下逻辑
        if(item.getDeviceWear().isPause() && lastTime < needWearTime) {
            bean.setTaskStatus(2);
            syncEcgStartTask(bean);
            return;
        }
        //判断任务已完成
        if(lastTime >= needWearTime) {
            bean.setTaskStatus(4);
            completedTask.setValue(bean);
        } else if(lastTime > 0 || !TextUtils.isEmpty(item.getDeviceWear().getStartDate())) {
            bean.setTaskStatus(1);
        }
        //同步缓存的心电佩戴任务状态
        syncEcgStartTask(bean);
    }

    /**
     * Same mapping as the BP task: server status 0, 1, 2, 3 becomes 0, 1, 9, 100, and other values
     * or a missing record keep the earlier status.
     */
    private void fillDietaryTask(PlanTaskBean bean, DayTaskItem item) {
        if(item.getDietaryRecordVO() != null) {
            switch (item.getDietaryRecordVO().getTaskStatus()) {
                case 1:
                    bean.setTaskStatus(1);
                    break;
                case 2:
                    bean.setTaskStatus(9);
                    break;
                case 0:
                    bean.setTaskStatus(0);
                    break;
                case 3:
                    bean.setTaskStatus(100);
                    break;
            }
        }
    }

    /**
     * A completed diet task gets the localized completion prompt. An unfinished one with process
     * text is split on "、"; fewer than three parts gives status 1, so "a、b" (two parts) or text
     * with no separator (one part) counts as started.
     */
    private void fillDietPictureTask(PlanTaskBean bean) {
        //饮食图文任务进行逻辑判断
        if(bean.getTaskStatus() == 100) {
            bean.setTaskProcessPrompt(getApplication().getString(R.string.task_diet_complete));
        } else if(!TextUtils.isEmpty(bean.getTaskProcess())){
            String[] countStr = bean.getTaskProcess().split("、");
            if(countStr.length < 3) {
                bean.setTaskStatus(1);
            }
        }
    }

    /**
     * Takes the last "digits/digits" pair in the process text as seconds done and total. Example:
     * "3/10 ... 125/300" gives 125 and 300, so an unfinished task gets status 1 and the prompt
     * shows "2分05秒" and "5分00秒". Digit runs too long for an int make parseInt throw
     * NumberFormatException.
     */
    private void fillActionProgressTask(PlanTaskBean bean, DayTaskItem item) {
        if(!TextUtils.isEmpty(item.getPrecess())) {
            Pattern pattern = Pattern.compile("(\\d+)/(\\d+)");
            Matcher matcher = pattern.matcher(item.getPrecess());

            String lastMatch = null;
            while (matcher.find()) {
                lastMatch = matcher.group(0);
            }

            if (lastMatch != null) {
                String[] val = lastMatch.split("/");
                int process = Integer.parseInt(val[0]);
                int max = Integer.parseInt(val[1]);

                if(!item.getCompleted()) {
                    // Zero progress or progress at or above the total leaves the earlier status
                    // unchanged.
                    if(process > 0 && process < max) {
                        bean.setTaskStatus(1);
                    }
                }

                // Both callers set type 13 or 15 before calling, so a found pair always rewrites
                // the prompt.
                if(bean.getTaskType() == 13
                        || bean.getTaskType() == 15) {

                    bean.setTaskProcessPrompt(getApplication().getString(R.string.task_video_process,
                            String.format(Locale.getDefault(), "%d分%02d秒", process / 60, process % 60),
                            String.format(Locale.getDefault(), "%d分%02d秒", max / 60, max % 60)));
                }
            }
        }
    }

    /**
     * Applies only when the device code is "ray_come_m2" or the device provider matches it against
     * "type_all"; other devices keep no type code and the raw prompt. The active measure block
     * must be present, since the icon is read before the check.
     */
    private void fillActiveMeasureTask(PlanTaskBean bean, DayTaskItem item) {
        bean.setUrl(item.getActiveMeasure().getDeviceIconUrl());
        IDeviceProvider deviceProvider = ServiceRouter.getInstance().navigation(IDeviceProvider.class);
        // 比对测量组件是否需要被收集
        if("ray_come_m2".equals(item.getActiveMeasure().getDeviceCode())
                || deviceProvider.isDeviceMatch(item.getActiveMeasure().getDeviceCode(), "type_all")
        ) {
            // 设置测量结果的描述信息
            if (bean.getTaskStatus() != 100) {
                bean.setTaskProcessPrompt("");
            } else if(item.getActiveMeasure().getMeasureCount() > 1) {
                bean.setTaskProcessPrompt(getApplication().getString(R.string.task_bp_average_measurement_results, item.getPrecess()));
            } else {
                bean.setTaskProcessPrompt(getApplication().getString(R.string.task_bp_measure_result_prompt, item.getPrecess()));
            }

            // 判断是否有未上传的血压数据
            List<IxdadexBpData> ixdadexBpList = SpHelper.getObjectOfType("task_ixdadex_bp_data", new TypeToken<List<IxdadexBpData>>(){}.getType());
            // The measure count is copied only when no Ixdadex readings are pending; the type
            // becomes 8 either way.
            if(ixdadexBpList == null || ixdadexBpList.isEmpty()) {
                // 没有未上传的数据时记录测量次数
                bean.setMeasureCount(item.getActiveMeasure().getMeasureCount());
                bean.setTaskType(8);
            } else {
                // 如果有，将其设定为血压收集任务
                bean.setTaskType(8);
            }
        }

    }

    /**
     * Skips a missing plan and tasks already at 100. A plan not in progress gets 0; in progress,
     * done at or above the maximum gets 100, otherwise setActionPlanStatus decides. Example: done
     * 3, min 2, max 5, not paused gives 9.
     */
    private void fillActionPlanTask(PlanTaskBean bean) {
        if(bean.getActionPlanBean() != null && bean.getTaskStatus() != 100) {
            if(bean.getActionPlanBean().isDoingFlag()) {
                if(bean.getActionPlanBean().getDone() >= bean.getActionPlanBean().getRateTimesMax()) {
                    bean.setTaskStatus(100);
                } else {
                    setActionPlanStatus(bean);
                }
            } else {
                bean.setTaskStatus(0);
            }
        }
    }

    /**
     * Unlike fillActionPlanTask, it does not check the status set from the completed flag, so its
     * result replaces that status: an empty last save time gives 0, done below the maximum goes to
     * setActionPlanStatus, and anything else gives 100.
     */
    private void fillPsychologicalPlanTask(PlanTaskBean bean) {
        if(bean.getActionPlanBean() == null) {
            return;
        }
        if(TextUtils.isEmpty(bean.getActionPlanBean().getLastSaveTime())) {
            // 尚未保存过记录，视为未开始
            bean.setTaskStatus(0);
        } else if(bean.getActionPlanBean().getDone() < bean.getActionPlanBean().getRateTimesMax()) {
            setActionPlanStatus(bean);
        } else {
            bean.setTaskStatus(100);
        }
    }

    /**
     * Copies the detail and flags, then picks the status from the done count. Example with min 2
     * and max 3: done 3 gives 100, 2 gives 9, 1 gives 1, 0 gives 0. A missing heart-rate block
     * leaves the earlier status.
     */
    private void fillHeartRateTask(PlanTaskBean bean, DayTaskItem item) {
        if(item.getHeartRate() != null) {
            bean.setTaskDetail(item.getHeartRate().getDetail());
            bean.setJumpTask(item.getHeartRate().isActionTask());
            bean.setDayComplete(item.getHeartRate().isDayComplete());

            // 根据完成次数设置任务状态
            if(item.getHeartRate().getDone() >= item.getHeartRate().getRateTimesMax()) {
                bean.setTaskStatus(100);
            }else if(item.getHeartRate().getDone() >= item.getHeartRate().getRateTimesMin()) {
                bean.setTaskStatus(9);
            }else if(item.getHeartRate().getDone() > 0) {
                bean.setTaskStatus(1);
            }  else {
                bean.setTaskStatus(0);
            }
        }
    }

    /**
     * A pause gives status 2 whether or not the minimum is reached; unpaused plans get 9 at or
     * above the minimum and 1 below it. Callers check that the action plan is non-null first.
     */
    private void setActionPlanStatus(PlanTaskBean bean) {
        if(bean.getActionPlanBean().getDone() >= bean.getActionPlanBean().getRateTimesMin()) {
            if(bean.getActionPlanBean().isPause()) {
                bean.setTaskStatus(2);
            } else {
                bean.setTaskStatus(9);
            }
        } else {
            if(bean.getActionPlanBean().isPause()) {
                bean.setTaskStatus(2);
            } else {
                bean.setTaskStatus(1);
            }
        }
    }

    //调用 dayTaskRemoteSource 的 startTask 进行任务开始, 并根据是否是心电附带的任务，以及成功与失败来确定结果
    public void startEcgTask(int cycleId, PlanTaskBean taskBean) {
        // On success publishes the task it was given, not the server string, and marks the cached
        // ECG task as status 1 when its id matches. On error publishes null and shows the server
        // message only for codes TaskBpUtils accepts and a non-empty message, otherwise a generic
        // start error.
        model.startTask(cycleId, taskBean.getTaskId())
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<String>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        startTaskResult.setValue(null);
                        if(TaskBpUtils.isIgnoredErrorCode(e.getCode()) && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showLongToast(e.getMessage());
                        } else {
                            ToastUtils.showLongToast(R.string.task_start_task_error);
                        }
                    }

                    @Override
                    public void onSuccess(String bean) {
                        startTaskResult.setValue(taskBean);
                        PlanTaskBean lastTask = SpHelper.getObject("ecg_start_task" , PlanTaskBean.class);
                        if(lastTask != null && lastTask.getTaskId() == taskBean.getTaskId()) {
                            lastTask.setTaskStatus(1);
                            SpHelper.putObject("ecg_start_task" , lastTask);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                }));
    }

    //调用 dayTaskRemoteSource 的 pauseTask
    public void pauseTask(int cycleId, int taskInstanceId) {
        // Mirrors startEcgTask: the server Boolean goes to pauseResult and a cached ECG task with
        // the same id is set to status 2; errors publish false with the same toast choice.
        model.pauseTask(cycleId, taskInstanceId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        pauseResult.setValue(false);
                        if(TaskBpUtils.isIgnoredErrorCode(e.getCode()) && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showLongToast(e.getMessage());
                        } else {
                            ToastUtils.showLongToast(R.string.task_pause_task_error);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean bean) {
                        pauseResult.setValue(bean);
                        PlanTaskBean lastTask = SpHelper.getObject("ecg_start_task" , PlanTaskBean.class);
                        if(lastTask != null && lastTask.getTaskId() == taskInstanceId) {
                            lastTask.setTaskStatus(2);
                            SpHelper.putObject("ecg_start_task" , lastTask);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    //获取佩戴时长校验结果
    public void fetchWearTaskTime(PlanTaskBean taskBean) {
        // Attaches the checked task to the server result before publishing it. The cached ECG task
        // is cleared only when ids match and effective time reaches the required wear time. Errors
        // show a toast only for accepted codes with a message, then publish null.
        model.getEcgTaskCompletion(taskBean.getTaskId())
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<WearTaskTimeCheckBean>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        if(TaskBpUtils.isIgnoredErrorCode(e.getCode()) && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showLongToast(e.getMessage());
                        }
                        wearTimeCheck.setValue(null);
                    }

                    @Override
                    public void onSuccess(WearTaskTimeCheckBean bean) {
                        if(bean != null) {
                            bean.setTask(taskBean);
                            wearTimeCheck.setValue(bean);
                            //key 重置
                            PlanTaskBean lastTask = SpHelper.getObject("ecg_start_task" , PlanTaskBean.class);
                            if(lastTask != null && lastTask.getTaskId() == bean.getTaskInstanceId()) {
                                if(bean.getEffectiveTime() >= bean.getTaskWearTime()) {
                                    SpHelper.putObject("ecg_start_task" , null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                }));
    }

    //调用 dayTaskRemoteSource 的 completeTask 进行任务完成操作
    public void completeTask(int cycleId, PlanTaskBean taskBean) {
        // Success is announced on the "task_completed" bus with the given task, whatever Boolean
        // the server returned, and a cached ECG task with the same id is dropped. Errors only show
        // a toast.
        model.completeTask(cycleId, taskBean.getTaskId())
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        if(TaskBpUtils.isIgnoredErrorCode(e.getCode()) && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showLongToast(e.getMessage());
                        } else {
                            ToastUtils.showLongToast(R.string.task_complete_task_error);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean bean) {
                        LiveEventBus.get("task_completed", PlanTaskBean.class).post(taskBean);
                        PlanTaskBean lastTask = SpHelper.getObject("ecg_start_task" , PlanTaskBean.class);
                        if(lastTask != null && lastTask.getTaskId() == taskBean.getTaskId()) {
                            SpHelper.putObject("ecg_start_task" , null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                }));
    }

    //调用 dayTaskRemoteSource 的 updateExerciseTask 进行项目更新
    public void updateTrainingTask(TrainingTaskUpdateBean bean) {
        // Chained calls: the update must return TRUE before the cache cleanup and the detail
        // request run. Any other result turns into Observable.empty(), so onSuccess is skipped and
        // only onCompleted lowers the loading indicator.
        model.updateExerciseTask(bean)
                .doOnSubscribe(this)
                .flatMap(result -> {
                    if(Boolean.TRUE.equals(result)) {
                        TrainingCacheBean cacheBean = SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
                        // The training cache and the "home_has_continue_dialog_shown" flag are
                        // removed only when the cache belongs to the updated task instance.
                        if(cacheBean != null && cacheBean.getTaskInstanceId() == bean.getTaskInstanceId()) {
                            SpHelper.getStorage().remove("home_training_task_cache");
                            SpHelper.getStorage().remove("home_has_continue_dialog_shown");
                        }
                        return model.getTaskDetail(bean.getProjectId(), bean.getTaskInstanceId());
                    }
                    return Observable.empty();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<DayTaskItem>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        trainingUpdateResult.setValue(null);
                        setRequestLoading(getTag(), false);
                        ToastUtils.showLongToast(R.string.task_training_task_upload_error);
                    }

                    @Override
                    public void onSuccess(DayTaskItem item) {
                        // Emits null before the converted task, so observers get both values in
                        // turn.
                        trainingUpdateResult.setValue(null);
                        PlanTaskBean task = convertToPlanTask(item, System.currentTimeMillis());
                        trainingUpdateResult.setValue(task);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * Checks BP wear, then chooses the follow-up call: measurements still needed pause the task,
     * or yield false without a call when restarting; none needed completes the task. bpWearCheck
     * is cleared first so the callbacks can tell whether the check itself failed (still null) or
     * which follow-up call produced the result.
     */
    public void submitBpWearCheck(int cycleId, boolean isRestart, PlanTaskBean task) {
        bpWearCheck.setValue(null);
        model.checkBpDeviceWear(cycleId, task.getTaskId())
                .flatMap(bean -> {
                    bean.setBpWearTask(task);
                    bean.setRestart(isRestart);
                    bpWearCheck.setValue(bean);
                    // A positive count of remaining measurements means the check failed; zero
                    // means the task can be completed.
                    if(bean.getNeedMeasureCount() > 0) {
                        // 数据校验未通过，需重新佩戴
                        if(isRestart) {
                            return Observable.just(false);
                        } else {
                            return model.pauseTask(cycleId, task.getTaskId());
                        }
                    } else {
                        // 数据校验通过，任务完成
                        return model.completeTask(cycleId, task.getTaskId());
                    }
                })
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The routing follows the stored check: no check result shows the
                        // wear-check error, zero remaining reports a completion failure on
                        // bpWearCheckResult, and a positive count reports a pause failure on
                        // pauseResult.
                        setRequestLoading(getTag(), false);
                        if(TaskBpUtils.isIgnoredErrorCode(e.getCode()) && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showLongToast(e.getMessage());
                        } else {
                            if(bpWearCheck.getValue() == null) {
                                bpWearCheck.setValue(null);
                                ToastUtils.showLongToast(R.string.task_bp_wear_check_error);
                            } else if(bpWearCheck.getValue().getNeedMeasureCount() == 0) {
                                bpWearCheckResult.setValue(false);
                                ToastUtils.showLongToast(R.string.task_complete_task_error);
                            } else if(bpWearCheck.getValue().getNeedMeasureCount() > 0) {
                                pauseResult.setValue(false);
                                ToastUtils.showLongToast(R.string.task_pause_task_error);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Boolean bean) {
                        // A completion result goes to bpWearCheckResult; pause results and the
                        // restart's false go to pauseResult.
                        if (bpWearCheck.getValue() != null && bpWearCheck.getValue().getNeedMeasureCount() == 0) {
                            bpWearCheckResult.setValue(bean);
                        } else {
                            pauseResult.setValue(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * Sends the readings in one request. On a TRUE result it drops invalid stored readings, then
     * takes the task instance id of the last list entry and deletes that task's database rows and
     * stored readings when the id is positive. The list must be non-empty for that lookup.
     * bpUploadResult receives the server value, or false on error with a toast.
     */
    public void uploadIxdadexBpData(List<IxdadexBpData> ixdadexBpDataList) {
        model.sendBpCallback(ixdadexBpDataList)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        LogUtils.logInfoWithTag("BaseViewModel", "start upload bp");
                    }
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("uploadBpMeasureResult()", GsonUtils.toJson(e));
                        bpUploadResult.setValue(false);
                        ToastUtils.showLongToast(R.string.task_upload_bp_measure_result_error);
                    }

                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        if(Boolean.TRUE.equals(isSuccess)) {
                            TaskBpUtils.removeInvalidIxdadexBpData();
                            Integer taskInstanceId = ixdadexBpDataList.get(ixdadexBpDataList.size() - 1).getTaskInstanceId();
                            if(taskInstanceId != null && taskInstanceId > 0) {
                                BpCollectionDBHelper.Companion.getInstance().deleteByTaskId(taskInstanceId);
                                TaskBpUtils.removeIxdadexBpData(taskInstanceId);
                            }
                            LiveEventBus.get("common_bp_measure_task_success", Boolean.class).post(true);
                        }
                        bpUploadResult.setValue(isSuccess);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfoWithTag("BaseViewModel", "upload bp complete");
                    }
                }));
    }

    @Override
    public void postToast() {
        // Toasts pass to the base class only while activeFlag holds true; otherwise they are
        // dropped.
        if(activeFlag.getValue() != null && activeFlag.getValue()) {
            super.postToast();
        }
    }

    public boolean isTalveTorReloadNeeded() {
        return talveTorReloadNeeded;
    }

    public void setTalveTorReloadNeeded(boolean talveTorReloadNeeded) {
        this.talveTorReloadNeeded = talveTorReloadNeeded;
    }

    @Override
    public void setRequestLoading(String tag, boolean status) {
        if(activeFlag.getValue() != null && activeFlag.getValue()) {
            super.setRequestLoading(tag, status);
        } else {
            LiveEventBus.get("common_show_loading", Boolean.class).post(status);
        }
    }

    /**
     * 上报血压采集任务的结果
     */
    public void uploadBpCollectInfo(BpCollectInfoBean bean, boolean isSilent) {
        String userId = SpHelper.getStorage().getString("account_user_ssoid", null);
        List<BpDataEntity> bpDataEntityList = BpCollectionDBHelper.Companion.getInstance().getAllBpData2(userId, bean.getTaskInstanceId());
        if(bpDataEntityList == null) {
            LogUtils.logInfoWithTag("BaseViewModel", "bp info is null, return");
            return;
        }
        List<IxdadexBpData> bpDataList = new ArrayList<>();
        for(BpDataEntity entity : bpDataEntityList) {
            IxdadexBpData data = new IxdadexBpData();
            data.setTaskInstanceId(bean.getTaskInstanceId());
            // The row's validity flag becomes the reading's status and its time becomes the
            // measure time; the task id comes from the collect info, not from the row.
            data.setStatus(entity.getValid());
            data.setSystolic(entity.getSystolic());
            data.setDiastolic(entity.getDiastolic());
            data.setDeviceCode(entity.getDeviceCode());
            data.setDeviceSn(entity.getDeviceSn());
            data.setArrhythmiaFlg(entity.getArrhythmiaFlg());
            data.setBmFlg(entity.getBmFlg());
            data.setCwsFlg(entity.getCwsFlg());
            data.setPulse(entity.getPulse());
            data.setMeasureUser(entity.getMeasureUser());
            data.setMeasureTime(entity.getTime());
            bpDataList.add(data);
        }
        model.saveBpTestTime(GsonUtils.toJson(bean))
                .doOnSubscribe(this)
                .flatMap(result -> {
                    if(Boolean.TRUE.equals(result)) {
                        return model.sendBpCallback(bpDataList);
                    }
                    return Observable.just(false);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), !isSilent);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("uploadBpCollectionInfo error", GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                        bpUploadResult.setValue(!isSilent);
                    }

                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        // Only a TRUE result removes the stored collect info and the database rows
                        // for the task, so a failed upload keeps both for the next retry.
                        if(Boolean.TRUE.equals(isSuccess)) {
                            TaskBpUtils.removeBpCollectInfo(bean.getTaskInstanceId());
                            BpCollectionDBHelper.Companion.getInstance().deleteByTaskId(bean.getTaskInstanceId());
                        }
                        if(!isSilent) {
                            LiveEventBus.get("common_bp_measure_task_success", Boolean.class).post(isSuccess);
                            bpUploadResult.setValue(isSuccess);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * Each stored collect info flagged with an upload error is sent again in its own silent
     * request; entries without the flag are left alone.
     */
    private void reuploadBpCollectInfo() {
        Type type = new TypeToken<List<BpCollectInfoBean>>() {}.getType();
        List<BpCollectInfoBean> beanList = SpHelper.getObjectOfType("common_bp_collect_info", type);
        if (beanList != null && !beanList.isEmpty()) {
            for(BpCollectInfoBean bean : beanList) {
                if(bean.isUploadError()) {
                    LogUtils.logInfoWithTag("BaseViewModel", "BpCollection采集数据上传失败，继续上传");
                    uploadBpCollectInfo(bean, true);
                }
            }
        }
    }

    /**
     * Retries all stored Ixdadex readings in one request; a failure still shows the error toast.
     */
    private void reuploadIxdadexBpData() {
        Type type = new TypeToken<List<IxdadexBpData>>() {}.getType();
        List<IxdadexBpData> ixdadexBpDataList = SpHelper.getObjectOfType("task_ixdadex_bp_data", type);
        if (ixdadexBpDataList != null && !ixdadexBpDataList.isEmpty()) {
            LogUtils.logInfoWithTag("BaseViewModel", "BpMonitor采集数据上传失败，继续上传");
            uploadIxdadexBpData(ixdadexBpDataList);
        }
    }

    /**
     * Copies the new status into the cached ECG task only when it has the same task id; any other
     * cached task stays as it is.
     */
    private void syncEcgStartTask(PlanTaskBean bean) {
        PlanTaskBean lastTask = SpHelper.getObject("ecg_start_task", PlanTaskBean.class);
        if(lastTask != null && lastTask.getTaskId() == bean.getTaskId()) {
            lastTask.setTaskStatus(bean.getTaskStatus());
            SpHelper.putObject("ecg_start_task" , lastTask);
        }
    }

    /**
     * True only for a bp_data_collection item whose collection block is present with check status
     * "not_passed"; loadDailyTasks uses it to leave such items out.
     */
    private boolean isBpDataCollectionFailed(DayTaskItem taskItem) {
        if (!"bp_data_collection".equals(taskItem.getTaskType())) {
            return false;
        }
        if (taskItem.getBpDataCollection() == null) {
            return false;
        }
        return "not_passed".equals(taskItem.getBpDataCollection().getBpCheckStatus());
    }

    /**
     * True only for a seven_day_bp_measure item whose process text is "abolished".
     */
    private boolean isSevenDayBpAbolished(DayTaskItem taskItem) {
        if (!"seven_day_bp_measure".equals(taskItem.getTaskType())) {
            return false;
        }
        if(TextUtils.isEmpty(taskItem.getPrecess())) {
            return false;
        }
        return "abolished".equals(taskItem.getPrecess());
    }

    /**
     * Fills an OWW211 wear task as type 3 with a prompt showing only the required hours, using the
     * same hour or minute conversion as fillDeviceWearTask. Expired and completed tasks stop after
     * the prompt. Otherwise the status is 4 or 0 from oww211Connected, which checkWearDevices
     * overwrites for unfinished OWW211 items once its lookup returns.
     */
    private void fillOww211WearTask(PlanTaskBean bean, DayTaskItem item){
        bean.setTaskType(3);
        bean.setDeviceCode(item.getDeviceWear().getDeviceCode());
        bean.setUrl(item.getDeviceWear().getDeviceIconUrl());

        float needWearTime;
        if (getApplication().getString(com.heytap.research.resource.R.string.lib_res_time_hour_unit).equals(item.getDeviceWear().getUnit())){
            needWearTime = item.getDeviceWear().getWearTime() * 1.0f;
        }else {
            needWearTime = item.getDeviceWear().getWearTime() / 60.0f;}

        bean.setTaskProcessPrompt(getApplication().getString(R.string.task_wear3_during, getApplication().getString(R.string.task_wear_need_to_wear), new DecimalFormat("###.##").format(needWearTime)));
        if(!TextUtils.isEmpty(bean.getTaskEndTime())
            && DateUtil.parseTimeMillis(bean.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()){
                LogUtils.logInfo("Wear Task Expired: " + bean.getTaskId());
                return;
        }
        if (item.getCompleted()){
            return;
        }
        if(oww211Connected){
            bean.setTaskStatus(4);
        }else {
            bean.setTaskStatus(0);
        }
    }

}
