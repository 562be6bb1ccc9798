/* Stand-in for the closed HeyTap in-app upgrade SDK's check request, under the obfuscated names the app
 * calls (com.heytap.upgrade.a_2.a(package, builder, listener); a_2.a_3 builder, d(deviceId)). */
package com.heytap.upgrade;

import upgrade.listener.UpgradeInfoListener;

public final class a_2 {
    public final String packageName;
    public final a_3 params;
    public final UpgradeInfoListener listener;

    private a_2(String packageName, a_3 params, UpgradeInfoListener listener) {
        this.packageName = packageName;
        this.params = params;
        this.listener = listener;
    }

    public static a_2 a(String packageName, a_3 params, UpgradeInfoListener listener) {
        return new a_2(packageName, params, listener);
    }

    public static final class a_3 {
        public String deviceId;

        public a_3 d(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }
}
