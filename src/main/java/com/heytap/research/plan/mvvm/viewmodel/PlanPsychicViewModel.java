package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.plan.entity.PsychicPlanInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ub.PsychologyPlanStatusApi;

public class PlanPsychicViewModel extends BaseRefreshViewModel<PsychicPlanInfo, PsychologyPlanStatusApi> {

    private final SingleLiveEvent<PsychicPlanInfo> planEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent unreadEvent = new SingleLiveEvent<>();

    private int planId;

    public PlanPsychicViewModel(Application application, PsychologyPlanStatusApi model) {
        super(application, model);
    }

    @Override
    public void onRefresh() {
        loadPlan(planId);
        fetchUnreadInfo(planId, 3, "advice", null, true);
    }

    @Override
    public void onLoadMore() {
        LogUtils.logInfo("PlanFoodViewModel:No refresh required");
    }

    public SingleLiveEvent getUnreadEvent() {
        return unreadEvent;
    }
    public void loadPlan(int planId) {
        model.getLastPsychologyPlan(planId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PsychicPlanInfo>() {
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
                        LogUtils.logError(GsonUtils.toJson(e));
                        setLoadingDelayed(false);
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postFinish();
                        }
                        planEvent.setValue(null);
                    }

                    @Override
                    public void onSuccess(PsychicPlanInfo result) {
                        handleResult(result);
                    }

                    public void handleResult(PsychicPlanInfo infoBean) {
                        planEvent.setValue(null);
                        if (null != infoBean.getPsychologyConfigDTO()) {
                            planEvent.setValue(infoBean);
                        }
                    }
                }));
    }


    public SingleLiveEvent<PsychicPlanInfo> getPlanEvent() {
        return planEvent;
    }

    public void refreshUnread() {
        fetchUnreadInfo(planId, 3, "advice", null, false);
    }

    public void fetchUnreadInfo(int planId, int type, String key, String readKey, boolean showLoading) {
        model.isPsychologyPlanUnRead(planId, type, key, readKey).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        if (showLoading) {
                            setLoadingDelayed(true);
                        } else {
                            LogUtils.logInfoWithTag("BaseViewModel", "getUnReadInfo onStart");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (showLoading) {
                            setLoadingDelayed(false);
                        } else {
                            LogUtils.logInfoWithTag("BaseViewModel", "getUnReadInfo onCompleted");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError(GsonUtils.toJson(e));
                        if (showLoading) {
                            setLoadingDelayed(false);
                        }
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postFinish();
                        }
                        unreadEvent.setValue(false);
                    }

                    @Override
                    public void onSuccess(Boolean hasUnread) {
                        handleResult(hasUnread);
                    }

                    public void handleResult(Boolean hasUnread) {
                        unreadEvent.setValue(hasUnread);
                    }
                }));
    }

    public void markRead(int hydrationPlanId, int type, String key, String readKey) {
        model.readPsychologyPlan(hydrationPlanId, type, key, readKey).doOnSubscribe(this)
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
