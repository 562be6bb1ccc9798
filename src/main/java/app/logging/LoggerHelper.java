/*
 * Static facade over the com.oplus.log Logger. init builds the logger with LogHttpDelegate for
 * network calls and with a cache path per process, then keeps its simple log for debug, info and
 * warn. Until init runs, flush, exit and those three log methods do nothing, because each checks
 * for null. checkUpload first writes any saved crash trace, then asks the server whether to
 * upload; a positive answer goes to uploadTrace, which uploads the time range the server gave.
 * reportUserFeedback separately uploads the last seven days of logs.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.oplus.log.ISimpleLog;
import com.oplus.log.Logger;
import com.oplus.log.Settings;
import com.oplus.log.uploader.ResponseWrapper;
import com.oplus.log.uploader.UploadManager;
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;

import device.DeviceIdProvider;

/**
 * 类描述：log助手类
 */

public abstract class LoggerHelper
{
    /**
     * Null until init. reportUserFeedback uses it without a null check, so init must come first.
     */
    private static Logger logger;
    private static ISimpleLog simpleLog;

    public static void flush()
    {
        if (logger != null)
        {
            // true asks for a synchronous flush, which is the form CrashHandler uses before exit.
            logger.flush(true);
        }
    }

    public static void flush(boolean isSync)
    {
        if (logger != null)
        {
            logger.flush(isSync);
        }
    }

    public static void exit()
    {
        if (logger != null)
        {
            logger.exit();
        }
    }

    public static void init(Context context)
    {
        // File logging keeps every level from VERBOSE up, while the console shows only ERROR. Log
        // files older than 14 days expire.
        logger = Logger.newBuilder()
                .mmapCacheDir(getProcessCacheDir(context))
                .withHttpDelegate(new LogHttpDelegate())
                .logFilePath(getLogDirectory())
                .fileLogLevel(Log.VERBOSE)
                .consoleLogLevel(Log.ERROR)
                .fileExpireDays(14)
                .setRegion("CN")
                .setImeiProvider(() -> getImei())
                .setOpenIdProvider(new Settings.IOpenIdProvider() {
                    @Override
                    public String getOuid() {
                        // Only the DUID is supplied; OUID and GUID are returned as null.
                        return null;
                    }

                    @Override
                    public String getGuid() {
                        return null;
                    }

                    @Override
                    public String getDuid() {
                        return DeviceIdProvider.getDeviceId();
                    }
                })
                .create(context);

        if (logger != null)
        {
            simpleLog = logger.getSimpleLog();
        }
        // Console printing is turned on only when AppUtils reports logging as enabled. Otherwise
        // the setting is not touched.
        if (AppUtils.isLogEnabled())
        {
            Logger.setLogPrint(true);
        }
    }

    /**
     * 获取log文件夹地址
     */
    public static String getLogDirectory()
    {
        // External storage can be unavailable. The fallback asks again using an empty type, then uses internal storage.
        File externalFilesDir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (externalFilesDir == null)
        {
            File fallbackDir = BaseApplication.getInstance().getExternalFilesDir("");
            return (fallbackDir != null ? fallbackDir : BaseApplication.getInstance().getFilesDir()).getAbsolutePath() + "/Logger3.1.5/";
        }
        return externalFilesDir.getAbsolutePath() + "/Logger3.1.5/";
    }

    /**
     * 获取压缩包地址
     */
    public static String getZipPath()
    {
        // Uses the same fallback order as getLogDirectory, with the archive at Zip/log.zip under
        // whichever directory is chosen.
        File externalFilesDir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (externalFilesDir == null)
        {
            File fallbackDir = BaseApplication.getInstance().getExternalFilesDir("");
            return (fallbackDir != null ? fallbackDir : BaseApplication.getInstance().getFilesDir()).getAbsolutePath() + "/Zip/log.zip";
        }
        return externalFilesDir.getAbsolutePath() + "/Zip/log.zip";
    }

