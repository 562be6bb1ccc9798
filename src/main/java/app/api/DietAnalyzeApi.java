/*
 * Wraps two diet endpoints as RxJava Observables. One lists the days that have diet analysis data
 * in a date range, and the other requests a nutrition report. Each method builds a Gson JsonObject
 * body, posts it through ApiRequestFactory with caching turned off, and leaves the caller to
 * subscribe to the typed result.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.bean.NutritionReportBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

public class DietAnalyzeApi extends BaseAppDisposable {

    public DietAnalyzeApi(Application application) {
        super(application);
    }

    /**
     * 饮食建议有数据的日期列表
     *
     */
    public Observable getDietDateList(String startDate, String endDate, int projectId) {
        // The fixed dataType "DIET_ANALYZE" selects diet data on the shared getDateList endpoint;
        // SportRecordApi and SportReportApi send other values to the same path.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dataType", "DIET_ANALYZE");
        jsonObject.addProperty("startDate", startDate);
        jsonObject.addProperty("endDate", endDate);
        jsonObject.addProperty("projectId", projectId);
        // The result is parsed as a list of date strings through a TypeToken, because a generic
        // List type cannot be passed as a class literal.
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
                }.getType());
    }

    /**
     * 饮食分析
     *
     */
    public Observable analyzeDiet(int dietId, int projectId, long startTime) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        // Zero or negative values are left out of the body rather than sent, so a dietId of 0 and
        // a startTime of 0 both mean "not given".
        if (dietId > 0) {
            jsonObject.addProperty("dietId", dietId);
        }
        if (startTime > 0) {
            // A positive startTime goes through DateUtil.formatTime with the pattern yyyy-MM-dd
            // HH:mm:ss and is sent under the key "date".
            jsonObject.addProperty("date", DateUtil.formatTime(startTime,
                    "yyyy-MM-dd HH:mm:ss"));
        }
        return ApiRequestFactory.post("/researchkit_api/api/diet/v1/analyze")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE).execute(NutritionReportBean.class);
    }
}
