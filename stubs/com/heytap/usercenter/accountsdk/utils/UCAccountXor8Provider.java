// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider (SDK extra keys).
package com.heytap.usercenter.accountsdk.utils;

public final class UCAccountXor8Provider {
    private UCAccountXor8Provider() {
    }

    public static String getExtraResultUsercenterBindInfo() {
        return "extra_result_usercenter_bind_info";
    }
}
