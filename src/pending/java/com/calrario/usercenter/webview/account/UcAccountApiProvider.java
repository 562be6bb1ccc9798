/*
 * Wraps an IAccountCoreProvider looked up once through Router behind static helpers, and holds
 * route path constants. Account checks and the secondary token are forwarded as they are.
 * getAccountEntity turns the default account JSON into a UcAccountEntity and attaches the
 * secondary token.
 */
package com.calrario.usercenter.webview.account;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.oplus.ocs.talvetor.core.Router;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;
import com.platform.usercenter.tools.json.JsonUtil;

@Deprecated
@Keep
public class UcAccountApiProvider {

    /**
     * Resolved once, when the class is first initialised; every static method below reads this
     * same instance.
     */
    public static final IAccountCoreProvider ACCOUNT_BASE_PROVIDER = (IAccountCoreProvider) Router.getInstance().build("/account_core/account_base_main").navigation();

    public static final String NEW_USER_REGISTER = "PATH_ACCOUNT_NEW_USER_REGISTER";
    public static final String HALF_LOGIN = "PATH_HALF_LOGIN";
    public static final String HOME = "/user_info/home";
    public static final String LOGIN = "PATH_ACCOUNT_PD_LOGIN";
    public static final String USER_VERIFICATION_DIALOG = "/account_support/account_mode_menu";

    public static boolean checkHasAccount() {
        return ACCOUNT_BASE_PROVIDER.checkHasAccount();
    }

    public static String getSecondaryToken(Context context) {
        return ACCOUNT_BASE_PROVIDER.getSecondaryToken(context);
    }

    public static IAccountCoreProvider getAccountBaseProvider() {
        return ACCOUNT_BASE_PROVIDER;
    }

    /**
     * Returns null when the default account string is null or empty, because TextUtils.isEmpty
     * treats both the same.
     */
    public static UcAccountEntity getAccountEntity() {
        String defaultAccount = ACCOUNT_BASE_PROVIDER.getDefaultAccount();
        if (!TextUtils.isEmpty(defaultAccount)) {
            UcAccountEntity ucAccountEntity = JsonUtil.stringToClass(defaultAccount, UcAccountEntity.class);
            // Whatever authToken the JSON held is replaced with the secondary token, fetched with
            // the application context in BaseApp.mContext.
            ucAccountEntity.authToken = getSecondaryToken(BaseApp.mContext);
            return ucAccountEntity;
        }
        return null;
    }
}
