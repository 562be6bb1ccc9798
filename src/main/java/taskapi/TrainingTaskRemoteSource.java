/*
 * Posts a TrainingTaskUpdateBean, serialised as JSON, to the v2 exercise-task endpoint with
 * NO_CACHE and returns the Boolean reply as an Observable. DayTaskRemoteSource.updateExerciseTask
 * sends the same request.
 */
package taskapi;

import android.app.Application;

import app.base.BaseAppDisposable;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;

import io.reactivex.Observable;

public class TrainingTaskRemoteSource extends BaseAppDisposable {

    public TrainingTaskRemoteSource(Application application) {
        super(application);
    }


    public Observable updateTrainingTask(TrainingTaskUpdateBean bean) {
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/exerciseTask/v2").upJson(GsonUtils.toJson(bean)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }
}
