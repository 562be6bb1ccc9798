/*
 * Loads one health plan's detail by userHealthPlanId, sent as a string form parameter. Unlike the
 * calls that set NO_CACHE, this request keeps the default cache mode.
 */
package ub;

import android.app.Application;

import com.heytap.research.plan.entity.PlanDetailBean;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

public class PlanDetailApi extends BaseAppDisposable {
    public PlanDetailApi(Application application) {
        super(application);
    }

    public Observable<PlanDetailBean> getPlanDetail(int userHealthPlanId) {
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getById")
                .params("userHealthPlanId", userHealthPlanId + "")
                .execute(PlanDetailBean.class);
    }
}
