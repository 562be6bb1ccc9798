/*
 * Base class for the vendor push managers. initPush runs the subclass's registerPush at most once
 * per instance, and only when the stored register id is "register_failure" or has expired.
 * requestNotificationPermission asks for POST_NOTIFICATIONS through the current activity. A grant
 * or cancel then reaches overridable hooks that do nothing by default.
 */
package app.push

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStack
import app.permission.PermissionRequest2
import app.push2.PushManager
import com.heytap.research.base.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

abstract class BasePushManager {

    /**
     * Set by the first initPush call and never reset, so a second call on the same instance never
     * registers, even if the first call found no need to.
     */
    private val registered = AtomicBoolean(false)

    fun initPush() {
        LogUtils.logInfoWithTag("PushManager", "initPush")
        val hasRegistered = registered.compareAndSet(false, true)
        val needRegister = "register_failure" == PushManager.instance.getRegisterId() || PushManager.instance.isRegisterExpired()
        if (hasRegistered && needRegister) {
            LogUtils.logInfoWithTag("PushManager", "registerPush")
            registerPush()
        }
    }

    /**
     * 注册推送
     */
    abstract fun registerPush()

    /**
     * 请求通知权限
     */
    protected fun requestNotificationPermission() {
        // 获取当前 Activity 实例
        val activity = ActivityStack.getInstance().currentActivity()
        // Only a FragmentActivity can host the request; any other or missing activity means no
        // request is made and a warning is logged.
        if (activity is FragmentActivity) {
            PermissionRequest2.Builder(activity, 0)
                .withPerms(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                .withCallback(object : PermissionRequest2.Callback2 {
                    override fun onGranted() {
                        onPermissionGranted()
                    }

                    override fun onCancel() {
                        onPermissionDenied()
                    }
                })
                .build()
        } else {
            LogUtils.logWarnWithTag("PushManager", "无法获取 Activity 上下文，无法请求通知权限，将在下次有 Activity 时再请求")
        }
    }

    /**
     * 权限被授予时的回调
     */
    protected open fun onPermissionGranted() {
        // 子类可以重写此方法来处理权限授予后的逻辑
    }

    /**
     * 权限被拒绝时的回调
     */
    protected open fun onPermissionDenied() {
        // 子类可以重写此方法来处理权限被拒绝后的逻辑
    }

}
