/*
 * Foreground service that shows the shared TrainingTimer in an ongoing notification. onCreate
 * creates the binder, registers a listener on the timer singleton, then builds the notification
 * channel and enters the foreground under id 10. Each timer callback rewrites the custom view's
 * title, chosen by exercise type and pause state, and its duration, then reposts under the same
 * id. onDestroy unregisters the listener and cancels the timer's pending ticks, so the timer's
 * loops end with the service.
 */
package com.heytap.research.task.task;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.os.BuildCompat;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.task.R;

import java.lang.ref.WeakReference;

public class TrainingTimerService extends Service {
    /**
     * Reused across updates and replaced every hundredth update, because each setTextViewText call
     * appends an action to a RemoteViews.
     */
    private RemoteViews remoteViews;
    private long tickCount = 0;
    private NotificationManager notificationManager;
    private LocalBinder binder;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Reads the type and pause state from the singleton at call time. onTick shows this session's
     * elapsed time only, while onTickWithTotal shows the total that includes the initial training
     * time.
     */
    private final TrainingTimer.TrainingListener timerListener = new TrainingTimer.TrainingListener() {
        @Override
        public void onTick(long elapsed) {
            updateNotification(TrainingTimer.getInstance().getExerciseType(), elapsed, TrainingTimer.getInstance().isPaused());
        }

        @Override
        public void onTickWithTotal(long elapsed, long totalTime) {
            updateNotification(TrainingTimer.getInstance().getExerciseType(), totalTime, TrainingTimer.getInstance().isPaused());
        }

        // Left empty, so the notification only changes on tick callbacks.
        @Override
        public void onStarted() {

        }
    };

    @SuppressLint("NotificationPermission")
    private void createNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Launcher action aimed at the splash activity. NEW_TASK is needed because the launch
        // comes from outside any activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName componentName = new ComponentName(getPackageName(), "com.heytap.research.main.SplashActivity");
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT lets a rebuild with request code 1 update the existing pending
        // intent instead of keeping stale extras.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (BuildCompat.isAtLeastS()) {
            // An explicit mutability flag is required on Android 12+
            piFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, piFlags);
        int sdkInt = Build.VERSION.SDK_INT;
        String channelName = getString(com.heytap.research.resource.R.string.lib_res_default_notification_channel_name);
        String channelId = "com.heytap.research.sport";
        // High importance with lights, vibration, badge and sound all off. Once created, the
        // channel's user-facing behaviour stays fixed for later calls with the same id.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(false);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setShowBadge(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.setSound(null, null);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.task_notification_content_view);
        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // Only-alert-once stops the once-per-second reposts from alerting again, and ongoing keeps
        // the notification from being swiped away.
        notificationBuilder.setAutoCancel(false)
                .setSmallIcon(com.heytap.research.resource.R.drawable.lib_res_notification_logo)
                .setPriority(64)
                .setTicker(getString(R.string.task_sport_title))
                .setOnlyAlertOnce(true)
                .setCustomContentView(remoteViews)
                .setOngoing(true)
                .setChannelId(channelId)
                .setWhen(System.currentTimeMillis());
        notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
        notificationBuilder.setContentIntent(pendingIntent);
        notification = notificationBuilder.build();
        // From API 34, startForeground must name a service type, and that type must also be
        // declared for this service in the manifest.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(10, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(10, notification);
        }
    }

    @SuppressLint("NotificationPermission")
    private void updateNotification(int type, long time, boolean isPause) {
        // Guards callbacks that arrive before createNotification has set the builder and manager.
        if (notificationBuilder == null || notificationManager == null) {
            LogUtils.logErrorWithTag(TrainingTimerService.class.getSimpleName(), "Update notification is null");
            return;
        }
        int updateFreq = 100;
        // tickCount reaches 100, 200 and so on on every hundredth call, and only those calls start
        // from a fresh view.
        if (++tickCount % updateFreq == 0) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.task_notification_content_view);
        }
        notificationBuilder.setCustomContentView(remoteViews);
        String startText = getString(R.string.task_notification_aerobics_start);
        String pauseText;
        // Paused shows the type's pause title and running shows its start title. Types 1 and 2
        // have their own strings, and any other type uses the week-sport strings.
        if (isPause) {
            if (type == 1) {
                pauseText = getString(R.string.task_notification_aerobics_pause);
            } else if (type == 2) {
                pauseText = getString(R.string.task_notification_exercise_pause);
            } else {
                pauseText = getString(R.string.task_notification_week_sport_pause);
            }
            remoteViews.setTextViewText(R.id.training_duration_title, pauseText);
        } else {
            if (type == 1) {
                pauseText = getString(R.string.task_notification_aerobics_start);
            } else if (type == 2) {
                pauseText = getString(R.string.task_notification_exercise_start);
            } else {
                pauseText = getString(R.string.task_notification_week_sport_start);
            }
            remoteViews.setTextViewText(R.id.training_duration_title, pauseText);
        }
        // Converts milliseconds to whole seconds before formatting, so 665400 ms becomes 665.
        remoteViews.setTextViewText(R.id.training_duration_value, DateUtil.formatDuration((int)(time / 1000)));
        notification = notificationBuilder.build();
        notificationManager.notify(10, notification);
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logInfoWithTag(TrainingTimerService.class.getSimpleName(), "onBind: ");
        // Returns null after onDestroy has cleared the binder.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder(new WeakReference<>(this));
        TrainingTimer.getInstance().addDataChangeListener(timerListener);
        createNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfoWithTag(TrainingTimerService.class.getSimpleName(), "onDestroy");
        binder = null;
        TrainingTimer.getInstance().removeDataChangeListener(timerListener);
        // Removes the pending timer messages, which stops both the per-second updates and the
        // progress saves.
        TrainingTimer.getInstance().cancelTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfoWithTag(TrainingTimerService.class.getSimpleName(), "onStartCommand");
        // START_NOT_STICKY: if the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.logInfoWithTag(TrainingTimerService.class.getSimpleName(), "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Holds the service only weakly, so a client keeping the binder does not keep the destroyed
     * service alive.
     */
    public static class LocalBinder extends Binder {
        private final WeakReference<TrainingTimerService> serviceRef;

        public LocalBinder(WeakReference<TrainingTimerService> serviceRef) {
            this.serviceRef = serviceRef;
        }

    }
}
