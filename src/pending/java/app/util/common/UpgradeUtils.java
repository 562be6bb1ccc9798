/*
 * Starts a DownloadTask for the given source, handler and upgrade info. Since isAvailable returns
 * true, checkEnabled returns its argument unchanged.
 */
package app.util.common;

import android.os.Handler;

import com.heytap.upgrade.model.UpgradeInfo;

import upgrade.download.DownloadTask;

public abstract class UpgradeUtils {
    public static void startUpgrade(String source, Handler handler, UpgradeInfo upgradeInfo) {
        new DownloadTask(source, handler, upgradeInfo).start();
    }

    private static boolean isAvailable() {
        return true;
    }

    public static boolean checkEnabled(boolean enabled) {
        return enabled && isAvailable();
    }
}
