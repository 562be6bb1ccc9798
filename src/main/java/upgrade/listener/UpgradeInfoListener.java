/*
 * Reports the result of an upgrade lookup: an upgrade was found, an error occurred, or there is no
 * update.
 */
package upgrade.listener;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

public interface UpgradeInfoListener {
    void onUpgradeFound(UpgradeInfo upgradeInfo);

    void onError(UpgradeException upgradeException);

    void onNoUpdate();
}
