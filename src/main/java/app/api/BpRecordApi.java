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

    /**
     * A null or empty start or end is left out of the body rather than sent blank. projectId goes
     * as a string.
     */
    public Observable<List<BpAbnormalBean>> queryBpEvents(int i, String str, String str2) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        simpleArrayMap.put("projectId", i + "");
        if (!TextUtils.isEmpty(str)) {
            simpleArrayMap.put("start", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            simpleArrayMap.put("end", str2);
        }
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/events").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<BpAbnormalBean>>() {
        }.getType());
    }

    /**
     * Builds the same body as queryBpEvents, with the same rules for omitting dates.
     */
    public Observable<BpWeekMonthBean> queryBpStatic(int i, String str, String str2) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        simpleArrayMap.put("projectId", i + "");
        if (!TextUtils.isEmpty(str)) {
            simpleArrayMap.put("start", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            simpleArrayMap.put("end", str2);
        }
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/static").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(BpWeekMonthBean.class);
    }

    /**
     * Unlike the other queries here, every key is put with no empty check. str is dataType, str2
     * is startDate and str3 is endDate.
     */
    public Observable<List<String>> queryDateList(String str, String str2, String str3, int i) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        simpleArrayMap.put("dataType", str);
        simpleArrayMap.put("endDate", str3);
        simpleArrayMap.put("projectId", i + "");
        simpleArrayMap.put("startDate", str2);
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Same body rules as queryBpEvents. Blank dates are omitted.
     */
    public Observable<BpRecentDetailBean> queryBpRecentDetail(int i, String str, String str2) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        simpleArrayMap.put("projectId", i + "");
        if (!TextUtils.isEmpty(str)) {
            simpleArrayMap.put("start", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            simpleArrayMap.put("end", str2);
        }
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/recent/detail").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(BpRecentDetailBean.class);
    }

    /**
     * The list is wrapped under dataList, and each element is serialized as it stands.
     */
    public Observable<Boolean> submitIxdadexCallback(List list) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("dataList", list);
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/callBack").upJson(GsonUtils.toJson(arrayMap)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }

    /**
     * Same endpoint as BpTestPlanApi.submitManualEntry, but with no bloodPressureId. The device's
     * Android ID is sent as deviceUniqueId instead.
     */
    public Observable<Boolean> submitManualBp(int i, int i2, long j) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("systolic", Integer.valueOf(i));
        jsonObject.addProperty("diastolic", Integer.valueOf(i2));
        jsonObject.addProperty("measureTime", Long.valueOf(j));
        jsonObject.addProperty("deviceUniqueId", SystemUtils.getAndroidId());
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/manualEntryBP").upJson(GsonUtils.toJson(jsonObject)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }
}
