/*
 * Loads a project's blood pressure test records page by page into the inherited items list and
 * lets the user correct the values of one record. Refresh and load-more go through the base
 * class's load helper, while loadRecords fetches page 1 itself and replaces items.
 * modifyBloodPressure submits a manual entry. On success it writes the new values into the cached
 * record, remembers the record's creation time in modifiedIds and reports the outcome through
 * modifyResult.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import app.api.BpTestPlanApi;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.BpMeasureRecordBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllBpMeasureRecordViewModel extends BaseRefreshListViewModel<BpMeasureRecordBean, BpTestPlanApi> {
    /**
     * A single-shot event that carries the server's Boolean result after a successful submit, or
     * FALSE after an error.
     */
    public final SingleLiveEvent modifyResult = new SingleLiveEvent();
    /**
     * Creation times, in milliseconds, of the records edited in this view model. Each time is
     * stored only once.
     */
    public final List modifiedIds = new ArrayList();
    /**
     * Every list query is sent for this project id, so it must be set before any load.
     */
    private int projectId;

    public AllBpMeasureRecordViewModel(Application application, BpTestPlanApi bpTestPlanApi) {
        super(application, bpTestPlanApi);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 and passes the opposite pair of flags from onLoadMore.
        this.pageIndex = 1;
        load(this.model.queryTestPlanList(this.projectId, this.pageIndex), this.items, false, true, 10);
    }

    public void loadRecords() {
        this.pageIndex = 1;
        // Work is subscribed on the IO scheduler and observed on the main thread, so items is
        // changed on the main thread.
        this.model.queryTestPlanList(this.projectId, this.pageIndex).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<BpMeasureRecordBean>>() {
            public void applyList(List<BpMeasureRecordBean> list) {
                AllBpMeasureRecordViewModel.this.items.clear();
                // A null or empty response leaves the list empty and calls postFinish().
                if (list == null || list.isEmpty()) {
                    AllBpMeasureRecordViewModel.this.postFinish();
                } else {
                    AllBpMeasureRecordViewModel.this.items.addAll(list);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // The busy flag is turned off before the error is routed. Network errors go to
                // postToast(), all other errors to postLoading().
                AllBpMeasureRecordViewModel.this.setRequestLoading(getTag(), false);
                if (apiException.checkIsNetError()) {
                    AllBpMeasureRecordViewModel.this.postToast();
                } else {
                    AllBpMeasureRecordViewModel.this.postLoading();
                }
            }

            @Override
            public void onCompleted() {
                // onStart raises the busy flag under getTag(), and both onCompleted and onError
                // lower it, so the flag is cleared however the request ends.
                AllBpMeasureRecordViewModel.this.setRequestLoading(getTag(), false);
            }

            @Override
            public void onStart() {
                AllBpMeasureRecordViewModel.this.setRequestLoading(getTag(), true);
            }

            @Override
            public void onSuccess(List<BpMeasureRecordBean> list) {
                applyList(list);
            }
        }));
    }

    /**
     * position must be a valid index into items. The creation time must match "yyyy-MM-dd HH:mm:ss".
     */
    public void modifyBloodPressure(int position, final int systolic, final int diastolic) {
        // The creation time is parsed before the request, so the same value is sent to the server
        // and later stored in modifiedIds.
        final long parseTimeMillis = DateUtil.parseTimeMillis(this.items.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        // The bean is captured now, so the success handler updates this record even if items is
        // reloaded while the request is in flight.
        final BpMeasureRecordBean bpMeasureRecordBean = this.items.get(position);
        this.model.submitManualEntry(this.items.get(position).getBloodPressureId(), systolic, diastolic, parseTimeMillis).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
            public void applyResult(Boolean result) {
                // A manual entry is a single reading, so the max, min and average fields all take
                // the entered value. Entering 120/80 gives max and min systolic 120 and
                // avgSystolic "120".
                bpMeasureRecordBean.setSystolic(systolic);
                bpMeasureRecordBean.setDiastolic(diastolic);
                bpMeasureRecordBean.setMaxSystolic(systolic);
                bpMeasureRecordBean.setMinSystolic(systolic);
                bpMeasureRecordBean.setMaxDiastolic(diastolic);
                bpMeasureRecordBean.setMinDiastolic(diastolic);
                bpMeasureRecordBean.setAvgSystolic(String.valueOf(systolic));
                bpMeasureRecordBean.setAvgDiastolic(String.valueOf(diastolic));
                // contains autoboxes the long to a Long, so it matches the Long values added below
                // and keeps each time unique.
                if (!AllBpMeasureRecordViewModel.this.modifiedIds.contains(parseTimeMillis)) {
                    AllBpMeasureRecordViewModel.this.modifiedIds.add(Long.valueOf(parseTimeMillis));
                }
                // The result is posted last, so observers see the bean already updated.
                AllBpMeasureRecordViewModel.this.modifyResult.setValue(result);
            }

            @Override
            public void onError(ApiException apiException) {
                LogUtils.logErrorWithTag("BaseViewModel", "modifyInputBp(): " + GsonUtils.toJson(apiException));
                AllBpMeasureRecordViewModel.this.setRequestLoading(getTag(), false);
                // A failure is reported twice: to observers as FALSE, and to the user as a long
                // toast.
                AllBpMeasureRecordViewModel.this.modifyResult.setValue(Boolean.FALSE);
                ToastUtils.showLongToast(R.string.home_bp_upload_error);
            }

            @Override
            public void onCompleted() {
                AllBpMeasureRecordViewModel.this.setRequestLoading(getTag(), false);
            }

            @Override
            public void onStart() {
                AllBpMeasureRecordViewModel.this.setRequestLoading(getTag(), true);
            }

            @Override
            public void onSuccess(Boolean result) {
                applyResult(result);
            }
        }));
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    @Override
    public void onLoadMore() {
        // The page number grows before the request, so the first load-more after a refresh asks
        // for page 2 and appends to items.
        this.pageIndex++;
        load(this.model.queryTestPlanList(this.projectId, this.pageIndex), this.items, true, false, 10);
    }
}
