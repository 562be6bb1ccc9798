/*
 * Holds the Android context, logger, preferences, device info and IO executor the DNS code needs.
 */
package httpdns.config

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ExecutorService
import com.heytap.common.Logger2
import app.useragent.DeviceInfo2

class DnsDependencies(
    val context: Context,
    val logger: Logger2,
    val spConfig: SharedPreferences,
    val deviceInfo: DeviceInfo2,
    val ioExecutor: ExecutorService
)
