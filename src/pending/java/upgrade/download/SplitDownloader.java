/*
 * Downloads every split file of one upgrade in parallel on a download pool, each into a path built
 * from the download directory, package name and split md5. Per-split callbacks turn each file's
 * running byte count into a delta added to one shared total, from which an overall percentage is
 * derived. Retries pick a new url by retry count, and some exhausted-retry codes switch to one
 * fallback download task. Listener notifications go through the callback executor, gated by the
 * global BaseUpgradeSDKInner.downloadStopped flag, which stopDownload and any reported failure
 * set. Callers create an instance, call startDownload, and may call stopDownload to cancel.
 */
package upgrade.download;

import logging.AppLog;

import android.os.AsyncTask;

import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.AutoMigration2;
import com.heytap.upgrade.AppJsBridge;
import com.heytap.upgrade.model.SplitFileInfoDto;
import com.heytap.upgrade.model.UpgradeInfo;

import app.util.common.SplitFileChecker;
import app.util.common.LogUtil;
import app.util.common.FileUtils2;
import app.util.common.HttpDownloader;
import app.util.common.PathUtils;

import app.upgrade2.BaseUpgradeSDKInner;

import upgrade.listener.DownloadListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The cancelled flag set in cancelAllTasks is never cleared, so after any stop or failure
 * isDownloading stays false for this instance.
 */
public class SplitDownloader {

    /**
     * Retries allowed per split: counts start at 0 and rise by one per retried error, so a split
     * gets 5 retries (6 attempts) before onDownloadError gives up.
     */
    private static final int MAX_RETRY_TIME = 5;

    /**
     * Denominator of the overall percentage; 0 only when there are no splits, a case startDownload
     * rejects before any progress arrives.
     */
    private long totalSize = 0;

    /**
     * Bytes received across all splits, built from per-file deltas so re-reported counts are not
     * summed twice.
     */
    private volatile AtomicLong downloadedBytes = new AtomicLong(0);
    private volatile AtomicInteger finishedCount = new AtomicInteger(0);
    private volatile AtomicInteger lastProgress = new AtomicInteger(0);
    /**
     * Keyed by absolute split file path; holds the last byte count each file reported, needed to
     * compute the next delta.
     */
    private volatile ConcurrentHashMap<String, Long> downloadedSizes;
    /**
     * Keyed by split name, seeded with 0 for every split in the constructor; also picks the url
     * index in buildDownloadUrl.
     */
    private ConcurrentHashMap<String, Integer> retryCounts;
    private List<SplitFileInfoDto> splitFiles;
    private AtomicBoolean cancelled = new AtomicBoolean();

    private ExecutorService executorService;
    private Executor executor;

    /**
     * Futures submitted by startDownload, kept so cancelAllTasks can cancel them.
     */
    private List<FutureTask> tasks;
    private List<AppJsBridge> listeners;
    private String packageName;
    private File downloadDir;

    private UpgradeInfo upgradeInfo;
    /**
     * Fallback download, created at most once by startUniversalDownload.
     */
    private AsyncDownloadTask universalTask = null;
    private AutoMigration2 upgradeParam;

    public static SplitDownloader create(final AutoMigration2 upgradeParam,
                                         final List<AppJsBridge> listeners) {
        return new SplitDownloader(upgradeParam, listeners);
    }

    /**
     * Reads the split list and total size once; resetting the global stopped flag lets
     * notifications from this instance reach listeners again.
     */
    private SplitDownloader(AutoMigration2 upgradeParam, List<AppJsBridge> listeners) {
        this.upgradeParam = upgradeParam;
        this.packageName = upgradeParam.getPackageName();
        upgradeInfo = upgradeParam.getUpgradeInfo();
        this.splitFiles = upgradeInfo.getSplitFileList();
        this.listeners = listeners;
        executorService = ThreadPools.getDownloadExecutor();
        executor = ThreadPools.getCallbackExecutor();
        totalSize = computeTotalSize();
        downloadedSizes = new ConcurrentHashMap<>(splitFiles == null ? 0 : splitFiles.size());
        tasks = new ArrayList<>();
        retryCounts = new ConcurrentHashMap<>();
        downloadDir = UpgradeSDK.instance.getInitParam().getDownloadDir();
        BaseUpgradeSDKInner.downloadStopped = false;

        if (splitFiles != null) {
            for (SplitFileInfoDto splitFile : splitFiles) {
                retryCounts.put(splitFile.getSplitName(), 0);
            }
        }
    }

