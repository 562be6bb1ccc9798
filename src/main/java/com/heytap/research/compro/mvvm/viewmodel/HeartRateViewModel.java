/*
 * Fetches heart-rate data for a chart and the dates that carry data for a calendar, publishing
 * each through its own one-shot event. loadCalendarMarkers turns optional numeric bounds into
 * formatted date strings before querying, and loadHeartRates queries by type and time string. On
 * failure both publish null so observers can clear their view. formatRange is a pure helper that
 * turns a min and max into display text. Both requests run on the IO scheduler, call back on the
 * Android main thread and switch the loading flag keyed by getTag().
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.HeartRateApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class HeartRateViewModel extends BaseViewModel<HeartRateApi> {

    /**
     * Holds an untyped list from the hourly statistic call, so observers must cast the elements
     * themselves.
     */
    public final SingleLiveEvent<List<?>> heartRates;
    public SingleLiveEvent<List<Long>> calendarMarkers;

    public HeartRateViewModel(Application application, HeartRateApi model) {
        super(application, model);
        this.heartRates = new SingleLiveEvent<>();
        this.calendarMarkers = new SingleLiveEvent<>();
    }

    public void loadCalendarMarkers(int queryType, long start, long end, String dateMode) {

        // A bound of zero or less counts as absent and is sent as null instead of being formatted.
        // For example, start = 0 with end > 0 queries with only an end date.
        String startDate = null;
        if (start > 0) {
            startDate = DateUtil.formatTime(start, "yyyy-MM-dd HH:mm:ss");
        }

        String endDate = null;
        if (end > 0) {
            endDate = DateUtil.formatTime(end, "yyyy-MM-dd HH:mm:ss");
        }

        model.getDateList(dateMode, startDate, endDate, queryType)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> result) {
                        calendarMarkers.setValue(result);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("getCalendarMarkers", e.getMessage());
                        calendarMarkers.setValue(null);
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                }));
    }

    /**
     * 格式化一个范围值，如果起始值与结束值相同，直接返回结束值，否则返回A-B的形式.
     *
     * @param min 起始值.
     * @param max 结束值.
     * @return 格式化后的范围文本.
     */
    public String formatRange(int min, int max) {
        // Worked example: (72, 72) gives "72" and (60, 95) gives "60-95". The range branch formats
        // with the default locale, so its digits follow that locale, while the equal branch uses
        // String.valueOf.
        return (min == max) ? String.valueOf(max) : String.format(Locale.getDefault(), "%d-%d", min, max);
    }

    public void loadHeartRates(int queryType, String queryTime) {
        model.getHeartRateHourStatic(queryType, queryTime)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<?>>() {

                    @Override
                    public void onSuccess(List<?> result) {
                        heartRates.setValue(result);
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
                        // Publishing null, rather than sending no event, lets observers tell a
                        // failed query apart from one that has not answered yet.
                        heartRates.setValue(null);
                    }

                }));
    }
}
