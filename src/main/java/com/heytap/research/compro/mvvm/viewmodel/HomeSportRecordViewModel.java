/*
 * Saves one sport check-in record and reports the outcome both as a Boolean event and as a toast.
 * saveSportRecord sends the bean on the IO scheduler, handles the reply on the Android main thread
 * and switches the loading flag keyed by getTag() around the call.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SaveRecordResultBean;
import com.heytap.research.compro.bean.SportClockBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.SportClockApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeSportRecordViewModel extends BaseViewModel<SportClockApi> {

    public SingleLiveEvent<Boolean> getSaveStatus() {
        return saveStatus;
    }

    /**
     * Carries true only when the server reply reports success; a reply with status false and a
     * request error both yield false.
     */
    private final SingleLiveEvent<Boolean> saveStatus;

    public HomeSportRecordViewModel(Application application, SportClockApi model) {
        super(application, model);
        saveStatus = new SingleLiveEvent<>();
    }

    public void saveSportRecord(SportClockBean sportClockBean) {
        model.saveRecord(sportClockBean)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SaveRecordResultBean>() {

                    @Override
                    public void onSuccess(SaveRecordResultBean result) {
                        // The server's status field decides the outcome: true shows the fixed
                        // success string, and false shows the message text returned with the
                        // reply.
                        saveStatus.setValue(result.isStatus());
                        if (result.isStatus()) {
                            ToastUtils.showLongToast(R.string.home_sport_add_succeed);
                        } else {
                            ToastUtils.showLongToast(result.getMessage());
                        }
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
                        // A request error also emits false, so observers still get one outcome
                        // value. It shows the fixed failure string, not the exception message.
                        saveStatus.setValue(false);
                        ToastUtils.showLongToast(R.string.home_sport_add_failed);
                    }
                }));
    }
}
