/*
 * Sends PWV history queries, raw-data uploads and batch history creation as POSTs with caching
 * disabled. Each upload builds a small map and serializes it with Gson as the JSON body. Raw data
 * is serialized and compressed before it goes into that map; batch history is embedded as is.
 * getHistoryById and listAllHistory send the same requests as the same-named methods in
 * PwvDataApi.
 */
package pwv;

import android.app.Application;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import app.base.BaseAppDisposable;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.ZipUtils;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.zhouyou.http.cache.model.CacheMode;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

//历史列表 + 历史数据的详情 + 原始数据上报 + 批量创建历史
public class PwvReportApi extends BaseAppDisposable {

    public PwvReportApi(Application application) {
        super(application);
    }

    public Observable getHistoryById(String pwvId){

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getHistoryById")
                                .cacheMode(CacheMode.NO_CACHE).params("pwvId", pwvId)
                .execute(PwvHistoryEntity.class);

    }

    public Observable listAllHistory(long startTime, long endTime){

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/list_all_history")
                                .cacheMode(CacheMode.NO_CACHE)
                                .params("startTime", String.valueOf(startTime))
                                .params("endTime", String.valueOf(endTime))
                .execute(new TypeToken<List<PwvHistoryEntity>>() {}.getType());
    }



    /**
     * The list is turned into JSON, compressed, and stored under pwvRawData; the whole map is then
     * serialized again as the request body.
     */
    public Observable reportRawData(List list){
        SimpleArrayMap params = new ArrayMap();

        try {
            params.put("pwvRawData", ZipUtils.compressString(GsonUtils.toJson(list)));
        } catch (Exception e){
            e.printStackTrace();
            // Returns null instead of an Observable when serializing or compressing fails, so
            // callers must check for null before subscribing.
            return null;
        }

        // The response is taken as a plain String.
        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/reportRawData").
                                cacheMode(CacheMode.NO_CACHE).
                                upJson(GsonUtils.toJson(params))
                .execute(String.class);
    }

    public Observable createBatchHistory(List list){
        // The list goes uncompressed under historyAddDTOList, so Gson writes it as a nested JSON
        // array.
        SimpleArrayMap params = new ArrayMap();
        params.put("historyAddDTOList", list);

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/create_batch_history").
                                cacheMode(CacheMode.NO_CACHE).
                                upJson(GsonUtils.toJson(params))
                .execute(String.class);
    }

}
