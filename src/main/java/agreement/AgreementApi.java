/*
 * Builds POST requests for the agreement and download endpoints and hands them back as RxJava
 * Observables for callers to subscribe to. The three agreement calls identify the device with the
 * same string from buildDeviceUniqueId, and every request here disables caching.
 */
package agreement;

import android.app.Application;

import app.base.BaseAppDisposable;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.zhouyou.http.cache.model.CacheMode;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

/**
 * description ：用户协议接口
 */
public class AgreementApi extends BaseAppDisposable {

    public AgreementApi(Application application) {
        super(application);
    }

    /**
     * The response is read as a String. A short read timeout and zero retries make a slow reply
     * fail instead of being retried.
     */
    public Observable fetchHealthDownload() {
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/get_health_download")
                .cacheMode(CacheMode.NO_CACHE)
                .readTimeOut(500L)
                .retryCount(0)
                .execute(String.class);
    }

    /**
     * Records a refusal: funType is fixed to "all" and agreeTime is sent empty.
     */
    public Observable saveDisagreement() {
        return ApiRequestFactory.post("/researchkit_api/api/assignment/v2/saveAppAgreementWithDeviceId")
                .params("type", "disagree")
                .params("funType", "all")
                .params("agreeTime", "")
                .params("deviceUniqueId", buildDeviceUniqueId())
                .cacheMode(CacheMode.NO_CACHE)
                .readTimeOut(1000L)
                .retryCount(0)
                .execute(Boolean.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the List<String> element type, which a plain class
     * literal would lose.
     */
    public Observable fetchAgreementUpdate() {
        return ApiRequestFactory.post("/researchkit_api/api/assignment/v2/getAppAgreementUpdateWithDeviceId")
                .params("deviceUniqueId", buildDeviceUniqueId())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<String>>() {
                }.getType());
    }

    /**
     * 保存用户协议
     */
    public Observable saveAgreement(String timestamp) {
        // funType is "all" only when AppUtils reports every statement agreed, otherwise "base".
        String funType = AppUtils.isAllStatementAgreed() ? "all" : "base";
        return ApiRequestFactory.post("/researchkit_api/api/assignment/v2/saveAppAgreementWithDeviceId")
                .params("agreeTime", timestamp)
                .params("type", "agree")
                .params("funType", funType)
                .params("deviceUniqueId", buildDeviceUniqueId())
                .cacheMode(CacheMode.NO_CACHE)
                .readTimeOut(3000L)
                .retryCount(0)
                .execute(Boolean.class);
    }

    /**
     * Joins brand, model and Android ID with underscores, so "X", "Y1" and "abc" give "X_Y1_abc".
     */
    private String buildDeviceUniqueId() {
        return String.format("%s_%s_%s", SystemUtils.getBrand(),
                SystemUtils.getModel(),
                SystemUtils.getAndroidId());
    }
}
