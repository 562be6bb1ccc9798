/*
 * Derives the CN region and release environment flags once, at construction.
 */
package httpdns.config

import com.heytap.httpdns.env.ApiEnv
import java.util.Locale

class RegionConfig(val apiEnv: ApiEnv, val region: String) {
     val isCn: Boolean = region.uppercase(Locale.getDefault()) == "CN"

     val isRelease: Boolean = apiEnv == ApiEnv.RELEASE
}
