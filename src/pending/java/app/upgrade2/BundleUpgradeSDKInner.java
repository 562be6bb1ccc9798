/*
 * Downloads an upgrade made of several split files and installs it as a bundle. One
 * SplitDownloader per business code is kept in downloaders, which init creates, so init must run
 * before any other method. handleUpgrade checks free space for the bytes still missing, reuses or
 * creates the downloader and starts it; onDownloader hands the finished upgrade to
 * UpgradeUtils.startUpgrade and turns its result codes into listener callbacks on the main thread.
 */
package app.upgrade2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import upgrade.download.SplitDownloader;

import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.e_2;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.f_2;
import com.heytap.upgrade.model.SplitFileInfoDto;
import com.heytap.upgrade.model.UpgradeInfo;

import app.util.common.FileUtils2;
import app.util.common.LogUtil;
import app.util.common.PathUtils;
import app.util.common.Preconditions;
import app.util.common.UpgradeUtils;

import upgrade.listener.UpgradeStartListener;

import logging.AppLog;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

public class BundleUpgradeSDKInner extends BaseUpgradeSDKInner {
    /**
     * Maps each business code to its SplitDownloader; it is null until init runs.
     */
    private HashMap downloaders;

    @Override
    public boolean checkVersion(String bizCode) {
        SplitDownloader downloader =
                (SplitDownloader) this.downloaders.get(bizCode);
        // True only while a downloader for the code exists and reports it is downloading.
        return downloader != null && downloader.isDownloading();
    }

    @Override
    public boolean handleUpgrade(com.heytap.upgrade.b_2 downloadInfoParam) {
        // Fails early when the parameter, its UpgradeInfo or the split list is missing, before any
        // disk work.
        Preconditions.checkNotNull(downloadInfoParam, "downloadParam cannot be null");
        Preconditions.checkNotNull(downloadInfoParam.e(),
                "upgradeInfo cannot be null");
        Preconditions.checkNotNull(downloadInfoParam.e().getSplitFileList(),
                "splitFileList cannot be null");
        String picturePath = UpgradeSDK.instance.getInitParam().b().getAbsolutePath();
        String bizCode = downloadInfoParam.c();
        long count = 0L;
        // count ends as the bytes still needed: each split's size minus the length of any file
        // already at its path. Splits of 100 and 50 bytes with 40 bytes of the first already on
        // disk give 150 - 40 = 110.
        for (SplitFileInfoDto info : downloadInfoParam.e().getSplitFileList()) {
            String fileName = info.getMd5();
            count += info.getSize();
            File apkFile = new File(PathUtils.getFilePath(
                    picturePath, bizCode, fileName));
            if (apkFile.exists()) {
                count -= apkFile.length();
            }
        }
        // When space is short, code 20016 goes to the listener from downloadInfoParam.b() if there
        // is one, and no download starts.
        if (!FileUtils2.hasEnoughSpace(count)) {
            com.heytap.upgrade.d_2 listener =
                    downloadInfoParam.b();
            if (listener != null) {
                listener.e(20016);
            }
            return false;
        }
        try {
            SplitDownloader downloader =
                    (SplitDownloader) this.downloaders.get(downloadInfoParam.c());
            // A downloader that exists but is not running is restarted on the same instance rather
            // than replaced.
            if (downloader != null) {
                // 下载任务已在进行中，直接返回
                if (downloader.isDownloading()) {
                    LogUtil.log("download task for " + bizCode + " is running");
                    return true;
                }
            } else {
                downloader =
                        SplitDownloader.create(downloadInfoParam, listeners);
            }
            downloader.startDownload();
            // The map entry is written only after startDownload returns, so a download that throws
            // on start is not recorded.
            this.downloaders.put(downloadInfoParam.c(), downloader);
            return true;
        } catch (Exception e) {
            AppLog.error("upgrade_BundleUpgradeSDKInner", "startDownload failed : " + e.getMessage());
            return false;
        }
    }

    /**
     * 安装下载好的APK
     */
    @Override
    public void onDownloader(f_2 installParam) {
        // The three values are passed as business code, upgrade info and start listener.
        installBundle(installParam.c(), installParam.d(),
                installParam.b());
    }

    @Override
    public void cancel() {
        // Stops every download and empties the map, so checkVersion then returns false for every
        // code.
        for (SplitDownloader downloader : (Collection<SplitDownloader>)this.downloaders.values()) {
            if (downloader != null) {
                downloader.stopDownload();
            }
        }
        this.downloaders.clear();
    }

    @Override
    public void setSavePath(String bizCode) {
        SplitDownloader downloader =
                (SplitDownloader) this.downloaders.get(bizCode);
        // Stops the download but keeps its entry, so a later handleUpgrade for the same code
        // restarts that instance.
        if (downloader != null) {
            downloader.stopDownload();
        }
    }

    @Override
    public void init(Context context, e_2 initParams) {
        super.init(context, initParams);
        // Created after super.init so the map exists before any download request.
        this.downloaders = new HashMap();
    }

    /**
     * 安装Bundle
     * @param bizCode    业务号
     * @param listener   安装开始监听
     */
    private void installBundle(String bizCode, UpgradeInfo upgradeInfo,
                               final UpgradeStartListener listener) {
        LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "installBundlePackage(),upgradeInfo=" + upgradeInfo);
        // Installs only when there is at least one split file; otherwise it only logs and the
        // listener gets no callback.
        if (upgradeInfo != null && upgradeInfo.getSplitFileList() != null && !upgradeInfo.getSplitFileList().isEmpty()) {
            // Bound to the main looper so every listener callback runs on the main thread,
            // whichever thread sends the result.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 0 means started, -2 carries an Intent for user action in msg.obj, and the
                    // negative codes map to UpgradeException codes 30001 to 30006.
                    switch (msg.what) {
                        case 0:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install success");
                            listener.onStart();
                            break;
                        case -1:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install failed, reason: wrong md5");
                            listener.onError(new UpgradeException(30001, "the md5 of the apk is not expected"));
                            break;
                        case -2:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install pending, waiting user action");
                            Intent data = (Intent) msg.obj;
                            listener.onIntent(data);
                            break;
                        // default shares the -3 branch, so any code not listed is reported as
                        // unknown with 30006; the position of default among the cases does not
                        // change matching.
                        case -3:
                        default:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install failed, reason: unknown");
                            listener.onError(new UpgradeException(30006, "unknown exception"));
                            break;
                        case -4:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install failed, reason: install session is null");
                            listener.onError(new UpgradeException(30002, "install session is null"));
                            break;
                        case -5:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install failed, reason: install session is out of id");
                            listener.onError(new UpgradeException(30003, "install session is out of id"));
                            break;
                        // For example msg.what of -6 reports UpgradeException 30004 to the
                        // listener.
                        case -6:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install failed, reason: io exception occurred");
                            listener.onError(new UpgradeException(30004, "io exception occurred"));
                            break;
                        case -7:
                            LogUtil.logWithTag("upgrade_BundleUpgradeSDKInner", "install failed, reason: upgrade info missing");
                            listener.onError(new UpgradeException(30005, "upgrade info missing"));
                    }
                }
            };
            UpgradeUtils.startUpgrade(bizCode, handler, upgradeInfo);
        } else {
            LogUtil.log("BaseSDKInner#installBundlePackage: apksPathList is null");
        }
    }
}
