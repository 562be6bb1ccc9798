package com.heytap.research.common.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import pathcode.PathCodeUtil
import router.ServiceRouter

/**
 * uri解析工具
 */
object UriRouteUtils {

    /**
     * 是否是本应用内跳转，scheme = "research"
     */
    @JvmStatic
    fun isResearchUri(uri: Uri?): Boolean {
        // Both the scheme and the authority must match exactly. A null uri returns false.
        return uri != null && TextUtils.equals(uri.scheme, "research") &&
                TextUtils.equals(uri.authority, "app_research")
    }

    /**
     * 解析出path后面的参数，这里暂时只解析path后面的参数，不涉及其他部分
     */
    @JvmStatic
    fun parseQueryParams(uri: Uri): Map<String, String> {
        // The query is split on "&" and each pair on its first "=". Keys and values are
        // percent-decoded. For example, "a=1&b=x%3Dy&c" gives a=1 and b=x=y. A pair with no "=" is
        // dropped, and for a repeated key the last value wins.
        val params = ArrayMap<String, String>()
        val paramStr = uri.encodedQuery
        paramStr?.let {
            val keyValue = it.split("&")
            keyValue.forEach { keyValueStr ->
                val keyValueSplit = keyValueStr.split("=", limit = 2)
                if (keyValueSplit.size > 1) {
                    params[Uri.decode(keyValueSplit[0])] = Uri.decode(keyValueSplit[1])
                }
            }
        }
        return params
    }

    /**
     * 跳转至指定页面
     */
    @JvmStatic
    fun routeToPage(uri: Uri?) {
        if (uri == null) {
            LogUtils.logErrorWithTag("routeToPageWithUri", "error, uri不能为空")
            return
        }
        var path = uri.path
        // A uri with no path is ignored silently, unlike a null uri, which is logged.
        if (path.isNullOrEmpty()) {
            return
        }

        try {
            var projectId = 0
            // An encoded path supplies both the real route and the projectId. For any other path
            // projectId stays 0.
            if (path.startsWith("/path=")) {
                val decodedPath = PathCodeUtil.getPath(PathCodeUtil.decode(path))
                projectId = PathCodeUtil.getProjectId(PathCodeUtil.decode(path))
                path = decodedPath
            }
            val router = ServiceRouter.getInstance()
            val postcard = router.build(path)
            val queryParams = parseQueryParams(uri)
            queryParams.keys.forEach { key ->
                val value = queryParams[key]
                // Values "true" or "false", in any letter case, are passed as booleans. Everything
                // else is passed as a string.
                if (value.equals("true", true) || value.equals("false", true)) {
                    postcard.withBoolean(key, value?.lowercase()?.toBoolean() ?: false)
                } else {
                    postcard.withString(key, queryParams[key])
                }
            }
            // projectId is always added as an int extra, 0 when the path was not encoded.
            postcard.withInt("projectId", projectId)
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            postcard.navigation()
        } catch (e: Exception) {
            // Any routing or decoding failure is caught and logged as JSON, so the caller never
            // sees an exception.
            LogUtils.logErrorWithTag("routeToPageWithUri", "error: ${GsonUtils.toJson(e)}")
        }
    }
}
