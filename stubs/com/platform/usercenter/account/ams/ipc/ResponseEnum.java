// Stand-in for the closed account SDK (sign-in service, not served by any registry):
// com.platform.usercenter.account.ams.ipc.ResponseEnum, the SDK's result codes. The numbers are
// chosen for this stand-in (the real SDK's are not known here); a research-server refusal that carries one
// goes to GlobalServerErrorHandler (subscriber.CallBackSubscriber).
package com.platform.usercenter.account.ams.ipc;

public enum ResponseEnum {
    SUCCESS(0),
    CODE_ACCESS_TOKEN_EXPIRED(3031),
    NET_AUTH_EXPIRED(3032),
    NET_ACCOUNT_EXPIRED(3033);

    private final int code;

    ResponseEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
