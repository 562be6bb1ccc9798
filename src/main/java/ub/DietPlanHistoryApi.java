/*
 * Fetches one page of diet-plan history. The project filter and paging values are wrapped in a
 * PlanHistoryParam and sent as JSON. The reply is parsed as a paged response and reduced to its
 * list of entries, so callers never see the paging metadata.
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

public class DietPlanHistoryApi extends BaseAppDisposable {
    public DietPlanHistoryApi(Application application) {
        super(application);
    }

    public Observable<List<PlanHistoryBean>> getDietPlanList(Integer projectId, int pageNumber, int pageSize) {
        PlanHistoryConditionBean paramQuery = new PlanHistoryConditionBean();
        // A null projectId leaves the condition bean empty, yet it is still attached below, so the
        // request then carries no project filter.
        if (projectId != null) {
            paramQuery.setProjectId(projectId);
        }
        PlanHistoryParam param = new PlanHistoryParam();
        // pageNumber and pageSize are passed through unchecked; any range rules belong to the
        // server.
        param.setPageNumber(pageNumber);
        param.setPageSize(pageSize);
        param.setQueryCondition(paramQuery);
        // The anonymous TypeToken subclass keeps the full generic type, which a plain Class would
        // lose to erasure. Without it, the paged response could not be parsed with PlanHistoryBean
        // entries.
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getDietPlanList")
                .upJson(GsonUtils.toJson(param))
                .<BasePageResponse<PlanHistoryBean>>execute(new TypeToken<BasePageResponse<PlanHistoryBean>>() {
                }.getType())
                .map(new Function<BasePageResponse<PlanHistoryBean>, List<PlanHistoryBean>>() {
                    @Override
                    public List<PlanHistoryBean> apply(BasePageResponse<PlanHistoryBean> pagingResp) throws Exception {
                        // In RxJava 2 a null from this mapper ends the stream with an error
                        // instead of emitting, so a reply whose list is null reaches subscribers
                        // as onError.
                        return pagingResp.getList();
                    }
                });
    }
}
