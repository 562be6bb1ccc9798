/*
 * Static helpers for the running application: build and flavor checks, the current process name,
 * opening an app store page, starting and stopping a foreground notification service, recording
 * which consent statement was agreed, and shutting the app down. State comes from
 * BaseApplication's singleton and the SpHelper preference store. The two consent flags are written
 * as a mutually exclusive pair and read back by isAllStatementAgreed and isUserStatementAgreed.
 * Several of the build checks return fixed constants instead of reading the build.
 */
package com.heytap.research.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.reflect.ReflectRuntimeException;
import com.heytap.research.base.service.EmptyForegroundService;

import reflect.ReflectHelper;
import storage.SpHelper;
import app.activity.ActivityStack;
import app.activity.ThreadManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AppUtils {

    /**
     * Get value of a BuildConfig field
     */
    static Object getBuildConfigValue(String fieldName) {
        // Reads a static field of the generated <package>.BuildConfig class by reflection. If
        // ReflectHelper throws ReflectRuntimeException, it logs and returns the string not_found,
        // so the flavor checks below answer false.
        try {
            String className = BaseApplication.getInstance().getPackageName() + ".BuildConfig";
            return ReflectHelper.on(className).field(fieldName).get();
        } catch (ReflectRuntimeException e) {
            LogUtils.logError("AppUtils " + fieldName + " not found!!!");
            return "not_found";
        }
    }

    public static String getAppNameByPackage(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtils.logInfo("getAppNameByPackageName is Not Found");
        // Reached only when the package is not installed, so callers must handle null.
        return null;
    }

    /**
     * Get the current process name
     */
    public static String getCurrentProcessName() {
        // Application.getProcessName exists from API 28. Older releases fall back to the hidden
        // ActivityThread.currentProcessName static method, and any reflection failure is rethrown
        // as an unchecked ReflectRuntimeException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            try {
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
                return (String) methodCurrentProcessName.invoke(null);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                throw new ReflectRuntimeException(e);
            }
        }
    }

    /**
     * isAllStatementAgreed
     */
    public static boolean isAllStatementAgreed() {
        return SpHelper.getInstance().getBoolean("agree_all_statement", false);
    }

    /**
     * isUserStatementAgreed
     */
    public static boolean isUserStatementAgreed() {
        return SpHelper.getInstance().getBoolean("agree_user_statement", false);
    }

    /**
     * Whether is debug build
     */
    public static boolean isDebugBuild() {
        return false;
    }

    /**
     * Whether android app is debuggable
     */
    public static boolean isAppDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit in the installed application's flags, so the answer comes
        // from the built package rather than from the constant checks nearby.
        return (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether enable debug log
     */
    public static boolean isLogEnabled() {
        return false;
    }

    /**
     * Whether product build
     */
    public static boolean isProductFlavor() {
        return "product".equals(getBuildConfigValue("FLAVOR"));
    }

    /**
     * Whether uat build
     */
    public static boolean isUatFlavor() {
        return "uat".equals(getBuildConfigValue("FLAVOR"));
    }

    /**
     * Whether release build
     */
    public static boolean isReleaseBuild() {
        return true;
    }

    /**
     * 启动应用市场
     *
     * @param keyParams 跳转到应用市场所需的URL参数
     */
    public static void jumpToMarket(String keyParams) {
        Uri uri = Uri.parse("market://details?" + keyParams);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        // The first store package is used when it is installed and enabled. The second is tried
        // only when looking up the first throws. If neither package is set, the system resolves
        // the market URI on its own.
        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo("com.oppo.market", 0);
            if (pkgInfo != null && pkgInfo.applicationInfo != null &&
                    pkgInfo.applicationInfo.enabled) {
                intent.setPackage("com.oppo.market");
            }
        } catch (Throwable t) {
            try {
                PackageInfo pkgInfo = packageManager.getPackageInfo("com.heytap.market", 0);
                if (pkgInfo != null && pkgInfo.applicationInfo != null &&
                        pkgInfo.applicationInfo.enabled) {
                    intent.setPackage("com.heytap.market");
                }
            } catch (Throwable t1) {
                LogUtils.logError("AppUtils jump market error");
            }
        }
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * 结束当前进程和其所有下属线程
     */
    private static void exitApp() {
        System.exit(0);
    }

    /**
     * 启动空白的前台通知服务
     *
     * @param notificationContent 内容
     */
    public static void startForegroundNotice(String notificationContent) {
        // The wake lock is taken before the service start and released in stopForegroundNotice.
        // keyServiceSwitch carries false here and true in stopForegroundNotice.
        WakeLockUtils.acquireWakeLock(BaseApplication.getInstance());
        Intent service = new Intent(BaseApplication.getInstance(), EmptyForegroundService.class);
        service.putExtra("keyServiceSwitch", false);
        service.putExtra("keyNotificationContent", notificationContent);
        startServiceSafely(BaseApplication.getInstance(), service);
    }

    public static void startServiceSafely(Context context, Intent service) {
        // startForegroundService is issued only while ForegroundUtil reports the app in the
        // foreground. Otherwise the request is logged and dropped.
        if (ForegroundUtil.getInstance().isForeground()) {
            context.startForegroundService(service);
        } else {
            LogUtils.logError("AppUtils startService error: in background");
        }
    }

    /**
     * 停止空白的前台通知服务，匹配{@link #startForegroundNotice}方法
     */
    public static void stopForegroundNotice() {
        WakeLockUtils.releaseWakeLock();
        Intent service = new Intent(BaseApplication.getInstance(), EmptyForegroundService.class);
        service.putExtra("keyServiceSwitch", true);
        BaseApplication.getInstance().stopService(service);
    }

    /**
     * Agreeing to all statements clears the user-statement flag and the stored upload status, and
     * records the agreement time as a string of milliseconds. saveUserStatementAgreed sets the
     * opposite pair of flags and does not record a time.
     */
    public static void saveAllStatementAgreed() {
        SpHelper.getInstance().remove("common_main_is_app_agree_uploaded_status");
        SpHelper.getInstance().putBoolean("agree_all_statement", true);
        SpHelper.getInstance().putBoolean("agree_user_statement", false);
        SpHelper.getInstance().putString("app_agreement_time", String.valueOf(System.currentTimeMillis()));
    }

    public static void saveUserStatementAgreed() {
        SpHelper.getInstance().remove("common_main_is_app_agree_uploaded_status");
        SpHelper.getInstance().putBoolean("agree_all_statement", false);
        SpHelper.getInstance().putBoolean("agree_user_statement", true);
    }

    public static void initFramework() {
        // Finishes every activity on the stack, then ends the process with System.exit(0) 500 ms
        // later through ThreadManager.
        ActivityStack.getInstance().finishAll();
        ThreadManager.getInstance().mainExecuteDelayed(AppUtils::exitApp, 500L);
    }
}
