package com.oplus.log;

import android.content.Context;
import android.util.Log;

import com.oplus.log.uploader.IHttpDelegate;
import com.oplus.log.uploader.ResponseWrapper;
import com.oplus.log.uploader.UploadManager;

/**
 * Stand-in for the phone maker's closed log SDK (com.oplus.log). Logs go to android.util.Log; there is
 * no log server here, so uploads and reports answer "failed" and checks answer "no upload needed".
 */
public class Logger {
    private static boolean logPrint;
    private UploadManager.ReportUploaderListener reporterListener;
    private UploadManager.UploaderListener uploaderListener;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setLogPrint(boolean print) {
        logPrint = print;
    }

    public ISimpleLog getSimpleLog() {
        return new ISimpleLog() {
            @Override
            public void e(String tag, String message) {
                Log.e(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                Log.i(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                Log.w(tag, message);
            }
        };
    }

    public void flush(boolean sync) {
    }

    public void exit() {
    }

    public void setReporterListener(UploadManager.ReportUploaderListener listener) {
        reporterListener = listener;
    }

    public void setUploaderListener(UploadManager.UploaderListener listener) {
        uploaderListener = listener;
    }

    public void reportUpload(String business, String subType, long begin, long end, boolean wifiOnly,
                             String extra, String appId, String scene, String appKey) {
        if (reporterListener != null) {
            reporterListener.onReporterFailed("no log server", new UploadManager.ReportBody());
        }
    }

    public void checkUpload(String business, String extra, UploadManager.UploadCheckerListener listener) {
        listener.onDontNeedUpload("no log server");
    }

    public void upload(String business, String traceId, long begin, long end, boolean force, String extra) {
        if (uploaderListener != null) {
            uploaderListener.onUploaderFailed("no log server");
        }
    }

    public static class Builder {
        public Builder mmapCacheDir(String dir) {
            return this;
        }

        public Builder withHttpDelegate(IHttpDelegate delegate) {
            return this;
        }

        public Builder logFilePath(String path) {
            return this;
        }

        public Builder fileLogLevel(int level) {
            return this;
        }

        public Builder consoleLogLevel(int level) {
            return this;
        }

        public Builder fileExpireDays(int days) {
            return this;
        }

        public Builder setRegion(String region) {
            return this;
        }

        public Builder setImeiProvider(Settings.IImeiProvider provider) {
            return this;
        }

        public Builder setOpenIdProvider(Settings.IOpenIdProvider provider) {
            return this;
        }

        public Logger create(Context context) {
            return new Logger();
        }
    }
}
