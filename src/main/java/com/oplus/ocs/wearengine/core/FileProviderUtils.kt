/*
 * Looks up the content providers registered for this package under this process's uid. It matches
 * each class name, ignoring case, against the AndroidX or support-library FileProvider and returns
 * the authority of the first match.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import android.content.pm.ProviderInfo
import android.os.Process

/**
 * 查找应用中声明的 FileProvider 的 authority，未找到时返回空字符串
 */
object FileProviderUtils {

    fun getFileProviderAuthority(context: Context): String {
        var infos: List<ProviderInfo>? = null
        // A RuntimeException from the package manager is swallowed, which leaves infos null, so
        // the method returns the empty string.
        try {
            infos = context.packageManager
                .queryContentProviders(context.packageName, Process.myUid(), 0)
        } catch (ignore: RuntimeException) {
        }
        if (infos != null) {
            for (info in infos) {
                if ("androidx.core.content.FileProvider".equals(info.name, ignoreCase = true)) {
                    return info.authority
                }
                if ("android.support.v4.content.FileProvider".equals(
                        info.name,
                        ignoreCase = true
                    )
                ) {
                    return info.authority
                }
            }
        }
        return ""
    }
}
