/*
 * Loads one psychology plan by userHealthPlanId, passed as a string form parameter so 7 becomes
 * "7". Caching is turned off, and the reply is parsed into a PsychicPlanInfo.
 */
package ub;

import android.app.Application;

import com.heytap.research.plan.entity.PsychicPlanInfo;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

public class PsychologyPlanApi extends BaseAppDisposable {
    public PsychologyPlanApi(Application application) {
        super(application);
    }
    public Observable<PsychicPlanInfo> getPsychologyPlanById(int userHealthPlanId) {
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getPsychologyPlanById")
                .params("userHealthPlanId", userHealthPlanId + "")
                .cacheMode(CacheMode.NO_CACHE)    //该接口不缓存
                .execute(PsychicPlanInfo.class);
    }
}
