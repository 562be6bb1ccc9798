/*
 * Offers two independent uncached POSTs: one reads the BP monitor's settings for a project, the
 * other unbinds the device. Neither call depends on the other.
 */
package ba;

import android.app.Application;

import com.heytap.research.device.bean.BPSettingBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import network.ApiRequestFactory;

/**
 * The BP monitor's settings in a project, and unbinding it.
 */
public class SphygmomanometerDeviceDetailRepository extends BaseAppDisposable {

    public SphygmomanometerDeviceDetailRepository(Application application) {
        super(application);
    }

    /**
     * The project id is sent as a decimal string, and the reply is parsed into BPSettingBean.
     */
    public Observable<BPSettingBean> getBpSetting(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/setting")
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(BPSettingBean.class);
    }

    /**
     * The request matches the ECG patch unbind exactly: sn and deviceId to the same path, with no
     * deviceCode.
     */
    public Observable<String> unbindDevice(String sn, int deviceId) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/user/unbind")
                .params("sn", sn)
                .params("deviceId", deviceId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class);
    }
}
