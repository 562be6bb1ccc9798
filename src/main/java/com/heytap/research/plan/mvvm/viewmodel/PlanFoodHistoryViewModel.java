/*
 * Pages through the diet plan history for the plan id set through setPlanId, fifteen records per
 * request. Refresh restarts from page one, and load more asks for the following page.
 */
package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.plan.entity.PlanHistoryBean;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import ub.DietPlanHistoryApi;

public class PlanFoodHistoryViewModel extends BaseRefreshListViewModel<PlanHistoryBean, DietPlanHistoryApi> {

    private Integer planId;

    public PlanFoodHistoryViewModel(Application application, DietPlanHistoryApi model) {
        super(application, model);
    }

    @Override
    public void onRefresh() {
        int limit = 15;
        pageIndex = 1;
        load(model.getDietPlanList(planId, 1, limit), items, false, true, limit);
    }

    @Override
    public void onLoadMore() {
        int limit = 15;
        // The shared page counter is advanced before the request, so the first load more after a
        // refresh asks for page 2.
        int page = ++pageIndex;
        load(model.getDietPlanList(planId, page, limit), items, true, false, limit);
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }
}
