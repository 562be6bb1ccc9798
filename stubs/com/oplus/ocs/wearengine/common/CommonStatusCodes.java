/* Stand-in for the closed wear-engine SDK's status code names (CommonStatusCodes), in the package of the
 * tree's copy of the SDK's Status (com.oplus.ocs.wearengine.common): called members only. */
package com.oplus.ocs.wearengine.common;

public final class CommonStatusCodes {
    public static final int SUCCESS = 0;

    private CommonStatusCodes() {
    }

    public static String getStatusCodeString(int code) {
        return code == SUCCESS ? "SUCCESS" : "unknown status code: " + code;
    }
}
