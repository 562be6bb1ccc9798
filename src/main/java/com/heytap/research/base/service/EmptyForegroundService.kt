/*
 * Runs an unbound Android service that puts itself in the foreground with one ongoing
 * notification. onCreate registers the notification channel and prepares a builder whose tap opens
 * the launcher splash activity. Each start intent then either stops the service or sets the
 * notification text and re-enters the foreground. The builder and the content text are kept in
 * fields and shared between these steps.
 */
package com.heytap.research.base.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.resource.R

import java.util.Objects

class EmptyForegroundService : Service() {
    private val tag = "EmptyForegroundService"
    private var notification: Notification? = null
    private var contentText: String? = null
    private var builder: NotificationCompat.Builder? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        LogUtils.logInfoWithTag(tag, "onCreate")
        initNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.logInfoWithTag(tag, "onDestroy")
        // Passing true also removes the notification that startForeground showed.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.logInfoWithTag(tag, "onStartCommand()")
        intent?.apply {
            // Only a true switch extra stops the service. A missing or false extra goes to the
            // else branch, which reads the text and shows the notification.
            this.getBooleanExtra(KEY_SERVICE_SWITCH, false).takeIf { it }?.let {
                // 关闭前台服务
                stopSelf()
            } ?: let {
                contentText = this.getStringExtra(KEY_NOTIFICATION_CONTENT)
                startForegroundNotification()
            }
        }
        // A null intent does nothing. NOT_STICKY means the system does not restart the service by
        // itself after killing it.
        return START_NOT_STICKY
    }

    private fun initNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel =
            NotificationChannel(CHANNEL_ID, SERVICE_NAME, NotificationManager.IMPORTANCE_HIGH)
        Objects.requireNonNull(manager).createNotificationChannel(notificationChannel)
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.component = ComponentName(packageName, "com.heytap.research.main.SplashActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added only there.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (androidx.core.os.BuildCompat.isAtLeastS()) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.lib_res_logo)
            .setContentIntent(pendingIntent)
    }

    /**
     * Builds the notification with the current content text and moves the service to the foreground.
     */
    private fun startForegroundNotification() {
        // onCreate normally sets the builder already, so this only rebuilds it if it is still
        // null.
        builder ?: { initNotification() }.invoke()
        // A null or empty text falls back to the default "research running" string resource.
        builder?.setContentText(
            if (TextUtils.isEmpty(contentText))
                BaseApplication.getInstance().applicationContext.getString(
                    R.string.lib_res_research_running
                ) else contentText
        )
        notification = builder?.build()

        notification?.let {
            // Android 14 requires a foreground service type at start, so the media playback type
            // is passed on that version and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {// for 14+
                startForeground(
                    NOTIFICATION_ID,
                    it,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(NOTIFICATION_ID, it)
            }
        }
    }

    companion object {
        private const val KEY_SERVICE_SWITCH = "keyServiceSwitch"
        private const val KEY_NOTIFICATION_CONTENT = "keyNotificationContent"
        private const val CHANNEL_ID = "com.heytap.research.empty.service"
        /**
         * Every startForeground call uses this fixed ID, so a new start updates the existing
         * notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 17
        private const val SERVICE_NAME = "Research Foreground Service"
    }
}
