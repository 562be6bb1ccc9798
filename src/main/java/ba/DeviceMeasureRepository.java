/*
 * Asks the server for a blood pressure result with one uncached POST and parses the reply into
 * RaycomeBpData.
 */
package ba;

import android.app.Application;

import com.heytap.research.common.bean.RaycomeBpData;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import network.ApiRequestFactory;

/**
 * The reading a cloud BP monitor uploaded for a measurement the app started.
 */
public class DeviceMeasureRepository extends BaseAppDisposable {

    public DeviceMeasureRepository(Application application) {
        super(application);
    }

    /**
     * Both ints are sent as decimal strings: a startTime of 42 goes out as "42". Its unit is
     * whatever the caller passes.
     */
    public Observable<RaycomeBpData> queryBpResult(int startTime, int uId) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/result")
                .params("startTime", startTime + "")
                .params("uId", uId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(RaycomeBpData.class);
    }
}
