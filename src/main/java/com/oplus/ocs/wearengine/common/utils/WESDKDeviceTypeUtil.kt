/*
 * Classifies wearable devices by their model string and reads the connection-state codes defined
 * in WESDKConstants. Each model check goes through blockModel, which takes a case-sensitive
 * comparison (String equals or startsWith) and returns true at the first listed value that
 * matches. The state checks are plain integer comparisons, and DEVICE_LINKED_BALANCE counts both
 * as connected and as main-link connected. A null model always yields false, and it is the only
 * case that gets logged.
 */
package com.oplus.ocs.wearengine.common.utils

import androidx.annotation.Keep
import com.oplus.ocs.wearengine.core.Logger2

/**
 * @Description : 判断设备类型的Util
 **/
@Keep
object WESDKDeviceTypeUtil {

    // 是否是手环
    fun isBand(model: String?): Boolean = modelStartsWith(
        model, WESDKConstants.BAND_PREFIX
    )

    // 是否是watch1
    fun isWatch1(model: String?): Boolean = modelStartsWith(
        model, WESDKConstants.WATCH1_PREFIX
    )

    // 是否是watch2
    fun isWatch2(model: String?): Boolean {
        // For "OW20W1" the first prefix matches. "OWW202" passes through the second prefix.
        // "OWW206" also starts with "OWW20", but isWatchFree excludes it, so the result is false.
        return modelStartsWith(
            model,
            WESDKConstants.WATCH2_PREFIX
        ) || (!isWatchFree(model) && modelStartsWith(
            model,
            WESDKConstants.WATCH2_BT_PREFIX
        ))
    }

    fun isWatch3(model: String?): Boolean {
        return modelEquals(
            model,
            WESDKConstants.WATCH3_SE_MODEL,
            WESDKConstants.WATCH3_COMMON_MODEL,
            WESDKConstants.WATCH3_BIG_MODEL
        )
    }

    // 是否是数传D2
    fun isHeisenberg(model: String?): Boolean =
        modelEquals(model, WESDKConstants.HEISENBERG_COMMON_MODEL, WESDKConstants.HEISENBERG_NFC_MODEL)

    /**
     * "W301CN" starts with "W301", so the near-field RX model counts as OnePlus.
     */
    fun isOnePlus(model: String?): Boolean =
        modelStartsWith(model, WESDKConstants.ONE_PLUS_RS_PREFIX, WESDKConstants.ONE_PLUS_RS_PREFIX_501)

    fun isWatchFree(model: String?): Boolean = modelEquals(
        model, WESDKConstants.WATCH_FREE_COMMON_MODEL, WESDKConstants.WATCH_FREE_FASHION_MODEL
    )

    // 是否是realme
    fun isRealMe(model: String?): Boolean = modelEquals(
        model, WESDKConstants.REALME_RX
    )

    // 是否连上
    fun isConnected(connectionState: Int): Boolean = connectionState == WESDKConstants.DEVICE_LINKED || connectionState ==
            WESDKConstants.DEVICE_LINKED_BLE || connectionState == WESDKConstants.DEVICE_LINKED_BALANCE

    // 是否连接上低功耗蓝牙
    fun isConnectedStub(connectionState: Int): Boolean = connectionState == WESDKConstants.DEVICE_LINKED_BLE

    // 是否连接上高功耗蓝牙
    fun isConnectedMain(connectionState: Int): Boolean =
        (connectionState == WESDKConstants.DEVICE_LINKED || WESDKConstants.DEVICE_LINKED_BALANCE == connectionState)

    // 是否连接上均衡模式的主蓝牙
    fun isConnectedBalance(connectionState: Int): Boolean = connectionState == WESDKConstants.DEVICE_LINKED_BALANCE

    // 是否正在连接
    fun isConnecteding(connectionState: Int): Boolean = connectionState == WESDKConstants.DEVICE_LINKING

    // 是否是智能手表
    fun isSmartWatch(model: String?): Boolean {
        // Watch Free models fail all three checks, so this method does not count them.
        return isWatch1(model) || isWatch2(model) || isWatch3(model)
    }

    private fun modelEquals(model: String?, vararg arg: String): Boolean =
        blockModel(model, String::equals, *arg)

    private fun modelStartsWith(model: String?, vararg arg: String): Boolean =
        blockModel(model, String::startsWith, *arg)

    private fun blockModel(model: String?, block: (model: String, arg: String) -> Boolean, vararg arg: String): Boolean {
        var result = false
        // apply is inline, so the return inside it leaves blockModel directly. With a null model
        // the block is skipped and result stays false.
        model?.apply {
            for (i in arg) {
                if (block(this, i)) {
                    result = true
                    break
                }
            }
            // a non-null model without a match returns without logging
            if (!result) return false
        }
        // This is reached with result still false only when model was null.
        if (!result) {
            Logger2.log("", "blockModel model:$model,block:$block,arg:${arg.contentToString()}")
        }
        return result
    }
}