    /**
     * 按进程名称获取映射缓冲区地址
     *
     * @param context 上下文
     * @return 进程映射缓冲区地址
     */
    private static String getProcessCacheDir(Context context)
    {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(context.getFilesDir().getAbsolutePath())
                .append(File.separator);

        // Example: process "com.example.app:Remote" gives "<files>/remote/". A name with no colon,
        // or an empty name, gives "<files>/main/". Each process therefore gets its own mapped
        // buffer directory.
        String processName = AppUtils.getCurrentProcessName();
        if (!TextUtils.isEmpty(processName) && processName.contains(":"))
        {
            // The last colon-separated piece is used, so "a:b:C" maps to "c".
            String[] names = AppUtils.getCurrentProcessName().split(":");
            pathBuilder.append(names[names.length - 1].toLowerCase())
                    .append(File.separator);
        }
        else
        {
            pathBuilder.append("main").append(File.separator);
        }
        return pathBuilder.toString();
    }

    private static String getImei()
    {
        return SystemUtils.getAndroidId();
    }

    public static void reportUserFeedback()
    {
        // The listener only logs the outcome. The device ID is half-masked by StringUtils before
        // it is logged.
        logger.setReporterListener(new UploadManager.ReportUploaderListener()
        {
            @Override
            public void onReporterSuccess(ResponseWrapper response)
            {
                LogUtils.logInfoWithTag("LoggerHelper", "用户反馈成功,message = " + response.getMessage() + ",vaid = " + StringUtils.maskHalf(DeviceIdProvider.getDeviceId()));
            }

            @Override
            public void onReporterFailed(String s, UploadManager.ReportBody reportBody)
            {
                LogUtils.logError("LoggerHelper", "用户反馈失败--错误信息：" + s);

            }
        });

        long millis = System.currentTimeMillis();
        // 604,800,000 ms. The int product stays below Integer.MAX_VALUE before it is widened to
        // long, so the window is exactly seven days ending now.
        long oneWeek = 1000 * 60 * 60 * 24 * 7;
        logger.reportUpload("research", "reportUpload",
                millis - oneWeek, millis, false, "", "YOUR_APP_ID", "reportUpload", "YOUR_APP_KEY");
    }

    public static void checkUpload(UploadCallback callback)
    {
        LogUtils.logInfoWithTag("LoggerHelper", "checkUpload");
        if (logger == null)
        {
            return;
        }
        // The saved crash is written into the log before the check, so an upload that follows can
        // include it.
        CrashHandler.reportSavedCrash();
        logger.checkUpload("research", "", new UploadManager.UploadCheckerListener()
        {
            @Override
            public void onDontNeedUpload(String s)
            {
            }

            @Override
            public void onNeedUpload(UserTraceConfigDto userTraceConfigDto)
            {
                // The server-supplied config drives the upload, and uploadTrace rejects a null
                // DTO.
                uploadTrace(userTraceConfigDto, null);
            }
        });
    }

    public static void uploadTrace(UserTraceConfigDto userTraceConfigDto, UploadCallback callback)
    {
        if (logger != null && userTraceConfigDto != null)
        {
            logger.setUploaderListener(new UploadManager.UploaderListener()
            {
                @Override
                public void onUploaderSuccess()
                {
                }

                @Override
                public void onUploaderFailed(String s)
                {
                }
            });

            // Only the value 1 forces the upload. Any other value, 0 included, does not.
            boolean isForce = userTraceConfigDto.getForce() == 1;
            // The trace ID is passed as a string, and the begin and end times bound the logs that
            // are sent.
            logger.upload("research", String.valueOf(userTraceConfigDto.getTraceId()),
                    userTraceConfigDto.getBeginTime(), userTraceConfigDto.getEndTime(), isForce, "");
        }
        else
        {
            LogUtils.logError("LoggerHelper", "logService or userTraceConfigDto is null");
        }
    }

    public static void debug(String tag, String message)
    {
        if (simpleLog != null)
        {
            simpleLog.d(tag, message);
        }
    }

    public static void info(String tag, String message)
    {
        if (simpleLog != null)
        {
            simpleLog.i(tag, message);
        }
    }

    public static void warn(String tag, String message)
    {
        if (simpleLog != null)
        {
            simpleLog.w(tag, message);
        }
    }

    public interface UploadCallback
    {
    }
}
