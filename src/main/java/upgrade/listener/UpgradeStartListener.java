/*
 * Reports when an upgrade starts, passes an Intent through onIntent, and reports errors during the
 * upgrade.
 */
package upgrade.listener;

import android.content.Intent;

import com.heytap.upgrade.exception.UpgradeException;

public interface UpgradeStartListener {
    /**
     * 升级开始
     */
    void onStart();

    void onIntent(Intent intentService);

    /**
     * 升级出错
     */
    void onError(UpgradeException upgradeException);
}
