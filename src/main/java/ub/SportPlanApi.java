/*
 * Loads one exercise plan by userHealthPlanId, sent as a string form parameter. Caching is turned
 * off, and the reply is parsed into a SportPlanInfo for the caller.
 */
package ub;

import android.app.Application;

import com.heytap.research.plan.entity.SportPlanInfo;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

public class SportPlanApi extends BaseAppDisposable {
    public SportPlanApi(Application application) {
        super(application);
    }

    public Observable<SportPlanInfo> getExercisePlanById(int userHealthPlanId) {
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getExercisePlanById")
                .params("userHealthPlanId", userHealthPlanId + "")
                .cacheMode(CacheMode.NO_CACHE)    //该接口不缓存
                .execute(SportPlanInfo.class);
    }
}
