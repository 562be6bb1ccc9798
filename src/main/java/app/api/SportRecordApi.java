/*
 * Reads exercise records. One call gets a day's records, one gets the content of a record card
 * starting at a given time, and one lists the days that have exercise records in a range. The day
 * query uses form parameters and the other two use a JsonObject body; all three skip caching and
 * return Observables of parsed beans.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.compro.bean.SportRecordDetailBean;
import com.heytap.research.compro.bean.SportsRecordBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

public class SportRecordApi extends BaseAppDisposable {

    public SportRecordApi(Application application) {
        super(application);
    }

    /**
     * 按日获取运动记录
     *
     */
    public Observable getDayTrend(String date, int projectId) {
        // Both values go as form parameters, with projectId turned into text by String.valueOf.
        return ApiRequestFactory.post("/researchkit_api/api/exercise/record/dayTrendNew")
                .params("date", date)
                .params("projectId", String.valueOf(projectId))
                .cacheMode(CacheMode.NO_CACHE).execute(SportsRecordBean.class);
    }

    /**
     * 运动卡片详情数据
     *
     */
    public Observable getSportRecordDetail(int projectId, String startTime) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        // startTime is passed on as the caller's string, with no parsing or formatting.
        jsonObject.addProperty("startTime", startTime);
        return ApiRequestFactory.post("/researchkit_api/api/exercise/record/card/content")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toString()).execute(SportRecordDetailBean.class);
    }

    /**
     * 运动记录有数据的日期列表
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public Observable getSportDateList(String startDate, String endDate, int projectId) {
        JsonObject jsonObject = new JsonObject();
        // "SPORT_RECORD" selects exercise records on the getDateList endpoint, which the diet,
        // sport report, heart rate and step queries also use. The result is parsed as a list of
        // date strings.
        jsonObject.addProperty("dataType", "SPORT_RECORD");
        jsonObject.addProperty("startDate", startDate);
        jsonObject.addProperty("endDate", endDate);
        jsonObject.addProperty("projectId", projectId);
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
                }.getType());
    }

}
