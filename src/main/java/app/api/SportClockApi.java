/*
 * Saves one exercise record. saveRecord stamps measure times on the blood pressure readings taken
 * before and after exercise, then posts the whole SportClockBean as JSON and parses a
 * SaveRecordResultBean.
 */
package app.api;

import android.app.Application;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.SaveRecordResultBean;
import com.heytap.research.compro.bean.SportClockBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import network.ApiRequestFactory;

public class SportClockApi extends BaseAppDisposable {

    public SportClockApi(Application application) {
        super(application);
    }

    /**
     * 上传运动记录
     *
     */
    public Observable saveRecord(SportClockBean bean) {
        // The caller's bean is changed in place before serialization: the pre-exercise reading
        // takes the record's start time and the post-exercise reading takes its end time, and each
        // step is skipped when that reading is null. This must happen before toJson, or the times
        // already on the readings would be sent instead.
        if (null != bean.getPreSportBp()) {
            bean.getPreSportBp().setMeasureTime(bean.getStartTime());
        }
        if (null != bean.getAfterSportBp()) {
            bean.getAfterSportBp().setMeasureTime(bean.getEndTime());
        }
        return ApiRequestFactory.post("/researchkit_api/api/exercise/record/save")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(bean))
                .execute(SaveRecordResultBean.class);
    }

}
