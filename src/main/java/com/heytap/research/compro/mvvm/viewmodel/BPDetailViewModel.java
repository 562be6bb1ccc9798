/*
 * Loads and uploads blood-pressure data for a detail screen and publishes each server answer
 * through the public SingleLiveEvent fields or through an event returned to the caller. Every
 * request subscribes on the io scheduler, delivers on the main thread, and sets the shared loading
 * flag in onStart and clears it in onCompleted or onError. Weekly and monthly statistics and event
 * lists are kept in two maps keyed by "startTime/endTime". Uploads and evictCacheForTimes remove
 * the week and month entries that cover each uploaded time, so the next load of that range goes
 * back to the server. An entry is only removed when the caller loaded it with exactly the week or
 * month bounds that evictDates rebuilds.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.IxdadexBpData;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.BpPropertyBean;
import com.heytap.research.compro.bean.BpRecentDetailBean;
import com.heytap.research.compro.bean.BpWeekMonthBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.BpRecordApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Triple;

public class BPDetailViewModel extends BaseViewModel<BpRecordApi> {

    /**
     * Never receives null from loadRecentDetail: a null response or a failure posts an empty
     * BpRecentDetailBean instead.
     */
    public final SingleLiveEvent<BpRecentDetailBean> recentDetail = new SingleLiveEvent<>();
    public final SingleLiveEvent<List> calendarMarkers = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> uploadResult = new SingleLiveEvent<>();
    /**
     * The Long is the startTime of the request, so an observer can match statistics to the range
     * it asked for. A failure sends a null bean with Long.MIN_VALUE.
     */
    public final SingleLiveEvent<Pair<BpWeekMonthBean, Long>> weekMonthStatic = new SingleLiveEvent<>();
    public final SingleLiveEvent<List> bpEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<BpPropertyBean> pressureResult = new SingleLiveEvent<>();

    /**
     * Filled only on a successful loadBpStaticByTime. The keys hold raw millisecond bounds, not
     * the formatted date strings sent to the server.
     */
    private final ArrayMap<String, BpWeekMonthBean> weekMonthCache = new ArrayMap<>();
    /**
     * Same key scheme as weekMonthCache, filled only by a successful loadBpEventsByTime.
     */
    private final ArrayMap<String, List> eventsCache = new ArrayMap<>();

    public BPDetailViewModel(Application application, BpRecordApi model) {
        super(application, model);
    }

    /**
     * 本周本月统计及事件中，清除要刷新的日期数据
     *
     * @param timesSeconds 要提交的事件
     */
    private void evictDates(long[] timesSeconds) {
        // Each time yields two keys, one for its week and one for its month. Both keys are removed
        // from both caches, because the statistics and the events for a range share the same key.
        for (long time : timesSeconds) {

            long start = DateUtil.getWeekStart(time);
            // 一周的结束时间（7 天减 1 毫秒）
            long end = start + 604799999L;
            // For a week starting at 0 ms, end is 604799999 and the key is "0/604799999". This
            // matches a cached entry only if the screen loaded with those exact bounds.
            String key = String.format("%s/%s", start, end);
            weekMonthCache.remove(key);
            eventsCache.remove(key);

            start = DateUtil.getMonthStartMillis(time);
            end = DateUtil.getNextMonthStartMillis(time);
            // Stepping back one millisecond from the next month's start gives the last millisecond
            // of the month. This keeps the same inclusive end as the week key.
            end--;
            key = String.format("%s/%s", start, end);
            weekMonthCache.remove(key);
            eventsCache.remove(key);
        }
    }

    /**
     * Each call creates its own event, so every upload gets its own answer, while uploadResult is
     * shared by all uploads. The triple is ordered diastolic, systolic, time.
     */
    public SingleLiveEvent<Triple<Integer/*低压*/, Integer/*高压*/, Long/*时间戳*/>> uploadBpInput(int dbp, int sbp, long recordTime) {
        SingleLiveEvent<Triple<Integer, Integer, Long>> event = new SingleLiveEvent<>();

        model.submitManualBp(dbp, sbp, recordTime)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        uploadResult.setValue(result);
                        // A true response carries back the submitted values. A false response
                        // sends null, just as a failure does.
                        if (result) {
                            event.setValue(new Triple<>(dbp, sbp, recordTime));
                        } else {
                            event.setValue(null);
                        }
                        // Eviction runs after any successful response, including false, but not on
                        // onError, which leaves both caches untouched.
                        evictDates(new long[]{recordTime});
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("uploadInputBp()", GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                        uploadResult.setValue(false);
                        // Null here releases the caller waiting on this per-call event, the same
                        // way a false server answer does.
                        event.setValue(null);
                        ToastUtils.showLongToast(R.string.home_bp_upload_error);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));

        return event;
    }

    /**
     * Unboxes each Long into a primitive array for evictDates. A null element throws
     * NullPointerException, and an empty list evicts nothing.
     */
    public void evictCacheForTimes(List<Long> times) {
        long[] timesSeconds = new long[times.size()];
        for (int i = 0; i < times.size(); i++) {
            timesSeconds[i] = times.get(i);
        }
        evictDates(timesSeconds);
    }

    public void uploadBpMeasure(List<IxdadexBpData> results) {

        model.submitIxdadexCallback(results).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        uploadResult.setValue(result);
                        // The measure time of each uploaded record picks the week and month to
                        // drop. An empty results list evicts nothing.
                        long[] timesSeconds = new long[results.size()];
                        for (int i = 0; i < results.size(); i++) {
                            timesSeconds[i] = results.get(i).getMeasureTime();
                        }
                        evictDates(timesSeconds);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("uploadBpMeasureResult()", GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                        uploadResult.setValue(false);
                        ToastUtils.showLongToast(R.string.home_bp_upload_error);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    public void loadBpEventsByTime(int timeInterval, long startTime, long endTime) {
        // The server receives day-only strings. A non-positive bound is sent as null instead of
        // being formatted.
        String start = startTime > 0 ? DateUtil.formatTime(startTime, "yyyy-MM-dd") : null;
        String end = endTime > 0 ? DateUtil.formatTime(endTime, "yyyy-MM-dd") : null;
        // The key uses the raw milliseconds, so two calls for the same day with different
        // millisecond bounds create separate entries.
        String key = String.format("%s/%s", startTime, endTime);
        // A hit answers at once with no request and no change to the loading flag.
        if (eventsCache.containsKey(key)) {
            bpEvents.setValue(eventsCache.get(key));
            return;
        }

        model.queryBpEvents(timeInterval, start, end)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List>() {
                    @Override
                    public void onSuccess(List result) {
                        bpEvents.setValue(result);
                        // The list is stored only after it has been delivered. A failure stores
                        // nothing, so the next call retries the network.
                        eventsCache.put(key, result);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfoWithTag("BaseViewModel", "getBpEventsByTime:onCompleted");
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("BaseViewModel", "getBpEventsByTime:onError: " + GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                        bpEvents.setValue(null);
                    }

                    @Override
                    public void onStart() {
                        LogUtils.logInfoWithTag("BaseViewModel", "getBpEventsByTime:onStart");
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    /**
     * The returned event carries the details serialised to JSON, or null on an empty response or a
     * failure. The shared recentDetail and pressureResult fields are updated as well.
     */
    public SingleLiveEvent<String> loadRecentDetail(int interval, long startTime, long endTime) {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        // Unlike the statistics and event loaders, this request sends second-precision timestamps.
        String start = startTime > 0 ? DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss") : null;
        String end = endTime > 0 ? DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss") : null;
        model.queryBpRecentDetail(interval, start, end)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<BpRecentDetailBean>() {
                    @Override
                    public void onSuccess(BpRecentDetailBean result) {
                        // A null response is handled exactly like onError: empty bean, null
                        // pressure result, null JSON.
                        if (result != null) {
                            recentDetail.setValue(result);
                            pressureResult.setValue(result.getUserPressureResult());
                            // postValue queues the value for the main thread rather than setting
                            // it at once as setValue does on the shared fields.
                            event.postValue(GsonUtils.toJson(result.getDetails()));
                        } else {
                            pressureResult.setValue(null);
                            recentDetail.setValue(new BpRecentDetailBean());
                            event.postValue(null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        pressureResult.setValue(null);
                        recentDetail.setValue(new BpRecentDetailBean());
                        event.postValue(null);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
        return event;
    }

    /**
     * Not cached, so each call reaches the server. The userId goes first in the query, ahead of
     * the time range.
     */
    public void loadCalendarMarkers(int interval, long startTime, long endTime, String userId) {
        String start = startTime > 0 ? DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss") : null;
        String end = endTime > 0 ? DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss") : null;
        model.queryDateList(userId, start, end, interval)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List>() {
                    @Override
                    public void onSuccess(List result) {
                        calendarMarkers.setValue(result);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("getCalendarMarkers", e.getMessage());
                        // Null tells observers the markers could not be loaded, so they can tell a
                        // failure apart from an empty list.
                        calendarMarkers.setValue(null);
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    public void loadBpStaticByTime(int timeInterval, long startTime, long endTime) {
        String start = startTime > 0 ? DateUtil.formatTime(startTime, "yyyy-MM-dd") : null;
        String end = endTime > 0 ? DateUtil.formatTime(endTime, "yyyy-MM-dd") : null;
        String key = String.format("%s/%s", startTime, endTime);
        // A hit pairs the stored bean with this call's startTime and skips the network and the
        // loading flag.
        if (weekMonthCache.containsKey(key)) {
            weekMonthStatic.setValue(Pair.create(weekMonthCache.get(key), startTime));
            return;
        }

        model.queryBpStatic(timeInterval, start, end)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<BpWeekMonthBean>() {
                    @Override
                    public void onSuccess(BpWeekMonthBean result) {
                        weekMonthStatic.setValue(Pair.create(result, startTime));
                        weekMonthCache.put(key, result);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfoWithTag("BaseViewModel", "getBpStaticByTime:onCompleted");
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("BaseViewModel", "getBpStaticByTime:onError: " + GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                        // Long.MIN_VALUE works as the failure marker because a real pair carries
                        // the requested startTime.
                        weekMonthStatic.setValue(Pair.create(null, Long.MIN_VALUE));
                    }

                    @Override
                    public void onStart() {
                        LogUtils.logInfoWithTag("BaseViewModel", "getBpStaticByTime:onStart");
                        setRequestLoading(getTag(), true);
                    }
                }));
    }
}
