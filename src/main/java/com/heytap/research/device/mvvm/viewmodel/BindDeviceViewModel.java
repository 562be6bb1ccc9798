/*
 * Builds and keeps the device list that the binding screens show, and keeps device binding state
 * in step across the server, local preferences and the connected watch and ECG hardware. Loaders
 * fetch lists from the repository, often zipping a device list with a bound-device list so serial
 * numbers and statuses are merged in first. The result is grouped into header rows (view type 0)
 * and item rows (view type 1) inside the shared `devices` list. `updateDeviceList` then queries
 * the watch's bound devices and either updates wear items in place (mode 0 or 4) or rebuilds a
 * wear group at the top. Bind calls, bus events and ECG connection changes later patch single rows
 * and signal the UI through the live events.
 */
package com.heytap.research.device.mvvm.viewmodel;

import app.bp.verify.EcgDeviceManager;
import app.bp.verify.IxdadexManager;
import app.device.IxdadexDeviceUtils;
import app.wear.TalveTorClient;
import app.wear.TalveTorUtils;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;

import ba.BindDeviceRepository;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.bean.DeviceUidBean;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import router.ServiceRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.SpHelper;

/**
 * 已绑定设备列表ViewModel
 */
public class BindDeviceViewModel extends BaseViewModel<BindDeviceRepository> {

    /**
     * Rows the UI renders, rebuilt on each successful load. Group headers (view type 0) come first
     * in each group, followed by their item rows (view type 1). Many methods change a row and then
     * write it back at its own index, so the observable list reports the change.
     */
    private final ObservableArrayList<DeviceBean> devices = new ObservableArrayList<>();
    /**
     * Carries the wear group header after a watch update in mode 0 or 4, or null when the project
     * has no wear group.
     */
    private final SingleLiveEvent<DeviceBean> deviceEvent = new SingleLiveEvent<>();
    /**
     * Only ever given 157, the status this class assigns to a connected ECG item, so the UI can
     * react to a live connection.
     */
    public final SingleLiveEvent<Integer> statusEvent = new SingleLiveEvent<>();
    /**
     * Fired with no value after a load or bind has finished changing `devices`, including after
     * failed binds, so the UI refreshes or stops waiting.
     */
    private final SingleLiveEvent<Integer> callEvent = new SingleLiveEvent<>();
    /**
     * Chooses between two paths. Mode 0 or 4 updates wear items already in the project list. Any
     * other mode rebuilds a wear group from the watch's bound devices. Several callbacks also test
     * `mode == 0` on its own.
     */
    private int mode;
    /**
     * Gets the raw project device list from `loadProjectAllDevice`, or null when that request
     * fails.
     */
    private final SingleLiveEvent<List<DeviceBean>> projectDevicesEvent = new SingleLiveEvent<>();
    /**
     * Devices of the "type_all" kind, filled by `groupDevicesByType` and handed to
     * `syncTypeAllDevices`. Because it is cleared on every grouping, it always matches the latest
     * load.
     */
    private final List<DeviceBean> typeAllDevices = new ArrayList<>();
    //项目已绑定设备列表（用于获取手表对应的名称等信息）
    private final ObservableArrayList<DeviceBean> bindingDevices = new ObservableArrayList<>();

    /**
     * Set to true when a load has finished its watch step. This also happens on error paths, as
     * long as the list was handled.
     */
    private final SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    /**
     * Set to true only when the final list is empty and the load for the current mode is marked as
     * done. It is reset to false at the start of each `updateDeviceList`.
     */
    public final SingleLiveEvent<Boolean> emptyEvent = new SingleLiveEvent<>();

    /**
     * Set this before loading, because the load callbacks and `updateDeviceList` branch on this
     * value.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public BindDeviceViewModel(Application application, BindDeviceRepository model) {
        super(application, model);
    }

    /**
     * Waits for one emission from each repository call and pairs them. The combiner copies bound
     * serial numbers and statuses onto the device list before `observeOn` hands the result to the
     * main thread.
     */
    private Observable<List<DeviceBean>> zipAllDevices() {
        return Observable.zip(model.getBoundDevices(), model.getNeedBindDevices(),
                (devices, bindDevices) -> syncBoundDevicesForAll(devices, bindDevices));
    }

    /**
     * Pairs the project's full device list with its bound devices, so the list arrives already
     * marked bound or unbound.
     */
    private Observable<List<DeviceBean>> zipProjectDevices(int projectId) {
        return Observable.zip(model.getProjectAllDevices(projectId), model.getProjectDevices(projectId),
                (devices, bindDevices) -> syncBoundDevicesForProject(devices, bindDevices));
    }

    /**
     * Pairs the devices still to be bound in the project with its bound devices, using the same
     * merge as the other zip helpers.
     */
    private Observable<List<DeviceBean>> zipBindingDevices(int projectId) {
        return Observable.zip(model.getBindingDevices(projectId), model.getProjectDevices(projectId),
                (devices, bindDevices) -> syncBoundDevicesForBinding(devices, bindDevices));
    }

    /**
     * The three `syncBoundDevicesFor*` wrappers behave the same way: each changes the given device
     * list in place through `syncBoundDevices` and returns that same list as the zip result.
     */
    private List<DeviceBean> syncBoundDevicesForAll(List<DeviceBean> devices, List<BoundDeviceBean> boundDevices) {
        syncBoundDevices(devices, boundDevices);
        return devices;
    }

    private List<DeviceBean> syncBoundDevicesForProject(List<DeviceBean> devices, List<BoundDeviceBean> boundDevices) {
        syncBoundDevices(devices, boundDevices);
        return devices;
    }

    private List<DeviceBean> syncBoundDevicesForBinding(List<DeviceBean> devices, List<BoundDeviceBean> boundDevices) {
        syncBoundDevices(devices, boundDevices);
        return devices;
    }

