/*
 * Logging facade that writes each message twice. It goes to logcat under the fixed tag Research,
 * with the caller's tag folded into the text, and to LoggerHelper under the caller's tag or
 * Research. Error variants call LoggerHelper's debug method, while info and warn call the matching
 * methods. Thread names and full stack traces are added only when debugEnabled is set, and that
 * flag is fixed at class load from AppUtils.isLogEnabled.
 */
package com.heytap.research.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.logging.LoggerHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public abstract class LogUtils {

    /**
     * Read once when the class loads. AppUtils.isLogEnabled returns false, so the thread names and
     * stack traces are off.
     */
    private static final boolean debugEnabled = AppUtils.isLogEnabled();

    /**
     * Example: tag Net with message ok gives [Net]ok, or [Net][main]ok with debugEnabled on the
     * main thread. An empty or null tag drops the tag bracket.
     */
    private static String buildMessage(String tag, String message) {
        if (TextUtils.isEmpty(tag)) {
            if (debugEnabled) {
                return "[" + Thread.currentThread().getName() + "]" + message;
            } else {
                return message;
            }
        } else {
            if (debugEnabled) {
                return "[" + tag + "]" + "[" + Thread.currentThread().getName() + "]" + message;
            } else {
                return "[" + tag + "]" + message;
            }
        }
    }

    /**
     * Error log out
     */
    public static void logError(String message) {
        Log.e("Research", buildMessage(null, message));
        LoggerHelper.debug("Research", message);
    }

    /**
     * Error log out
     */
    public static void logErrorWithTag(String tag, String message) {
        Log.e("Research", buildMessage(tag, message));
        LoggerHelper.debug(tag, message);
    }

    /**
     * Error log out
     */
    public static void logErrorWithException(String tag, String message, Throwable throwable) {
        // throwable must be non-null here, because its message is read before any check.
        Log.e("Research", buildMessage(tag, message) + ": " + throwable.getMessage());
        LoggerHelper.debug(tag, message + ": " + throwable.getMessage());
        if (debugEnabled) {
            Log.e("Research",
                    buildMessage(tag, message) + "\n" + stackTraceToString(throwable));
            LoggerHelper.debug(tag, message + "\n" + stackTraceToString(throwable));
        }
    }

    /**
     * Returns an empty string when any cause in the chain is an UnknownHostException, so host
     * lookup failures log only their message. Otherwise it returns the full printed trace.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable tempThrowable = throwable;
        while (tempThrowable != null) {
            if (tempThrowable instanceof UnknownHostException) {
                return "";
            }
            tempThrowable = tempThrowable.getCause();
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Info log out
     */
    public static void logInfo(String info) {
        Log.i("Research", buildMessage(null, info));
        LoggerHelper.info("Research", info);
    }

    /**
     * Info log out
     */
    public static void logInfoWithTag(String tag, String info) {
        Log.i("Research", buildMessage(tag, info));
        LoggerHelper.info(tag, info);
    }

    /**
     * Info log out
     */
    public static void logInfoWithException(String tag, String info, Throwable throwable) {
        Log.i("Research", buildMessage(tag, info) + ": " + throwable.getMessage());
        LoggerHelper.info(tag, info + ": " + throwable.getMessage());
        if (debugEnabled) {
            Log.i("Research",
                    buildMessage(tag, info) + "\n" + stackTraceToString(throwable));
            LoggerHelper.info(tag, info + "\n" + stackTraceToString(throwable));
        }
    }

    /**
     * Initialises LoggerHelper with the given context and notes the call in logcat under its own
     * tag.
     */
    public static void initLog(Context context) {
        LoggerHelper.init(context);
        Log.i("LogUtils", "LogUtils_init");
    }

    /**
     * Warning log out
     */
    public static void logWarn(String message) {
        Log.w("Research", buildMessage(null, message));
        LoggerHelper.warn("Research", message);
    }

    /**
     * Warning log out
     */
    public static void logWarnWithTag(String tag, String message) {
        Log.w("Research", buildMessage(tag, message));
        LoggerHelper.warn(tag, message);
    }

    /** Short forms the callers use: tag and message. */
    public static void logError(String tag, String message) {
        // Each short form only picks a level. The error forms go to logErrorWithTag, the info and
        // two-argument log forms go to logInfoWithTag, the warn forms go to logWarnWithTag, and
        // log(message) goes to logInfo.
        logErrorWithTag(tag, message);
    }

    public static void e(String tag, String message) {
        logErrorWithTag(tag, message);
    }

    public static void error(String tag, String message) {
        logErrorWithTag(tag, message);
    }

    public static void i(String tag, String message) {
        logInfoWithTag(tag, message);
    }

    public static void info(String tag, String message) {
        logInfoWithTag(tag, message);
    }

    public static void log(String tag, String message) {
        logInfoWithTag(tag, message);
    }

    public static void log(String message) {
        logInfo(message);
    }

    public static void w(String tag, String message) {
        logWarnWithTag(tag, message);
    }

    public static void warn(String tag, String message) {
        logWarnWithTag(tag, message);
    }
}
