/*
 * Reads the fitness authorization configuration and posts an authorization result back to the
 * server; both calls return Observables from ApiRequestFactory with caching off.
 */
package app.api;

import android.app.Application;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.FitnessAuthParam;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

public class FitnessAuthApi extends BaseAppDisposable {
    public FitnessAuthApi(Application application) {
        super(application);
    }

    public Observable<FitnessAuthParam> queryFitnessConfig() {
        // Sends no body or parameters; the path alone selects the request.
        return ApiRequestFactory.post("/researchkit_api/fitness/getConfigInfo").cacheMode(CacheMode.NO_CACHE).execute(FitnessAuthParam.class);
    }

    public Observable<Boolean> submitFitnessCallback(String authorizeCode, String openId) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // Both keys are always put into the map, even when a value is null or empty.
        simpleArrayMap.put("authorizeCode", authorizeCode);
        simpleArrayMap.put("openId", openId);
        return ApiRequestFactory.post("/researchkit_api/fitness/callback").cacheMode(CacheMode.NO_CACHE).upJson(GsonUtils.toJson(simpleArrayMap)).execute(Boolean.class);
    }
}
