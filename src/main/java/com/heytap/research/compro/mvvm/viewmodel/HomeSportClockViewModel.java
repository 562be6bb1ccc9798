/*
 * Backs a sport check-in screen with three loads: a trend summary for a date, the dates that have
 * sport records, and the detail of one sport on a date. Results go out through one-shot events.
 * The detail call also copies its record entries into an observable list that is read through
 * getRecordList. Detail and list are private and reached only through their getters, while the
 * trend and date events are public fields. Every request runs on the IO scheduler with callbacks
 * on the Android main thread, and each switches loading with setLoadingDelayed.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.compro.bean.SportRecordDetailBean;
import com.heytap.research.compro.bean.SportClockBean;
import com.heytap.research.compro.bean.SportsRecordBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.SportRecordApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeSportClockViewModel extends BaseViewModel<SportRecordApi> {

    public final SingleLiveEvent<SportsRecordBean> sportsRecord;
    public final SingleLiveEvent<List<String>> sportDates;
    private final SingleLiveEvent<SportRecordDetailBean> recordDetail;
    /**
     * Mirrors the record entries of the latest detail load. It is emptied before each refill and
     * on failure, so it never mixes entries from two sports or two dates.
     */
    private final ObservableArrayList<SportClockBean> recordList;

    public HomeSportClockViewModel(Application application, SportRecordApi model) {
        super(application, model);
        this.sportsRecord = new SingleLiveEvent<>();
        recordList = new ObservableArrayList<>();
        sportDates = new SingleLiveEvent<>();
        recordDetail = new SingleLiveEvent<>();
    }

    /**
     * date and dateMode are passed unchanged to getDayTrend. On failure sportsRecord receives null
     * so the trend view can reset.
     */
    public void loadSevenDayTrend(String date, int dateMode) {
        model.getDayTrend(date, dateMode)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SportsRecordBean>() {

                    @Override
                    public void onSuccess(SportsRecordBean result) {
                        sportsRecord.setValue(result);
                    }

                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag(BaseViewModel.class.getSimpleName(), "getSevenDayTrend error: " + GsonUtils.toJson(e));
                        setLoadingDelayed(false);
                        sportsRecord.setValue(null);
                    }

                }));
    }

    public ObservableArrayList<SportClockBean> getRecordList() {
        return recordList;
    }

    public void loadSportDates(String startDate, String endDate, int dateType) {
        model.getSportDateList(startDate, endDate, dateType)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<String>>() {

                    @Override
                    public void onSuccess(List<String> result) {
                        sportDates.setValue(result);
                    }

                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed date query only logs and clears loading; sportDates is not
                        // updated.
                        LogUtils.logErrorWithTag(BaseViewModel.class.getSimpleName(), "getSportRecordDate error: " + GsonUtils.toJson(e));
                        setLoadingDelayed(false);
                    }

                }));
    }

    public SingleLiveEvent<SportRecordDetailBean> getRecordDetail() {
        return recordDetail;
    }

    /**
     * needTipLoading only controls the loading indicator. The detail event and the record list are
     * updated either way, so a silent refresh still replaces the data.
     */
    public void loadSportDetail(int sportId, String date, boolean needTipLoading) {
        model.getSportRecordDetail(sportId, date)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SportRecordDetailBean>() {

                    @Override
                    public void onSuccess(SportRecordDetailBean result) {
                        // Clearing before the refill keeps entries from piling up. recordDetail is
                        // emitted before the list is filled, and a null record list leaves the
                        // list empty.
                        recordList.clear();
                        recordDetail.setValue(result);
                        if (result.getRecord() != null) {
                            recordList.addAll(result.getRecord());
                        }
                    }

                    @Override
                    public void onStart() {
                        // The same flag guards onStart, onCompleted and onError, so a call that
                        // never turned loading on never turns it off.
                        if (needTipLoading) {
                            setLoadingDelayed(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (needTipLoading) {
                            setLoadingDelayed(false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (needTipLoading) {
                            setLoadingDelayed(false);
                        }
                        recordDetail.setValue(null);
                        recordList.clear();
                        // Network errors take the postToast path and all other errors the
                        // postLoading path; detail and list have already been reset by this point.
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                }));
    }
}
