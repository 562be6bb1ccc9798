/*
 * Fetches ECG data for a detail screen through EcgRecordApi. Results reach the view in two ways:
 * SingleLiveEvents for one-shot answers (records, card status, recent detail), and
 * ObservableArrayLists that bound views read through getters and that are cleared and refilled in
 * place. Every request subscribes on io, delivers on the main thread, and sets the shared loading
 * flag in onStart and clears it in onCompleted or onError. Nothing is cached, and the loaders do
 * not depend on one another's order.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.bean.EcgCardBean;
import com.heytap.research.compro.bean.EcgRecentDetailBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.EcgRecordApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EcgDetailViewModel extends BaseViewModel<EcgRecordApi> {

    private final SingleLiveEvent<EcgRecentDetailBean> recentDetail = new SingleLiveEvent<>();
    /**
     * Never reassigned; loadMeasureList only mutates its contents. A binding made through
     * getMeasureList therefore stays attached across reloads.
     */
    private final ObservableArrayList measureList = new ObservableArrayList<>();
    /**
     * Handled the same way as measureList, refilled only by loadReportList.
     */
    private final ObservableArrayList reportList = new ObservableArrayList<>();
    public SingleLiveEvent<String> cardStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<List> ecgRecords = new SingleLiveEvent<>();

    public EcgDetailViewModel(Application application, EcgRecordApi ecgRecordApi) {
        super(application, ecgRecordApi);
    }

    /**
     * The time strings are passed through unchanged, so the caller must format them the way the
     * API expects.
     */
    public void loadEcgRecords(String startTime, String endTime,int eventType) {

        model.queryEcgDateList(startTime, endTime,eventType).
                doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List>() {
                    @Override
                    public void onSuccess(List result) {
                        ecgRecords.setValue(result);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure emits nothing to ecgRecords, so observers keep whatever value
                        // they last received.
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    public ObservableArrayList getMeasureList() {
        return measureList;
    }

    public void loadMeasureList(int timeInterval, String startTime) {
        model.queryDailyEventInfo(timeInterval, startTime)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List>() {
                    @Override
                    public void onSuccess(List result) {
                        // The list is cleared before the check, so a null or empty result still
                        // removes the previous query's rows.
                        measureList.clear();
                        if (result != null && !result.isEmpty()) {
                            measureList.addAll(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        // Cleared on failure as well, so the list never shows data from an earlier
                        // request.
                        measureList.clear();
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }


    /**
     * Read by bound views. Its contents change only in loadReportList.
     */
    public ObservableArrayList getReportList() {
        return reportList;
    }

    public void loadReportList(String startTime) {
        model.queryEcgEventCounts(startTime)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List>() {
                    @Override
                    public void onSuccess(List result) {
                        // Clearing first means an empty answer shows as an empty report list
                        // rather than stale counts.
                        reportList.clear();
                        if (result != null && !result.isEmpty()) {
                            reportList.addAll(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        reportList.clear();
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    /**
     * Emits the card status only when the card is dated today. Any other date, an empty status, a
     * null card or a failure emits null.
     */
    public void loadCardStatus(int interval, String startTime) {
        model.queryEcgCardByDate(interval, startTime)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<EcgCardBean>() {
                    @Override
                    public void onSuccess(EcgCardBean result) {
                        if (result != null && !TextUtils.isEmpty(result.getStatus())) {
                            // Both times are reduced to the start of their day before comparing. A
                            // card stamped this afternoon and a current time of this morning both
                            // map to today's midnight and match. A card from yesterday maps to an
                            // earlier midnight and produces null.
                            long currenntTime = DateUtil.getStartOfDay(System.currentTimeMillis());
                            long targetTime = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(result.getDate(), "yyyy-MM-dd HH:mm:ss"));
                            if(currenntTime == targetTime){
                                cardStatus.setValue(result.getStatus());
                            }else{
                                cardStatus.setValue(null);
                            }
                        } else {
                            cardStatus.setValue(null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        cardStatus.setValue(null);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    /**
     * The field is private, so observers reach it only through this getter and cannot post values
     * themselves.
     */
    public SingleLiveEvent<EcgRecentDetailBean> getRecentDetail() {
        return recentDetail;
    }

    public void loadRecentDetail(int timeInterval, String startTime) {
        model.queryDailyEcgDetail(timeInterval, startTime)
                .doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<EcgRecentDetailBean>() {
                    @Override
                    public void onSuccess(EcgRecentDetailBean result) {
                        recentDetail.setValue(result);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        // Null is emitted before the branch. A network error then goes to
                        // postToast, and any other error goes to postLoading.
                        recentDetail.setValue(null);
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }
}
