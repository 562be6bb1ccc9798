/*
 * Fetches one page of psychology-plan history. It uses the same request and reply shapes as the
 * diet and sport history calls, and only the endpoint differs. Paging and filter values go out as
 * a JSON PlanHistoryParam, and the paged reply is cut down to its entry list.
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

public class PsychologyPlanHistoryApi extends BaseAppDisposable {

    public PsychologyPlanHistoryApi(Application application) {
        super(application);
    }

    public Observable<List<PlanHistoryBean>> getPsychologyPlanList(Integer projectId, int pageNumber, int pageSize) {
        PlanHistoryConditionBean paramQuery = new PlanHistoryConditionBean();
        // With a null projectId the condition stays empty but is still set on the param, so no
        // project filter is sent.
        if (projectId != null) {
            paramQuery.setProjectId(projectId);
        }
        PlanHistoryParam param = new PlanHistoryParam();
        // Paging values are forwarded as given; for example, (null, 1, 20) asks for page 1 of 20
        // entries with no project filter.
        param.setPageNumber(pageNumber);
        param.setPageSize(pageSize);
        param.setQueryCondition(paramQuery);
        // The TypeToken subclass preserves BasePageResponse<PlanHistoryBean> for parsing. map then
        // keeps only getList, dropping totals and page data.
        return ApiRequestFactory.post("/researchkit_api/api/health_plan/v1/getPsychologyPlanList")
                .upJson(GsonUtils.toJson(param))
                .<BasePageResponse<PlanHistoryBean>>execute(new TypeToken<BasePageResponse<PlanHistoryBean>>() {
                }.getType())
                .map(new Function<BasePageResponse<PlanHistoryBean>, List<PlanHistoryBean>>() {
                    @Override
                    public List<PlanHistoryBean> apply(BasePageResponse<PlanHistoryBean> basePageResponse) throws Exception {
                        // Returning null here makes RxJava 2 end the stream with an error, so an
                        // absent list surfaces as onError rather than as an empty result.
                        return basePageResponse.getList();
                    }
                });
    }
}
