/*
 * Requests a nutrition analysis report or a list of diet report dates through DietAnalyzeApi and
 * hands each result to the UI as a single-shot event. Each request runs on the IO scheduler, is
 * delivered on the main thread, and toggles the loading state through setRequestLoading on start,
 * completion and error. The report path also calls postDismiss, postFinish, postToast or
 * postLoading, depending on whether the response carries data or the call failed. The date-list
 * path only logs its failures. Diet photo URLs are kept in a bindable list that refreshDietPhotos
 * replaces as a whole.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import app.api.DietAnalyzeApi;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.compro.bean.DietRecordBean;
import com.heytap.research.compro.bean.NutritionReportBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <pre>
 *     desc   : 营养报告viewModel.
 * </pre>
 */
public class NutritionAnalysisReportViewModel extends BaseViewModel<DietAnalyzeApi> {
    /**
     * Receives the report when it has target nutrients or diet record URLs, and null when the
     * report is empty or the request fails; a null response from the server leaves it unset.
     */
    public final SingleLiveEvent<NutritionReportBean> nutritionReportEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<DietRecordBean> breakfastRecord = new SingleLiveEvent<>();
    public final SingleLiveEvent<DietRecordBean> lunchRecord = new SingleLiveEvent<>();
    public final SingleLiveEvent<DietRecordBean> dinnerRecord = new SingleLiveEvent<>();
    public final SingleLiveEvent<DietRecordBean> extraMealRecord = new SingleLiveEvent<>();
    /**
     * Bindable list of diet photo URLs; getDietPhotos hands out this same instance, so changes
     * made by refreshDietPhotos reach whatever is bound to it.
     */
    protected ObservableArrayList dietPhotos;
    protected ObservableArrayList nutritionList;
    public final SingleLiveEvent nutritionRatioEvent;
    public final SingleLiveEvent nutritionTrendEvent;
    public final SingleLiveEvent dietRecordEvent;
    public final SingleLiveEvent targetNutrientEvent;
    public final ObservableArrayList reportItems;
    /**
     * Receives the date list from getDietDateList unchanged; a failed request publishes nothing
     * here.
     */
    public final SingleLiveEvent<List> dietReportEvent;

    public NutritionAnalysisReportViewModel(@NonNull Application application, DietAnalyzeApi model) {
        super(application, model);
        dietPhotos = new ObservableArrayList();
        nutritionList = new ObservableArrayList();
        nutritionRatioEvent = new SingleLiveEvent();
        nutritionTrendEvent = new SingleLiveEvent();
        dietRecordEvent = new SingleLiveEvent();
        targetNutrientEvent = new SingleLiveEvent();
        reportItems = new ObservableArrayList();
        dietReportEvent = new SingleLiveEvent<>();
    }

    /**
     * The four section events are reset to null before the request, so observers drop data from
     * the previous report before the new one arrives.
     */
    public void loadNutritionReport(int reportType, int dateType, long nowTime) {
        nutritionRatioEvent.setValue(null);
        nutritionTrendEvent.setValue(null);
        dietRecordEvent.setValue(null);
        targetNutrientEvent.setValue(null);
        // doOnSubscribe(this) hands the subscription to the view model, the call runs on io and
        // callbacks run on the main thread, which LiveData setValue in the callbacks requires.
        model.analyzeDiet(reportType, dateType, nowTime).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<NutritionReportBean>() {
            public void onSuccess(NutritionReportBean nutritionReportBean) {
                handleNutritionReport(nutritionReportBean);
            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            // A network error takes the postToast path and any other API error takes postLoading;
            // either way nutritionReportEvent gets null, so observers clear what they show.
            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                if (e.checkIsNetError()) {
                    postToast();
                } else {
                    postLoading();
                }

                nutritionReportEvent.setValue(null);
            }

            // There are three outcomes. A report with target nutrients or diet record URLs, where
            // either one suffices, is published after postDismiss. A report with both null calls
            // postFinish and publishes null. A null response calls postFinish and publishes
            // nothing.
            private void handleNutritionReport(NutritionReportBean nutritionReportBean) {
                if (nutritionReportBean != null) {
                    if (nutritionReportBean.getTargetNutrient() != null || nutritionReportBean.getDietRecordUrlInfos() != null) {
                        postDismiss();
                        nutritionReportEvent.setValue(nutritionReportBean);
                    } else {
                        postFinish();
                        nutritionReportEvent.setValue(null);
                    }
                } else {
                    postFinish();
                }
            }
        }));
    }

    /**
     * The dates are passed to the API as given strings; nothing here parses or checks them.
     */
    public void loadDietReport(String beginDate, String endDate, int dateType) {
        model.getDietDateList(beginDate, endDate, dateType).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<List>() {

            public void onSuccess(List list) {
                handleDietDates(list);
            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            // Only logs the exception as JSON and clears loading; dietReportEvent is not set, so
            // observers keep the last list.
            public void onError(ApiException exception) {
                LogUtils.logErrorWithTag("BaseViewModel", "getDietReportDate error: " + GsonUtils.toJson(exception));
                setRequestLoading(getTag(), false);
            }

            void handleDietDates(List dte) {
                dietReportEvent.setValue(dte);
            }
        }));
    }

    public ObservableArrayList getDietPhotos() {
        return dietPhotos;
    }

    /**
     * A null or empty list is ignored and the current photos stay; otherwise the contents are
     * replaced in order, so two URLs replace any previous five.
     */
    public void refreshDietPhotos(List foodUrls) {
        if (foodUrls != null && !foodUrls.isEmpty()) {
            dietPhotos.clear();
            dietPhotos.addAll(foodUrls);
        }
    }

    public ObservableArrayList getNutritionList() {
        return nutritionList;
    }
}
