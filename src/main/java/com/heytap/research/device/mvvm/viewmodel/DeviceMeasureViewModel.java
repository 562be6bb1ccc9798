/*
 * Runs one repository query for a BP result from startTime for uId on an IO thread, then delivers
 * the record to the caller's callback on the main thread. Delivery happens only when the record is
 * non-null and has a non-empty measure time. Start, completion and errors are only logged, so the
 * caller hears nothing when the query fails or the record is incomplete. Each call makes exactly
 * one request; any repeated polling has to come from the caller.
 */
package com.heytap.research.device.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ba.DeviceMeasureRepository;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.RaycomeBpData;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceMeasureViewModel extends BaseViewModel<DeviceMeasureRepository> {

    private static final String TAG = "DeviceMeasureViewModel";

    public DeviceMeasureViewModel(@NonNull Application application, DeviceMeasureRepository repository) {
        super(application, repository);
    }

    public void pollBpResult(int startTime, int uId, final IDeviceProvider.BpDataCallback callback) {
        model.queryBpResult(startTime, uId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<RaycomeBpData>() {
                    @Override
                    public void onStart() {
                        LogUtils.logInfoWithTag(TAG, "polling bp measure result");
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfoWithTag(TAG, "get bp measure result completed");
                    }

                    @Override
                    public void onSuccess(RaycomeBpData raycomeBpData) {
                        onBpData(raycomeBpData);
                    }

                    private void onBpData(final RaycomeBpData raycomeBpData) {
                        // A null record, or one with a null or empty measure time, is dropped
                        // silently and counts as no result yet.
                        if (raycomeBpData != null && !TextUtils.isEmpty(raycomeBpData.getMeasureTime())) {
                            callback.onBpDataReceived(raycomeBpData);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error is logged only and never reaches the callback.
                        LogUtils.logErrorWithTag(TAG, e.getMessage());
                    }
                }));
    }
}
