/*
 * Reads Android system properties through reflection, falling back to a caller-supplied default on
 * any failure, and tells whether a configuration is in night mode.
 */
package device.util

import android.content.res.Configuration
import java.nio.charset.StandardCharsets

object SystemUtils {
    // System property key holding the ROM version
    val versionPropertyKey = "ro.build.version." + String(byteArrayOf(111, 112, 112, 111), StandardCharsets.UTF_8) + "rom"
    /**
     * Any failure yields default: a missing class or method, an invoke error, or a null result
     * that fails the non-null String cast.
     */
    fun getSystemProperty(key: String?, default: String?): String? {
        val result = kotlin.runCatching {
            val cls = Class.forName("android.os.SystemProperties")
            cls.getMethod("get", String::class.java, String::class.java)
                .invoke(cls, key, default) as String
        }
        return if( result.isSuccess ) result.getOrNull() else default
    }

    fun isNightMode(configuration: Configuration?): Boolean {
        return configuration?.let {
            // Only the night bits of uiMode are compared, so other mode flags don't matter; a null
            // configuration gives false.
            configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        } ?: false
    }
}
