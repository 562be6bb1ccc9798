/* Stand-in for the phone maker's closed HTTP DNS SDK's server answer (known here under this name): whether the DNS
 * server answered, its body text and a message (the status). */
package com.heytap.httpdns.serverHost

import com.heytap.common.Logger2
import com.heytap.nearx.net.NetResponse
import httpdns.config.RegionConfig

class AppJsBridge(val isSuccess: Boolean, val body: String?, val message: String?) {
    companion object {
        /** A 2xx answer is a success with its body; anything else, or no answer, is a failure. */
        fun fromResponse(tag: String, url: String, response: NetResponse?, cacheable: Boolean, env: RegionConfig, logger: Logger2?): AppJsBridge {
            if (response == null) {
                logger?.warn(tag, "no answer from $url")
                return AppJsBridge(false, null, "no answer")
            }
            logger?.debug(tag, "answer ${response.code} from $url")
            return AppJsBridge(response.isSuccessful, response.body, "code ${response.code}")
        }
    }
}
