package app.device

import com.heytap.research.base.utils.SystemUtils

/**
 * The phone's id as the feedback service is told it: the Android id.
 */
object DeviceIdProvider {
    @JvmStatic
    fun getDeviceId(): String? = SystemUtils.getAndroidId()
}
