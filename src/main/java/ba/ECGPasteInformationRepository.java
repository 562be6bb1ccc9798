/*
 * Unbinds a device, identified by serial number and device id, with one uncached POST and returns
 * the reply body as a string.
 */
package ba;

import android.app.Application;

import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import network.ApiRequestFactory;

/**
 * Unbinds the ECG patch.
 */
public class ECGPasteInformationRepository extends BaseAppDisposable {

    public ECGPasteInformationRepository(Application application) {
        super(application);
    }

    /**
     * The device id is sent as a decimal string, and sn is sent as given.
     */
    public Observable<String> unbindDevice(String sn, int deviceId) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/user/unbind")
                .params("sn", sn)
                .params("deviceId", deviceId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class);
    }
}
