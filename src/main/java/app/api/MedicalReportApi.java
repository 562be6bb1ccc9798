/*
 * Handles medical report interpretation. It posts the completion of a report, loads report details
 * by task instance or by report ID, finds the projects that a report template belongs to, and
 * fetches the previously interpreted report. It also uploads an external report file. Every call
 * posts to the server with caching off and returns an Observable of the parsed result.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.compro.bean.MedicalReportDetailBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import com.zhouyou.http.body.ProgressResponseCallBack;
import network.ApiRequestFactory;

public class MedicalReportApi extends BaseAppDisposable {

    /**
     * Holds the same Application that is passed to the base constructor.
     */
    Application application;
    public MedicalReportApi(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * 完成报告解读：未传（为 0）的 ID 不提交
     */
    public Observable completeReport(int uniqueId, int taskInstanceId,int id,int projectId,String reportFileKey) {
        // Each of the three IDs is added only when it is non-zero. projectId and reportFileKey are
        // always sent, even when projectId is 0.
        JsonObject jsonObject = new JsonObject();
        if (uniqueId!=0){
            // The uniqueId argument is sent under the name medicalReportId, and id is sent under
            // reportTemplateId below.
            jsonObject.addProperty("medicalReportId", uniqueId);
        }
        if (id!=0){
            jsonObject.addProperty("reportTemplateId", id);
        }
        if (taskInstanceId!=0){
            jsonObject.addProperty("taskInstanceId", taskInstanceId);
        }
        jsonObject.addProperty("projectId", projectId);
        jsonObject.addProperty("reportFileKey", reportFileKey);

        return ApiRequestFactory.post("/researchkit_api/api/report/completeReport")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE).execute(String.class);
    }

    /**
     * 报告详情
     */
    public Observable getReportByTaskInstanceId(int taskInstanceId) {
        // Here the ID goes as a form parameter rather than a JSON body, and is turned into text;
        // for example, 305 becomes "305".
        return ApiRequestFactory.post("/researchkit_api/api/report/queryReportInfoByTaskInstanceId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("taskInstanceId", taskInstanceId + "")
                .execute(new TypeToken<MedicalReportDetailBean>() {
                }.getType());
    }
    /**
     * 报告详情ById
     */
    public Observable getReportByUniqueId(int uniqueId) {
        return ApiRequestFactory.post("/researchkit_api/api/report/queryReportInfoByUniqueId")
                .params("medicalReportId", uniqueId + "")
                .cacheMode(CacheMode.NO_CACHE).execute(MedicalReportDetailBean.class);
    }

    /**
     * 获取报告归属项目
     */
    public Observable getProjectsByReportId(int reportId) {
        // reportId is sent under the name reportTemplateId, and the reply is parsed as a list of
        // ProjectBean through a TypeToken.
        return ApiRequestFactory.post("/researchkit_api/api/report/getProjectIdsByReportId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("reportTemplateId", reportId + "")
                .execute(new TypeToken<List<ProjectBean>>() {}.getType());
    }

    /**
     * 上一次解读的报告
     */
    public Observable getLastReport(int id) {
        return ApiRequestFactory.post("/researchkit_api/api/report/getLastReportById")
                .params("reportTemplateId", id + "")
                .cacheMode(CacheMode.NO_CACHE).execute(MedicalReportDetailBean.class);
    }

    /**
     * 外部报告上传
     */
    public Observable uploadReportFile(File file, ProgressResponseCallBack requestBody) {
        // The upload response is parsed as the nested MedicalReportDetailBean.Data type, not as
        // the full detail bean.
        return ApiRequestFactory.post("/researchkit_api/common/file/upload/public_file")
                .params("file", file, requestBody)
                .cacheMode(CacheMode.NO_CACHE).execute(MedicalReportDetailBean.Data.class);
    }


}
