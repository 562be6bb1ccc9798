package ba;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.device.bean.DeviceUidBean;
import com.heytap.research.device.router.bean.DeviceBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

/**
 * The devices of the user's projects, the user's bindings, and binding a device.
 */
public class BindDeviceRepository extends BaseAppDisposable {
    private static final String API = "/researchkit_api/api/device/v1/";

    public BindDeviceRepository(Application application) {
        super(application);
    }

    /** The devices of every project the user has joined. */
    public Observable<List<DeviceBean>> getBoundDevices() {
        return ApiRequestFactory.post(API + "user/allProject/devices")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceBean>>() {
                }.getType());
    }

    /** The user's bindings in every project. */
    public Observable<List<BoundDeviceBean>> getNeedBindDevices() {
        return ApiRequestFactory.post(API + "user/allProject/bindingDevices")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<BoundDeviceBean>>() {
                }.getType());
    }

    /** The user's bindings in every project, as device rows. */
    public Observable<List<DeviceBean>> getUserBoundDevices() {
        return ApiRequestFactory.post(API + "user/allProject/bindingDevices")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceBean>>() {
                }.getType());
    }

    /** The devices of one project. */
    public Observable<List<DeviceBean>> getProjectAllDevices(int projectId) {
        return ApiRequestFactory.post(API + "project/devices")
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceBean>>() {
                }.getType());
    }

    /** The devices of one project that are to be bound. */
    public Observable<List<DeviceBean>> getBindingDevices(int projectId) {
        return getProjectAllDevices(projectId);
    }

    /** The user's bindings in one project. */
    public Observable<List<BoundDeviceBean>> getProjectDevices(int projectId) {
        return ApiRequestFactory.post(API + "user/project/bindingDevices")
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<BoundDeviceBean>>() {
                }.getType());
    }

    public Observable<String> bindDevice(int projectId, String sn, int deviceId, String deviceCode) {
        return ApiRequestFactory.post(API + "user/bind")
                .params("projectId", projectId + "")
                .params("sn", sn)
                .params("deviceId", deviceId + "")
                .params("deviceCode", deviceCode)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class);
    }

    /** The third-party accounts of the user's bound ECG patches. */
    public Observable<List<DeviceUidBean>> getBindUidList() {
        return ApiRequestFactory.post(API + "user/thirdAccounts")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceUidBean>>() {
                }.getType());
    }
}
