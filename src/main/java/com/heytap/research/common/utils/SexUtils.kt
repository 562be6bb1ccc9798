/*
 * Maps the Chinese gender labels shown to users to the codes "UNKNOWN", "M" and "F", in both
 * directions.
 */
package com.heytap.research.common.utils

object SexUtils {

    // 声明一个性别码表
    private val GENDER_CODES = hashMapOf("保密" to "UNKNOWN", "男" to "M", "女" to "F")

    /**
     * 通过vlue 查询对应的key
     */

    @JvmStatic
    fun findKeyByValue(value: String?): String? {
        // Every entry is scanned and the last label whose code matches wins. A null or unknown
        // code returns null.
        var key: String? = null
        for (k in GENDER_CODES.keys) {
            if (GENDER_CODES[k] == value) key = k
        }
        return key
    }


    /**
     * 通过key来查询对应的Value
     */

    @JvmStatic
    fun getValueByKey(key: String?): String? {
        // Null or empty keys, and labels not in the table, return null.
        return if (key.isNullOrEmpty()) {
            null
        } else {
            GENDER_CODES[key]
        }
    }
}