    /**
     * Sets bound or unbound status on the blood-pressure, ECG and wear rows of `devices`, and sets
     * the matching tips. Rows of other kinds are handed to `IxdadexDeviceUtils` with the grouped
     * bound map.
     */
    private void applyBoundStatus(List<DeviceBean> devices, boolean bpBound, boolean ecgBound, Map<String, Boolean> boundByGroupMap) {
        IDeviceProvider deviceProvider = ServiceRouter.getRouter()
                .getService(IDeviceProvider.class);
        // Refreshes the shared `ecgStatus` from the device provider. It becomes 3 when connected
        // and 4 otherwise, and the ECG branch below compares against 3.
        ecgStatus = deviceProvider.isConnected() ? 3 : 4;
        String connectedEcgDeviceSn = deviceProvider.getCurrentDeviceSn();
        for (DeviceBean deviceBean : devices) {
            // A blood-pressure row gets 154 when a bound entry of this code was found, and 0
            // otherwise.
            if ("ray_come_m2".equals(deviceBean.getDeviceCode())) {
                deviceBean.setDeviceStatus(bpBound ? 154 : 0);
                // Writes the row back at its own index so an `ObservableArrayList` reports a
                // change for that position.
                devices.set(devices.indexOf(deviceBean), deviceBean);
                // Removes the stored id once the device is no longer bound, so later readers do
                // not find a stale serial number.
                if (!bpBound) {
                    SpHelper.getEditor().remove("bp_device_id");
                }
                DeviceTipManager.INSTANCE.setBpUnbindTip(bpBound);
            } else if ("starcare_slhr_sci_311".equals(deviceBean.getDeviceCode())) {
                deviceBean.setDeviceStatus(ecgBound ? 154 : 0);
                // The ECG disconnect tip is cleared unless the provider is connected and this
                // row's serial number is either empty or equal to the connected device's.
                if (ecgStatus == 3
                        && (TextUtils.isEmpty(deviceBean.getSn()) || deviceBean.getSn().equals(connectedEcgDeviceSn))) {
                } else {
                    DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);
                }
                devices.set(devices.indexOf(deviceBean), deviceBean);

                if (!ecgBound) {
                    SpHelper.getEditor().remove("ecg_device_id");
                }
                DeviceTipManager.INSTANCE.setEcgUnbindTip(ecgBound);
            } else if (DeviceBean.isWearItemBean(deviceBean)) {
                DeviceTipManager.INSTANCE.setWearPermissionTip(false);
            }
        }

