/*
 * Process-wide stopwatch for one exercise session. A start or restore call resets its fields and
 * starts a main-looper handler that fires every second and every three seconds. The one-second
 * tick updates the feedback total and notifies listeners. The three-second tick saves progress to
 * shared preferences once a count-up session passes five minutes. finishTraining stops the ticks
 * and records a segment; resumeTraining restarts them and adds the gap to the paused total.
 * Elapsed time is always now minus startTime minus pausedTime. pausedTime is zeroed only by
 * resetTraining, so that call belongs before a new session, or an earlier pause total carries
 * over.
 */
package com.heytap.research.task.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.task.bean.ExerciseFeedbackBean;
import com.heytap.research.task.bean.TaskBloodPressureBean;
import com.heytap.research.task.bean.TrainingCacheBean;
import com.heytap.research.task.bean.TrainingRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import storage.SpHelper;

public class TrainingTimer {
    private static final String logTag = "a";
    private long startTime;
    // 暂停时间，累计所有暂停消耗的时间，总训练时长需要减去暂停时间才是模拟训练的真实时长
    private long pausedTime;
    /**
     * Iteration runs over a snapshot, so a listener may add or remove listeners during a callback;
     * addDataChangeListener skips nulls and duplicates.
     */
    private final CopyOnWriteArrayList<TrainingListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Start of the running segment; finishTraining uses it as the start of the record it adds.
     */
    private long segmentStartTime;
    /**
     * Time of the last finish; resumeTraining subtracts it to get the length of the pause.
     */
    private long stopTime;
    private boolean paused = false;
    /**
     * One entry per finishTraining call. getTrainingRecords and saveProgress hand out this same
     * list, not a copy.
     */
    private final List<TrainingRecord> trainingRecords = new ArrayList<>();
    // 是否正计时
    private boolean countUp = true;
    // 初始化的训练时间，单位毫秒
    private long initialTrainingTime;
    // 是否已经从缓存恢复数据了，是的话，计算总时长时应加上恢复的训练时长
    private boolean restored = false;
    /**
     * Bound to the main looper, so every tick and listener callback runs on the main thread.
     */
    private final TimerHandler handler;
    private ExerciseFeedbackBean feedback;
    private TrainingCacheBean cache;
    /**
     * Set by both start methods only; restoreTraining leaves the value from before.
     */
    private int exerciseType;

    private TrainingTimer() {
        handler = new TimerHandler(Looper.getMainLooper());
    }

    public static TrainingTimer getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Reports only this session's elapsed time, without the initial time; only finishTraining
     * calls it.
     */
    private void notifyElapsed() {
        long elapsed = System.currentTimeMillis() - startTime - pausedTime;
        for (TrainingListener listener : listeners) {
            listener.onTick(elapsed);
        }
    }

