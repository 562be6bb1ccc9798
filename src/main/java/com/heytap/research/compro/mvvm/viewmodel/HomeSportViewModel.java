/*
 * Loads step statistics and the dates that carry data for a sport home screen, each published
 * through its own one-shot event. loadCalendarMarkers turns optional numeric bounds into formatted
 * date strings before querying, and loadSportStatic queries hourly step statistics by type and
 * time string. On failure the calendar event receives null, but the statistics event receives an
 * empty bean. Observers of sportStatic must therefore handle null fields rather than a null bean.
 * Requests run on the IO scheduler, call back on the Android main thread and switch the loading
 * flag keyed by getTag().
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.bean.SportStaticBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.StepsApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeSportViewModel extends BaseViewModel<StepsApi> {

    public final SingleLiveEvent<SportStaticBean> sportStatic;
    public final ObservableArrayList<Object> markerList;
    public SingleLiveEvent<List<Long>> calendarMarkerEvents;

    public HomeSportViewModel(Application application, StepsApi model) {
        super(application, model);
        this.sportStatic = new SingleLiveEvent<>();
        markerList = new ObservableArrayList<>();
        calendarMarkerEvents = new SingleLiveEvent<>();
    }

    /**
     * A startTime or endTime of zero or less is sent as null instead of a string formatted as
     * yyyy-MM-dd HH:mm:ss. For example, (0, t) queries with only an end bound.
     */
    public void loadCalendarMarkers(int queryType, long startTime, long endTime, String dateMode) {

        String stringStartTime = null;
        if (startTime > 0) {
            stringStartTime = DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss");
        }

        String stringEndTime = null;
        if (endTime > 0) {
            stringEndTime = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss");
        }

        // The arguments are reordered for the API call: dateMode goes first and queryType last.
        model.getDateList(dateMode, stringStartTime, stringEndTime, queryType)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> result) {
                        calendarMarkerEvents.setValue(result);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("getCalendarMarkers", e.getMessage());
                        // Null tells calendar observers that the query failed; the error message
                        // is only logged, under the tag getCalendarMarkers.
                        calendarMarkerEvents.setValue(null);
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    public void loadSportStatic(int queryType, String queryTime) {
        model.getStepsHourStatic(queryType, queryTime)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SportStaticBean>() {

                    @Override
                    public void onSuccess(SportStaticBean result) {
                        sportStatic.setValue(result);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        // Emits a fresh bean whose summary and hourly list are explicitly null,
                        // instead of null itself. Observers that dereference the bean keep working
                        // and simply see no data.
                        SportStaticBean sportStaticBean = new SportStaticBean();
                        sportStaticBean.setStepsSummary(null);
                        sportStaticBean.setStepsHourStaticLists(null);
                        sportStatic.setValue(sportStaticBean);
                    }

                }));
    }
}
