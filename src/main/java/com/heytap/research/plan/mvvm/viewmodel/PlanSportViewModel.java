package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.plan.entity.SportPlanBean;
import com.heytap.research.plan.entity.SportPlanInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ub.SportPlanStatusApi;

public class PlanSportViewModel extends BaseRefreshViewModel<SportPlanInfo, SportPlanStatusApi> {

    private final SingleLiveEvent adviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent reportEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<SportPlanBean> latestPlanEvent = new SingleLiveEvent<>();

    private int planId;

    public PlanSportViewModel(Application application, SportPlanStatusApi model) {
        super(application, model);
    }

    @Override
    public void onRefresh() {
        loadLatestPlan(planId);
        fetchAnalysis(planId, 2,
                "advice", null);
        fetchAnalysis(planId, 0,
                "report", "exercise_analyze");
    }

    @Override
    public void onLoadMore() {
        LogUtils.logInfo("PlanFoodViewModel:No refresh required");
    }

    public SingleLiveEvent getAdviceEvent() {
        return adviceEvent;
    }

    public SingleLiveEvent getReportEvent() {
        return reportEvent;
    }

    public void loadLatestPlan(int planId) {
        model.getLastExercisePlan(planId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<SportPlanBean>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("BaseViewModel",
                                "getLatestPlan: " + GsonUtils.toJson(e));

                        setLoadingDelayed(false);
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postFinish();
                        }
                        latestPlanEvent.setValue(null);
                    }

                    @Override
                    public void onSuccess(SportPlanBean result) {
                        handleResult(result);
                    }

                    public void handleResult(SportPlanBean bean) {
                        if (bean.getExercisePlan() == null && bean.getExercisePlanV2() == null) {
                            postFinish();
                            latestPlanEvent.setValue(null);
                        } else {
                            latestPlanEvent.setValue(bean);
                        }

                    }
                }));
    }

    public SingleLiveEvent<SportPlanBean> getLatestPlanEvent() {
        return latestPlanEvent;
    }

    public void refreshAnalysis() {
        fetchAnalysis(planId, 2,
                "advice", null);
        fetchAnalysis(planId, 0,
                "report", "exercise_analyze");
    }

    public void fetchAnalysis(int hydrationPlanId, int type, String key, String readKey) {
        model.isSportPlanUnRead(hydrationPlanId, type, key, readKey)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        if ("advice".equals(key)) {
                            adviceEvent.setValue(false);
                        } else if ("report".equals(key)) {
                            reportEvent.setValue(false);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        handleResult(result);
                    }

                    public void handleResult(Boolean info) {
                        if ("advice".equals(key)) {
                            adviceEvent.setValue(info);
                        } else if ("report".equals(key)) {
                            reportEvent.setValue(info);
                        }
                    }
                }));
    }

    public void markRead(int hydrationPlanId, int index, String key, String readKey) {
        model.readSportPlan(hydrationPlanId, index, key, readKey)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        LogUtils.logInfoWithTag("BaseViewModel", "read info start");
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfoWithTag("BaseViewModel", "read info complete");
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("BaseViewModel", "read info: " + GsonUtils.toJson(e));
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        handleResult(result);
                    }

                    public void handleResult(Boolean aBoolean) {
                        LogUtils.logInfoWithTag("BaseViewModel", "read info success");
                    }
                }));
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
