/*
 * Loads the blood-pressure device settings and unbinds the device, reporting both to the UI
 * through single-shot events. Each request is subscribed on the io scheduler, observed on the main
 * thread and wrapped in a CallBackSubscriber that switches the request loading flag on start and
 * off on completion or error. The UI observes bpSetting for loaded settings and unbindResult for
 * the unbind outcome.
 */
package com.heytap.research.device.mvvm.viewmodel;

import android.app.Application;

import ba.SphygmomanometerDeviceDetailRepository;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.device.bean.BPSettingBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import storage.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Device Detail ViewModel
 **/
public class SphygmomanometerDeviceDetailViewModel
        extends BaseViewModel<SphygmomanometerDeviceDetailRepository> {

    /**
     * Emits true after a successful unbind and false after a failed one, each value delivered
     * once.
     */
    public final SingleLiveEvent<Boolean> unbindResult = new SingleLiveEvent<>();
    /**
     * Emits loaded settings only; a failed or null load sends nothing, so observers must not wait
     * on it for errors.
     */
    public final SingleLiveEvent<BPSettingBean> bpSetting = new SingleLiveEvent<>();

    public SphygmomanometerDeviceDetailViewModel(Application application,
            SphygmomanometerDeviceDetailRepository repository) {
        super(application, repository);
    }

    public void loadBpSetting(final int type) {
        model.getBpSetting(type)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(),
                        new CallBack<BPSettingBean>() {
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
                                // Errors only clear the loading flag, with no toast and no event.
                                setRequestLoading(getTag(), false);
                            }

                            @Override
                            public void onSuccess(BPSettingBean bean) {
                                onBpSettingLoaded(bean);
                            }

                            private void onBpSettingLoaded(BPSettingBean bean) {
                                // A null body is dropped so observers never receive a null
                                // setting.
                                if (null == bean) {
                                    return;
                                }
                                bpSetting.setValue(bean);
                            }
                        }));
    }

    public void unbindDevice(final String sn, int type) {
        model.unbindDevice(sn, type)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(),
                        new CallBack<String>() {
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
                                // false is emitted before the toast so the UI can react to the
                                // failure straight away.
                                unbindResult.setValue(false);
                                ToastUtils.showLongToast("解除绑定失败，请稍候重试");
                            }

                            @Override
                            public void onSuccess(String s) {
                                handleUnbindSuccess(s);
                            }

                            // Clears the unbind tip flag, emits true, asks the shared editor to
                            // drop the "bp_device_id" entry, then posts an empty string on the
                            // bind-change channel so other screens refresh.
                            private void handleUnbindSuccess(String result) {
                                DeviceTipManager.INSTANCE.setBpUnbindTip(false);
                                unbindResult.setValue(true);
                                SpHelper.getEditor().remove("bp_device_id");
                                LiveEventBus.get("common_third_device_bind_change", String.class).post("");
                            }
                        }));
    }
}
