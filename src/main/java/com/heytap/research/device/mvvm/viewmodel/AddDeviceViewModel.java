/*
 * Drives the add-device screen along two paths. loadDevices fetches the device catalogue, sorts
 * and filters it into rows with type headers, and fills devices. The other path starts with
 * requestPermissions: once both permissions are granted, the wear client reports its bound
 * devices, the catalogue is fetched, and the two lists are merged to choose one default device for
 * resultEvent. deviceType and typeFilter are set by the screen and decide whether the catalogue is
 * narrowed to one type. All repository results arrive on the main thread through
 * CallBackSubscriber.
 */
package com.heytap.research.device.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import ba.AddDeviceRepository;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.R;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.device.IxdadexDeviceUtils;

import subscriber.CallBackSubscriber;

import app.wear.TalveTorClient;
import app.wear.TalveTorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import router.ServiceRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AddDeviceViewModel extends BaseViewModel<AddDeviceRepository> {

    /**
     * Backing list for the catalogue view. Each successful response clears it, then refills it
     * with header rows and item rows.
     */
    private final ObservableArrayList<DeviceBean> devices = new ObservableArrayList<>();

    /**
     * Holds -1 until setDeviceType is called. filterDevices narrows by type only when the value is
     * 5.
     */
    private int deviceType = -1;
    /**
     * Either "type_all" or "type_bp_project", as set by updateTypeFilter. filterDevices passes it
     * to IxdadexDeviceUtils.
     */
    private String typeFilter = "type_all";
    /**
     * Carries the chosen default device. It receives null when no candidate list is available.
     */
    private final SingleLiveEvent<DeviceBean> resultEvent = new SingleLiveEvent<>();

    public AddDeviceViewModel(Application application, AddDeviceRepository repository) {
        super(application, repository);
    }

    /**
     * Fetches the catalogue after the wear client has listed its bound devices. Success and error
     * both end in dispatchDevices, so a failed query still processes btDevices, with the catalogue
     * treated as missing. The empty onStart and onCompleted mean this path never touches the
     * request loading state.
     */
    private void fetchWearDevices(final List<BindDeviceInfo> btDevices) {
        model.queryDevices()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceBean>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        onLoaded(deviceBeans);
                    }

                    public void onLoaded(List<DeviceBean> deviceBeans) {
                        dispatchDevices(btDevices, deviceBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dispatchDevices(btDevices, null);
                    }
                }));
    }

    /**
     * 当设备列表为空时执行
     *
     * @param btDevices talvetor SDK返回的设备列表
     */
    private void handleBtOnlyDevices(final List<BindDeviceInfo> btDevices) {
        LogUtils.logInfoWithTag("AddDeviceViewModel", "handleDeviceOnlyByBT");
        // With no bound devices there is nothing to choose, so null is posted.
        if (btDevices == null || btDevices.isEmpty()) {
            resultEvent.setValue(null);
            return;
        }
        // The first pass posts the first device in the active state with status 157, wherever it
        // sits in the list.
        for (BindDeviceInfo it : btDevices) {
            if (TalveTorUtils.isActiveState(it)) {
                postDeviceResult(it.getDeviceName(), it.getDeviceSn(),
                        157);
                return;
            }
        }

        // When no device is active, only the first entry is examined: pairing gives 156 and
        // disconnected gives 155. Any other state posts nothing, so resultEvent keeps its previous
        // value.
        final BindDeviceInfo it = btDevices.get(0);
        if (TalveTorUtils.isActiveState(it)) {
            postDeviceResult(it.getDeviceName(), it.getDeviceSn(),
                    157);
        } else if (TalveTorUtils.isPairingState(it)) {
            postDeviceResult(it.getDeviceName(), it.getDeviceSn(),
                    156);
        } else if (TalveTorUtils.INSTANCE.isDisconnectedState(it)) {
            postDeviceResult(it.getDeviceName(), it.getDeviceSn(),
                    155);
        }
    }

    /**
     * 当设备列表不为空时执行
     *
     * @param btDevices talvetor SDK返回的设备列表
     * @param wearDevices 设备商店中设备列表
     */
    private void handleBoundDevices(final List<BindDeviceInfo> btDevices,
                                    final List<DeviceBean> wearDevices) {
        LogUtils.logInfoWithTag("AddDeviceViewModel", "handleDeviceWithBindingDevice");
        final List<DeviceBean> resultList = new ArrayList<>();
        final List<DeviceBean> marketDevices = new ArrayList<>();
        // Every catalogue entry is marked as an item row (view type 1). Only entries that
        // isWearItemBean accepts are kept for the name and cover lookups below.
        for (DeviceBean it : wearDevices) {
            it.setDeviceViewType(1);
            if (DeviceBean.isWearItemBean(it)) {
                marketDevices.add(it);
            }
        }

        if (btDevices != null && !btDevices.isEmpty()) {
            for (BindDeviceInfo it : btDevices) {
                it.toString();
                final DeviceBean deviceBean = new DeviceBean();
                deviceBean.setDeviceCode(it.getModel());
                deviceBean.setSn(it.getDeviceSn());
                // Status order: active gives 157, pairing 156, disconnected 155, and any other
                // state 158.
                if (TalveTorUtils.isActiveState(it)) {
                    deviceBean.setDeviceStatus(157);
                } else if (TalveTorUtils.isPairingState(it)) {
                    deviceBean.setDeviceStatus(156);
                } else if (TalveTorUtils.INSTANCE.isDisconnectedState(it)) {
                    deviceBean.setDeviceStatus(155);
                } else {
                    deviceBean.setDeviceStatus(158);
                }
                boolean isOnSale = false;
                // Matching is by model code. The first catalogue entry with an equal deviceCode
                // supplies the cover key and name, and Objects.equals also counts two null codes
                // as equal.
                for (DeviceBean marketDevice : marketDevices) {
                    if (Objects.equals(marketDevice.getDeviceCode(), it.getModel())) {
                        deviceBean.setCoverFileKey(marketDevice.getCoverFileKey());
                        deviceBean.setDeviceName(marketDevice.getDeviceName());
                        isOnSale = true;
                        break;
                    }
                }
                // A device whose model matches no catalogue entry gets the default name string
                // resource and no cover key.
                if (!isOnSale) {
                    deviceBean.setDeviceName(getApplication().getString(R.string.device_device_default_name));
                }
                resultList.add(deviceBean);
            }
        }

        // When btDevices is null or empty, resultList is empty and null is posted. The catalogue
        // alone never produces a default device.
        postDefaultDevice(resultList);
    }

    /**
     * 决定选取默认哪个设备
     *
     * @param bean 设备列表
     */
    private void postDefaultDevice(final List<DeviceBean> bean) {
        if (bean == null || bean.isEmpty()) {
            resultEvent.setValue(null);
            return;
        }
        // The first bean with status 157 wins; otherwise the first bean in the list is used. For
        // example, statuses [155, 157, 157] pick the second bean, and [156, 155] pick the first.
        for (DeviceBean it : bean) {
            if (it.getDeviceStatus() == 157) {
                resultEvent.setValue(it);
                return;
            }
        }

        resultEvent.setValue(bean.get(0));
    }

    private void dispatchDevices(final List<BindDeviceInfo> btDevices,
                                 final List<DeviceBean> wearDevices) {
        // A null or empty catalogue, including the error path, falls back to choosing from the
        // wear client list alone.
        if (wearDevices == null || wearDevices.isEmpty()) {
            handleBtOnlyDevices(btDevices);
        } else {
            handleBoundDevices(btDevices, wearDevices);
        }
    }

    /**
     * requestCode and permissions are not used; only the combined grant result matters. If any
     * permission is refused, no query starts and resultEvent is not touched.
     */
    private void onPermissionResult(int requestCode, boolean allGranted,
                                    String[] permissions) {
        if (allGranted) {
            TalveTorClient.getInstance().queryBoundDevices(this::fetchWearDevices);
        }
    }

    /**
     * Sorts ascending by order. Integer.compare avoids the overflow that subtracting large values
     * could cause.
     */
    private static int compareByOrder(DeviceBean o1, DeviceBean o2) {
        return Integer.compare(o1.getOrder(), o2.getOrder());
    }

    private void postDeviceResult(String deviceName, String deviceId, int status) {
        final DeviceBean bean = new DeviceBean();
        bean.setDeviceName(deviceName);
        bean.setSn(deviceId);
        bean.setDeviceStatus(status);
        resultEvent.setValue(bean);
    }

    /**
     * 根据筛选条件筛选设备
     *
     * @param originList 设备列表
     * @return 结果列表
     */
    private List<DeviceBean> filterDevices(List<DeviceBean> originList) {
        // The caller's list is sorted in place before filtering, so the incoming response list is
        // reordered too.
        boolean filterProject = getDeviceType() == 5;
        Collections.sort(originList, AddDeviceViewModel::compareByOrder);
        final List<DeviceBean> resultList = new ArrayList<>();
        DeviceBean lastBean = null;
        for (DeviceBean bean : originList) {
            if (filterProject) {
                // Beans rejected by the type filter are skipped before the header logic, so a type
                // with no kept beans gets no header.
                if (!IxdadexDeviceUtils.isDeviceOfType(bean.getDeviceCode(), getTypeFilter())) {
                    continue;
                }
            }
            // && binds tighter than ||. A header is added for the first kept bean, and then
            // whenever a bean has a positive type id that differs from the one on the bean that
            // started the last header. For example, type ids [2, 2, 3, 0] give header 2, item,
            // item, header 3, item, item, because a bean with id 0 never opens a header.
            if (lastBean == null || bean.getDeviceTypeId() > 0
                    && bean.getDeviceTypeId() != lastBean.getDeviceTypeId()) {
                final DeviceBean typeHeader = new DeviceBean();
                typeHeader.setDeviceTypeId(bean.getDeviceTypeId());
                typeHeader.setDeviceTypeName(bean.getDeviceTypeName());
                typeHeader.setDeviceViewType(0);
                resultList.add(typeHeader);
                lastBean = bean;
            }

            bean.setDeviceViewType(1);
            resultList.add(bean);
        }

        return resultList;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getTypeFilter() {
        return typeFilter;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Without a project, projectId is -1 and is compared with the provider's join status and
     * current project id. The filter becomes "type_bp_project" when either of those equals
     * projectId, and "type_all" otherwise.
     */
    public void updateTypeFilter(ProjectBean project) {
        final IHomeProvider provider = ServiceRouter.getInstance().getService(IHomeProvider.class);
        final int projectId = project != null ? project.getProjectId() : -1;
        boolean joinIxdadexPrj = provider.getJoinStatus() == projectId
                || provider.getCurrentProjectId() == projectId;
        this.typeFilter = joinIxdadexPrj
                ? "type_bp_project" : "type_all";
    }

    /**
     * Both permissions must be granted for onPermissionResult to start the bound-device query.
     */
    public void requestPermissions() {
        TalveTorClient.getInstance().checkPermissions(new String[]{
                        "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE",
                        "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"},
                this::onPermissionResult);
    }

    public SingleLiveEvent<DeviceBean> getResultEvent() {
        return resultEvent;
    }

    public ObservableArrayList<DeviceBean> getDevices() {
        return devices;
    }

    /**
     * Unlike fetchWearDevices, this path sets the request loading state on start and clears it on
     * completion. onError also clears it itself.
     */
    public void loadDevices() {
        model.queryDevices().doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(),
                        new CallBack<List<DeviceBean>>() {
                            @Override
                            public void onStart() {
                                setRequestLoading(getTag(), true);
                            }

                            @Override
                            public void onCompleted() {
                                setRequestLoading(getTag(), false);
                            }

                            @Override
                            public void onSuccess(List<DeviceBean> dataList) {
                                onLoaded(dataList);
                            }

                            public void onLoaded(List<DeviceBean> dataList) {
                                // The list is cleared before any check. So an empty response, or a
                                // response the filter empties, leaves no rows and calls
                                // postFinish.
                                devices.clear();
                                if(dataList == null || dataList.isEmpty()) {
                                    postFinish();
                                    return;
                                }
                                final List<DeviceBean> list =
                                        filterDevices(dataList);
                                if (list.isEmpty()) {
                                    postFinish();
                                    return;
                                }
                                devices.addAll(list);
                            }

                            @Override
                            public void onError(ApiException e) {
                                LogUtils.logError("error:" + e.getMessage());
                                setRequestLoading(getTag(), false);
                                // A network error calls postToast; any other error calls
                                // postLoading.
                                if (e.checkIsNetError()) {
                                    postToast();
                                }else{
                                    postLoading();
                                }
                            }
                        }));
    }
}
