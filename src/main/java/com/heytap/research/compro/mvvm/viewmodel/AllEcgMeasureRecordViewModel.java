/*
 * Loads a project's ECG measurement records one page at a time and turns each record into a
 * display item in records. onRefresh and loadRecords both restart at page 1 and clear records
 * before rebuilding it, while onLoadMore moves to the next page and appends. The refresh and
 * load-more paths go through the base class's loadWithCallback, with items as the target list.
 * loadRecords subscribes by itself and feeds records directly. buildRecordItems is where server
 * beans become display beans, so a change to what the list shows starts there.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import app.api.EcgListApi;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.EcgEventBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.EcgMeasureRecordBean;
import com.heytap.research.compro.bean.RecordAdapterBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG record list. Server results in items are also turned into display items in records, the list the
 * fragment's adapter shows.
 */
public class AllEcgMeasureRecordViewModel extends BaseRefreshListViewModel<EcgMeasureRecordBean, EcgListApi> {
    /**
     * Sent with every list query and set from the fragment's arguments before loading.
     */
    private int projectId;
    /**
     * Public and observable so that the fragment's adapter can share the same list and receive
     * change callbacks.
     */
    public ObservableArrayList<RecordAdapterBean> records = new ObservableArrayList<>();

    public AllEcgMeasureRecordViewModel(Application application, EcgListApi ecgListApi) {
        super(application, ecgListApi);
    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        // items is passed to loadWithCallback, while records is rebuilt here from the same page
        // result.
        loadWithCallback(this.model.queryEcgList(this.projectId, this.pageIndex), this.items, false, true, 10, new BaseRefreshListViewModel.RefreshCallback() {
            public void applyList(List<EcgMeasureRecordBean> list) {
                // records is cleared before the null check, so a refresh never leaves the previous
                // page's items showing.
                AllEcgMeasureRecordViewModel.this.records.clear();
                // A null result leaves the list empty. Unlike loadRecords, an empty or null result
                // here does not call postFinish().
                if (list != null) {
                    AllEcgMeasureRecordViewModel.this.buildRecordItems(list);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors on this path are only logged, and records keeps whatever it already held.
                LogUtils.logInfo("AllEcgMeasureRecordViewModel refreshData error:" + GsonUtils.toJson(e));
            }

            @Override
            public void onSuccess(Object result) {
                applyList((List) result);
            }
        });
    }

    public void loadRecords() {
        this.pageIndex = 1;
        // Subscribed on the IO scheduler and observed on the main thread, so records and its
        // adapter callback are changed on the main thread.
        this.model.queryEcgList(this.projectId, this.pageIndex).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<EcgMeasureRecordBean>>() {
            public void applyList(List<EcgMeasureRecordBean> list) {
                // The old display items are dropped before the new ones are built. A null or empty
                // response calls postFinish() instead.
                AllEcgMeasureRecordViewModel.this.records.clear();
                if (list == null || list.isEmpty()) {
                    AllEcgMeasureRecordViewModel.this.postFinish();
                } else {
                    AllEcgMeasureRecordViewModel.this.buildRecordItems(list);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // The busy flag is lowered before the error is routed, as in onCompleted, so it is
                // cleared however the request ends.
                AllEcgMeasureRecordViewModel.this.setRequestLoading(getTag(), false);
                if (apiException.checkIsNetError()) {
                    AllEcgMeasureRecordViewModel.this.postToast();
                } else {
                    AllEcgMeasureRecordViewModel.this.postLoading();
                }
            }

            @Override
            public void onCompleted() {
                AllEcgMeasureRecordViewModel.this.setRequestLoading(getTag(), false);
            }

            @Override
            public void onStart() {
                // The busy flag is raised under getTag() when the subscription starts.
                AllEcgMeasureRecordViewModel.this.setRequestLoading(getTag(), true);
            }

            @Override
            public void onSuccess(List<EcgMeasureRecordBean> list) {
                applyList(list);
            }
        }));
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    @Override
    public void onLoadMore() {
        // The page number is increased before the request, so the first load-more after a refresh
        // or loadRecords asks for page 2.
        this.pageIndex++;
        loadWithCallback(this.model.queryEcgList(this.projectId, this.pageIndex), this.items, true, false, 10, new BaseRefreshListViewModel.RefreshCallback() {
            public void applyList(List<EcgMeasureRecordBean> list) {
                // records is not cleared here, so each page's items are appended after the ones
                // already shown.
                if (list != null) {
                    AllEcgMeasureRecordViewModel.this.buildRecordItems(list);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logInfo("AllEcgMeasureRecordViewModel refreshData error:" + GsonUtils.toJson(e));
            }

            @Override
            public void onSuccess(Object result) {
                applyList((List) result);
            }
        });
    }

    // Turns measure records into list items, with event counts grouped by level 1-4.
    private void buildRecordItems(List<EcgMeasureRecordBean> list) {
        // Items are gathered in a local list and added with one addAll, so observers get a single
        // insertion for the whole page instead of one per record.
        ArrayList pageRecords = new ArrayList();
        for (EcgMeasureRecordBean ecgMeasureRecordBean : list) {
            RecordAdapterBean recordAdapterBean = new RecordAdapterBean();
            // Start and end times use the same format string, R.string.home_date_string_MMddHHmm,
            // and are joined by "-" into one label.
            recordAdapterBean.setTime(DateUtil.formatTime(ecgMeasureRecordBean.getStartTime(), getApplication().getString(R.string.home_date_string_MMddHHmm)) + "-" + DateUtil.formatTime(ecgMeasureRecordBean.getEndTime(), getApplication().getString(R.string.home_date_string_MMddHHmm)));
            recordAdapterBean.setStartTime(ecgMeasureRecordBean.getStartTime());
            recordAdapterBean.setEndTime(ecgMeasureRecordBean.getEndTime());
            recordAdapterBean.setName(ecgMeasureRecordBean.getDeviceName());
            recordAdapterBean.setReported(ecgMeasureRecordBean.isReported());
            // Levels 1 to 4 fill the low, mid, high and serious slots. Any other level is ignored,
            // and if a level appears twice, the later entry overwrites the earlier one. A record
            // with events at levels 1 and 3 gets low and high counts and leaves mid and serious
            // untouched.
            for (EcgEventBean ecgEventBean : ecgMeasureRecordBean.getEventCountList()) {
                int level = ecgEventBean.getLevel();
                if (level == 1) {
                    recordAdapterBean.setLowLevelCount(ecgEventBean.getCount());
                    recordAdapterBean.setLowLevelName(ecgEventBean.getName());
                } else if (level == 2) {
                    recordAdapterBean.setMidLevelCount(ecgEventBean.getCount());
                    recordAdapterBean.setMidLevelName(ecgEventBean.getName());
                } else if (level == 3) {
                    recordAdapterBean.setHighLevelCount(ecgEventBean.getCount());
                    recordAdapterBean.setHighLevelName(ecgEventBean.getName());
                } else if (level == 4) {
                    recordAdapterBean.setSeriousLevelCount(ecgEventBean.getCount());
                    recordAdapterBean.setSeriousLevelName(ecgEventBean.getName());
                }
            }
            pageRecords.add(recordAdapterBean);
        }
        // This appends rather than replaces, so callers that want a fresh list must clear records
        // first, as onRefresh and loadRecords do.
        this.records.addAll(pageRecords);
    }
}
