/*
 * Holds one lazily created TVPlugin, shared by both methods, for filling a new JSON object with
 * extra information and reporting availability.
 */
package com.heytap.nearx.track.internal.utils

import com.oplus.ocs.talvetor.core.TVPlugin
import org.json.JSONException
import org.json.JSONObject

internal object ExtraInformationManager {

    /**
     * Built on the first call to either method, then reused by every later call.
     */
    private val tvPlugin: TVPlugin by lazy {
        TVPlugin()
    }

    /**
     * 构建额外信息
     */
    @Throws(JSONException::class)
    fun buildExtraInfo(): JSONObject {
        val EXTRA_OBJECT = JSONObject()
        tvPlugin.fillExtraInfo(EXTRA_OBJECT)

        return EXTRA_OBJECT
    }

    fun isTvPluginAvailable(): Boolean {
        return tvPlugin.isAvailable()
    }
}