        // Applies status to the remaining device kinds from the map built in `syncBoundDevices` or
        // `loadBoundBpDevices`, passing 154 for bound and 0 for unbound.
        IxdadexDeviceUtils.updateDeviceStatuses(devices, boundByGroupMap, 154, 0);
    }

    /**
     * Copies the just-bound device into a `BoundDeviceBean` and adds it to the list stored under
     * "common_device_bp_bound". Other methods overwrite that same key, so this entry lasts only
     * until the next full sync.
     */
    private void saveBoundDevice(DeviceBean deviceBean) {
        BoundDeviceBean boundDevice = new BoundDeviceBean();
        boundDevice.setDeviceId(deviceBean.getDeviceId());
        boundDevice.setDeviceCode(deviceBean.getDeviceCode());
        boundDevice.setDeviceName(deviceBean.getDeviceName());
        boundDevice.setDeviceTypeId(deviceBean.getDeviceTypeId());
        boundDevice.setSn(deviceBean.getSn());
        boundDevice.setCoverFileKey(deviceBean.getCoverFileKey());
        boundDevice.setSsoid(deviceBean.getSsoid());

        List<BoundDeviceBean> boundDevices =
                (List<BoundDeviceBean>) SpHelper.getObject("common_device_bp_bound",
                        new TypeToken<List<BoundDeviceBean>>() {
                        }.getType());
        // Nothing stored yet, or a stored value that reads back as null, starts a new list. This
        // keeps the add below from failing on first use.
        if (boundDevices == null) {
            boundDevices = new ArrayList<>();
        }
        // Appends the entry without removing any earlier entry for the same device.
        boundDevices.add(boundDevice);
        SpHelper.putObject("common_device_bp_bound", boundDevices);
    }

    /**
     * Merges bound-device data into `devices` in two passes. The first pass copies serial numbers
     * by device code. The second pass sorts bound entries into ECG, blood-pressure and other
     * kinds, saves ids and the bound list to preferences, and finally calls `applyBoundStatus`.
     */
    private void syncBoundDevices(List<DeviceBean> devices, List<BoundDeviceBean> boundDevices) {
        // 补充sn到各设备中
        for (int i = 0; i < boundDevices.size(); i++) {
            for (int j = 0; j < devices.size(); j++) {
                // Entries with a null serial number are skipped. When two bound entries share a
                // code, the later one wins: entries (code "x", sn "A"), (code "x", sn "B") leave
                // every "x" row with "B".
                if (boundDevices.get(i).getSn() != null) {
                    if (boundDevices.get(i).getDeviceCode().equals(devices.get(j).getDeviceCode())) {
                        devices.get(j).setSn(boundDevices.get(i).getSn());
                    }
                }
            }
        }

        // The map is filled by `IxdadexDeviceUtils` for the other kinds, and the list collects
        // every blood-pressure entry saved below.
        Map<String, Boolean> boundByGroupMap = new HashMap<>();
        List<BoundDeviceBean> boundBpDevices = new ArrayList<>();
        boolean bpBound = false;
        boolean ecgBound = false;
        for (BoundDeviceBean boundDeviceBean : boundDevices) {
            // Only the first ECG entry is used. Any later entry with the ECG code falls through to
            // the last branch, because `ecgBound` is already true.
            if (!ecgBound && "starcare_slhr_sci_311".equals(boundDeviceBean.getDeviceCode())) {
                IDeviceProvider deviceProvider = ServiceRouter.getRouter()
                        .getService(IDeviceProvider.class);
                ecgStatus = deviceProvider.isConnected() ? 3 : 4;
                String connectedEcgDeviceSn = deviceProvider.getCurrentDeviceSn();
                if (ecgStatus == 3
                        && (TextUtils.isEmpty(boundDeviceBean.getSn())
                        || boundDeviceBean.getSn().equals(connectedEcgDeviceSn))) {
                } else {
                    DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);
                }
                // Stores the first bound ECG serial number for other screens to read.
                SpHelper.getEditor().putString("ecg_device_id", boundDeviceBean.getSn());
                ecgBound = true;

            } else if (!bpBound && "ray_come_m2".equals(boundDeviceBean.getDeviceCode())) {
                SpHelper.getEditor().putString("bp_device_id", boundDeviceBean.getSn());
                bpBound = true;
                boundBpDevices.add(boundDeviceBean);
            } else {
                // Every entry not taken above is passed on. This includes second blood-pressure or
                // ECG entries and any other kind, and the callee may add entries to the map and to
                // `boundBpDevices`.
                IxdadexDeviceUtils.addBoundBpDevice(boundDeviceBean, boundByGroupMap, boundBpDevices);
            }
        }
        // Replaces the stored blood-pressure list with exactly what this pass collected, dropping
        // anything `saveBoundDevice` had appended.
        SpHelper.putObject("common_device_bp_bound", boundBpDevices);
        applyBoundStatus(devices, bpBound, ecgBound, boundByGroupMap);
    }

    /**
     * Last known ECG connection value. It starts at -1 and is set from the provider (3 or 4)
     * during syncs, and from bus events in `onEcgStatusChanged`.
     */
    private int ecgStatus = -1;

    /**
     * Loads all devices that need binding together with the user's bound devices, groups them, and
     * then runs the watch step. This path sets neither load flag, so it never raises `emptyEvent`
     * through `updateWearDeviceList`.
     */
    public void loadAllNeedBindDevices() {
        zipAllDevices()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        // Cleared on every success, so an empty response leaves the screen with no
                        // rows.
                        devices.clear();
                        // With nothing to show, the tip list is told to refresh and the page
                        // finishes, skipping the watch query.
                        if (deviceBeans == null || deviceBeans.isEmpty()) {
                            LiveEventBus.get("device_tip_list_change", String.class).post("");
                            postFinish();
                        } else {
                            // Grouping inserts header rows and rebuilds `typeAllDevices`. This
                            // must happen before `updateDeviceList`, which looks for header rows.
                            List<DeviceBean> deviceList = groupDevicesByType(deviceBeans);
                            devices.addAll(deviceList);
                            markEcgConnected(devices);
                            updateDeviceList(devices);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        // A network error shows a toast. Any other error switches the page to its
                        // loading state instead. Either way the list is emptied below.
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                        LogUtils.logError("getAllNeedBindDeviceList onError:" + GsonUtils.toJson(e));
                        LiveEventBus.get("device_tip_list_change", String.class).post("");
                        devices.clear();
                    }
                }));
    }

    /**
     * 更新设备列表数据
     *
     * @param deviceBeans 新的设备数据
     */
    public void updateDeviceList(List<DeviceBean> deviceBeans) {
        // 之前的第一个手表设备
        DeviceBean oldWatchFirstDevice = null;
        // The wear header is a header row whose type name contains the wear-type string, and the
        // last such header wins. Wear item rows are keyed by device code, so a later row with the
        // same code replaces an earlier one in the map.
        Map<String, DeviceBean> watchDeviceCache = new HashMap<>();
        for (DeviceBean deviceBean : deviceBeans) {
            // 遍历之前的分组，如果有手表，则记录下来
            if (deviceBean.getDeviceViewType() == 0 && deviceBean.getDeviceTypeName() != null &&
                    deviceBean.getDeviceTypeName().contains(getApplication().getString(R.string.device_wear_type))) {
                oldWatchFirstDevice = deviceBean;
            } else if (deviceBean.getDeviceViewType() != 0 && deviceBean.getDeviceTypeName() != null &&
                    deviceBean.getDeviceTypeName().contains(getApplication().getString(R.string.device_wear_type))) {
                watchDeviceCache.put(deviceBean.getDeviceCode(), deviceBean);
            }
        }

        // Clears any loading or empty page state before the asynchronous watch query runs.
        postDismiss();
        emptyEvent.setValue(false);

        // In mode 0 or 4 a project without a wear header ends here. This also means any later use
        // of `position` in that mode points to a real header.
        if (oldWatchFirstDevice == null) {
            if (mode == 0 || mode == 4) {
                // 项目中没有手表设备，则返回
                LogUtils.logInfo("there is no wear device need in project");
                deviceEvent.postValue(null);
                LiveEventBus.get("device_tip_list_change", String.class).post("");
                DeviceTipManager.INSTANCE.setWearPermissionTip(true);
                finishEvent.setValue(true);
                return;
            }
        }

        // Outside mode 0 and 4, this can be -1 when no wear header exists. That path never reads
        // `position`.
        int position = deviceBeans.indexOf(oldWatchFirstDevice);
        // Asks the watch for its bound devices. The callback continues in `dispatchDeviceUpdate`
        // with the list captured here, so `devices` can still change in between.
        TalveTorClient.getInstance().queryBoundDevices(bindDeviceInfoList -> dispatchDeviceUpdate(deviceBeans, position, watchDeviceCache, bindDeviceInfoList));
    }

    /**
     * Sends the watch result down one of three paths. Mode 0 or 4 goes to `updateWearTypeStatus`.
     * Otherwise, names are fetched first when the name source `bindingDevices` is empty and the
     * user list has loaded; else the wear group is rebuilt straight away.
     */
    private void dispatchDeviceUpdate(List<DeviceBean> deviceBeans,
                                      int position,
                                      Map<String, DeviceBean> watchDeviceCache,
                                      List<BindDeviceInfo> bindDeviceInfoList) {
        if (mode == 0 || mode == 4) {
            updateWearTypeStatus(bindDeviceInfoList, deviceBeans, position, watchDeviceCache);
        } else {
            // 项目设备列表为空时，先加载设备信息再更新手表列表
            if (bindingDevices.isEmpty() && modeOtherLoaded) {
                // `loadWearDevicesAndUpdate` fills `bindingDevices` first, so rebuilt wear rows
                // can take their names, aliases and covers from the server list.
                loadWearDevicesAndUpdate(bindDeviceInfoList, deviceBeans);
            } else {
                updateWearDeviceList(bindDeviceInfoList, deviceBeans);
            }
        }
    }

    /**
     * 更新手表项目的设备状态
     *
     * @param bindDeviceInfoList   手表中已经绑定的设备信息
     * @param deviceBeans 项目中的设备列表信息
     * @param position    项目中的手表分组标题的位置
     */
    private void updateWearTypeStatus(List<BindDeviceInfo> bindDeviceInfoList, List<DeviceBean> deviceBeans, int position,
                                      Map<String, DeviceBean> watchDeviceCache) {
        // 没有手表绑定信息时，手表设备全部置为未绑定，且不展示提示手表权限的弹窗
        if (bindDeviceInfoList == null) {
            // Without watch data, every row whose type name contains the wear-type string is
            // marked 0. This includes the header row itself.
            for (DeviceBean deviceBean : deviceBeans) {
                if (deviceBean.getDeviceTypeName().contains(getApplication().getString(R.string.device_wear_type))) {
                    int index = deviceBeans.indexOf(deviceBean);
                    deviceBean.setDeviceStatus(0);
                    deviceBeans.set(index, deviceBean);
                }
            }

            // `position` was checked in `updateDeviceList` to be a real wear header for this mode.
            DeviceBean device = deviceBeans.get(position);
            deviceEvent.postValue(device);

            DeviceTipManager.INSTANCE.setWearPermissionTip(false);
            LiveEventBus.get("device_tip_list_change", String.class).post("");

            finishEvent.setValue(true);
            return;
        }

        // Every wear row is first reset to 152, so watch models that no longer report a match do
        // not keep an old bound status.
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.getDeviceTypeName().contains(getApplication().getString(R.string.device_wear_type))) {
                int index = deviceBeans.indexOf(deviceBean);
                deviceBean.setDeviceStatus(152);
                deviceBeans.set(index, deviceBean);
            }
        }

        DeviceBean device = deviceBeans.get(position);
        DeviceTipManager.INSTANCE.setWearPermissionTip(true);

        boolean hasBindDevice = false;
        Set<String> watchDeviceCacheKeys = watchDeviceCache.keySet();
        // 更新项目中已经绑定手表的信息
        for (BindDeviceInfo bindDeviceInfo : bindDeviceInfoList) {
            // Only watch entries whose model equals a cached wear item's device code are used.
            // Models the project does not list are ignored.
            if (watchDeviceCacheKeys.contains(bindDeviceInfo.getModel())) {
                hasBindDevice = true;
                DeviceBean watchBean = watchDeviceCache.get(bindDeviceInfo.getModel());
                int watchBeanPos = deviceBeans.indexOf(watchBean);
                // Each cached row starts at 152, so the first match always sets it. A later entry
                // with the same model cannot lower an earlier 157 (active) to 154.
                if (watchBean.getDeviceStatus() != 157) {
                    watchBean.setDeviceStatus(TalveTorUtils.isActiveState(bindDeviceInfo) ? 157 : 154);
                }
                deviceBeans.set(watchBeanPos, watchBean);
            }
        }
        // The header asks for tips only when none of the watch's bound models appears in the
        // project.
        device.setNeedShowTips(!hasBindDevice);
        deviceBeans.set(position, device);
        deviceEvent.postValue(device);

        LiveEventBus.get("device_tip_list_change", String.class).post("");
        finishEvent.setValue(true);
    }

    /**
     * 更新非手表项目的手表列表设备数据
     *
     * @param bindDeviceInfoList   手表已经绑定的设备列表信息
     * @param deviceBeans 非手表项目中的设备数据
     */
    private void updateWearDeviceList(List<BindDeviceInfo> bindDeviceInfoList, List<DeviceBean> deviceBeans) {
        // Removes the rows whose type name equals the wear string exactly, so the wear group can
        // be rebuilt from the current watch data without duplicates.
        Iterator<DeviceBean> deviceBeanIterator = deviceBeans.iterator();
        while (deviceBeanIterator.hasNext()) {
            DeviceBean deviceBean = deviceBeanIterator.next();
            if (getApplication().getString(R.string.device_wear).equals(deviceBean.getDeviceTypeName())) {
                deviceBeanIterator.remove();
            }
        }

        // 手表没有数据，不展示手表，且不展示提示手表权限的弹窗
        if (bindDeviceInfoList == null) {
            // With no watch data, the list keeps only non-wear rows and the wear permission tip is
            // cleared.
            DeviceTipManager.INSTANCE.setWearPermissionTip(false);
            LiveEventBus.get("device_tip_list_change", String.class).post("");

            // An empty result counts as empty only after the load for the current mode has
            // finished. Otherwise the page just finishes.
            if (deviceBeans.isEmpty() && (mode == 0 && modeZeroLoaded || mode != 0 && modeOtherLoaded)) {
                emptyEvent.setValue(true);
            } else {
                finishEvent.setValue(true);
                emptyEvent.setValue(false);
            }
            return;
        }

        DeviceTipManager.INSTANCE.setWearPermissionTip(true);
        LiveEventBus.get("device_tip_list_change", String.class).post("");

        // The watch answered but has no bound devices. The empty test is the same as the one for a
        // missing list.
        if (bindDeviceInfoList.isEmpty()) {
            // 手表有可能没有绑定设备
            if (deviceBeans.isEmpty() && (mode == 0 && modeZeroLoaded || mode != 0 && modeOtherLoaded)) {
                emptyEvent.setValue(true);
            } else {
                finishEvent.setValue(true);
                emptyEvent.setValue(false);
            }
            return;
        }

        // 组装手表设备项目信息
        List<DeviceBean> wearDeviceList = new ArrayList<>();
        // Builds a new header row for the rebuilt wear group. Its rows take their code and serial
        // number from the watch.
        DeviceBean typeBean = new DeviceBean();
        typeBean.setDeviceTypeName(getApplication().getString(R.string.device_wear));
        typeBean.setDeviceViewType(0);
        wearDeviceList.add(typeBean);

        for (BindDeviceInfo bindDeviceInfo : bindDeviceInfoList) {
            DeviceBean deviceBean = new DeviceBean();
            deviceBean.setDeviceCode(bindDeviceInfo.getModel());
            deviceBean.setSn(bindDeviceInfo.getDeviceSn());
            // Status comes from the watch entry's active state: 157 when active, and 154
            // otherwise.
            deviceBean.setDeviceStatus(TalveTorUtils.isActiveState(bindDeviceInfo) ? 157 : 154);

            // Looks up the first project device with the same code as the watch model. Its name,
            // aliases and cover are copied onto the row.
            for (DeviceBean bindingDevice : bindingDevices) {
                if (bindingDevice.getDeviceCode().equals(bindDeviceInfo.getModel())) {
                    deviceBean.setDeviceName(bindingDevice.getDeviceName());
                    deviceBean.setDeviceModelAliases(bindingDevice.getDeviceModelAliases());
                    deviceBean.setCoverFileKey(bindingDevice.getCoverFileKey());
                    break;
                }
            }

            // When no project device matched, or the match had no name, a default name is used.
            if (TextUtils.isEmpty(deviceBean.getDeviceName())) {
                deviceBean.setDeviceName(getApplication().getString(R.string.device_device_default_name));
            }
            deviceBean.setDeviceTypeName(getApplication().getString(R.string.device_wear));
            deviceBean.setDeviceViewType(1);
            wearDeviceList.add(deviceBean);
        }

        // The rebuilt wear group is placed in front of all other groups.
        deviceBeans.addAll(0, wearDeviceList);
        finishEvent.setValue(true);
    }

    /**
     * Ascending by `getOrder()`. Equal orders keep their input order, because the list sort used
     * here is stable.
     */
    private static int compareOrder(DeviceBean a, DeviceBean b) {
        return Integer.compare(a.getOrder(), b.getOrder());
    }

    /**
     * Sorts the input list in place and returns a new list with a header row before each type
     * group. It also resets `typeAllDevices` and sets every device row's view type to 1.
     */
    private List<DeviceBean> groupDevicesByType(List<DeviceBean> deviceBeans) {
        Collections.sort(deviceBeans, (a, b) -> compareOrder(a, b));
        List<DeviceBean> groupedDevices = new ArrayList<>();
        typeAllDevices.clear();
        DeviceBean lastDeviceBean = null;

        for (DeviceBean deviceBean : deviceBeans) {
            // A header is added for the first device, and then whenever a positive type id differs
            // from the last header's device. Devices with id 0 or less join the current group.
            // Example: ids 2, 2, 0, 5 give header(2), d, d, d, header(5), d.
            if (lastDeviceBean == null || (deviceBean.getDeviceTypeId() > 0 && deviceBean.getDeviceTypeId() != lastDeviceBean.getDeviceTypeId())) { // 检查是否是新类型组的开始
                DeviceBean typeBean = new DeviceBean();
                typeBean.setDeviceTypeId(deviceBean.getDeviceTypeId());
                typeBean.setDeviceTypeName(deviceBean.getDeviceTypeName());
                typeBean.setDeviceViewType(0);
                typeBean.setDeviceModelAliases(deviceBean.getDeviceModelAliases());
                groupedDevices.add(typeBean);
                lastDeviceBean = deviceBean;
            }
            // 将当前设备添加到分组列表中
            deviceBean.setDeviceViewType(1);
            groupedDevices.add(deviceBean);
            // Devices of the "type_all" kind are also collected for `syncTypeAllDevices`.
            if (IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_all")) {
                typeAllDevices.add(deviceBean);
            }
        }

        return groupedDevices;
    }

    //**********************************************血压设备逻辑***************************************************************//

    /**
     * 绑定血压设备
     *
     * @param projectId  项目ID
     * @param sn         设备唯一标识
     * @param deviceId   设备ID
     * @param deviceCode 设备code
     */
    public void bindBpDevice(int projectId, String sn, int deviceId, String deviceCode) {
        // Binds a blood-pressure device on the server. On success it stores the serial number and
        // marks the first "ray_come_m2" row bound, and `callEvent` fires on success and on
        // failure.
        model.bindDevice(projectId, sn, deviceId, deviceCode)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<String>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Stored first, so readers of `bp_device_id` see the new device even if no
                        // matching row exists.
                        SpHelper.getEditor().putString("bp_device_id", sn);
                        //更新界面为已绑定
                        for (DeviceBean deviceBean : devices) {
                            if (!"ray_come_m2".equals(deviceBean.getDeviceCode())) {
                                continue;
                            }
                            int index = devices.indexOf(deviceBean);
                            deviceBean.setDeviceStatus(154);
                            deviceBean.setSn(sn);
                            devices.set(index, deviceBean);
                            break;
                        }
                        callEvent.call();
                        //移除绑定设备提示
                        DeviceTipManager.INSTANCE.setBpUnbindTip(true);
                        LiveEventBus.get("device_new_bind_third", String.class).post("");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the spinner is cleared and `callEvent` still fires, so the UI
                        // does not wait forever.
                        showLoading(getTag(), false);
                        callEvent.call();
                        ToastUtils.showLongToast(e.getMessage());
                    }
                }));
    }

    /**
     * 保存已绑定的血压类设备
     *
     * @param deviceBeans 已绑定的设备列表
     */
    private void saveBoundBpDevices(List<DeviceBean> deviceBeans) {
        // Replaces the stored blood-pressure list with the "type_all" and "ray_come_m2" devices
        // from a fresh user list. Every row passed in is also set to 154, because this list only
        // contains bound devices.
        List<BoundDeviceBean> boundDevices = new ArrayList<>();
        for (DeviceBean deviceBean : deviceBeans) {
            // Runs for every row, including rows of kinds that are not saved below.
            deviceBean.setDeviceStatus(154);
            if (IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_all")) {
                BoundDeviceBean boundDevice = new BoundDeviceBean();
                boundDevice.setDeviceCode(deviceBean.getDeviceCode());
                boundDevice.setDeviceName(deviceBean.getDeviceName());
                boundDevice.setSn(deviceBean.getSn());
                boundDevices.add(boundDevice);
            } else if ("ray_come_m2".equals(deviceBean.getDeviceCode())) {
                BoundDeviceBean boundDevice = new BoundDeviceBean();
                boundDevice.setDeviceCode("ray_come_m2");
                boundDevice.setDeviceName(deviceBean.getDeviceName());
                boundDevice.setSn(deviceBean.getSn());
                boundDevices.add(boundDevice);
            }
        }

        // An input with no matching kinds stores an empty list rather than keeping the old one.
        SpHelper.putObject("common_device_bp_bound", boundDevices);
    }

    /**
     * Hands the current "type_all" devices and the visible rows to `IxdadexManager`, and does
     * nothing when the last grouping found none.
     */
    public void syncTypeAllDevices() {
        if (typeAllDevices.isEmpty()) {
            return;
        }
        IxdadexManager.Companion.getInstance().syncBondedDevices(typeAllDevices, devices);
    }

    //**********************************************血压设备逻辑***************************************************************//

    //**********************************************心电设备逻辑***************************************************************//

    /**
     * 绑定心电设备【星康】
     *
     * @param projectId  项目ID
     * @param sn         设备唯一标识
     * @param deviceId   设备ID
     * @param deviceCode 设备code
     */
    public void bindEcgDevice(int projectId, String sn, int deviceId, String deviceCode) {
        // Binds an ECG device on the server. On success it stores the uid and serial number,
        // updates the row or notifies other pages, and then starts connecting.
        model.bindDevice(projectId, sn, deviceId, deviceCode)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<String>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // 存储星康所要用到的uid
                        if (!TextUtils.isEmpty(s)) {
                            // A non-empty response body is stored as this serial number's uid,
                            // under a key made by appending the serial number.
                            SpHelper.getEditor().putString("ecg_device_uid" + sn, s);
                        }
                        SpHelper.getEditor().putString("ecg_device_id", sn);

                        // Only mode 0 changes a row here. Other modes post the new-bind bus event
                        // instead.
                        if (mode == 0) {
                            //更新界面为已绑定
                            for (DeviceBean deviceBean : devices) {
                                if (!"starcare_slhr_sci_311".equals(deviceBean.getDeviceCode())) {
                                    continue;
                                }
                                int index = devices.indexOf(deviceBean);
                                deviceBean.setDeviceStatus(154);
                                deviceBean.setSn(sn);
                                devices.set(index, deviceBean);
                                break;
                            }
                            callEvent.call();
                        } else {
                            LiveEventBus.get("device_new_bind_third", String.class).post("");
                        }
                        //移除绑定设备提示
                        DeviceTipManager.INSTANCE.setEcgUnbindTip(true);
                        // Passing true allows a scan-and-connect when the device is not already
                        // connected.
                        connectEcgDevice(sn, true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        callEvent.call();
                        ToastUtils.showLongToast(e.getMessage());
                    }
                }));
    }

    /**
     * 连接端心电设备【星康】
     *
     * @param sn              唯一标识
     * @param canConnectAgain 可以再次连接设备
     */
    public void connectEcgDevice(String sn, boolean canConnectAgain) {
        // `sn` must be non-null. When the manager's current device has this name and its status is
        // 3, the first ECG row is marked 157 and 157 is posted.
        if (EcgDeviceManager.getInstance().getDevice() != null
                && sn.equals(EcgDeviceManager.getInstance().getDevice().getName()) && EcgDeviceManager.getInstance().connectStatus.getValue() != null
                && EcgDeviceManager.getInstance().connectStatus.getValue() == 3) {
            for (DeviceBean deviceBean : devices) {
                if (!"starcare_slhr_sci_311".equals(deviceBean.getDeviceCode())) {
                    continue;
                }
                if (!sn.equals(EcgDeviceManager.getInstance().getDevice().getName())) {
                    continue;
                }
                int bindIndex = devices.indexOf(deviceBean);
                deviceBean.setDeviceStatus(157);
                devices.set(bindIndex, deviceBean);
                DeviceTipManager.INSTANCE.setEcgDisconnectTip(true);
                break;
            }
            // Posted even when no ECG row was found, because the device itself is connected.
            statusEvent.postValue(157);
            return;
        }

        // Otherwise, a scan is started only when allowed. A delayed loading state is shown until
        // `onEcgStatusChanged` clears it.
        if (canConnectAgain) {
            setLoadingDelayed(true);
            EcgDeviceManager.getInstance().startScanAndConnect(sn);
        }
    }

    /**
     * 下载星康绑定设备的account号
     */
    public void loadBindUidList() {
        // Downloads stored accounts for bound ECG devices. Each one is saved under the same
        // per-serial-number key that `bindEcgDevice` writes.
        model.getBindUidList()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceUidBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DeviceUidBean> deviceUidBeans) {
                        if (deviceUidBeans == null || deviceUidBeans.isEmpty()) {
                            return;
                        }
                        for (DeviceUidBean deviceUidBean : deviceUidBeans) {
                            // An account with the same serial number as an earlier entry in the
                            // response overwrites that earlier entry.
                            SpHelper.getEditor().putString("ecg_device_uid" + deviceUidBean.getSn(), deviceUidBean.getThirdAccount());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        LogUtils.logError("getBindUidList error:" + GsonUtils.toJson(e));
                    }
                }));
    }

    /**
     * 获取项目设备列表【项目绑定设备列表用】
     *
     * @param projectId 当前项目id
     */
    public void loadBindingDeviceList(int projectId) {
        // Loads the project devices still to be bound, merged with bound data, then groups them,
        // syncs "type_all" devices, marks a connected ECG row and runs the watch step.
        zipBindingDevices(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        // Marked done on success and on failure, so `updateWearDeviceList` can
                        // later report an empty list in mode 0.
                        modeZeroLoaded = true;
                        devices.clear();

                        if (deviceBeans == null || deviceBeans.isEmpty()) {
                            postFinish();
                        } else {
                            List<DeviceBean> deviceList = groupDevicesByType(deviceBeans);
                            devices.addAll(deviceList);
                            // Runs after grouping, because grouping rebuilds `typeAllDevices`.
                            syncTypeAllDevices();
                            markEcgConnected(devices);
                            updateDeviceList(devices);
                            // Signals the UI after `updateDeviceList` has started. The watch query
                            // itself finishes later.
                            callEvent.call();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        // Marked done even on failure, so the empty check does not wait for a load
                        // that will not come.
                        modeZeroLoaded = true;
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                        LogUtils.logError("getBindingDeviceList onError:" + GsonUtils.toJson(e));
                        devices.clear();
                    }
                }));
    }

    // mode为0时设备列表是否已加载完成
    private boolean modeZeroLoaded = false;
    // mode非0时设备列表是否已加载完成
    private boolean modeOtherLoaded = false;

    /**
     * 获取项目设备列表【项目所有设备列表用】
     *
     * @param projectId 当前项目id
     */
    public void loadProjectBindingDevices(int projectId) {
        // Same pipeline as `loadBindingDeviceList`, but it starts from the project's full device
        // list and does not fire `callEvent`.
        zipProjectDevices(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        modeZeroLoaded = true;

                        devices.clear();

                        if (deviceBeans == null || deviceBeans.isEmpty()) {
                            postFinish();
                        } else {
                            List<DeviceBean> deviceList = groupDevicesByType(deviceBeans);
                            devices.addAll(deviceList);
                            syncTypeAllDevices();
                            markEcgConnected(devices);

                            updateDeviceList(devices);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        modeZeroLoaded = true;
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                        LogUtils.logError("getBindingDeviceList onError:" + GsonUtils.toJson(e));
                        devices.clear();
                    }
                }));
    }

    /**
     * Fetches the user's bound devices to fill `bindingDevices`, which supplies names for rebuilt
     * wear rows. It then rebuilds the wear group whether or not the fetch worked.
     */
    public void loadWearDevicesAndUpdate(List<BindDeviceInfo> bindDeviceInfos, List<DeviceBean> deviceBeans) {
        // 获取设备信息，用于补充手表的名称
        model.getBoundDevices()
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
                    public void onSuccess(List<DeviceBean> boundDeviceBeans) {
                        // Adds only while still empty, so a second call that finishes later does
                        // not add the list twice.
                        if (bindingDevices.isEmpty()) {
                            bindingDevices.addAll(boundDeviceBeans);
                        }
                        updateWearDeviceList(bindDeviceInfos, deviceBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError("getBindingDeviceList onError:" + GsonUtils.toJson(e));
                        // On failure names are dropped, and the rebuild falls back to the default
                        // device name.
                        bindingDevices.clear();
                        updateWearDeviceList(bindDeviceInfos, deviceBeans);
                    }
                }));
    }

    /**
     * 获取用户已绑定的设备列表
     */
    public void loadUserBoundDevices() {
        // Loads the user's bound devices. It saves the blood-pressure kinds, groups the rows, and
        // always runs the watch step, even for an empty list.
        model.getUserBoundDevices()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        modeOtherLoaded = true;
                        devices.clear();

                        if (deviceBeans != null && !deviceBeans.isEmpty()) {
                            // Runs before grouping. Every row is set to 154 here, and grouping
                            // then keeps that status.
                            saveBoundBpDevices(deviceBeans);
                            List<DeviceBean> deviceList = groupDevicesByType(deviceBeans);
                            devices.addAll(deviceList);
                            syncTypeAllDevices();
                            markEcgConnected(devices);
                        } else {
                            // Clears the stored blood-pressure list when the user has no bound
                            // devices.
                            SpHelper.putObject("common_device_bp_bound", null);
                        }
                        // Still called for an empty list, so a user with only watch devices gets a
                        // rebuilt wear group.
                        updateDeviceList(devices);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        modeOtherLoaded = true;
                        // Network errors show the page toast, and other errors finish the page. In
                        // both cases the server message is also shown as a long toast.
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postFinish();
                        }
                        ToastUtils.showLongToast(e.getMessage());
                        devices.clear();
                    }
                }));
    }

    /**
     * 获取项目设备列表【项目所有设备列表用】
     *
     * @param projectId 当前项目id
     */
    public void loadProjectAllDevice(int projectId) {
        // Passes the raw project device list straight to `projectDevicesEvent`, with no grouping
        // or status merge.
        model.getProjectAllDevices(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<DeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        projectDevicesEvent.setValue(deviceBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logInfoWithTag("getProjectAllDevice", "onError: " + GsonUtils.toJson(e));
                        // Null lets observers tell a failed load apart from an empty list.
                        projectDevicesEvent.setValue(null);
                        showLoading(getTag(), false);
                    }
                }));
    }

    public SingleLiveEvent<List<DeviceBean>> getProjectDevicesEvent() {
        return projectDevicesEvent;
    }

    /**
     * 获取项目已绑定设备列表
     *
     * @param projectId 项目ID
     * @return SingleLiveEvent
     */
    public SingleLiveEvent<List<BoundDeviceBean>> loadDevicesLiveData(int projectId) {
        // Returns a new event for each call. The bound list is posted to it on success, and
        // nothing is posted on failure.
        SingleLiveEvent<List<BoundDeviceBean>> result = new SingleLiveEvent<>();
        model.getProjectDevices(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<BoundDeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<BoundDeviceBean> deviceBeans) {
                        result.postValue(deviceBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the spinner is cleared. Observers of the returned event receive
                        // nothing.
                        showLoading(getTag(), false);
                    }
                }));
        return result;
    }

    /**
     * @return 更新UI事件
     */
    public SingleLiveEvent<Integer> getCallEvent() {
        return callEvent;
    }

    //*************************************************心电设备逻辑******************************************************************//

    public SingleLiveEvent<Boolean> getFinishEvent() {
        return finishEvent;
    }

    /**
     * 获取项目已绑定设备并刷新设备绑定状态
     */
    public void loadBoundBpDevices(int projectId) {
        // Refreshes bound status on the rows already shown, using the project's bound list. It
        // does this without reloading the rows themselves.
        model.getProjectDevices(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<BoundDeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<BoundDeviceBean> deviceBeans) {
                        // The map is built from the raw response before the null and empty check,
                        // so the unbound branch still has a map to pass on.
                        Map<String, Boolean> boundByGroupMap = IxdadexDeviceUtils.buildBindStatusMap(deviceBeans);
                        if (deviceBeans != null && !deviceBeans.isEmpty()) {
                            boolean hasBPBound = false;
                            boolean hasECGBound = false;
                            for (BoundDeviceBean bean : deviceBeans) {
                                // Every "ray_come_m2" entry writes `bp_device_id`, so the last one
                                // in the list wins. Unlike `syncBoundDevices`, no ECG id is saved
                                // here.
                                if ("ray_come_m2".equals(bean.getDeviceCode())) {
                                    hasBPBound = true;
                                    SpHelper.getEditor().putString("bp_device_id", bean.getSn());
                                } else if ("starcare_slhr_sci_311".equals(bean.getDeviceCode())) {
                                    hasECGBound = true;
                                }
                            }
                            applyBoundStatus(devices, hasBPBound, hasECGBound, boundByGroupMap);
                        } else {
                            // No bound devices marks the blood-pressure and ECG rows 0. It also
                            // removes their stored ids.
                            applyBoundStatus(devices, false, false, boundByGroupMap);
                        }
                        // Runs after the statuses are applied, so an ECG row set to 154 can be
                        // raised to 157 when the device is connected.
                        markEcgConnected(devices);
                        callEvent.call();
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        callEvent.call();
                    }
                }));
    }

    //***********************************************手表绑定设备逻辑***************************************************************//

    public SingleLiveEvent<DeviceBean> getDeviceEvent() {
        return deviceEvent;
    }

    public ObservableArrayList<DeviceBean> getDevices() {
        return devices;
    }

    /**
     * Splits a flat row list into sub-lists that each start with a header row. For example,
     * header, item, item, header, item gives two groups of three and two.
     */
    public List<List<DeviceBean>> splitDeviceGroups(List<DeviceBean> deviceBeans) {
        List<List<DeviceBean>> deviceGroups = new ArrayList<>();
        if (deviceBeans == null || deviceBeans.isEmpty()) {
            return deviceGroups;
        }
        List<DeviceBean> currentGroup = null;

        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.getDeviceViewType() == 0) {
                currentGroup = new ArrayList<>();
                deviceGroups.add(currentGroup);
            }
            // Rows before the first header have no group and are left out.
            if (currentGroup != null) {
                currentGroup.add(deviceBean);
            }
        }
        return deviceGroups;
    }

    private boolean loadDelayed = false;

    /**
     * 绑定设备并获取已绑定设备列表
     *
     * @param projectId  项目ID
     * @param deviceBean 待绑定的设备
     */
    public void bindAndFetchDevice(int projectId, DeviceBean deviceBean) {
        // Binds the device, ignores the returned code, and re-reads the devices still to be bound.
        // It then renames the device from that list, updates the rows, saves the device locally
        // and notifies other pages.
        model.bindDevice(projectId, deviceBean.getSn(), deviceBean.getDeviceId(), deviceBean.getDeviceCode())
                .doOnSubscribe(this)
                .flatMap(this::fetchBindDevices)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List<BoundDeviceBean>>() {
                    @Override
                    public void onStart() {
                        showLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        showLoading(getTag(), false);
                    }

                    @Override
                    public void onSuccess(List<BoundDeviceBean> boundDeviceBeans) {
                        // The first server entry whose code matches the bound device's non-empty
                        // code supplies the new name.
                        for (BoundDeviceBean boundDeviceBean : boundDeviceBeans) {
                            if (!TextUtils.isEmpty(deviceBean.getDeviceCode()) && !TextUtils.isEmpty(boundDeviceBean.getDeviceCode())) {
                                if (boundDeviceBean.getDeviceCode().equals(deviceBean.getDeviceCode())) {
                                    // 重新设置设备名称
                                    deviceBean.setDeviceName(boundDeviceBean.getDeviceName());
                                    break;
                                }
                            }
                        }

                        if (mode == 0) {
                            // In mode 0, the first "type_all" row gets 159 and the new serial
                            // number. It need not have the same code as the bound device.
                            for (DeviceBean resetDevice : devices) {
                                if (IxdadexDeviceUtils.isDeviceOfType(resetDevice.getDeviceCode(), "type_all")) {
                                    int resetIndex = devices.indexOf(resetDevice);
                                    resetDevice.setDeviceStatus(159);
                                    resetDevice.setSn(deviceBean.getSn());
                                    devices.set(resetIndex, resetDevice);
                                    break;
                                }
                            }
                            callEvent.call();
                        }

                        // Saved after renaming, so the stored entry keeps the server's name.
                        saveBoundDevice(deviceBean);
                        if (IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_all")) {
                            IxdadexDeviceUtils.setDevicePrimarySwitch(deviceBean.getDeviceCode(), true);
                        }
                        if (mode != 0) {
                            LiveEventBus.get("device_new_bind_third", String.class).post("");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showLoading(getTag(), false);
                        ToastUtils.showLongToast(e.getMessage());
                        // When the bind fails and no rows are loaded, the page shows its empty
                        // state.
                        if (devices.isEmpty()) {
                            emptyEvent.setValue(true);
                        }
                    }
                }));
    }

    /**
     * Ignores the bind result and returns the repository's list of devices still to be bound.
     */
    private ObservableSource<List<BoundDeviceBean>> fetchBindDevices(String code) {
        return model.getNeedBindDevices();
    }

    /**
     * Handles a pair-status bus event. The first "type_all" row with this exact serial number is
     * set to 159, and empty serial numbers are ignored.
     */
    private void onIxdadexPairStatusChanged(String deviceSn) {
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }

        for (DeviceBean deviceBean : devices) {
            if (!IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_all")) {
                continue;
            }
            if (!TextUtils.equals(deviceSn, deviceBean.getSn())) {
                continue;
            }
            int index = devices.indexOf(deviceBean);
            deviceBean.setDeviceStatus(159);
            devices.set(index, deviceBean);

            // Blood-pressure project devices also trigger their own status bus event.
            if (IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_bp_project")) {
                LiveEventBus.get("device_ixdadex_bp_device_status", String.class).post("");
            }
            break;
        }
    }

    /**
     * Runs only while the ECG manager reports status 3. It raises the first ECG row at 154 whose
     * serial number equals the connected device's name to 157.
     */
    private void markEcgConnected(List<DeviceBean> deviceBeans) {
        if (EcgDeviceManager.getInstance().connectStatus.getValue() == null
                || EcgDeviceManager.getInstance().connectStatus.getValue() != 3) {
            return;
        }
        for (DeviceBean deviceBean : deviceBeans) {
            if (!"starcare_slhr_sci_311".equals(deviceBean.getDeviceCode())) {
                continue;
            }
            // Only rows already marked bound (154) are upgraded. Unbound rows stay unchanged.
            if (deviceBean.getDeviceStatus() != 154) {
                continue;
            }
            if (EcgDeviceManager.getInstance().getDevice() != null
                    && EcgDeviceManager.getInstance().getDevice().getName() != null
                    && !TextUtils.isEmpty(deviceBean.getSn())
                    && EcgDeviceManager.getInstance().getDevice().getName().equals(deviceBean.getSn())) {
                int index = deviceBeans.indexOf(deviceBean);
                deviceBean.setDeviceStatus(157);
                deviceBeans.set(index, deviceBean);
                DeviceTipManager.INSTANCE.setEcgDisconnectTip(true);
                break;
            }
        }
        // Posted whenever the manager is connected, even when no row matched.
        statusEvent.postValue(157);
    }

    /**
     * Updates the shared `ecgStatus` and clears the delayed loading that `connectEcgDevice`
     * started. It then resets each bound ECG row from the new connection status.
     */
    private void onEcgStatusChanged(Integer status) {
        ecgStatus = status;
        setLoadingDelayed(false);
        // Status 0 only updates `ecgStatus` and the loading state, and leaves the rows alone.
        if (status == 0) {
            return;
        }
        boolean foundEcg = false;
        for (DeviceBean deviceBean : devices) {
            if (!"starcare_slhr_sci_311".equals(deviceBean.getDeviceCode())) {
                continue;
            }
            // Applies to every ECG row at 154 or above. Only a row whose serial number equals the
            // connected device's name can become 157, and only for status 3. For example, status 4
            // with a matching serial number gives 154.
            if (deviceBean.getDeviceStatus() >= 154) {
                foundEcg = true;
                int index = devices.indexOf(deviceBean);
                if (EcgDeviceManager.getInstance().getDevice() != null && EcgDeviceManager.getInstance().getDevice().getName() != null &&
                        !TextUtils.isEmpty(deviceBean.getSn()) && EcgDeviceManager.getInstance().getDevice().getName().equals(deviceBean.getSn())) {
                    // 项目绑定的和已连接的一致，才进行判断状态展示
                    deviceBean.setDeviceStatus(3 == status ? 157 : 154);
                } else {
                    deviceBean.setDeviceStatus(154);
                }
                devices.set(index, deviceBean);
            }
        }
        if (!foundEcg) {
            return;
        }
        // A connection posts 157. Any other status that reached a row fires `callEvent` so the
        // list is redrawn.
        if (3 == status) {
            statusEvent.postValue(157);
        } else {
            callEvent.call();
        }
    }

    /**
     * Must be called once with the screen's lifecycle owner, or ECG connection changes and
     * pair-status changes never reach `devices`. The observers stop with that owner.
     */
    public void observeEvents(LifecycleOwner owner) {
        LiveEventBus.get("common_ecg_connect_status", Integer.class)
                .observe(owner, this::onEcgStatusChanged);
        LiveEventBus.get("common_ixdadex_pair_status", String.class)
                .observe(owner, this::onIxdadexPairStatusChanged);
    }
}
