/*
 * Callbacks that check a version name, handle an upgrade object, cancel, and set the apk save
 * path.
 */
package upgrade.listener;

public interface UpgradeCheckListener {
    boolean checkVersion(String versionName);

    boolean handleUpgrade(com.heytap.upgrade.b_2 upgradeProductInfo);

    void cancel();

    /**
     * 设置apk的保存路径
     */
    void setSavePath(String path);
}
