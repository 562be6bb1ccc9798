package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.plan.entity.PlanHistoryBean;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import ub.PsychologyPlanHistoryApi;

public class PlanPsychicHistoryViewModel extends BaseRefreshListViewModel<PlanHistoryBean, PsychologyPlanHistoryApi> {

    private Integer planType;

    public PlanPsychicHistoryViewModel(Application application, PsychologyPlanHistoryApi model) {
        super(application, model);
    }

    @Override
    public void onRefresh() {
        int limit = 15;
        pageIndex = 1;
        load(model.getPsychologyPlanList(planType, 1, limit), items, false, true, limit);
    }

    @Override
    public void onLoadMore() {
        int limit = 15;
        int page = ++pageIndex;
        load(model.getPsychologyPlanList(planType, page, limit), items, true, false, limit);
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }
}
