/* Stand-in for the closed HeyTap in-app upgrade SDK's download request (obfuscated name com.heytap.upgrade.b_2). */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

public final class b_2 {
    public final String packageName;
    public final UpgradeInfo info;
    public final d_2 callback;

    private b_2(String packageName, UpgradeInfo info, d_2 callback) {
        this.packageName = packageName;
        this.info = info;
        this.callback = callback;
    }

    public static b_2 a(String packageName, UpgradeInfo info, d_2 callback) {
        return new b_2(packageName, info, callback);
    }
}
