/*
 * Unbinds a device with one uncached POST to the shared unbind path and returns the reply body as
 * a string.
 */
package ba;

import android.app.Application;

import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import network.ApiRequestFactory;

/**
 * Unbinds a BP cuff.
 */
public class IxdaDexDetailRepository extends BaseAppDisposable {

    public IxdaDexDetailRepository(Application application) {
        super(application);
    }

    /**
     * This is the only unbind in these repositories that also sends deviceCode; the other two send
     * just sn and deviceId to the same path.
     */
    public Observable<String> unbindDevice(String sn, int deviceId, String deviceCode) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/user/unbind")
                .params("sn", sn)
                .params("deviceId", deviceId + "")
                .params("deviceCode", deviceCode)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class);
    }
}
