/*
 * Downloads an upgrade as a single APK and installs it through FileUtils2.installApk. One
 * AsyncDownloadTask per business code is kept in downloaders, created by init; handleUpgrade
 * checks free space for the missing bytes and starts a task only when it has not run yet. The file
 * path is rebuilt the same way in handleUpgrade and onDownloader, from the init directory, the
 * business code and the APK's md5, so both find the same file.
 */
package app.upgrade2;

import android.content.Context;
import android.os.AsyncTask;

import upgrade.download.AsyncDownloadTask;

import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.e_2;
import com.heytap.upgrade.f_2;
import com.heytap.upgrade.model.UpgradeInfo;

import app.util.common.FileUtils2;
import app.util.common.PathUtils;
import app.util.common.Preconditions;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

public class BundleUpgradeSDKOuter extends BaseUpgradeSDKInner {
    private HashMap downloaders;

    @Override
    public boolean checkVersion(String bizCode) {
        AsyncDownloadTask downloader =
                (AsyncDownloadTask) this.downloaders.get(bizCode);
        // True only while a task for the code exists and is downloading.
        return downloader != null && downloader.isDownloading();
    }

    @Override
    public boolean handleUpgrade(com.heytap.upgrade.b_2 downloadInfoParam) {
        String picturePath = UpgradeSDK.instance.getInitParam().b().getAbsolutePath();
        String bizCode = downloadInfoParam.c();
        String fileName = downloadInfoParam.e().getMd5();
        File apkFile = new File(PathUtils.getFilePath(
                picturePath, bizCode, fileName));
        // File.length() is 0 for a missing file, so the need is the whole size; a 1000-byte APK
        // with 300 bytes on disk needs 700.
        long size = downloadInfoParam.e().getApkFileSize() - apkFile.length();
        if (!FileUtils2.hasEnoughSpace(size)) {
            com.heytap.upgrade.d_2 listener =
                    downloadInfoParam.b();
            if (listener != null) {
                listener.e(20016);
            }
            return false;
        } else {
            AsyncDownloadTask downloader =
                    (AsyncDownloadTask) this.downloaders.get(bizCode);
            // A finished task cannot run again, so it is replaced by a new one under the same
            // code.
            if (downloader == null || downloader.isFinished()) {
                downloader = new AsyncDownloadTask(
                        downloadInfoParam, listeners);
                downloaders.put(bizCode, downloader);
            }
            // Executes only a task that has not started yet, which keeps a running task from being
            // started twice.
            if (downloader.isPending()) {
                downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            return true;
        }
    }

    @Override
    public void onDownloader(f_2 installParam) {
        // Both the parameter and its UpgradeInfo are checked before the path is built from the
        // md5.
        Preconditions.checkNotNull(installParam,
                "install param cannot be null");
        String picturePath = UpgradeSDK.instance.getInitParam().b().getAbsolutePath();
        UpgradeInfo upgradeInfo = installParam.d();
        String bizCode = installParam.c();
        Preconditions.checkNotNull(upgradeInfo, "upgradeInfo cannot be null");
        String fileName = upgradeInfo.getMd5();
        File apkFile = new File(PathUtils.getFilePath(
                picturePath, bizCode, fileName));
        FileUtils2.installApk(context, apkFile);
    }

    @Override
    public void cancel() {
        for (AsyncDownloadTask downloader : (Collection<AsyncDownloadTask>)this.downloaders.values()) {
            if (downloader != null) {
                // cancel(true) may interrupt the running task, and release is then called on each
                // before the map is cleared.
                downloader.cancel(true);
                downloader.release();
            }
        }
        this.downloaders.clear();
    }

    @Override
    public void setSavePath(String bizCode) {
        AsyncDownloadTask downloader =
                (AsyncDownloadTask) downloaders.get(bizCode);
        if (downloader != null) {
            downloader.cancel(true);
            downloader.release();
        }
        // Unlike the split-file variant, the entry is removed, so the next handleUpgrade for this
        // code builds a new task.
        this.downloaders.remove(bizCode);
    }

    @Override
    public void init(Context context, e_2 initParams) {
        super.init(context, initParams);
        this.downloaders = new HashMap();
    }
}
