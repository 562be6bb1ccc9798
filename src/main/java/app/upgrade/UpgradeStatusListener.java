package app.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

/** What UpgradeManager reports while it checks, downloads and installs an update. */
public interface UpgradeStatusListener {
    void onStatusChanged(int status);

    void onProgress(int progress);

    void onCheckResult(int status, String packageName, UpgradeInfo upgradeInfo);
}
