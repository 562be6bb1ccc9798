/*
 * Routes the three server-reported account error callbacks to account and tourist actions. Relogin
 * starts account binding, and token refresh clears the stored token. Guest mode tells the tourist
 * provider to re-login and then log out. Each handler logs first, and the class keeps no state.
 */
package app.account3

import app.account.GlobalServerErrorHandler
import router.ServiceRouter
import app.bradedor.AccountProvider
import com.heytap.research.base.tourist.ITouristProvider
import com.heytap.research.base.utils.LogUtils

/**
 * 账号异常回调实现类
 * 处理账号相关的各种异常情况
 */
class AccountErrorCallback : GlobalServerErrorHandler.AccountErrorCallback {
    
    /**
     * 重新登录
     */
    override fun onRelogin() {
        LogUtils.logInfoWithTag(TAG, "onLoginExpired - 调用 reLogin")
        AccountProvider.getAccount().startBind()
    }
    
    /**
     * 刷新Token
     */
    override fun onRefreshToken() {
        LogUtils.logInfoWithTag(TAG, "onTokenInvalid - 调用 refreshToken")
        // The token is only cleared here and nothing new is fetched in this method.
        AccountProvider.getAccount().clearToken()
    }
    
    /**
     * 进入游客模式
     */
    override fun onGuestMode() {
        // The provider is looked up twice, and reLogin(true) runs before logout(); a null lookup
        // makes the cast throw.
        LogUtils.logInfoWithTag(TAG, "onAccountExpired - 进入游客模式")
        (ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider).reLogin(true)
        (ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider).logout()
    }
    
    companion object {
        private const val TAG = "AccountErrorCallback"
    }
}
