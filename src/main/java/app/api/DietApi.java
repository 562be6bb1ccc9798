/*
 * Queries diet data: the dates in a range that have diet records, and the diet detail for one
 * date. Both build a JsonObject, post its toString() as the body with caching off, and return
 * RxJava Observables.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.compro.bean.DailyDietBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class DietApi extends BaseAppDisposable {
    public DietApi(Application application) {
        super(application);
    }

    public Observable<List<String>> queryDietDateList(String startDate, String endDate, int projectId) {
        JsonObject jsonObject = new JsonObject();
        // dataType is fixed to DIET, and projectId goes as a JSON number, whereas
        // BpRecordApi.queryDateList sends it to this same path as a string.
        jsonObject.addProperty("dataType", "DIET");
        jsonObject.addProperty("startDate", startDate);
        jsonObject.addProperty("endDate", endDate);
        jsonObject.addProperty("projectId", Integer.valueOf(projectId));
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList").upJson(jsonObject.toString()).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<String>>() {
        }.getType());
    }

    public Observable<DailyDietBean> queryDailyDiet(int projectId, String date) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("date", date);
        jsonObject.addProperty("projectId", Integer.valueOf(projectId));
        // The body holds the date string and a numeric projectId; the reply is parsed as one
        // DailyDietBean.
        return ApiRequestFactory.post("/researchkit_api/api/diet/v1/detail").upJson(jsonObject.toString()).cacheMode(CacheMode.NO_CACHE).execute(DailyDietBean.class);
    }
}
