/*
 * Covers the exercise plan's status: the latest plan for a project, an unread check for a pushed
 * item, and marking that item read, each with caching off. The unread and read calls share their
 * endpoints and body rules with the diet and psychology versions.
 */
package ub;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.heytap.research.plan.entity.SportPlanBean;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

public class SportPlanStatusApi extends BaseAppDisposable {
    public SportPlanStatusApi(Application application) {
        super(application);
    }

    /**
     * projectId goes as a string form parameter, as in getLastDietPlan, but this call turns
     * caching off.
     */
    public Observable<SportPlanBean> getLastExercisePlan(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v2/getLastExercisePlan")
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE)    //该接口不缓存
                .execute(SportPlanBean.class);
    }

    /**
     * pushType is always included. adviceType is added only when above zero. reportUrl is added
     * under the key reportType only when non-empty. For example, (2, 0, "s", "r") posts
     * {"projectId":2,"pushType":"s","reportType":"r"}.
     */
    public Observable<Boolean> isSportPlanUnRead(int projectId, int adviceType, String pushType, String reportUrl) {
        JsonObject param = new JsonObject();
        param.addProperty("projectId", projectId);
        param.addProperty("pushType", pushType);
        if (adviceType > 0) {
            param.addProperty("adviceType", adviceType);
        }
        if (!TextUtils.isEmpty(reportUrl)) {
            param.addProperty("reportType", reportUrl);
        }
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getIsUnReadByType")
                .upJson(param.toString())
                .cacheMode(CacheMode.NO_CACHE)   //该接口不缓存
                .execute(Boolean.class);
    }

    /**
     * Builds the body exactly as isSportPlanUnRead does and posts it to the read endpoint.
     */
    public Observable<Boolean> readSportPlan(int projectId, int adviceType, String pushType, String reportUrl) {
        JsonObject param = new JsonObject();
        param.addProperty("projectId", projectId);
        param.addProperty("pushType", pushType);
        if (adviceType > 0) {
            param.addProperty("adviceType", adviceType);
        }
        if (!TextUtils.isEmpty(reportUrl)) {
            param.addProperty("reportType", reportUrl);
        }
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/read")
                .upJson(param.toString())
                .cacheMode(CacheMode.NO_CACHE)   //该接口不缓存
                .execute(Boolean.class);
    }
}
