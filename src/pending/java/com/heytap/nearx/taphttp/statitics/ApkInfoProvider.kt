/*
 * Each invocation returns a new ApkInfo built from the helper's context and logger.
 */
package com.heytap.nearx.taphttp.statitics

import com.heytap.common.manager.ApkInfo

internal class ApkInfoProvider(private val helper: HttpStatHelper) : () -> ApkInfo {
    override fun invoke(): ApkInfo {
        return ApkInfo(helper.context, helper.logger)
    }
}
