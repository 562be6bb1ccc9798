/*
 * Covers the psychology plan's status: the latest plan for a project, whether a pushed item is
 * still unread, and marking it read. All three calls are sent with caching off. The unread and
 * read calls use the same endpoints and body rules as the diet and sport versions, so only the
 * argument values differ between plan kinds.
 */
package ub;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.heytap.research.plan.entity.PsychicPlanInfo;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

public class PsychologyPlanStatusApi extends BaseAppDisposable {
    public PsychologyPlanStatusApi(Application application) {
        super(application);
    }
    public Observable<PsychicPlanInfo> getLastPsychologyPlan(int projectId) {
        // Unlike the diet and sport versions, projectId goes into a JSON body here rather than a
        // form parameter.
        JsonObject object = new JsonObject();
        object.addProperty("projectId", projectId);
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v2/getLastPsychologyPlan")
                .upJson(object.toString())
                .cacheMode(CacheMode.NO_CACHE)   //该接口不缓存
                .execute(PsychicPlanInfo.class);
    }

    /**
     * adviceType is included only when above zero, and reportType only when non-empty. For
     * example, (3, 1, "p", null) posts {"projectId":3,"pushType":"p","adviceType":1}, while
     * pushType is always present.
     */
    public Observable<Boolean> isPsychologyPlanUnRead(int projectId, int adviceType, String pushType, String reportType) {
        JsonObject param = new JsonObject();
        param.addProperty("projectId", projectId);
        param.addProperty("pushType", pushType);
        if (adviceType > 0) {
            param.addProperty("adviceType", adviceType);
        }
        if (!TextUtils.isEmpty(reportType)) {
            param.addProperty("reportType", reportType);
        }
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getIsUnReadByType")
                .upJson(param.toString())
                .cacheMode(CacheMode.NO_CACHE)   //该接口不缓存
                .execute(Boolean.class);
    }

    /**
     * Same body rules as isPsychologyPlanUnRead, posted to the read endpoint instead.
     */
    public Observable<Boolean> readPsychologyPlan(int projectId, int adviceType, String pushType, String reportType) {
        JsonObject param = new JsonObject();
        param.addProperty("projectId", projectId);
        param.addProperty("pushType", pushType);
        if (adviceType > 0) {
            param.addProperty("adviceType", adviceType);
        }
        if (!TextUtils.isEmpty(reportType)) {
            param.addProperty("reportType", reportType);
        }
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/read")
                .upJson(param.toString())
                .cacheMode(CacheMode.NO_CACHE)   //该接口不缓存
                .execute(Boolean.class);
    }
}
