/* Stand-in for the closed HeyTap in-app upgrade SDK's install request (obfuscated name com.heytap.upgrade.f_2). */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import upgrade.listener.UpgradeStartListener;

public final class f_2 {
    public final String packageName;
    public final UpgradeInfo info;
    public final UpgradeStartListener listener;

    private f_2(String packageName, UpgradeInfo info, UpgradeStartListener listener) {
        this.packageName = packageName;
        this.info = info;
        this.listener = listener;
    }

    public static f_2 a(String packageName, UpgradeInfo info, UpgradeStartListener listener) {
        return new f_2(packageName, info, listener);
    }
}
