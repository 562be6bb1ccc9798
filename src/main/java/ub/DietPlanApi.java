/*
 * Wraps the diet-plan endpoints as RxJava Observables built through ApiRequestFactory. One call
 * fetches the latest plan for a project. An unread check and a mark-read call post the same JSON
 * body shape. Each method builds a POST, attaches its parameters and ends with execute, which
 * parses the reply into the given type.
 */
package ub;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.heytap.research.plan.entity.PlanFoodBean;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

public class DietPlanApi extends BaseAppDisposable {
    Application application;

    public DietPlanApi(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Sends projectId as a form parameter turned into a string, so 12 goes out as "12". No cache
     * mode is set here, unlike the two calls below, so the factory's default applies.
     */
    public Observable<PlanFoodBean> getLastDietPlan(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v2/getLastDietPlanInfo")
                .params("projectId", projectId + "")
                .execute(PlanFoodBean.class);
    }

    /**
     * The body always holds projectId and pushType, even when pushType is null or empty.
     * adviceType is added only when above zero, and reportUrl goes under the key reportType only
     * when non-empty. For example, (5, 0, "a", "") sends {"projectId":5,"pushType":"a"}.
     */
    public Observable<Boolean> isDietPlanUnRead(int projectId, int adviceType, String pushType, String reportUrl) {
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
     * Builds the body by the same rules as isDietPlanUnRead but posts it to the read endpoint, so
     * identical arguments describe the same item in both calls.
     */
    public Observable<Boolean> readDietPlan(int projectId, int adviceType, String pushType, String reportUrl) {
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
