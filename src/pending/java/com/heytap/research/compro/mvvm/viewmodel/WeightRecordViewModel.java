package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.compro.bean.WeightDataBean;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import app.api.WeightHistoryApi;

public class WeightRecordViewModel extends BaseRefreshListViewModel<WeightDataBean, WeightHistoryApi> {
    public WeightRecordViewModel(Application application, WeightHistoryApi model) {
        super(application, model);
    }

    @Override
    public void A() {
        // Restarts paging at page 1, requesting 10 items.
        k_2 = 1;
        C(model.getWeightPage(1), c, false, true, 10);
    }

    @Override
    public void v() {
        // Pre-increment, so after A the calls fetch pages 2, 3 and onward.
        int page = ++k_2;
        C(model.getWeightPage(page), c, true, false, 10);
    }
}
