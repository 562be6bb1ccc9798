/*
 * Tracks connection and unbinding for the device held by EcgDeviceManager. bindStatus receives 157
 * or 154, and unbindResult receives true or false. bindDevice either reports 157 at once, when the
 * held device already matches and its connect status is 3, or sets the user id and waits.
 * observeConnectStatus must be called for the "common_ecg_connect_status" events to reach
 * onConnectStatus and end that wait. unbindDevice calls the repository and, on success, clears
 * local device state and broadcasts the change.
 */
package com.heytap.research.device.mvvm.viewmodel;

import app.bp.verify.EcgDeviceManager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import ba.ECGPasteInformationRepository;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fentatec.stardata.utils.CommandUtil;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import storage.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 贴片设备详情页viewmodel层
 */

public class ECGPasteInformationViewModel extends BaseViewModel<ECGPasteInformationRepository> {
    /**
     * Kept so the bus observer is tied to this owner's lifecycle.
     */
    private LifecycleOwner lifecycleOwner;
    public final SingleLiveEvent<Boolean> unbindResult = new SingleLiveEvent<>();
    /**
     * Set by bindDevice when it turns on loading. The next status event clears loading once and
     * resets this flag.
     */
    private boolean waitingConnect;

    public final SingleLiveEvent<Integer> bindStatus = new SingleLiveEvent<>();

    public ECGPasteInformationViewModel(@NonNull Application application, ECGPasteInformationRepository repository) {
        super(application, repository);
    }

    /**
     * Loading is cleared on the first event after a bind, even when that event is 0. Status 0 then
     * posts nothing; 3 posts 157, and any other value posts 154.
     */
    private void onConnectStatus(final Integer status) {
        if (waitingConnect) {
            waitingConnect = false;
            setLoadingDelayed(false);
        }
        if (status == 0) {
            return ;
        }
        if (3 == status) {
            bindStatus.postValue(157);
        } else {
            bindStatus.postValue(154);
        }
    }

    /**
     * 当前设备和已绑定设备是不是同一个则直接连接
     * @param sn 绑定返回的sn
     * @param isBind 是否已经绑定
     */
    public void bindDevice(String sn, boolean isBind) {
        // Reports 157 without reconnecting only when a device is held, its name equals sn and its
        // connect status is 3. sn must be non-null, because equals is called on it.
        if (EcgDeviceManager.getInstance().getDevice() != null &&
                sn.equals(EcgDeviceManager.getInstance().getDevice().getName()) &&
                EcgDeviceManager.getInstance().connectStatus.getValue() != null &&
                EcgDeviceManager.getInstance().connectStatus.getValue() == 3) {
            bindStatus.postValue(157);
        } else if (isBind) {
            setLoadingDelayed(true);
            waitingConnect = true;
            EcgDeviceManager.getInstance().setUserId(sn);
        }
    }

    /**
     *贴片监听蓝牙返回的设备连接状态
     */
    public void observeConnectStatus(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        // The observer is registered with the given owner, so events arrive only while that
        // owner's lifecycle allows it.
        LiveEventBus.get("common_ecg_connect_status", Integer.class).observe(lifecycleOwner, this::onConnectStatus );
    }

    public void unbindDevice(String deviceSn, int type) {
        model.unbindDevice(deviceSn, type)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<String>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        onUnbindSuccess(msg);
                    }

                    private void onUnbindSuccess(String msg) {
                        // Local cleanup runs before anyone is told of the result, in this order:
                        // the tip flag is cleared, the "ecg_device_id" entry is removed through
                        // the editor, a cache-wipe command is sent, and the device is
                        // disconnected.
                        DeviceTipManager.INSTANCE.setEcgUnbindTip(false);
                        SpHelper.getEditor().remove("ecg_device_id");
                        EcgDeviceManager.getInstance().sendCommand(CommandUtil.wipeDeviceCache());
                        EcgDeviceManager.getInstance().disconnectByUser();
                        unbindResult.setValue(true);
                        // The empty payload only tells listeners on this channel that a binding
                        // changed.
                        LiveEventBus.get("common_third_device_bind_change", String.class).post("");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error two long toasts are shown: first the server message, then the
                        // fixed failure text.
                        setRequestLoading(getTag(), false);
                        ToastUtils.showLongToast(e.getMessage());
                        unbindResult.setValue(false);
                        ToastUtils.showLongToast("解除绑定失败，请稍候重试");
                    }
                }));

    }
}
