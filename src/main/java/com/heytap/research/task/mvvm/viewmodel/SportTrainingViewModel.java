/*
 * Uploads a sport training record to the server and reports the outcome through a one-shot event.
 * The request runs on the IO scheduler, its callbacks run on the main thread, and request loading
 * is switched on and off around it. On success the stored training cache and the continue-dialog
 * flag are removed before the server's result is emitted. On failure false is emitted, a toast is
 * shown, and a stage-4 record is written into that same stored cache together with the elapsed
 * time passed in.
 */
package com.heytap.research.task.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.task.R;
import com.heytap.research.task.bean.TrainingCacheBean;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import storage.SpHelper;
import taskapi.TrainingTaskRemoteSource;

public class SportTrainingViewModel extends BaseViewModel<TrainingTaskRemoteSource> {

    /**
     * 上报运动任务事件
     */
    private final SingleLiveEvent uploadEvent = new SingleLiveEvent();

    public SportTrainingViewModel(Application application, TrainingTaskRemoteSource remoteSource) {
        super(application, remoteSource);
    }

    /**
     * 获取运动任务上传结果事件
     * @return 上传结果
     */
    public SingleLiveEvent getUploadEvent() {
        return uploadEvent;
    }

    /**
     * 上报运动任务到云端
     * @param task 上报任务
     * @param trainingTime 持续时间
     */
    public void uploadTrainingTask(TrainingTaskUpdateBean task, long trainingTime) {
        // doOnSubscribe(this) hands the subscription's Disposable to the view model as soon as the
        // request starts.
        model.updateTrainingTask(task).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failure is emitted as false before the cache is written, so observers
                        // learn of it even when nothing is cached.
                        uploadEvent.setValue(Boolean.FALSE);
                        setRequestLoading(getTag(), false);
                        ToastUtils.showLongToast(R.string.task_training_task_upload_error);
                        // The trainingTime given to uploadTrainingTask is carried into the cache
                        // so a later attempt can resume from it.
                        saveTrainingCache(task, trainingTime);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        handleUploadSuccess(aBoolean);
                    }

                    private void handleUploadSuccess(Boolean aBoolean) {
                        // Both keys are removed only after the server answers, so a record cached
                        // by an earlier failed upload is dropped once an upload is accepted.
                        SpHelper.getStorage().remove("home_training_task_cache");
                        SpHelper.getStorage().remove("home_has_continue_dialog_shown");
                        // The server's Boolean is passed through unchanged, so a successful call
                        // can still emit false.
                        uploadEvent.setValue(aBoolean);
                    }
                }));
    }

    /**
     * 保存运动中的缓存记录
     * @param task 任务对象
     * @param trainingTime 持续时间
     */
    private void saveTrainingCache(TrainingTaskUpdateBean task, long trainingTime) {
        // The stored cache is read first so it is updated in place; a new bean is created only
        // when nothing is stored under the key.
        TrainingCacheBean trainingCache = SpHelper.getObject("home_training_task_cache",
                TrainingCacheBean.class);

        // 只缓存阶段为4的任务
        if (task.getStage() == 4) {
            // Records whose stage is not 4 leave the stored cache untouched; the read above is
            // then unused.
            if (trainingCache == null) {
                trainingCache = new TrainingCacheBean();
            }
            trainingCache.setProjectId(task.getProjectId());
            trainingCache.setTaskInstanceId(task.getTaskInstanceId());
            trainingCache.setStage(4);
            trainingCache.setExerciseRecord(task.getExerciseRecord());
            // Both timestamps are parsed from the record's start and end strings with the same
            // pattern; the end time becomes the last save time.
            trainingCache.setStartTime(DateUtil.parseTimeMillis(task.getExerciseRecord().getStartTime(),
                    "yyyy-MM-dd HH:mm:ss"));
            trainingCache.setLastSaveTime(DateUtil.parseTimeMillis(task.getExerciseRecord().getEndTime(),
                    "yyyy-MM-dd HH:mm:ss"));
            // 此时的时间是秒，需要转为毫秒
            trainingCache.setTrainingTime(task.getCompletedTime() * 1000L);
            // trainingTime is stored as received, while completed time above is scaled from
            // seconds, so 90 seconds becomes 90000; the L suffix keeps that product in long
            // arithmetic.
            trainingCache.setCurrentTrainingTime(trainingTime);
            trainingCache.setTrainingRecords(task.getTimeDetail());

            LogUtils.logInfoWithTag("BaseViewModel", "Upload record failed: " + GsonUtils.toJson(trainingCache));
            // Written under the same key that a successful upload removes.
            SpHelper.putObject("home_training_task_cache", trainingCache);
        }
    }
}
