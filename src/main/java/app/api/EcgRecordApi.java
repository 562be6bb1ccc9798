/*
 * Wraps the ECG endpoints: daily abnormal events, event counts by date, the dates that have ECG
 * data, the daily detail, and the ECG card for a date. Most methods post a JSON body built from a
 * map of strings and leave out empty optional values. queryEcgCardByDate sends form parameters
 * instead. Every request has caching off.
 */
package app.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.bean.EcgEventBean;
import com.heytap.research.compro.bean.EcgAbnormalBean;
import com.heytap.research.compro.bean.EcgCardBean;
import com.heytap.research.compro.bean.EcgRecentDetailBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class EcgRecordApi extends BaseAppDisposable {
    public EcgRecordApi(Application application) {
        super(application);
    }

    public Observable<List<EcgAbnormalBean>> queryDailyEventInfo(int projectId, String date) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // projectId is always sent as a string; a null or empty date is omitted, leaving projectId
        // alone in the body.
        simpleArrayMap.put("projectId", projectId + "");
        if (!TextUtils.isEmpty(date)) {
            simpleArrayMap.put("date", date);
        }
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/daily_event_info").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<EcgAbnormalBean>>() {
        }.getType());
    }

    public Observable<List<EcgEventBean>> queryEcgEventCounts(String date) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // No projectId is sent here, and with an empty date the body is an empty JSON object.
        if (!TextUtils.isEmpty(date)) {
            simpleArrayMap.put("date", date);
        }
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/getEventCountListByDate").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<EcgEventBean>>() {
        }.getType());
    }

    public Observable<List<String>> queryEcgDateList(String startDate, String endDate, int projectId) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // projectId is left out when zero or negative; with 0, for example, the body holds only
        // startDate, endDate and dataType ECG.
        if (projectId > 0) {
            simpleArrayMap.put("projectId", String.valueOf(projectId));
        }
        simpleArrayMap.put("startDate", startDate);
        simpleArrayMap.put("endDate", endDate);
        simpleArrayMap.put("dataType", "ECG");
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
        }.getType());
    }

    public Observable<EcgRecentDetailBean> queryDailyEcgDetail(int projectId, String date) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // Same body as queryDailyEventInfo, but the reply is parsed as one EcgRecentDetailBean.
        simpleArrayMap.put("projectId", projectId + "");
        if (!TextUtils.isEmpty(date)) {
            simpleArrayMap.put("date", date);
        }
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/daily_ecg_info").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(EcgRecentDetailBean.class);
    }

    public Observable<EcgCardBean> queryEcgCardByDate(int projectId, String date) {
        // Same path as HomeCardApi.queryEcgCard, with an added date form parameter.
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/last_ecg_card").params("projectId", String.valueOf(projectId)).params("date", date).cacheMode(CacheMode.NO_CACHE).execute(EcgCardBean.class);
    }
}
