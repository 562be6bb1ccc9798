/*
 * Exposes the task endpoints of the research backend as RxJava Observables, each made with
 * ApiRequestFactory.post on a fixed path and caching set to NO_CACHE. Arguments travel in one of
 * three ways: a JSON body from a Gson JsonObject, a JSON body from a string map serialised by
 * GsonUtils, or form-style params. The type passed to execute decides how the reply is parsed,
 * either a bean class or a TypeToken for lists. No state is kept between calls, and the
 * Application is only handed to the BaseAppDisposable constructor.
 */
package taskapi;

import android.app.Application;

import androidx.collection.ArrayMap;

import app.base.BaseAppDisposable;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.bean.TaskDateBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.task.bean.BpDeviceWearCheckBean;
import com.heytap.research.task.bean.DayTask;
import com.heytap.research.task.bean.DayTaskItem;
import com.heytap.research.task.bean.ProjectStateInfoBean;
import com.heytap.research.task.bean.RandomTextBean;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.heytap.research.task.bean.WearTaskTimeCheckBean;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayTaskRemoteSource extends BaseAppDisposable {

    public DayTaskRemoteSource(Application application) {
        super(application);
    }

    /**
     * JsonObject.addProperty keeps the int type, so both ids are sent as JSON numbers. The reply
     * is parsed as BpDeviceWearCheckBean.
     */
    public Observable<BpDeviceWearCheckBean> checkBpDeviceWear(int projectId,int taskInstanceId){
        JsonObject params = new JsonObject();
        params.addProperty("projectId", projectId);
        params.addProperty("taskInstanceId", taskInstanceId);
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/bp_task/check").upJson(params.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(BpDeviceWearCheckBean.class);
    }


    /**
     * taskInstanceId goes as a string request parameter, not a JSON body. The reply is read as
     * WearTaskTimeCheckBean, but the raw Observable type leaves casting to callers.
     */
    public Observable getEcgTaskCompletion(int taskInstanceId){
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/getEcgTaskCompletion")
                .params("taskInstanceId",String.valueOf(taskInstanceId))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(WearTaskTimeCheckBean.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the List<DayTaskItem> type at runtime, so each
     * element of the reply array is parsed into a DayTaskItem.
     */
    public Observable listExerciseTasks(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/listExerciseTask")
                .params("projectId",String.valueOf(projectId))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DayTaskItem>>() {
        }.getType());
    }

    public Observable getStageInfo(int projectId) {
        // Unlike checkBpDeviceWear, the id is sent as a JSON string here: projectId 7 becomes "7"
        // in the body.
        Map<String, String> request = new HashMap<>();
        request.put("projectId",String.valueOf(projectId));
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/stage_info")
                .upJson(GsonUtils.toJson(request))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(ProjectStateInfoBean.class);
    }


    /**
     * Both dates are forwarded exactly as given, with no format check here. The reply is parsed as
     * a list of DayTask.
     */
    public Observable getTaskCompletion(int projectId, String startDate, String endDate) {
        Map<String, String> request = new HashMap<>();
        request.put("projectId",String.valueOf(projectId));
        request.put("startDate",startDate);
        request.put("endDate",endDate);
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/taskCompletion")
                .upJson(GsonUtils.toJson(request))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DayTask>>() {
                }.getType());
    }

    /**
     * Same body shape as checkBpDeviceWear, but the reply is parsed as a single DayTaskItem.
     */
    public Observable getTaskDetail(int projectId, int taskInstanceId) {
        JsonObject params = new JsonObject();
        params.addProperty("projectId", projectId);
        params.addProperty("taskInstanceId", taskInstanceId);
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/detail")
                .upJson(params.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(DayTaskItem.class);
    }

    /**
     * Same request body as getTaskCompletion, sent to the taskDates path and parsed as a list of
     * TaskDateBean.
     */
    public Observable getTaskDates(int projectId, String startDate, String endDate) {
        Map<String, String> request = new HashMap<>();
        request.put("projectId",String.valueOf(projectId));
        request.put("startDate",startDate);
        request.put("endDate",endDate);
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/taskDates")
                .upJson(GsonUtils.toJson(request))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<TaskDateBean>>() {
                }.getType());
    }

    /**
     * projectId goes as a form parameter, and the reply is parsed as RandomTextBean.
     */
    public Observable getRandomText(int projectId){
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/randomText")
                .params("projectId",String.valueOf(projectId))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(RandomTextBean.class);
    }

    /**
     * The JsonObject is passed through GsonUtils.toJson, not toString as in checkBpDeviceWear. The
     * reply is a single DayTask.
     */
    public Observable getTaskOfThisWeek(int projectId) {
        JsonObject params = new JsonObject();
        params.addProperty("projectId", projectId);
        return ApiRequestFactory.post("/researchkit_api/api/task/weekly/getTaskOfThisWeek")
                .upJson(GsonUtils.toJson(params))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(DayTask.class);
    }

    public Observable completeTask(int projectId, int taskInstanceId) {
        ArrayMap<String, String> request = new ArrayMap<>();
        request.put("projectId", String.valueOf(projectId));
        request.put("taskInstanceId", taskInstanceId + "");
        // measureTime is the client's date-time taken when completeTask is called, since the map
        // is filled before the Observable is returned.
        request.put("measureTime", DateUtil.getCurrentDateTime());
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/complete")
                .upJson(GsonUtils.toJson(request))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(Boolean.class);
    }

    /**
     * Same body as startTask, but the reply is parsed as a Boolean.
     */
    public Observable pauseTask(int projectId, int taskId) {
        ArrayMap<String, String> request = new ArrayMap<>();
        request.put("projectId", String.valueOf(projectId));
        request.put("taskInstanceId", taskId + "");
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/task/pause")
                .upJson(GsonUtils.toJson(request))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(Boolean.class);
    }

    /**
     * Same body as pauseTask on the start path, but the reply is parsed as a String.
     */
    public Observable startTask(int projectId, int taskId) {
        ArrayMap<String, String> request = new ArrayMap<>();
        request.put("projectId", String.valueOf(projectId));
        request.put("taskInstanceId", taskId + "");
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/task/start")
                .upJson(GsonUtils.toJson(request))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class);
    }



    /**
     * Same endpoint, serialisation and reply type as TrainingTaskRemoteSource.updateTrainingTask.
     */
    public Observable updateExerciseTask(TrainingTaskUpdateBean bean) {
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/exerciseTask/v2").upJson(GsonUtils.toJson(bean)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }

    /**
     * The string is uploaded unchanged as the body, so the caller must pass ready-made JSON.
     */
    public Observable saveBpTestTime(String bean) {
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/saveBpTestTimeRelated").upJson(bean).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }

    public Observable sendBpCallback(List list){
        // Wraps the list under the single key dataList, giving a body shaped like
        // {"dataList":[...]}.
        Map<String, List> params = new HashMap<>();
        params.put("dataList", list);
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/callBack")
                .upJson(GsonUtils.toJson(params))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(Boolean.class);
    }
}