    public void addDataChangeListener(TrainingListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public ExerciseFeedbackBean getExerciseFeedback() {
        return feedback;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public List<TrainingRecord> getTrainingRecords() {
        return trainingRecords;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Needs feedback from an earlier start or restore. A run segment from 10:00:00 to 10:20:00
     * becomes one record with those two formatted times.
     */
    public void finishTraining() {
        if (handler != null) {
            handler.stopTicks();
        }
        paused = true;
        stopTime = System.currentTimeMillis();
        TrainingRecord record = new TrainingRecord(DateUtil.formatTime(segmentStartTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.formatTime(stopTime, "yyyy-MM-dd HH:mm:ss"));
        trainingRecords.add(record);
        feedback.setEndTime(DateUtil.formatTime(stopTime, "yyyy-MM-dd HH:mm:ss"));
        notifyElapsed();
    }

    /**
     * Drops all pending ticks like stopTicks, but leaves paused and every time field as they are.
     */
    public void cancelTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * If finished at the 1000 s mark and resumed at the 1060 s mark, pausedTime grows by 60000 ms,
     * so elapsed continues from where it stopped.
     */
    public void resumeTraining() {
        if (handler != null) {
            handler.resumeTicks();
        }
        paused = false;
        segmentStartTime = System.currentTimeMillis();
        pausedTime += segmentStartTime - stopTime;
    }

    public void removeDataChangeListener(TrainingListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * With no stored cache, this returns before touching any state or starting ticks. Otherwise
     * elapsed restarts at zero and the saved total becomes initialTrainingTime.
     */
    public void restoreTraining() {
        cache = SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        if (cache == null) {
            return;
        }
        if (handler != null) {
            handler.startTicks();
        }
        restored = true;
        initialTrainingTime = cache.getTrainingTime();
        LogUtils.logInfoWithTag(logTag, "mInitTrainingTime: " + initialTrainingTime);
        countUp = true;
        paused = false;
        startTime = System.currentTimeMillis();
        segmentStartTime = startTime;
        feedback = cache.getExerciseRecord();
        trainingRecords.clear();
        if (!cache.getTrainingRecords().isEmpty()) {
            trainingRecords.addAll(cache.getTrainingRecords());
        }

        for (TrainingListener listener : listeners) {
            listener.onStarted();
        }
    }

    /**
     * 开始计时
     *
     * @param exerciseType     锻炼类型：1（有氧运动），2（力量锻炼）
     * @param taskInstanceId   任务实例ID
     * @param trainingTime     初始训练时间，单位毫秒
     * @param preBloodPressure 锻炼前血压实体
     */
    public void startTraining(int exerciseType, int taskInstanceId, long trainingTime, TaskBloodPressureBean preBloodPressure) {
        // restored is false here, so the feedback total counts only this session while listeners
        // get initial plus elapsed. With trainingTime 120000 and elapsed 30000, feedback shows 30
        // s and onTickWithTotal gets 150000.
        if (handler != null) {
            handler.startTicks();
        }
        restored = false;
        initialTrainingTime = trainingTime;
        LogUtils.logInfoWithTag(logTag, "mInitTrainingTime: " + initialTrainingTime);
        countUp = true;
        this.exerciseType = exerciseType;
        paused = false;
        startTime = System.currentTimeMillis();
        segmentStartTime = startTime;
        trainingRecords.clear();
        cache = new TrainingCacheBean();
        cache.setTrainingTime(trainingTime);
        cache.setStartTime(System.currentTimeMillis());
        cache.setTaskInstanceId(taskInstanceId);
        feedback = new ExerciseFeedbackBean();

        feedback.setPreBloodPressureContent(preBloodPressure);
        // Type 1 maps to aerobics, type 2 to exercise, and any other value to exercise_v2.
        if (exerciseType == 1) {
            feedback.setExerciseType("aerobics");
        } else if (exerciseType == 2) {
            feedback.setExerciseType("exercise");
        } else {
            feedback.setExerciseType("exercise_v2");
        }

        feedback.setStartTime(DateUtil.formatTime(segmentStartTime, "yyyy-MM-dd HH:mm:ss"));
        cache.setExerciseRecord(feedback);

        for (TrainingListener listener : listeners) {
            listener.onStarted();
        }
    }

    /**
     * 开始计时，不缓存训练进度
     * @param exerciseType 锻炼类型：1（有氧运动），2（力量锻炼）
     * @param preBloodPressure 锻炼前血压实体
     */
    public void startCountDownTraining(int exerciseType, TaskBloodPressureBean preBloodPressure) {
        // countUp false makes saveProgress skip every save, and an initial time of 0 makes the
        // listener total equal elapsed. The paused and restored flags keep their earlier values.
        if (handler != null) {
            handler.startTicks();
        }
        countUp = false;
        initialTrainingTime = 0;
        this.exerciseType = exerciseType;
        startTime = System.currentTimeMillis();
        segmentStartTime = startTime;
        trainingRecords.clear();
        feedback = new ExerciseFeedbackBean();

        feedback.setPreBloodPressureContent(preBloodPressure);
        if (exerciseType == 1) {
            feedback.setExerciseType("aerobics");
        } else if (exerciseType == 2) {
            feedback.setExerciseType("exercise");
        } else {
            feedback.setExerciseType("exercise_v2");
        }

        feedback.setStartTime(DateUtil.formatTime(segmentStartTime, "yyyy-MM-dd HH:mm:ss"));
        cache = new TrainingCacheBean();
        cache.setExerciseRecord(feedback);

        for (TrainingListener listener : listeners) {
            listener.onStarted();
        }
    }

    /**
     * Leaves feedback, cache, listeners and the stored preferences entry untouched.
     */
    public void resetTraining() {
        if (handler != null) {
            handler.clearTicks();
        }
        paused = false;
        pausedTime = 0;
        trainingRecords.clear();
    }

    /**
     * onTick comes from finishTraining, onTickWithTotal from every one-second tick, and onStarted
     * after each start or restore.
     */
    public interface TrainingListener {
        void onTick(long elapsed);

        void onTickWithTotal(long elapsed, long totalTime);

        void onStarted();
    }

    private static abstract class SingletonHolder {
        /**
         * Created when the holder class is first loaded, that is, on the first getInstance call.
         */
        private static final TrainingTimer INSTANCE = new TrainingTimer();

        static TrainingTimer get() {
            return INSTANCE;
        }
    }

    /**
     * Inner, not static, so it reads and writes the outer timer's fields directly.
     */
    private class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }

        /**
         * After a restore with an initial 600000 ms and elapsed 65000 ms, the feedback total is
         * 665 s; the division truncates to whole seconds.
         */
        private void updateTotalTime() {
            long elapsed = System.currentTimeMillis() - startTime - pausedTime;
            if (!restored) {
                feedback.setTotalTime((int) (elapsed / 1000));
            } else {
                long total = initialTrainingTime + elapsed;
                feedback.setTotalTime((int) (total / 1000));
            }

            for (TrainingListener listener : listeners) {
                listener.onTickWithTotal(elapsed, initialTrainingTime + elapsed);
            }
        }

        /**
         * The five-minute threshold uses this session's elapsed time only. A restore carrying 10
         * minutes does not save again until 5 new minutes pass; the stored training time is
         * initial plus elapsed.
         */
        private void saveProgress() {
            if (!countUp) {
                return;
            }
            long elapsed = System.currentTimeMillis() - startTime - pausedTime;
            if (elapsed < 300000) {
                // 训练时长不足5分钟时不保存
                return;
            }
            if (cache != null) {
                cache.setTrainingRecords(trainingRecords);
                cache.setTrainingTime(initialTrainingTime + elapsed);
                cache.setLastSaveTime(System.currentTimeMillis());
                cache.setCurrentTrainingTime(elapsed);
                SpHelper.putObject("home_training_task_cache", cache);
            }
        }

        /**
         * stopTicks and clearTicks both remove every pending message of either kind.
         */
        public void stopTicks() {
            removeCallbacksAndMessages(null);
        }

        /**
         * Identical to startTicks: the first second-tick comes after 1000 ms and the first save
         * after 3000 ms. Calling either while ticks already run queues a second chain.
         */
        public void resumeTicks() {
            sendEmptyMessageDelayed(1, 1000);
            sendEmptyMessageDelayed(2, 3000);
        }

        public void startTicks() {
            sendEmptyMessageDelayed(1, 1000);
            sendEmptyMessageDelayed(2, 3000);
        }

        public void clearTicks() {
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each handled message posts its own successor, so both loops run until stopTicks,
            // clearTicks or cancelTimer removes them.
            switch (msg.what) {
                case 1:
                    sendEmptyMessageDelayed(1, 1000);
                    updateTotalTime();
                    break;
                case 2:
                    saveProgress();
                    sendEmptyMessageDelayed(2, 3000);
                    break;
                default:
                    break;
            }
        }
    }
}
