/*
 * Callback contract for account events: BaseAccountManager calls each method from its matching
 * notify method, or from logout for onLogout, on each registered listener.
 */
package com.heytap.research.account.base;

public interface IAccountListener {

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 登录失败
     */
    void onLoginFailed(String message);

    /**
     * 登录拒绝
     */
    void onLoginRejected();

    /**
     * 登录取消
     */
    void onLoginCancelled();

    /**
     * 需要验证
     */
    void onVerifyRequired();

    /**
     * 账号异常
     */
    void onAccountError(String message);

    /**
     * Token 失效
     */
    void onTokenExpired();

    /**
     * 退出登录
     */
    void onLogout();
}
