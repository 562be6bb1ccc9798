/*
 * Queries step data. getDateList returns the days that have data of the given type in a range, and
 * getStepsHourStatic returns hourly step statistics for one time stamp as a SportStaticBean. Like
 * HeartRateApi, both build string maps, serialize them with GsonUtils and post them with caching
 * off.
 */
package app.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.SportStaticBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import network.ApiRequestFactory;

public class StepsApi extends BaseAppDisposable {

    public StepsApi(Application application) {
        super(application);
    }

    public Observable getDateList(String dataType,String starDate,String endDate,int projectId) {
        // Here the caller chooses dataType, unlike the fixed types used in the diet and sport
        // classes.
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
    public Observable getStepsHourStatic(int projectId, String time) {
        Map<String, String> arrayMap = new ArrayMap<>();
        // With a null or empty time the body carries neither key, so projectId is left out as
        // well.
        if (!TextUtils.isEmpty(time)) {
            arrayMap.put("queryTimeStamp", time);
            arrayMap.put("projectId", String.valueOf(projectId));
        }
        // Unlike the heart rate version, the result is a single SportStaticBean rather than a
        // list.
        return ApiRequestFactory.post("/researchkit_api/api/health/data/queryStepsHourStatic")
                .upJson(GsonUtils.toJson(arrayMap))
                .cacheMode(CacheMode.NO_CACHE).execute(SportStaticBean.class);
    }
}
