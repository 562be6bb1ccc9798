/**
 * 获取Activity或AppContext
 *
 * 提供方法以获取Activity或AppContext, 以及常用的Activity操作
 */
@file:JvmName("ActivityUtils")

package com.heytap.research.base.utils

import app.activity.ActivityStack
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils.logErrorWithTag

/**
 * 在找不到context的时候使用: 处于前台时返回当前Activity(为空则返回Application), 否则返回Application
 */
val appContext: Context
    get() {
        // Foreground means ForegroundUtil counts at least one started activity, and that count
        // only changes after ForegroundUtil.register has run, so before registration this always
        // falls through to the Application.
        if (ForegroundUtil.instance.isForeground) {
            val currentActivity = ActivityStack.getInstance().currentActivity()
            return currentActivity ?: BaseApplication.getInstance()
        }
        return BaseApplication.getInstance()!!
    }

/**
 * 判断 Activity 是否存活(未结束且未销毁)
 */
fun isActivityAlive(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing && !activity.isDestroyed
}

/**
 * 判断是否存在可启动的组件
 */
private fun isIntentAvailable(intent: Intent): Boolean {
    val pkgManager: PackageManager =
        BaseApplication.getInstance().packageManager
    // MATCH_DEFAULT_ONLY counts only activities that accept the default category, and an empty
    // result makes launchIntent refuse the start.
    val list: List<ResolveInfo> =
        pkgManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0
}

/**
 * This builds an explicit intent with optional extras, then hands it to launchIntent, whose true
 * or false result is dropped here.
 */
private fun startComponent(
    context: Context, bundle: Bundle?,
    pkg: String, cls: String, options: Bundle?
) {
    val intent = Intent()
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    intent.component = ComponentName(pkg, cls)
    launchIntent(intent, context, options)
}

fun startActivity(clz: Class<*>) {
    val context = appContext
    // The package comes from appContext, so the class must be an activity of this application's
    // own package.
    startComponent(context, null, context.packageName, clz.name, null)
}

fun startActivityWithIntent(clz: Class<*>, intent: Intent) {
    val context = appContext
    // This overwrites any component already set on the caller's intent, so the same Intent object
    // is changed for the caller.
    intent.component = ComponentName(context.packageName, clz.name)
    launchIntent(intent, context, null)
}

/**
 * Returns false and logs without starting anything when nothing resolves, otherwise starts the
 * activity and returns true.
 */
private fun launchIntent(intent: Intent, context: Context, options: Bundle?): Boolean {
    if (!isIntentAvailable(intent)) {
        logErrorWithTag("ActivityUtils", "intent is unavailable")
        return false
    }
    if (context !is Activity) {
        // A non-Activity context, such as the Application that appContext returns in background,
        // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (options != null) {
        context.startActivity(intent, options)
    } else {
        context.startActivity(intent)
    }
    return true
}

/**
 * 通过 Context 查找 Activity
 *
 * @param context Context
 * @return Activity
 */
fun findActivity(context: Context?): Activity? {
    // 如果 Context 为空
    if (context == null) {
        return null
    }
    // 如果 Context 就是一个 Activity 类型
    if (context is Activity) {
        return context
    }
    // 通过 ContextWrapper 获取 Activity 上下文
    var newContext: Context? = context
    // This walks the baseContext chain until it finds an Activity or a context that is not a
    // wrapper, so a ContextThemeWrapper around an Activity yields that Activity after one step.
    while (newContext is ContextWrapper) {
        if (newContext is Activity) {
            return newContext
        }
        newContext = newContext.baseContext
    }
    return null
}
