/*
 * Gathers the connection-state codes and the device model, SKU and Bluetooth-name strings that
 * WESDKDeviceTypeUtil compares against. The state codes run from 100 to 105. Each device check
 * matches the model values either as prefixes or as whole strings.
 */
package com.oplus.ocs.wearengine.common.utils

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this object.
 */
@Keep
object WESDKConstants {
    /**
     * 设备连接状态变化, 设备连接中
     */
    const val DEVICE_LINKING = 101
    /**
     * 设备连接成功
     */
    const val DEVICE_LINKED = 102
    /**
     * 设备断开连接
     */
    const val DEVICE_DISCONNECTED = 103
    /**
     * 设备只连接上低功耗蓝牙
     */
    const val DEVICE_LINKED_BLE = 104
    /**
     * 设备均衡模式的主链路连接成功
     */
    const val DEVICE_LINKED_BALANCE = 105
    /**
     * 设备未连接
     */
    const val DEVICE_UNLINK = 100


    /**
     * 一加手表RX
     */
    const val ONE_PLUS_RS_PREFIX = "W301"
    /**
     * isOnePlus accepts a model that begins with either this value or ONE_PLUS_RS_PREFIX.
     */
    const val ONE_PLUS_RS_PREFIX_501 = "W501"
    /**
     * RX的近场具体productName
     */
    const val WATCH_RX_MODEL = "W301CN"
    /**
     * 手环前缀
     */
    const val BAND_PREFIX = "OB19"
    /**
     * 第一代洋马手环的productName
     */
    const val BAND_DEVICE_MODEL = "OB19B1"
    /**
     * 第一代洋马手环近场的productName
     */
    const val BAND_NFC_MODEL = "OB19B3"
    /**
     * Holds the same string as BAND_NFC_MODEL.
     */
    const val BAND_NFC_DEVICE_MODEL = "OB19B3"
    /**
     * 第一代洋马手环的sku
     */
    const val BAND_SPORT_DEVICE_SKU = "OB19O1"
    /**
     * 第一代洋马手环时尚版的sku
     */
    const val BAND_FASHION_DEVICE_SKU = "OB19O0"
    /**
     * 手环1代的传统蓝牙名称前缀
     */
    const val BT_NAME_PREFIX_BAND = "OPPO Band"
    //数传D2
    const val HEISENBERG_COMMON_MODEL = "OBB211"
    /**
     * isHeisenberg needs an exact match with this value or with HEISENBERG_COMMON_MODEL.
     */
    const val HEISENBERG_NFC_MODEL = "OBB213"
    //数传D2的传统蓝牙名称前缀
    const val HEISENBERG_BT_NAME_PREFIX = "OPPO Band 2"
    //手环IP
    const val BAND_IP_DEVICE_MODEL = "OB19B5"
    //realme T1
    const val REALME_RX = "RMW2102"
    const val BT_NAME_PREFIX_REALME = "realme Watch T1"
    //OnePlus
    const val BT_NAME_PREFIX_ONE_PLUS = "OnePlus Watch"
    //手环EVA版本
    const val BAND_EVA_DEVICE_SKU = "OB19O2"

    /**
     * 手表一代前缀
     */
    const val WATCH1_PREFIX = "OW19"
    const val WATCH_BIG = "OW19W1"
    const val WATCH_BIG_PRO = "OW19W3"
    const val WATCH_SMALL = "OW19W2"
    const val BT_NAME_PREFIX_WATCH1 = "OPPO Watch"
    /**
     * 手表2代前缀
     */
    const val WATCH2_PREFIX = "OW20"
    /**
     * The Watch Free models also begin with this prefix, for example "OWW206", so isWatch2 rules
     * out Watch Free models before it tests this prefix.
     */
    const val WATCH2_BT_PREFIX = "OWW20"
    const val WATCH2_BIG = "OW20W1"
    const val WATCH2_SMALL = "OW20W2"
    const val WATCH2_ECG_MODEL = "OW20W3"
    const val WATCH2_SMALL_BLUETOOTH = "OWW202"
    const val BT_NAME_PREFIX_WATCH2 = "OPPO Watch 2"
    //WatchFree
    const val BT_NAME_PREFIX_WATCH_FREE = "OPPO Watch Free"
    const val WATCH_FREE_COMMON_MODEL = "OWW206"
    const val WATCH_FREE_FASHION_MODEL = "OWW208"
    /**
     * This value starts with "OWWE", not WATCH2_BT_PREFIX, so isWatch2 returns false for it.
     */
    const val WATCH_FREE_OVERSEAS_MODEL = "OWWE201"
    //手表3代
    const val WATCH3_COMMON_MODEL = "OWW212"
    /**
     * isWatch3 needs an exact match with one of these three models.
     */
    const val WATCH3_SE_MODEL = "OWW213"
    const val WATCH3_BIG_MODEL = "OWW211"
    const val WATCH3_BT_NAME_PREFIX = "OPPO Watch 3"

}
