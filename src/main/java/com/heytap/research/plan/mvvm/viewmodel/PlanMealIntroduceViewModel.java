package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.plan.entity.MealIntroduceBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ub.FoodCategoryApi;

public class PlanMealIntroduceViewModel extends BaseViewModel<FoodCategoryApi> {

    private final ObservableArrayList<String> weightDescriptions = new ObservableArrayList<>();
    private final ObservableArrayList foodItems = new ObservableArrayList<>();
    private final List categoryLists = new ArrayList<>();
    private final ObservableArrayList names = new ObservableArrayList<>();

    private final SingleLiveEvent<Boolean> emptyEvent = new SingleLiveEvent<>();

    public PlanMealIntroduceViewModel(Application application, FoodCategoryApi model) {
        super(application, model);
    }

    public ObservableArrayList getFoodItems() {
        return foodItems;
    }

    public ObservableArrayList<String> getWeightDescriptions() {
        return weightDescriptions;
    }

    public SingleLiveEvent<Boolean> getEmptyEvent() {
        return emptyEvent;
    }

    public void selectCategory(int index) {
        foodItems.clear();
        if (categoryLists.get(index) != null) {
            foodItems.addAll((Collection) categoryLists.get(index));
        }
    }

    public ObservableArrayList getNameList() {
        return names;
    }

    public void loadIntroduce() {
        model.getFoodCategoryList().doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<MealIntroduceBean>>() {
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
                        names.clear();
                        weightDescriptions.clear();
                        emptyEvent.setValue(false);
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<MealIntroduceBean> result) {
                        handleResult(result);
                    }

                    public void handleResult(List<MealIntroduceBean> info) {
                        if (info.isEmpty()) {
                            emptyEvent.setValue(false);
                            postFinish();
                        } else {
                            names.clear();
                            weightDescriptions.clear();
                            categoryLists.clear();
                            foodItems.clear();
                            List nameList = new ArrayList<>();
                            List weightList = new ArrayList<>();

                            // Skip categories that have neither a weight description nor food files
                            for (MealIntroduceBean bean : info) {
                                if (!TextUtils.isEmpty(bean.getWeightDescription())
                                        || (bean.getFoodCategoryFileList() != null && !bean.getFoodCategoryFileList().isEmpty())) {
                                    nameList.add(bean.getName());
                                    weightList.add(bean.getWeightDescription());
                                    categoryLists.add(bean.getFoodCategoryFileList());
                                }
                            }
                            names.addAll(nameList);
                            weightDescriptions.addAll(weightList);
                            if (!categoryLists.isEmpty() && categoryLists.get(0) != null) {
                                foodItems.addAll((Collection) categoryLists.get(0));
                            }
                            emptyEvent.setValue(!weightDescriptions.isEmpty() || !foodItems.isEmpty());
                        }

                    }
                }));
    }
}
