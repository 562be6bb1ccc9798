package app.account3;

import app.account.GlobalServerErrorHandler;
import app.authcodes.ExpiredResponseCodes;

/**
 * The account error codes GlobalServerErrorHandler acts on (set by AccountModuleInit): the account
 * SDK's expiry codes, and 3040, which MainHomeViewModel treats like an expired account.
 */
public class PrivacyListener implements GlobalServerErrorHandler.ErrorCodeProvider {

    @Override
    public int getTokenInvalidCode() {
        return ExpiredResponseCodes.ACCESS_TOKEN_EXPIRED_CODE;
    }

    @Override
    public int getLoginExpiredCode() {
        return ExpiredResponseCodes.NET_AUTH_EXPIRED_CODE;
    }

    @Override
    public int getAccountExpiredCode() {
        return ExpiredResponseCodes.NET_ACCOUNT_EXPIRED_CODE;
    }

    @Override
    public int getAccountInvalidCode() {
        return 3040;
    }
}
