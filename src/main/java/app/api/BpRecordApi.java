/*
 * Wraps the blood pressure and health-data endpoints as RxJava Observables built by
 * ApiRequestFactory. Each method puts its arguments into a map or JsonObject, serializes it as the
 * JSON body, posts it to a fixed path with caching off, and names the type the response is parsed
 * into. The query methods send projectId as a JSON string, while submitManualBp sends its values
 * as JSON numbers.
 */
package app.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.compro.bean.BpAbnormalBean;
import com.heytap.research.compro.bean.BpRecentDetailBean;
import com.heytap.research.compro.bean.BpWeekMonthBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class BpRecordApi extends BaseAppDisposable {
    public BpRecordApi(Application application) {
        super(application);
    }

    public Observable<List<BpAbnormalBean>> queryBpEvents(int projectId, String start, String end) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // projectId goes as a string, so 12 becomes "12". A null or empty start or end is left out
        // of the body rather than sent empty.
        simpleArrayMap.put("projectId", projectId + "");
        if (!TextUtils.isEmpty(start)) {
            simpleArrayMap.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            simpleArrayMap.put("end", end);
        }
        // The anonymous TypeToken subclass keeps the List<BpAbnormalBean> element type at runtime,
        // so the response is parsed into that list.
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/events").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<BpAbnormalBean>>() {
        }.getType());
    }

    public Observable<BpWeekMonthBean> queryBpStatic(int projectId, String start, String end) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        simpleArrayMap.put("projectId", projectId + "");
        if (!TextUtils.isEmpty(start)) {
            simpleArrayMap.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            simpleArrayMap.put("end", end);
        }
        // Sends the same body as queryBpEvents but parses a single BpWeekMonthBean.
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/static").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(BpWeekMonthBean.class);
    }

    /**
     * Unlike the other queries here, every key is put with no empty check.
     */
    public Observable<List<String>> queryDateList(String dataType, String startDate, String endDate, int projectId) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        simpleArrayMap.put("dataType", dataType);
        simpleArrayMap.put("endDate", endDate);
        // Posts to the same date-list path as DietApi and EcgRecordApi, but here projectId is a
        // string and the caller chooses dataType.
        simpleArrayMap.put("projectId", projectId + "");
        simpleArrayMap.put("startDate", startDate);
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
        }.getType());
    }

    public Observable<BpRecentDetailBean> queryBpRecentDetail(int projectId, String start, String end) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // Same body as the two queries above; only the path and result type differ.
        simpleArrayMap.put("projectId", projectId + "");
        if (!TextUtils.isEmpty(start)) {
            simpleArrayMap.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            simpleArrayMap.put("end", end);
        }
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/recent/detail").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(BpRecentDetailBean.class);
    }

    public Observable<Boolean> submitIxdadexCallback(List list) {
        ArrayMap arrayMap = new ArrayMap();
        // The list is serialized unchanged under the single key dataList, so its elements must be
        // serializable by Gson.
        arrayMap.put("dataList", list);
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/callBack").upJson(GsonUtils.toJson(arrayMap)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }

    public Observable<Boolean> submitManualBp(int systolic, int diastolic, long measureTime) {
        JsonObject jsonObject = new JsonObject();
        // These values go as JSON numbers, unlike the string projectId in the queries above.
        jsonObject.addProperty("systolic", Integer.valueOf(systolic));
        jsonObject.addProperty("diastolic", Integer.valueOf(diastolic));
        jsonObject.addProperty("measureTime", Long.valueOf(measureTime));
        // deviceUniqueId comes from SystemUtils.getAndroidId(), so each submission carries this
        // device's id.
        jsonObject.addProperty("deviceUniqueId", SystemUtils.getAndroidId());
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/manualEntryBP").upJson(GsonUtils.toJson(jsonObject)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }
}
