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
    public void A() {
        int limit = 15;
        k_2 = 1;
        C(model.getPsychologyPlanList(planType, 1, limit), c, false, true, limit);
    }

    @Override
    public void v() {
        int limit = 15;
        int page = ++k_2;
        C(model.getPsychologyPlanList(planType, page, limit), c, true, false, limit);
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }
}
