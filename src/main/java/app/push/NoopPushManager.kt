/*
 * Registration only logs that push is unsupported, though initPush still sets its once-only flag.
 */
package app.push

import com.heytap.research.base.utils.LogUtils

class NoopPushManager : BasePushManager() {
    override fun registerPush() {
        LogUtils.logInfoWithTag(TAG, "not support push now")
    }

    companion object {
        private const val TAG = "OtherPushManager"
    }
}
