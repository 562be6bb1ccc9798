/*
 * Holds one device record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The companion object sorts a bean by its deviceCode or deviceTypeName. The item
 * checks also reject rows whose deviceViewType marks a category header, so a list that mixes
 * headers and devices can be tested row by row.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * The Parcelable code is generated from the constructor properties, and every property has a
 * default, so a bean can be built with no arguments.
 */
@Parcelize
data class DeviceBean(
    var coverFileKey: String? = null,
    var deviceCode: String? = null,
    var ssoid: String? = null,
    var sn: String? = null,
    var deviceId: Int = 0,
    var deviceName: String? = null,
    var deviceTypeId: Int = 0,
    var deviceTypeName: String? = null,
    var deviceStatus: Int = 0,
    var deviceViewType: Int = 0,
    var bindStatus: String? = null,
    @SerializedName("needShowTips")
    var isNeedShowTips: Boolean = false,
    var order: Int? = null,
) : Parcelable {

    companion object {
        private const val DEVICE_TYPE_NAME_WEAR = "穿戴设备"
        const val DEVICE_CODE_RUI_KANG = "ray_come_m2"
        const val DEVICE_WATCH3 = "OWW211"
        const val DEVICE_WATCH4 = "OWW221"
        const val DEVICE_CODE_XING_KANG = "starcare_slhr_sci_311"

        private const val DEVICE_TYPE_NAME_BP = "血压仪"
        private const val DEVICE_TYPE_NAME_ECG = "心电"

        //Item类型：头部标题
        const val DEVICE_ITEM_TYPE_CATEGORY = 0

        //Item类型：Item
        const val DEVICE_ITEM_TYPE_ITEM = 1

        //ixdadex u36t
        const val DEVICE_CODE_IXDADEX_U36T = "U36T"

        //ixdadex j760
        const val DEVICE_CODE_IXDADEX_J760 = "J760"

        /**
         * ixdadex 设备扫描 过滤名字
         */
        @JvmField
        val IXDADEX_BLE_NAME_LIST = mapOf(
            Pair(DEVICE_CODE_IXDADEX_U36T, "BLEsmart_00000376"),
            Pair(DEVICE_CODE_IXDADEX_J760, "BLEsmart_00000341")
        )

        /**
         * Returns false for null. Only the U36T and J760 codes count as Ixdadex.
         */
        @JvmStatic
        fun isIxdadexDevice(device: DeviceBean?): Boolean {
            // Unlike the item checks below, this does not look at deviceViewType, so a header row
            // carrying one of these codes also matches.
            return device != null && (DEVICE_CODE_IXDADEX_U36T == device.deviceCode ||
                    DEVICE_CODE_IXDADEX_J760 == device.deviceCode)
        }

        /**
         * For example, deviceCode "ray_come_m2" with deviceViewType 1 gives true, while the same
         * code with deviceViewType 0, which is also the default, gives false.
         */
        @JvmStatic
        fun isRuiKangItemBean(device: DeviceBean?): Boolean {
            return device != null && (device.deviceViewType != DEVICE_ITEM_TYPE_CATEGORY &&
                    DEVICE_CODE_RUI_KANG == device.deviceCode)
        }

        @JvmStatic
        fun isXingKangItemBean(device: DeviceBean?): Boolean {
            return device != null && (device.deviceViewType != DEVICE_ITEM_TYPE_CATEGORY &&
                    DEVICE_CODE_XING_KANG == device.deviceCode)
        }

        @JvmStatic
        fun isWearItemBean(device: DeviceBean?): Boolean {
            // This matches on the exact deviceTypeName text rather than the code, so any device
            // listed under that type name counts.
            return device != null && (device.deviceViewType != DEVICE_ITEM_TYPE_CATEGORY &&
                    DEVICE_TYPE_NAME_WEAR == device.deviceTypeName)
        }
    }


}
