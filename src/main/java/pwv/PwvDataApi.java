/*
 * Builds RxJava Observables for PWV measurement requests, each a POST through ApiRequestFactory
 * with caching disabled. The two raw-data calls take the response as a list of bytes.
 * parseRawByTime or parseRawByPwvId then copies those bytes into an array, decompresses them with
 * ZipUtils, decodes them as a String and parses the JSON into PwvDataDetail. The history calls let
 * the request layer parse the response straight into one PwvHistoryEntity or a list of them. Parse
 * failures surface through the map step as an error from the Observable.
 */
package pwv;

import android.app.Application;

import app.base.BaseAppDisposable;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.ZipUtils;
import com.heytap.research.db.entity.PwvDataDetail;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.zhouyou.http.cache.model.CacheMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import network.ApiRequestFactory;

public class PwvDataApi extends BaseAppDisposable {

    public PwvDataApi(Application application) {
        super(application);
    }

    /**
     * The time is sent as its decimal string, e.g. 1700 becomes "1700".
     */
    public Observable getRawDataByTime(long time){

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getRawDataResultByTime")
                                .cacheMode(CacheMode.NO_CACHE).params("time", time + "")
                .execute(new TypeToken<ArrayList<Byte>>() {}.getType())
                .map(v -> parseRawByTime(v));

    }

    public Observable getRawDataByPwvId(String pwvId){

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getRawDataResultByPwvId")
                                .cacheMode(CacheMode.NO_CACHE).params("pwvId", pwvId)
                .execute(new TypeToken<ArrayList<Byte>>() {}.getType())
                .map(v -> parseRawByPwvId(v));

    }

    public Observable getHistoryById(String pwvId){

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getHistoryById")
                                .cacheMode(CacheMode.NO_CACHE).params("pwvId", pwvId)
                .execute(PwvHistoryEntity.class);

    }

    /**
     * Both bounds go as decimal strings under startTime and endTime.
     */
    public Observable listAllHistory(long startTime, long endTime){

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/list_all_history")
                                .cacheMode(CacheMode.NO_CACHE)
                                .params("startTime", String.valueOf(startTime))
                                .params("endTime", String.valueOf(endTime))
                .execute(new TypeToken<List<PwvHistoryEntity>>() {}.getType());
    }

    /**
     * Any failure in casting, decompressing or parsing is rethrown as an unchecked exception.
     */
    private PwvDataDetail parseRawByTime(Object result){
        try {
            ArrayList<Byte> list = (ArrayList<Byte>) result;
            // Unboxes element by element; for example, a response [31, -117, 8] becomes a
            // three-byte array. A null element would throw and be wrapped below.
            byte[] bytes = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                bytes[i] = list.get(i);
            }
            // Decodes with the platform default charset.
            String uncompressBytes = new String(ZipUtils.uncompressBytes(bytes));
            return (PwvDataDetail) GsonUtils.fromJsonType(uncompressBytes,new TypeToken<PwvDataDetail>(){}.getType());
        } catch (Exception e){
            e.printStackTrace();
            // A RuntimeException thrown inside the map function reaches subscribers as an error
            // signal.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same steps as parseRawByTime, applied to the response of the pwvId request.
     */
    private PwvDataDetail parseRawByPwvId(Object result){
        try {
            ArrayList<Byte> list = (ArrayList<Byte>) result;
            byte[] bytes = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                bytes[i] = list.get(i);
            }
            String uncompressBytes = new String(ZipUtils.uncompressBytes(bytes));
            return (PwvDataDetail) GsonUtils.fromJsonType(uncompressBytes,new TypeToken<PwvDataDetail>(){}.getType());
        } catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
