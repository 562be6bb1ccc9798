package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.plan.entity.PsychicPlanInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ub.PsychologyPlanApi;

public class PlanPsychicDetailViewModel extends BaseViewModel<PsychologyPlanApi> {

    private final SingleLiveEvent<PsychicPlanInfo> detailEvent = new SingleLiveEvent<>();

    public final ObservableArrayList infoItems = new ObservableArrayList<>();

    public PlanPsychicDetailViewModel(Application application, PsychologyPlanApi model) {
        super(application, model);
    }

    public SingleLiveEvent<PsychicPlanInfo> getDetailEvent() {
        return detailEvent;
    }

    public void loadDetail(int planId) {
        model.getPsychologyPlanById(planId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PsychicPlanInfo>() {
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
                    public void onSuccess(PsychicPlanInfo result) {
                        handleResult(result);
                    }

                    public void handleResult(PsychicPlanInfo info) {
                        detailEvent.setValue(info);
                    }
                }));
    }
}
