/*
 * Queries heart rate data. getDateList returns the days that have data of a given type in a range,
 * and getHeartRateHourStatic returns hourly statistics for one time stamp. Both build a string
 * map, serialize it with GsonUtils and post it with caching off.
 */
package app.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.HeartRateStaticBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import network.ApiRequestFactory;

public class HeartRateApi extends BaseAppDisposable {

    public HeartRateApi(Application application) {
        super(application);
    }

    public Observable getDateList(String dataType,String starDate,String endDate,int projectId) {
        // Every value is a string, so projectId travels as text; for example, 12 becomes "12".
        SimpleArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", dataType);
        arrayMap.put("endDate", endDate);
        arrayMap.put("projectId", projectId + "");
        arrayMap.put("startDate", starDate);
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(GsonUtils.toJson(arrayMap))
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
                }.getType());
    }
    public Observable getHeartRateHourStatic(int projectId, String time) {
        Map<String, String> arrayMap = new ArrayMap<>();
        // Both keys are added only when time is non-empty. With a null or empty time the map stays
        // empty, and neither the time stamp nor projectId is sent.
        if (!TextUtils.isEmpty(time)) {
            arrayMap.put("queryTimeStamp", time);
            arrayMap.put("projectId", String.valueOf(projectId));
        }
        // The response is parsed as a list of HeartRateStaticBean through a TypeToken.
        return ApiRequestFactory.post("/researchkit_api//api/health/data/heartRateHourStatic")
                .upJson(GsonUtils.toJson(arrayMap))
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<HeartRateStaticBean>>() {
                }.getType());
    }
}
