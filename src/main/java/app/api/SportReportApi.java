/*
 * Loads exercise analysis reports either by day and project or by report ID, and lists the days
 * that have reports within a range. The by-date and date-list calls post JsonObject bodies and the
 * by-ID call posts a form parameter. Both report calls parse the same SportAnalysisReportBean, so
 * either result has the same shape for the caller.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.compro.bean.SportAnalysisReportBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

/**
 * 运动分析
 */
public class SportReportApi extends BaseAppDisposable {

    public SportReportApi(Application application) {
        super(application);
    }

    /**
     * 每日分析
     * 分析报告详情
     */
    public Observable getSportReportByDate(String date, int projectId) {
        // date is sent as given, and projectId goes as a JSON number because addProperty with an
        // int keeps the numeric type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("date", date);
        jsonObject.addProperty("projectId", projectId);
        return ApiRequestFactory.post("/researchkit_api/api/exercise/record/sportReportDetail")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(SportAnalysisReportBean.class);
    }

    /**
     * 分析报告详情
     *
     * @param recordReportId 分析报告 ID
     */
    public Observable getReportDetail(int recordReportId) {
        // The ID is sent as text; for example, 42 becomes "42".
        return ApiRequestFactory.post("/researchkit_api/api/exercise/record/reportDetail")
                .params("recordReportId", String.valueOf(recordReportId))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(SportAnalysisReportBean.class);
    }

    /**
     * 运动分析有数据的日期列表
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public Observable getSportReportDateList(String startDate, String endDate, int projectId) {
        JsonObject jsonObject = new JsonObject();
        // "SPORT_REPORT" asks for days that have analysis reports, as distinct from
        // "SPORT_RECORD", which SportRecordApi sends to the same path for raw records.
        jsonObject.addProperty("dataType", "SPORT_REPORT");
        jsonObject.addProperty("startDate", startDate);
        jsonObject.addProperty("endDate", endDate);
        jsonObject.addProperty("projectId", projectId);
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
                }.getType());
    }
}
