package com.oplus.log;

import android.content.Context;
import android.util.Log;

import com.oplus.log.uploader.IHttpDelegate;
import com.oplus.log.uploader.ResponseWrapper;
import com.oplus.log.uploader.UploadManager;
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the phone maker's closed log SDK (com.oplus.log). Log lines go to android.util.Log and
 * to a file in the log folder. The log server is the stand-in server (system property research.baseUrl,
 * paths /usertrace/v1/check and /usertrace/v1/upload), reached through the app's IHttpDelegate on the
 * SDK's own worker thread: a check asks whether a trace is wanted, an upload sends the log folder as a
 * zip. Without that setting there is no log server: checks answer "no upload needed" and uploads and
 * reports answer "failed".
 */
public class Logger {
    private static final String LOG_FILE = "research.log";
    private static boolean logPrint;

    private final IHttpDelegate httpDelegate;
    private final File logDir;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "log-sdk");
        thread.setDaemon(true);
        return thread;
    });
    private UploadManager.ReportUploaderListener reporterListener;
    private UploadManager.UploaderListener uploaderListener;

    private Logger(IHttpDelegate httpDelegate, String logFilePath) {
        this.httpDelegate = httpDelegate;
        this.logDir = logFilePath == null ? null : new File(logFilePath);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setLogPrint(boolean print) {
        logPrint = print;
    }

    public ISimpleLog getSimpleLog() {
        return new ISimpleLog() {
            @Override
            public void d(String tag, String message) {
                Log.d(tag, message);
                write("D", tag, message);
            }

            @Override
            public void e(String tag, String message) {
                Log.e(tag, message);
                write("E", tag, message);
            }

            @Override
            public void i(String tag, String message) {
                Log.i(tag, message);
                write("I", tag, message);
            }

            @Override
            public void w(String tag, String message) {
                Log.w(tag, message);
                write("W", tag, message);
            }
        };
    }

    private synchronized void write(String level, String tag, String message) {
        if (logDir == null || !(logDir.isDirectory() || logDir.mkdirs())) {
            return;
        }
        try (Writer out = new FileWriter(new File(logDir, LOG_FILE), true)) {
            out.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.w("Logger", "log file: " + e);
        }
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

    private static String server() {
        return System.getProperty("research.baseUrl");
    }

    public void reportUpload(String business, String subType, long begin, long end, boolean wifiOnly,
                             String extra, String appId, String scene, String appKey) {
        if (reporterListener != null) {
            reporterListener.onReporterFailed("no feedback server", new UploadManager.ReportBody());
        }
    }

    public void checkUpload(String business, String extra, UploadManager.UploadCheckerListener listener) {
        if (server() == null || httpDelegate == null) {
            listener.onDontNeedUpload("no log server");
            return;
        }
        worker.execute(() -> {
            UserTraceConfigDto config = httpDelegate.checkUpload(server() + "/usertrace/v1/check?business=" + business);
            if (config == null || config.getTraceId() == 0) {
                listener.onDontNeedUpload("no trace asked");
            } else {
                listener.onNeedUpload(config);
            }
        });
    }

    public void upload(String business, String traceId, long begin, long end, boolean force, String extra) {
        if (server() == null || httpDelegate == null || logDir == null) {
            if (uploaderListener != null) {
                uploaderListener.onUploaderFailed("no log server");
            }
            return;
        }
        UploadManager.UploaderListener listener = uploaderListener;
        worker.execute(() -> {
            String failure;
            try {
                File zip = zipLogs(begin, end);
                ResponseWrapper response = httpDelegate.uploadFile(
                        server() + "/usertrace/v1/upload?business=" + business + "&traceId=" + traceId, zip);
                failure = response != null && response.getCode() == 200 ? null : "upload answered "
                        + (response == null ? "nothing" : response.getMessage());
            } catch (IOException e) {
                failure = e.toString();
            }
            if (listener != null) {
                if (failure == null) {
                    listener.onUploaderSuccess();
                } else {
                    listener.onUploaderFailed(failure);
                }
            }
        });
    }

    /** The log files last written between begin and end, as one zip beside the log folder. */
    private synchronized File zipLogs(long begin, long end) throws IOException {
        File zip = new File(logDir.getParentFile(), "log-upload.zip");
        File[] files = logDir.listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files == null ? new File[0] : files) {
                if (file.isFile() && file.lastModified() >= begin && file.lastModified() <= end) {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                    }
                    out.closeEntry();
                }
            }
        }
        return zip;
    }

    public static class Builder {
        private IHttpDelegate httpDelegate;
        private String logFilePath;

        public Builder mmapCacheDir(String dir) {
            return this;
        }

        public Builder withHttpDelegate(IHttpDelegate delegate) {
            httpDelegate = delegate;
            return this;
        }

        public Builder logFilePath(String path) {
            logFilePath = path;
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
            return new Logger(httpDelegate, logFilePath);
        }
    }
}
