/* Stand-in for the closed HeyTap in-app upgrade SDK (com.heytap.upgrade.UpgradeSDK): called members only.
 * There is no upgrade server on this host: a check always answers "no update", downloads and installs
 * fail with an error, so the app's own flow (status, dialogs) runs on those answers. */
package com.heytap.upgrade;

import android.content.Context;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

public final class UpgradeSDK {
    public static final UpgradeSDK instance = new UpgradeSDK();
    private e_2 config;

    public void init(Context context, e_2 config) {
        this.config = config;
    }

    public void checkUpgrade(a_2 request) {
        request.listener.onNoUpdate();
    }

    public boolean isDownloading(String packageName) {
        return false;
    }

    public boolean hasDownloadComplete(String packageName, File dir, UpgradeInfo info) {
        return false;
    }

    public void startDownload(b_2 request) {
        request.callback.e(-1);
    }

    public void cancelDownload(String packageName) {
    }

    public void install(f_2 request) {
        request.listener.onError(new UpgradeException("no package to install"));
    }
}
