/*
 * Captures uncaught exceptions for the process. init remembers the previous default handler and
 * installs this singleton in its place. On a crash, uncaughtException saves the timestamped stack
 * trace to SpHelper, logs device details through LoggerHelper, flushes and closes that logger,
 * then hands the exception on to the previous handler. reportSavedCrash later reads the saved
 * trace back and writes it to the log, so a crash from an earlier run reaches the log files after
 * a restart. init must run before any crash, because handling reads the context and package
 * manager that it stores.
 */
package app.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import storage.SpHelper;

import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.LogUtils;

/**
 * UncaughtException处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * Handler that was installed before init. It is null when there was none, and then the
     * exception is not passed on.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private PackageManager packageManager;
    /**
     * volatile, so the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private volatile static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx)
    {
        this.context = ctx;
        this.packageManager = ctx.getPackageManager();
        // The existing handler is read before it is replaced. In the other order this object would
        // store itself, and uncaughtException would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void reportSavedCrash()
    {
        // This is the same key that handleException writes. An absent or empty value means nothing
        // is reported.
        String strCrashStackTrace = SpHelper.getInstance().getString("common_crash_stack_trace", null);
        if (!TextUtils.isEmpty(strCrashStackTrace))
        {
            LoggerHelper.warn("Crash", "AppCrashHandler: " + strCrashStackTrace);
        }
    }

    private boolean handleException(Throwable ex)
    {
        if (ex == null)
        {
            LoggerHelper.debug("AppCrashHandler", "Throwable is null");
            return false;
        }
        LoggerHelper.debug("AppCrashHandler", "Throwable:" + ex.getMessage());
        // The trace is stored first, with the time in epoch milliseconds, so it is kept even if
        // building device info or flushing fails afterwards.
        String info = "hasHandleException() - " + System.currentTimeMillis() + " - " + Log.getStackTraceString(ex);
        SpHelper.getInstance().putString("common_crash_stack_trace", info);
        String devInfo = buildDeviceInfo(context);
        LoggerHelper.debug("AppCrashHandler", "device info:" + devInfo);
        // This is a synchronous flush, so buffered entries reach the log file before the logger is
        // closed.
        LoggerHelper.flush();
        return true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        LogUtils.logError("AppCrashHandler", "uncaughtException()  called with: t = [" + t + "], e = [" + e.getMessage() + "] process is " + AppUtils.getCurrentProcessName());

        if (handleException(e))
        {
            LoggerHelper.exit();
        }
        // Delegation comes last, so the trace is saved and the logger closed before the previous
        // handler runs. This happens whether or not handleException returned true.
        if (null != defaultHandler)
        {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 获取设备信息
     */
    private String buildDeviceInfo(Context ctx)
    {
        StringBuilder infoBuilder = new StringBuilder();
        try
        {
            // Only this call throws NameNotFoundException, and it runs before any append. That
            // failure therefore returns an empty string, with no Build fields either.
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (null != packageInfo)
            {
                String name = packageInfo.versionName;
                // When versionName is unset, the literal "null" keeps the versionName line in the
                // output.
                if (null == name)
                {
                    name = "null";
                }
                String versionCode = String.valueOf(packageInfo.versionCode);

                infoBuilder.append("versionName:")
                        .append(name)
                        .append("\n")
                        .append("versionCode:")
                        .append(versionCode)
                        .append("\n");
            }

            infoBuilder.append("Build.VERSION.RELEASE:")
                    .append(Build.VERSION.RELEASE)
                    .append("\n")
                    .append("Build.VERSION.SDK_INT:")
                    .append(Build.VERSION.SDK_INT)
                    .append("\n")
                    .append("Build.MANUFACTURER:")
                    .append(Build.MANUFACTURER)
                    .append("\n")
                    .append("Build.BRAND:")
                    .append(Build.BRAND)
                    .append("\n")
                    .append("Build.MODEL:")
                    .append(Build.MODEL)
                    .append("\n")
                    .append("Build.CPU_ABI:")
                    .append(Build.CPU_ABI)
                    .append("\n");
        }
        catch (PackageManager.NameNotFoundException ignored)
        {
        }
        return infoBuilder.toString();
    }
}