    public boolean isDownloading() {
        return !cancelled.get() && !BaseUpgradeSDKInner.downloadStopped;
    }

    public void startDownload() {

        LogUtil.info("upgrade_download", " startDownload, packageName=" + packageName);

        // Start is reported before validation, so listeners see a start even when the call fails
        // or succeeds immediately below.
        notifyStartDownload();

        // An empty or absent split list is reported as failure, which also stops this instance
        // through notifyDownloadFailed.
        if (splitFiles == null || splitFiles.size() == 0) {
            notifyDownloadFailed(20001);
            return;
        }

        // When all splits are already on disk, success is reported with a null file and no task is
        // submitted.
        if (SplitFileChecker.isDownloadComplete(downloadDir, packageName, upgradeInfo)) {
            notifyDownloadSuccess(null);
            return;
        }

        // One task per split; each anonymous listener captures that split's target file, name and
        // dto, so its callbacks update only that split's entries.
        for (final SplitFileInfoDto dto : splitFiles) {
            final File file = new File(PathUtils.getSplitFilePath(downloadDir.getAbsolutePath(),
                    packageName,
                    dto.getMd5()));

            final String featureName = dto.getSplitName();
            FutureTask task = createDownloadTask(packageName, dto, new DownloadListener2() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Overall success fires once the finished count reaches the number of splits.
                    finishedCount.incrementAndGet();
                    LogUtil.info("upgrade_download",
                            "download success, packageName=" + packageName
                                    + ", featureName=" + featureName);
                    if (finishedCount.get() >= splitFiles.size()) {
                        LogUtil.info("upgrade_download", "all bundle apk download success");
                        notifyDownloadSuccess(null);
                    } else {
                        LogUtil.info("upgrade_download", "downloading other apks...");
                    }
                }

                @Override
                public void onDownloadProgress(int progress, long downloadedBytes) {
                    // Example: a file that reported 300 bytes now reports 700, so
                    // lastDownloadedBytes is 300 and the shared total grows by 400.
                    long lastDownloadedBytes = downloadedSizes.get(file.getAbsolutePath()) == null
                            ? 0 : downloadedSizes.get(file.getAbsolutePath());
                    SplitDownloader.this.downloadedBytes.addAndGet(downloadedBytes - lastDownloadedBytes);
                    downloadedSizes.put(file.getAbsolutePath(), downloadedBytes);

                    // Example: totalSize 2000 and 500 bytes received gives 500*100/2000 = 25; a
                    // result above 100 means more bytes than the declared sizes, which is reported
                    // as failure and the file is deleted.
                    int totalProgress
                            = (int) (SplitDownloader.this.downloadedBytes.get() * 100 / totalSize);
                    if (totalProgress > 100) {
                        notifyDownloadFailed(20005);
                        file.delete();
                        return;
                    }
                    // Report only when the overall progress grows or enough new bytes arrived
                    if (totalProgress > lastProgress.get()
                            || upgradeParam.getNotifyStep()
                                <= (downloadedBytes - lastDownloadedBytes)) {
                        notifyDownloadProgress(totalProgress);
                        // This raises lastProgress to totalProgress when totalProgress is higher.
                        int previous = lastProgress.get();
                        while (totalProgress > previous
                                && !lastProgress.compareAndSet(previous, totalProgress)) {
                            previous = lastProgress.get();
                        }
                    }
                }

                @Override
                public void onDownloadStart() {
                    notifyStartDownload();
                    LogUtil.info("upgrade_download", "onStartDownload, packageName="
                            + packageName + ", featureName=" + featureName);
                }

                @Override
                public void onDownloadError(int rc) {
                    // The count read here is also the url index used for the attempt that just
                    // failed; at 5 or more this split stops retrying.
                    int retryTime = retryCounts.get(dto.getSplitName());
                    LogUtil.info("upgrade_download",
                            "onDownloadFail, packageName=" + packageName
                                    + ", featureName=" + featureName
                                    + ", reason=" + rc
                                    + ", try time=" + retryTime);
                    if (retryTime >= MAX_RETRY_TIME) {
                        LogUtil.info("upgrade_download",
                                "feature package download retry time limit reached, stop retry, packageName="
                                        + packageName
                                        + ", featureName=" + featureName);
                        // These failures fall back to downloading the universal apk
                        if (rc == 20003 ||
                                rc == 20004) {
                            AppLog.log("upgrade_download",
                                    "retry time reach "
                                            + splitFiles.size() * MAX_RETRY_TIME
                                            + "times, try download universal apk");
                            // Cancels the split tasks and starts the single fallback; repeated
                            // calls from other splits return early inside the method.
                            startUniversalDownload();
                        } else {
                            AppLog.log("upgrade_download",
                                    "retry time reach "
                                            + splitFiles.size() * MAX_RETRY_TIME
                                            + "times, callback onDownloadFailed method");
                            // Other codes end the whole download, since notifyDownloadFailed stops
                            // all tasks.
                            notifyDownloadFailed(rc);
                        }
                    } else {
                        // This code is handled even before the limit: the partial file is deleted,
                        // the count reset to 0, and the failure reported, with no retry.
                        if (rc == 20013) {
                            LogUtil.info("upgrade_download",
                                    "confirm download failed, reason: wrong md5"
                                            + ", packageName=" + packageName
                                            + ", featureName=" + featureName);
                            FileUtils2.deleteFile(file);
                            retryCounts.put(dto.getSplitName(), 0);
                            notifyDownloadFailed(rc);
                        } else {
                            LogUtil.info("upgrade_download",
                                    "retry download, packageName=" + packageName
                                            + ", featureName=" + featureName + "retryTime="
                                    + ++retryTime);
                            // The raised count is stored before downloadSplitFile so
                            // buildDownloadUrl picks the next url; passing this listener keeps
                            // counting on later errors.
                            retryCounts.put(dto.getSplitName(), retryTime);
                            downloadSplitFile(packageName, dto, file, this);
                        }
                    }
                }

                @Override
                public void onDownloadCancel() {
                    LogUtil.info("upgrade_download",
                            "onUpgradeCancel, upgradeInfo="
                                    + upgradeInfo);
                    // Cancel is relayed only while the global stopped flag is false, so cancels
                    // caused by stopDownload are not reported.
                    postUpgradeCancel(upgradeInfo);
                }
            });

