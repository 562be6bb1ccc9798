/*
 * Loads a sport analysis report either by date and type or by report id, and separately loads the
 * list of dates that have reports, exposing each result as a single-shot event. Both report paths
 * share one rule: a response counts only when it is non-null and has a record report id. In that
 * case every exercise's heart-rate samples are turned into line-chart points before the report is
 * published. Each request runs on the IO scheduler, delivers on the main thread, and flips the
 * loading state on start, completion and error.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import app.api.SportReportApi;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.LineChartBean;
import com.heytap.research.compro.bean.SportAnalysisReportBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc   : 运动报告viewModel.
 * </pre>
 */
public class SportReportViewModel extends BaseViewModel<SportReportApi> {
    /**
     * Holds the accepted report with its chart points already attached, or null when no report was
     * found or the request failed.
     */
    public final SingleLiveEvent<SportAnalysisReportBean> sportReportEvent = new SingleLiveEvent<>();
    public final ObservableArrayList<SportAnalysisReportBean.ExerciseBean> sportItems = new ObservableArrayList<>();
    /**
     * Receives the report date list as the API returns it; failures leave it unchanged.
     */
    public final SingleLiveEvent<List> sportListEvent = new SingleLiveEvent<>();

    public SportReportViewModel(@NonNull Application application, SportReportApi model) {
        super(application, model);
    }

    /**
     * nowTime is a string passed straight to getSportReportByDate together with the type; the view
     * model does not parse it.
     */
    public void loadSportReport(String nowTime, int type) {
        model.getSportReportByDate(nowTime, type).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<SportAnalysisReportBean>() {
            public void onSuccess(SportAnalysisReportBean b) {
                handleSportReport(b);
            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            // A network error goes to postToast and any other API error goes to postLoading; in
            // both cases sportReportEvent is set to null so the screen clears.
            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                if (e.checkIsNetError()) {
                    postToast();
                } else {
                    postLoading();
                }

                sportReportEvent.setValue(null);
            }


            // The report id serves as the presence test, so a non-null bean without an id is
            // treated like no report: null is published and postFinish is called. Charts are
            // filled before setValue so observers see lineChartBeans on the first delivery.
            void handleSportReport(SportAnalysisReportBean sportAnalysisReportBean) {
                if (sportAnalysisReportBean != null && sportAnalysisReportBean.getRecordReportId() != null) {
                    postDismiss();
                    fillHeartRateCharts(sportAnalysisReportBean);
                    sportReportEvent.setValue(sportAnalysisReportBean);
                } else {
                    sportReportEvent.setValue(null);
                    postFinish();
                }
            }

        }));
    }

    /**
     * Uses the same acceptance rule and error handling as loadSportReport, but fetches the report
     * by its numeric id through getReportDetail.
     */
    public void loadSportReportById(int sportReportId) {
        model.getReportDetail(sportReportId).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<SportAnalysisReportBean>() {
            public void onSuccess(SportAnalysisReportBean sportAnalysisReportBean) {
                handleSportReport(sportAnalysisReportBean);
            }

            void handleSportReport(SportAnalysisReportBean sportAnalysisReportBean) {
                if (sportAnalysisReportBean != null && sportAnalysisReportBean.getRecordReportId() != null) {
                    postDismiss();
                    fillHeartRateCharts(sportAnalysisReportBean);
                    sportReportEvent.setValue(sportAnalysisReportBean);
                } else {
                    sportReportEvent.setValue(null);
                    postFinish();
                }

            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                if (e.checkIsNetError()) {
                    postToast();
                } else {
                    postLoading();
                }

                sportReportEvent.setValue(null);
            }
        }));
    }

    /**
     * The date list is forwarded unchanged on success, the same way the diet date list is.
     */
    public void loadSportReportList(String beginDate, String endDate, int dateType) {
        model.getSportReportDateList(beginDate, endDate, dateType).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<List>() {

            public void onSuccess(List list) {
                handleSportDates(list);
            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            // Logs the exception as JSON and clears loading without touching sportListEvent.
            public void onError(ApiException exception) {
                LogUtils.logErrorWithTag("BaseViewModel", "getSportReportDate error: " + GsonUtils.toJson(exception));
                setRequestLoading(getTag(), false);
            }

            void handleSportDates(List dte) {
                sportListEvent.setValue(dte);
            }
        }));
    }

    /**
     * Changes the beans in place. For each exercise with at least one heart-rate sample, it builds
     * one LineChartBean per sample in iteration order and stores that list on the exercise.
     * Exercises with null or empty content are left as they were, and a null exercise list does
     * nothing.
     */
    private void fillHeartRateCharts(SportAnalysisReportBean sportAnalysisReportBean) {
        if (sportAnalysisReportBean.getExerciseList() != null) {
            for (SportAnalysisReportBean.ExerciseBean exerciseBean : sportAnalysisReportBean.getExerciseList()) {
                if (exerciseBean.getHeartRateContent() != null && !exerciseBean.getHeartRateContent().isEmpty()) {
                    List lineChartBeans = new ArrayList();

                    LineChartBean chartBean;
                    // The update clause adds chartBean only after the body has set its value and
                    // timestamp, so each sample yields exactly one point; three samples give a
                    // list of three beans in the same order.
                    for (Iterator iterator = exerciseBean.getHeartRateContent().iterator(); iterator.hasNext(); lineChartBeans.add(chartBean)) {
                        SportAnalysisReportBean.ExerciseBean.HeartRateContent content = (SportAnalysisReportBean.ExerciseBean.HeartRateContent) iterator.next();
                        chartBean = new LineChartBean();
                        chartBean.setValue(content.getHeartRateValue());
                        chartBean.setTimestamp(content.getDataCreateTime());
                    }

                    exerciseBean.setLineChartBeans(lineChartBeans);
                }
            }
        }

    }
}
