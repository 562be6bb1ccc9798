package app.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

/** The user's answer to an upgrade dialog. */
public interface UpgradeDialogCallback {
    void onConfirm(UpgradeInfo upgradeInfo);

    void onCancel();
}
