/*
 * Fetches one page of exercise-plan history. A PlanHistoryParam holding paging values and an
 * optional project filter is posted as JSON. The reply is parsed as a paged response, and only its
 * list is emitted.
 */
package ub;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.plan.entity.PlanHistoryBean;
import com.heytap.research.plan.entity.PlanHistoryConditionBean;
import com.heytap.research.plan.entity.PlanHistoryParam;
import com.zhouyou.http.model.BasePageResponse;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class SportPlanHistoryApi extends BaseAppDisposable {

    public SportPlanHistoryApi(Application application) {
        super(application);
    }

    public Observable<List<PlanHistoryBean>> getExercisePlanList( Integer projectId, int pageNumber, int pageSize) {
        PlanHistoryConditionBean paramQuery = new PlanHistoryConditionBean();
        // A null projectId leaves the condition empty but still attached, so the request then
        // carries no project filter.
        if (projectId != null) {
            paramQuery.setProjectId(projectId);
        }
        PlanHistoryParam param = new PlanHistoryParam();
        // pageNumber and pageSize go out unchecked, so any range rules are left to the server.
        param.setPageNumber(pageNumber);
        param.setPageSize(pageSize);
        param.setQueryCondition(paramQuery);
        // The anonymous TypeToken keeps the generic paged type that erasure would strip from a
        // Class. The map step then discards the paging metadata.
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getExercisePlanList")
                .upJson(GsonUtils.toJson(param))
                .<BasePageResponse<PlanHistoryBean>>execute(new TypeToken<BasePageResponse<PlanHistoryBean>>() {
                }.getType())
                .map(new Function<BasePageResponse<PlanHistoryBean>, List<PlanHistoryBean>>() {
                    @Override
                    public List<PlanHistoryBean> apply(BasePageResponse<PlanHistoryBean> basePageResponse) throws Exception {
                        // A null list here ends the RxJava 2 stream with an error instead of an
                        // empty emission.
                        return basePageResponse.getList();
                    }
                });
    }
}
