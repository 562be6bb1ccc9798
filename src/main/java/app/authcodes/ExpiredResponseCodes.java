/*
 * Mirrors three expiry result codes from the account SDK's ResponseEnum as int constants, so raw
 * result codes can be compared against them.
 */
package app.authcodes;

import com.platform.usercenter.account.ams.ipc.ResponseEnum;

public interface ExpiredResponseCodes {
    /**
     * Code defined in account sdk.
     */
    int ACCESS_TOKEN_EXPIRED_CODE = ResponseEnum.CODE_ACCESS_TOKEN_EXPIRED.getCode();

    int NET_AUTH_EXPIRED_CODE = ResponseEnum.NET_AUTH_EXPIRED.getCode();

    int NET_ACCOUNT_EXPIRED_CODE = ResponseEnum.NET_ACCOUNT_EXPIRED.getCode();
}
