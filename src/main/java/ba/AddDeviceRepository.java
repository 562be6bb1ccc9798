/*
 * Fetches the add-device catalogue as one uncached POST, parsed into a list of DeviceBean.
 */
package ba;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.device.router.bean.DeviceBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

/**
 * The device catalogue shown by the add-device list.
 */
public class AddDeviceRepository extends BaseAppDisposable {

    public AddDeviceRepository(Application application) {
        super(application);
    }

    /**
     * The anonymous TypeToken keeps the generic List<DeviceBean> type at runtime, so the reply is
     * parsed as that list rather than as a raw type.
     */
    public Observable<List<DeviceBean>> queryDevices() {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/list")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceBean>>() {
                }.getType());
    }
}
