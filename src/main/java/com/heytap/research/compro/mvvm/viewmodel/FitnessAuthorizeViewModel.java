/*
 * Exposes two network calls to a fitness-authorization screen and reports each outcome through a
 * one-shot event field. loadAuthParam fetches the configuration bean into authParam, and authorize
 * submits a code and state pair and publishes the Boolean reply in authResult. Both calls run the
 * request on the IO scheduler and deliver callbacks on the Android main thread. Each hands its
 * subscription to the view model through doOnSubscribe and switches the loading flag keyed by
 * getTag() on and off. Nothing in the class orders the two calls, so the caller decides whether to
 * fetch the parameters first.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.bean.FitnessAuthParam;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.FitnessAuthApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FitnessAuthorizeViewModel extends BaseViewModel<FitnessAuthApi> {

    /**
     * Receives the configuration bean only on success; on failure it is not set, so observers get
     * no event.
     */
    public final SingleLiveEvent<FitnessAuthParam> authParam;
    public final SingleLiveEvent<Boolean> authResult;

    public FitnessAuthorizeViewModel(Application application, FitnessAuthApi model) {
        super(application, model);
        authParam = new SingleLiveEvent<>();
        authResult = new SingleLiveEvent<>();
    }

    public void loadAuthParam() {
        model.queryFitnessConfig()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<FitnessAuthParam>() {
                    @Override
                    public void onSuccess(FitnessAuthParam param) {
                        authParam.setValue(param);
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
                        // Unlike authorize, a failure here raises no toast: the code only clears
                        // the loading state and calls postLoading.
                        postLoading();
                    }

                }));
    }

    /**
     * Passes oauthCode and state unchanged to submitFitnessCallback, so the value that lands in
     * authResult comes from the server's Boolean reply.
     */
    public void authorize(String oauthCode, String state) {
        model.submitFitnessCallback(oauthCode, state)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        authResult.setValue(result);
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
                        postLoading();
                        // On failure authResult is not set, so observers waiting on it receive no
                        // false value; the error message is shown as a long toast instead.
                        ToastUtils.showLongToast(e.getMessage());
                    }

                }));
    }
}
