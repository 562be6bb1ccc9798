/*
 * Loads one day's diet record and the list of dates that have diet data, and exposes them to a
 * data-bound screen. loadDailyDiet sorts the returned records into four observable meal lists by
 * their diet type and then emits the whole bean through dietDetail. loadDietDates emits the date
 * strings through dietDates. Every daily load rewrites the meal lists, on success and on failure
 * alike. Requests run on the IO scheduler, callbacks arrive on the Android main thread, and the
 * loading flag keyed by getTag() brackets each call.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.compro.bean.DailyDietBean;
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.bean.DietRecordBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.DietApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FoodDetailViewModel extends BaseViewModel<DietApi> {

    public final SingleLiveEvent<DailyDietBean> dietDetail;
    /**
     * The four meal lists are ObservableArrayLists, so bound views update on each clear and
     * addAll. Only the main-thread callbacks of loadDailyDiet write to them.
     */
    public final ObservableArrayList<DietBean> breakfastItems;
    public final ObservableArrayList<DietBean> lunchItems;
    public final ObservableArrayList<DietBean> dinnerItems;
    public final ObservableArrayList<DietBean> extraMealItems;
    public final SingleLiveEvent<List<String>> dietDates;

    public FoodDetailViewModel(Application application, DietApi model) {
        super(application, model);
        this.dietDetail = new SingleLiveEvent<>();
        breakfastItems = new ObservableArrayList<>();
        lunchItems = new ObservableArrayList<>();
        dinnerItems = new ObservableArrayList<>();
        extraMealItems = new ObservableArrayList<>();
        this.dietDates = new SingleLiveEvent<>();
    }

    /**
     * Empties all four meal lists. It runs before refilling on success and again on failure, so
     * items from an earlier date never stay behind.
     */
    private void clearMealLists() {
        breakfastItems.clear();
        lunchItems.clear();
        dinnerItems.clear();
        extraMealItems.clear();
    }

    public void loadDailyDiet(int dateType, String date) {
        model.queryDailyDiet(dateType, date)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<DailyDietBean>() {

                    @Override
                    public void onSuccess(DailyDietBean result) {
                        // Clearing first keeps repeated loads from piling up; without it, loading
                        // the same date twice would double every meal entry.
                        clearMealLists();

                        // Split the items by meal type.
                        if (result.getDietRecordUrlInfos() != null) {
                            for (DietRecordBean record : result.getDietRecordUrlInfos()) {
                                // Records whose type is none of the four listed strings fall
                                // through and are dropped. Several records of the same type are
                                // appended in server order into one list, so two lunch records of
                                // 2 and 3 items give lunchItems 5 entries.
                                switch (record.getDietType()) {
                                    case "breakfast":
                                        breakfastItems.addAll(record.getDietContents());
                                        break;

                                    case "lunch":
                                        lunchItems.addAll(record.getDietContents());
                                        break;

                                    case "dinner":
                                        dinnerItems.addAll(record.getDietContents());
                                        break;

                                    case "extraMeal":
                                        extraMealItems.addAll(record.getDietContents());
                                        break;
                                }
                            }
                        }

                        // Emitted after the lists are filled, so an observer reacting to
                        // dietDetail reads lists that already match this result.
                        dietDetail.setValue(result);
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

                        clearMealLists();
                        // A null detail together with empty lists tells observers the day could
                        // not be loaded; no toast is shown here.
                        dietDetail.setValue(null);
                    }

                }));
    }

    public void loadDietDates(String startTime, String endTime, int dateType) {
        model.queryDietDateList(startTime, endTime, dateType)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<String>>() {

                    @Override
                    public void onSuccess(List<String> result) {
                        dietDates.setValue(result);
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
                        // A failure only logs the exception serialized by GsonUtils and clears
                        // loading; dietDates receives no event.
                        LogUtils.logErrorWithTag(BaseViewModel.class.getSimpleName(), "getDietDate error: " + GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                    }

                }));
    }
}
