/*
 * Builds the header JSON for H5 pages by merging the V1 and V2 header maps, forcing deviceId to
 * the constructor value, and copying the entries into sHeadJSON. sHeadJSON is reused across calls,
 * so keys from earlier calls stay unless overwritten, and the same instance is returned each time.
 */
package com.platform.usercenter.sdk.verifysystembasic.static_

import android.content.Context
import com.heytap.webpro.jsbridge.interceptor.impl.g_2
import com.platform.usercenter.network.header.UCDefaultBizHeader
import com.platform.usercenter.network.header.UCHeaderHelperV1
import com.platform.usercenter.network.header.UCHeaderHelperV2
import com.platform.usercenter.tools.log.UCLogUtil
import org.json.JSONObject

class UwsHeaderInterceptorImpl(var deviceId :String) : g_2() {
    var sHeadJSON = JSONObject()

    /**
     * 把base map转化为json对象
     */
    private fun putMapToJson(map: Map<String, String>, jsonObject: JSONObject) {
        if (map.isEmpty()) {
            return
        }
        // If a put throws, the error is logged and the remaining keys are skipped, but keys
        // already copied stay in jsonObject.
        try {
            for (key in map.keys) {
                jsonObject.put(key, map[key])
            }

        } catch (e: Exception) {
            UCLogUtil.e(e)
        }
    }

    override fun getH5HeaderInfo(context: Context?, productId: String?): JSONObject {
        val header = UCDefaultBizHeader()
        val v1Map: MutableMap<String, String> = UCHeaderHelperV1.buildHeader(context, header)
        val v2Map = UCHeaderHelperV2.buildHeader(context, header)
        // putAll lets a V2 value replace a V1 value under the same key.
        v1Map.putAll(v2Map)
        // This is set after the merge, so the constructor's deviceId replaces any deviceId from
        // either helper.
        v1Map["deviceId"] =deviceId
        putMapToJson(v1Map, sHeadJSON)
        return sHeadJSON
    }
}
