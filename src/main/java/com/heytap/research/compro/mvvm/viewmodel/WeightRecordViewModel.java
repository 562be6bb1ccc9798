/*
 * Pages through weight records for a refreshable list: a refresh restarts at page 1, and each
 * load-more requests the next page through the inherited load helper.
 */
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
    public void onRefresh() {
        pageIndex = 1;
        load(model.getWeightPage(1), items, false, true, 10);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment makes the first load-more after a refresh request page 2.
        int page = ++pageIndex;
        load(model.getWeightPage(page), items, true, false, 10);
    }
}
