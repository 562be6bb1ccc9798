package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.plan.entity.PlanHistoryBean;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import ub.SportPlanHistoryApi;

public class PlanSportHistoryViewModel extends BaseRefreshListViewModel<PlanHistoryBean, SportPlanHistoryApi> {

    private Integer planType;

    public PlanSportHistoryViewModel(Application application, SportPlanHistoryApi model) {
        super(application, model);
    }

    @Override
    public void A() {
        int limit = 15;
        k_2 = 1;
        C(model.getExercisePlanList(planType, 1, limit), c, false, true, limit);
    }

    @Override
    public void v() {
        int limit = 15;
        int page = ++k_2;
        C(model.getExercisePlanList(planType, page, limit), c, true, false, limit);
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }
}
