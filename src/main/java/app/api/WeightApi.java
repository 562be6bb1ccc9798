/*
 * Reads and writes weight data: the latest BMI info, one month's weight entries, and a new entry
 * with an optional body fat rate. Every call posts with caching off and parses BmiDataBean or
 * WeightDataBean results.
 */
package app.api;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.BmiDataBean;
import com.heytap.research.compro.bean.WeightDataBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiRequestFactory;

public class WeightApi extends BaseAppDisposable {

    public WeightApi(Application application) {
        super(application);
    }

    public Observable getLatestBmiInfo() {
        // No parameters are sent with this request.
        return ApiRequestFactory.post("/researchkit_api/api/weight/getLatestBmiInfo")
                .cacheMode(CacheMode.NO_CACHE).execute(BmiDataBean.class);
    }

    /**
     * 月录入记录列表
     *
     */
    public Observable getWeightListOfMonth(String date) {
        // date goes as the recordDate form parameter, and the reply is parsed as a list of
        // WeightDataBean.
        return ApiRequestFactory.post("/researchkit_api/api/weight/getListOfMonth")
                .params("recordDate", date)
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<WeightDataBean>>() {
                }.getType());
    }

    /**
     * 新增体重数据（包含体脂率）
     *
     */
    public Observable saveWeight(String appTime, float weight, float bfr) {
        Map<String, String> arrayMap = new HashMap<>();
        arrayMap.put("appTime", appTime);
        // Float values become text through string concatenation; for example, 65.5f gives "65.5"
        // and 70f gives "70.0".
        arrayMap.put("weight", weight + "");
        // Only a positive body fat rate is sent; 0 or a negative value leaves the bfr key out.
        if (bfr > 0) {
            arrayMap.put("bfr", bfr + "");
        }
        return ApiRequestFactory.post("/researchkit_api/api/weight/save")
                .upJson(GsonUtils.toJson(arrayMap))
                .cacheMode(CacheMode.NO_CACHE).execute(WeightDataBean.class);
    }

}
