/*
 * Decides whether the app is in the foreground by counting activity start and stop events from one
 * registered Application.ActivityLifecycleCallbacks, and forwards every lifecycle event to the
 * callbacks added through addCallback. register must be called with the Application before
 * isForeground or isGoBackFore report anything but their initial values. The counter, the
 * back-to-foreground flag and its timestamp are changed only inside those callbacks. When the
 * count drops to zero, it reports the time spent in the foreground and schedules a delayed upload
 * check. The single instance is created lazily through a holder object.
 */
package com.heytap.research.base.utils

import app.activity.ThreadManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.LoggerHelper
import com.heytap.research.base.utils.LogUtils.logInfoWithTag
import app.track2.NearxTrackHelper

class ForegroundUtil private constructor() {
    /**
     * This counts activities between onStart and onStop, and a value above 0 means the app is in
     * the foreground.
     */
    private var mAppActivityCount = 0
    private var goBackFore = false
    /**
     * This holds the time of the last 0 to 1 transition and stays 0 until the first one, which
     * keeps the stop-time report from firing before that.
     */
    private var goBackTime: Long = 0
    private val callbacks = ArrayList<Application.ActivityLifecycleCallbacks>()
    private object SingletonHolder {
        val instance = ForegroundUtil()
    }

    /**
     * 注册Activity生命周期回调，统计前后台状态并分发给已添加的回调
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                for (callback in callbacks) {
                    callback.onActivityCreated(activity, savedInstanceState)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // With a first start at count 0, the flag becomes true, the time is recorded and
                // the count becomes 1; a second start while the first is still started sets the
                // flag to false and the count to 2.
                if (mAppActivityCount == 0) {
                    goBackFore = true
                    goBackTime = System.currentTimeMillis()
                } else {
                    goBackFore = false
                }
                mAppActivityCount++
                logInfoWithTag("ForeGroundUtil", "onActivityStarted----isGoBackFore:" + isGoBackFore() + ",mAppActivityCount:" + mAppActivityCount)
                for (callback in callbacks) {
                    callback.onActivityStarted(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                for (callback in callbacks) {
                    callback.onActivityResumed(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                for (callback in callbacks) {
                    callback.onActivityPaused(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                goBackFore = false
                mAppActivityCount--
                if (mAppActivityCount == 0 && goBackTime > 0) {
                    ThreadManager.getInstance().mainExecuteDelayed({ checkUpload() }, (35 * 60 * 1000).toLong())
                    val duration = System.currentTimeMillis() - goBackTime
                    NearxTrackHelper.reportForegroundStayTime(duration)
                }
                logInfoWithTag("ForeGroundUtil", "onActivityStopped----mAppActivityCount:$mAppActivityCount")
                for (callback in callbacks) {
                    callback.onActivityStopped(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                for (callback in callbacks) {
                    callback.onActivitySaveInstanceState(activity, outState)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                goBackFore = false
                for (callback in callbacks) {
                    callback.onActivityDestroyed(activity)
                }
            }

            private fun checkUpload() {
                ThreadManager.getInstance().execute { pollCheckUpload() }
            }

            private fun pollCheckUpload() {
                logInfoWithTag("ForeGroundUtil", "FeedBack checkUpload")
                LoggerHelper.checkUpload(null)
            }
        })
    }

    /**
     * 返回处于前台与否的true false;true表示前台，否则后台
     */
    val isForeground: Boolean
        get() = mAppActivityCount > 0

    /**
     * 从后台切到前台即置为true，否则为false
     */
    fun isGoBackFore(): Boolean {
        return goBackFore
    }

    // 添加生命周期回调，已存在的同一实例不重复添加
    fun addCallback(lifecycleCallbacks: Application.ActivityLifecycleCallbacks?) {
        if (lifecycleCallbacks != null) {
            // Callbacks are compared by identity (===), and a new one is appended when the loop
            // reaches the last index without a match.
            for (i in callbacks.indices) {
                if (callbacks[i] === lifecycleCallbacks) {
                    return
                }
                if (i == callbacks.size - 1) {
                    callbacks.add(lifecycleCallbacks)
                }
            }
            // An empty list skips the loop above, so this branch adds the first callback.
            if (callbacks.isEmpty()) {
                callbacks.add(lifecycleCallbacks)
            }
        }
    }

    // 移除生命周期回调，页面销毁时调用，以免回调持有已销毁的页面
    fun removeCallback(lifecycleCallbacks: Application.ActivityLifecycleCallbacks?) {
        // Removing a callback that is null or was never added leaves the list unchanged.
        callbacks.remove(lifecycleCallbacks)
    }

    companion object {
        @JvmStatic
        val instance: ForegroundUtil
            get() = SingletonHolder.instance
    }
}
