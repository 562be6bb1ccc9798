/*
 * Routes server business error codes to account actions through one shared instance. The app
 * registers an ErrorCodeProvider, which supplies the numbers, and an AccountErrorCallback, which
 * reacts to them. handleServerError matches an incoming code against the provider and dispatches
 * to refresh-token, relogin or guest-mode handling. Both must be registered first, or it only logs
 * a warning. Handling runs at most once per hour, tracked in the shared lastHandleTime.
 */
package app.account

import network.ApiRequestFactory
import com.heytap.research.base.utils.LogUtils

// 有业务错误码的场景：全局处理，在判断为指定code码时，调用 back 全局监听，需要做的业务逻辑
class GlobalServerErrorHandler private constructor() {

    init {
        LogUtils.logInfoWithTag("GlobalServerErrorHandler", "GlobalServerErrorHandler 实例已创建")
    }

    /**
     * 错误码提供接口
     * 用于解耦具体的错误码常量
     */
    interface ErrorCodeProvider {
        /** token失效错误码（需要刷新token） */
        fun getTokenInvalidCode(): Int
        /** 登录过期错误码（需要重新登录） */
        fun getLoginExpiredCode(): Int
        /** 账号过期/禁用错误码（进入游客模式） */
        fun getAccountExpiredCode(): Int
        /** 账号不存在/异常错误码 */
        fun getAccountInvalidCode(): Int
    }

    /**
     * 账号服务错误码回调
     * 当 http 请求返回特定错误码时触发相应处理
     */
    interface AccountErrorCallback {
        /** token失效 - 调用刷新token */
        fun onRefreshToken()
        /** 登录过期 - 重新登录 */
        fun onRelogin()
        /** 账号过期/禁用 - 进入游客模式 */
        fun onGuestMode()
    }

    companion object {
        /**
         * 延迟初始化的单例实例
         */
        private val lazyInstance: Lazy<GlobalServerErrorHandler> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            GlobalServerErrorHandler()
        }

        /**
         * 获取 GlobalServerErrorHandler 单例实例
         * @return GlobalServerErrorHandler 单例
         */
        @JvmStatic
        val instance: GlobalServerErrorHandler get() = lazyInstance.value
    }
    /**
     * Plain unsynchronized fields where null means not registered; either setter may reset them to
     * null.
     */
    private var accountCallback: AccountErrorCallback? = null
    private var errorCodeProvider: ErrorCodeProvider? = null

    /**
     * 上次执行时间戳（毫秒）
     * 使用 @Volatile 保证多线程可见性
     */
    @Volatile
    private var lastHandleTime: Long = 0L

    /**
     * 处理账号服务错误码
     *
     * @param code 服务器返回的错误码
     * @param errorMsg 错误信息
     */
    fun handleServerError(code: Int, errorMsg: String) {
        LogUtils.logInfoWithTag(
            "GlobalServerErrorHandler",
            "全局处理服务器账号错误 code: $code, msg: $errorMsg"
        )

        // These checks return before the throttle, so a call made while a registration is missing
        // does not use up the hourly window.
        if (accountCallback == null) {
            LogUtils.logWarnWithTag("GlobalServerErrorHandler", "AccountErrorCallback 未注册,无法处理")
            return
        }

        // 检查 ErrorCodeProvider 是否注册
        val codeProvider = errorCodeProvider
        if (codeProvider == null) {
            LogUtils.logWarnWithTag("GlobalServerErrorHandler", "ErrorCodeProvider 未注册,无法处理")
            return
        }

        // 检查是否在1小时内已执行过
        synchronized(this) {
            // Reading and updating lastHandleTime in one synchronized block stops two concurrent
            // errors from both passing. Zero means never handled. Example: after handling at
            // 1,000,000 ms, a call at 4,000,000 has elapsed 3,000,000 < 3,600,000 and is skipped,
            // while one at 4,700,000 runs. The time is stored before the code is matched, so any
            // code reaching here starts a new hour.
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - lastHandleTime
            if (lastHandleTime > 0 && elapsedTime < 3600000L) {
                LogUtils.logWarnWithTag("GlobalServerErrorHandler", "距离上次执行未满一小时,跳过本次处理")
                return
            }

            // 记录本次执行时间
            lastHandleTime = currentTime
        }

        try {
            // Branches are tried in order, so if two getters return the same number the first one
            // wins. Expired and invalid accounts share the guest-mode branch, and an unmatched
            // code does nothing.
            when (code) {
                codeProvider.getTokenInvalidCode() -> {
                    handleTokenInvalid()
                }
                codeProvider.getLoginExpiredCode() -> {
                    handleLoginExpired()
                }
                codeProvider.getAccountExpiredCode(),
                codeProvider.getAccountInvalidCode() -> {
                    handleAccountExpired()
                }
            }
        } catch (e: Exception) {
            // An Exception from a provider getter or a handler is logged and swallowed here rather
            // than reaching the caller.
            LogUtils.logErrorWithException(
                "GlobalServerErrorHandler",
                "处理服务器账号错误时发生异常",
                e
            )
        }
    }

    /**
     * token失效处理
     * 调用刷新token接口
     */
    private fun handleTokenInvalid() {
        LogUtils.logInfoWithTag("GlobalServerErrorHandler", "处理token失效 - 刷新token")
        
        // 调用刷新token
        ApiRequestFactory.getInstance().dispatcher().refreshToken()

        // 触发刷新token回调
        accountCallback?.onRefreshToken()
    }

    /**
     * 登录过期处理
     * 重新登录
     */
    private fun handleLoginExpired() {
        LogUtils.logInfoWithTag("GlobalServerErrorHandler", "处理登录过期 - 重新登录")
        
        // Requests a token refresh before notifying the relogin callback, just as the
        // token-invalid path does.
        ApiRequestFactory.getInstance().dispatcher().refreshToken()

        // 触发重新登录回调
        accountCallback?.onRelogin()
    }

    /**
     * 账号过期/禁用处理
     * 进入游客模式
     */
    private fun handleAccountExpired() {
        LogUtils.logInfoWithTag("GlobalServerErrorHandler", "处理账号过期 - 进入游客模式")

        // 触发进入游客模式回调
        accountCallback?.onGuestMode()
    }

    /**
     * 设置账号服务错误回调
     *
     * @param callback 账号错误回调接口
     */
    fun setAccountCallback(callback: AccountErrorCallback?) {
        accountCallback = callback
    }

    /**
     * 设置错误码提供者
     * 用于解耦具体的错误码常量
     *
     * @param provider 错误码提供者接口
     */
    fun setErrorCodeProvider(provider: ErrorCodeProvider?) {
        errorCodeProvider = provider
    }

    /**
     * 判断是否是指定的账号服务错误码
     * 用于快速判断，避免不必要的处理
     *
     * @param code 错误码
     * @return 是否是需要处理的错误码
     */
    fun isServerErrorCode(code: Int): Boolean {
        // With no provider registered this returns false; it needs no callback and ignores the
        // throttle.
        val provider = errorCodeProvider ?: return false
        return code == provider.getTokenInvalidCode() ||
                code == provider.getLoginExpiredCode() ||
                code == provider.getAccountExpiredCode() ||
                code == provider.getAccountInvalidCode()
    }
}
