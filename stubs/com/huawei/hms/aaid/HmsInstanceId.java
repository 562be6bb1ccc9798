/* Stand-in for the closed Huawei HMS SDK (com.huawei.hms.aaid.HmsInstanceId): called members only.
 * No HMS core exists on this host: no token is issued (null), which the caller treats as "no id". */
package com.huawei.hms.aaid;

import android.content.Context;

public final class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
