/* Stand-in for the closed Honor push SDK (com.hihonor.push.sdk.HonorPushClient): called members only.
 * No Honor push service exists on this host: checkSupportHonorPush is false. */
package com.hihonor.push.sdk;

import android.content.Context;

public final class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void init(Context context, boolean autoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onFailure(-1, "Honor push not available");
    }
}
