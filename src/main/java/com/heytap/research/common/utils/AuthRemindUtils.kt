/*
 * Records, per key, the last time an authorization reminder was shown, so that callers can show it
 * at most once per day. Both methods read one shared map from SpHelper under
 * "common_project_auth_remind". Each map key is prefix followed by projectId, for example prefix
 * "loc_" and id "12" give "loc_12". markAuthRemind stores the current time under that key, and
 * isAuthRemindShown later compares the stored time with today.
 */
package com.heytap.research.common.utils

import android.util.ArrayMap
import com.google.gson.reflect.TypeToken
import storage.SpHelper

object AuthRemindUtils {

    @JvmStatic
    fun isAuthRemindShown(projectId: String?, prefix: String): Boolean {
        if (projectId != null) {
            // The stored map is copied into a fresh map, so a missing entry in storage simply
            // means no reminder was ever recorded.
            val map = mutableMapOf<String, Long>()
            val result = SpHelper.getObject<ArrayMap<String, Long>>(
                "common_project_auth_remind", object : TypeToken<ArrayMap<String, Long>>() {}.type
            )
            if (result != null) {
                map.putAll(result)
            }

            // The result is true only when a timestamp exists for this key and DateUtil.isSameDay
            // puts it on the same day as now. A null projectId or a reminder from an earlier day
            // gives false.
            map[prefix + projectId]?.let { lastLocationRemindTime ->
                if (DateUtil.isSameDay(lastLocationRemindTime, System.currentTimeMillis())) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun markAuthRemind(projectId: String?, prefix: String): Boolean {
        if (projectId != null) {
            // This reads the whole map, changes one entry and writes the whole map back, so
            // entries for other projects and prefixes are kept.
            val map = mutableMapOf<String, Long>()
            val result = SpHelper.getObject<ArrayMap<String, Long>>(
                "common_project_auth_remind", object : TypeToken<ArrayMap<String, Long>>() {}.type
            )
            if (result != null) {
                map.putAll(result)
            }
            map[prefix + projectId] = System.currentTimeMillis()
            SpHelper.putObject("common_project_auth_remind", map)
            return true
        }
        // Returns false only for a null projectId. Otherwise the timestamp is written and the
        // method reports true.
        return false
    }
}
