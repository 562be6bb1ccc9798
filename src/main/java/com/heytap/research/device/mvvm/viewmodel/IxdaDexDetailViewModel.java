/*
 * Starts pairing for an Ixdadex device and unbinds a device through the repository. startBind
 * hands the device code and one shared BindCallback to the IxdadexManager singleton, and the
 * callback's events switch the delayed loading state, show errors and finish the screen.
 * unbindDevice runs the repository request on the io scheduler and handles its result on the main
 * thread. On success it may turn off the device's primary switch, closes the top activity and
 * posts on the "common_third_device_bind_change" channel.
 */
package com.heytap.research.device.mvvm.viewmodel;

import app.bp.verify.IxdadexManager;

import android.app.Application;

import ba.IxdaDexDetailRepository;

import app.activity.ActivityStack;

import app.device.IxdadexDeviceUtils;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.router.bean.DeviceBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Detail screen logic for an Ixdadex device: starts pairing through IxdadexManager and unbinds the
 * device through the repository.
 */
public class IxdaDexDetailViewModel extends BaseViewModel<IxdaDexDetailRepository> {
    /**
     * Created on the first startBind and reused after that. It holds the view model only weakly,
     * so whatever keeps this callback does not keep the view model reachable through it.
     */
    private IxdadexManager.IxdadexCallback bindCallback;

    public IxdaDexDetailViewModel(Application application, IxdaDexDetailRepository repository) {
        super(application, repository);
    }

    public void startBind(DeviceBean deviceBean) {
        LogUtils.logInfoWithTag("IxdaDexDetailViewModel","ixdadex startBind");
        // A missing device code only logs and returns: no pairing starts and no loading state is
        // set.
        if(deviceBean.getDeviceCode() == null){
            LogUtils.logErrorWithTag("IxdaDexDetailViewModel","设备型号不可为空");
            return;
        }

        if(bindCallback == null){
            bindCallback = new BindCallback(new WeakReference<>(this));
        }
        IxdadexManager.IxdadexDeviceManagerHolder.getInstance().startBind(deviceBean.getDeviceCode(),bindCallback);
    }

    public void unbindDevice(String sn, int type, String deviceCode){
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below can touch loading state and show toasts.
        model.unbindDevice(sn,type,deviceCode).
                doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(),new CallBack(){

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(),true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(),false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(),false);
                        ToastUtils.showLongToast(e.getMessage());
                        // Two toasts are queued in turn: first the error's own message, then the
                        // fixed retry text.
                        ToastUtils.showLongToast("解除绑定失败，请稍候重试");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleUnbindSuccess((String) o);
                    }

                    private void handleUnbindSuccess(String result){
                        // The primary switch is turned off only when the code matches "type_all".
                        // The top activity is then closed, and an empty string is posted so
                        // listeners on the bind-change channel can refresh.
                        if(IxdadexDeviceUtils.isDeviceOfType(deviceCode,"type_all")){
                            IxdadexDeviceUtils.setDevicePrimarySwitch(deviceCode,false);
                        }
                        ActivityStack.getInstance().finishTopActivity();
                        LiveEventBus.get("common_third_device_bind_change", String.class).post("");
                    }
                }));
    }

    /**
     * Each callback method reads the weak reference first and skips UI work if the view model has
     * been cleared; only onError2 logs in that case.
     */
    private static class BindCallback implements IxdadexManager.IxdadexCallback{

        private final WeakReference viewModelRef;

        public BindCallback(WeakReference viewModelRef) {
            this.viewModelRef = viewModelRef;
        }

        @Override
        public void onStart() {
            IxdaDexDetailViewModel viewModel = (IxdaDexDetailViewModel) viewModelRef.get();
            if(viewModel != null){
                viewModel.setLoadingDelayed(true);
            }
        }

        @Override
        public void onError2(String s) {
            IxdaDexDetailViewModel viewModel = (IxdaDexDetailViewModel) viewModelRef.get();
            if(viewModel == null){
                LogUtils.logErrorWithTag("IxdaDexDetailViewModel","onFailure no viewModel");
                return;
            }
            ToastUtils.showLongToast(s);
            viewModel.setLoadingDelayed(false);
        }

        @Override
        public void onBindComplete2(String name, String identifier) {
            new StringBuilder().append("onBindComplete deviceName:").append(name).append(",address:").append(identifier);
            IxdaDexDetailViewModel viewModel
                    = (IxdaDexDetailViewModel) viewModelRef.get();
            if (viewModel != null) {
                viewModel.setLoadingDelayed(false);
                // On a completed bind, loading stops, the current activity is finished and the
                // device identifier is posted on "common_ixdadex_pair_status".
                ActivityStack.getInstance().currentActivity().finish();
                LiveEventBus.get("common_ixdadex_pair_status", String.class).post(identifier);
            }
        }

        @Override
        public void onDataRead(List list) {
            IxdaDexDetailViewModel viewModel = (IxdaDexDetailViewModel) viewModelRef.get();
            if (viewModel != null) {
                // A data read only ends the delayed loading state and ignores the list.
                viewModel.setLoadingDelayed(false);
            }
        }
    }
}
