/* Stand-in for the closed HeyTap in-app upgrade SDK (com.heytap.upgrade.model.UpgradeInfo): called members only.
 * upgradeFlag 2 is a forced update (see UpgradeManager.isForceUpdate). */
package com.heytap.upgrade.model;

public class UpgradeInfo {
    public int upgradeFlag;
    public int versionCode;
    public String versionName;
    public String upgradeComment;

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpgradeComment() {
        return upgradeComment;
    }

    public boolean isUpgradeAvailable() {
        return upgradeFlag > 0;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{flag=" + upgradeFlag + ", versionCode=" + versionCode + ", versionName=" + versionName + "}";
    }
}