            executorService.submit(task);
            tasks.add(task);
        }
    }

    /**
     * The flag is set before cancelling, so notifications from callbacks that cancellation
     * triggers return early in the notify methods.
     */
    public void stopDownload() {
        LogUtil.info("upgrade_download", "stopDownload");
        BaseUpgradeSDKInner.downloadStopped = true;
        cancelAllTasks(true);
    }

    /**
     * Sums the declared sizes of all splits; null or empty lists give 0.
     */
    private long computeTotalSize() {
        long sz = 0;
        if (splitFiles != null && splitFiles.size() != 0) {
            for (SplitFileInfoDto dto : splitFiles) {
                sz += dto.getSize();
            }
            return sz;
        }
        return 0;
    }

    /**
     * Wrapping the work in a FutureTask lets cancelAllTasks cancel or interrupt it through the
     * tasks list.
     */
    private FutureTask createDownloadTask(final String packageName,
                                          final SplitFileInfoDto dto,
                                          final DownloadListener2 listener) {
        Callable<Void> taskCallable = () -> downloadToFile(packageName, dto, listener);

        return new FutureTask<>(taskCallable);
    }

    /**
     * Creates the parent directories when the target file does not exist yet, then runs the first
     * attempt on the pool thread.
     */
    private Void downloadToFile(String packageName,
                                SplitFileInfoDto dto,
                                DownloadListener2 listener) {
        File file = new File(PathUtils.getSplitFilePath(downloadDir.getAbsolutePath(),
                packageName,
                dto.getMd5()));
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        downloadSplitFile(packageName, dto, file, listener);

        return null;
    }

    /**
     * A new HttpDownloader per attempt; the url depends on the split's current retry count, and
     * the md5 and size from the dto are passed along.
     */
    private void downloadSplitFile(String packageName, SplitFileInfoDto dto,
                                   File toFile, DownloadListener2 listener) {
        String downloadUrl = buildDownloadUrl(dto);

        LogUtil.debug("package=" + packageName + ", file=" + toFile.getName()
                +",url=" + downloadUrl);

        HttpDownloader downloader = new HttpDownloader();
        downloader.download(packageName,
                downloadUrl,
                toFile,
                dto.getMd5(),
                dto.getSize(),
                listener);
    }

    /**
     * The interrupt argument applies to split tasks only; the fallback task, if any, is always
     * cancelled with interruption.
     */
    private void cancelAllTasks(boolean interrupt) {
        cancelled.set(true);
        if (tasks != null) {
            for (FutureTask task : tasks) {
                task.cancel(interrupt);
            }
        }

        if (universalTask != null) {
            universalTask.cancel(true);
        }
    }

    /**
     * Synchronized with the null check so concurrent split errors start only one fallback;
     * stopDownload cancels the split tasks while universalTask is still null, then the flag is
     * cleared so this instance's notifications are no longer suppressed.
     */
    private synchronized void startUniversalDownload() {
        if (universalTask != null) {
            return;
        }
        stopDownload();
        BaseUpgradeSDKInner.downloadStopped = false;
        universalTask = new AsyncDownloadTask(upgradeParam, listeners);

        universalTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // The retry count selects which download url is used
    private String buildDownloadUrl(SplitFileInfoDto dto) {
        // Every split starts at count 0, so first attempts use url index 0.
        return dto.getDownUrl(retryCounts.get(dto.getSplitName()));
    }

    /**
     * Each notify method returns early when the global stopped flag is set, otherwise posts its
     * dispatch method to the callback executor rather than running listeners on the caller's
     * thread.
     */
    private void postUpgradeCancel(UpgradeInfo upgradeInfo) {
        if (BaseUpgradeSDKInner.downloadStopped) {
            return;
        }
        executor.execute(() -> dispatchUpgradeCancel(upgradeInfo));
    }

    private void dispatchUpgradeCancel(UpgradeInfo upgradeInfo) {
        LogUtil.info("upgrade_download", "onsDownloadCancel");
        if (listeners != null) {
            for (AppJsBridge listener : listeners) {
                if (listener != null) {
                    listener.onUpgradeCancel(upgradeInfo);
                }
            }
        }
    }

    private void notifyStartDownload() {
        if (BaseUpgradeSDKInner.downloadStopped) {
            return;
        }
        executor.execute(() -> dispatchStartDownload());
    }

    private void dispatchStartDownload() {
        if (listeners != null) {
            LogUtil.info("upgrade_download", "onsStartDownload");
            for (AppJsBridge listener : listeners) {
                if (listener != null) {
                    listener.onStartDownload();
                }
            }
        }
    }

    private void notifyPauseDownload() {
        if (BaseUpgradeSDKInner.downloadStopped) {
            return;
        }
        executor.execute(() -> dispatchPauseDownload());
    }

    private void dispatchPauseDownload() {
        if (listeners != null) {
            LogUtil.info("upgrade_download", "onsPauseDownload");
            for (AppJsBridge listener : listeners) {
                if (listener != null) {
                    listener.onPauseDownload();
                }
            }
        }
    }

    /**
     * Both calls in this class pass null, so listeners receive no file from this path.
     */
    private void notifyDownloadSuccess(File file) {
        if (BaseUpgradeSDKInner.downloadStopped) {
            return;
        }
        LogUtil.info("upgrade_download", "onsDownloadSuccess");
        executor.execute(() -> dispatchDownloadSuccess(file));

    }

    private void dispatchDownloadSuccess(File file) {
        if (listeners != null) {
            for (AppJsBridge listener : listeners) {
                if (listener != null) {
                    listener.onDownloadSuccess(file);
                }
            }
        }
    }

    /**
     * Stopping first sets the global flag, so only the first failure is delivered; later failures
     * return at the check above.
     */
    private void notifyDownloadFailed(int rc) {
        if (BaseUpgradeSDKInner.downloadStopped) {
            return;
        }
        stopDownload();
        LogUtil.info("upgrade_download", "onDownloadFailed");
        executor.execute(() -> dispatchDownloadFailed(rc));
    }

    private void dispatchDownloadFailed(int rc) {
        if (listeners != null) {
            for (AppJsBridge listener : listeners) {
                if (listener != null) {
                    listener.onDownloadFail(rc);
                }
            }
        }
    }

    private void notifyDownloadProgress(int progress) {
        if (BaseUpgradeSDKInner.downloadStopped) {
            return;
        }
        executor.execute(() -> dispatchDownloadProgress(progress));
    }

    private void dispatchDownloadProgress(int progress) {
        if (listeners != null) {
            for (AppJsBridge listener : listeners) {
                if (listener != null) {
                    // The byte count is read when the dispatch runs, so it may be newer than the
                    // progress value it is reported with.
                    listener.onDownloadProgress(progress, downloadedBytes.get());
                }
            }
        }
    }
}
