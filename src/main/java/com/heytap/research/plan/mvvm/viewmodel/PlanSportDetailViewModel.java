package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.plan.entity.SportPlanInfo;
import com.heytap.research.plan.entity.SportTypeInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ub.SportPlanApi;

public class PlanSportDetailViewModel extends BaseViewModel<SportPlanApi> {

    private final SingleLiveEvent<SportPlanInfo> detailEvent = new SingleLiveEvent<>();
    private final ObservableArrayList sportItems = new ObservableArrayList<>();

    public PlanSportDetailViewModel(Application application, SportPlanApi model) {
        super(application, model);
    }

    public SingleLiveEvent<SportPlanInfo> getDetailEvent() {
        return detailEvent;
    }

    public ObservableArrayList getSportItems() {
        return sportItems;
    }

    public void loadDetail(int planId) {
        model.getExercisePlanById(planId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<SportPlanInfo>() {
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
                        detailEvent.setValue(null);
                    }

                    @Override
                    public void onSuccess(SportPlanInfo result) {
                        handleResult(result);
                    }

                    public void handleResult(SportPlanInfo info) {
                        detailEvent.setValue(info);
                        sportItems.clear();
                        if (info != null && info.getAerobicsConfig() != null) {
                            List list = new ArrayList<>();
                            for (SportTypeInfo sportInfo : info.getAerobicsConfig().getSportInfos()) {
                                if (sportInfo != null && !sportInfo.isSportEmpty()) {
                                    list.add(sportInfo);
                                }
                            }
                            sportItems.addAll(list);
                        }
                    }
                }));
    }
}
