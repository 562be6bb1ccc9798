/*
 * Each call creates a new DeviceInfo from the helper's context and logger.
 */
package com.heytap.nearx.taphttp.statitics

import com.heytap.common.manager.DeviceInfo

internal class DeviceInfoProvider(private val helper: HttpStatHelper) : () -> DeviceInfo {

    override fun invoke(): DeviceInfo {
        return DeviceInfo(helper.context, helper.logger)
    }

}
