/*
 * Models one entry of a device list as a Parcelable data class whose fields Gson fills by name,
 * with the JSON key needShowTips mapped to isNeedShowTips. The companion checks share one pattern.
 * A null bean gives false, because the let result is compared with true. A bean whose
 * deviceViewType equals DEVICE_ITEM_TYPE_CATEGORY also gives false. Otherwise the bean's type name
 * or device code decides the result.
 */
package com.heytap.research.device.router.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

/**
 *  设备item实体
 */
@Parcelize
data class DeviceBean constructor(
    var coverFileKey: String? = null,
    var deviceCode: String? = null,
    var deviceModelAliases: String? = null,
    var ssoid: String? = null,
    var sn: String? = null, // 设备sn
    var deviceId: Int = 0, // 设备id
    var deviceName: String? = null, // 设备名字
    var deviceTypeId: Int = 0, // 设备分类id
    var deviceTypeName: String? = null, // 设备分类名称
    var deviceStatus: Int = 0,
    var deviceViewType: Int = DEVICE_ITEM_TYPE_CATEGORY, // 类型
    var bindStatus: String? = null,
    @SerializedName(value = "needShowTips")
    var isNeedShowTips: Boolean = false,
    var order: Int? = null
) : Parcelable {

    companion object {
        const val DEVICE_WATCH3 = "OWW211"
        const val DEVICE_WATCH4 = "OWW221"

        /**
         * Type names are compared with deviceTypeName by exact string equality, as in
         * isWearItemBean.
         */
        private const val DEVICE_TYPE_NAME_BP = "血压仪"
        private const val DEVICE_TYPE_NAME_ECG = "心电"
        private const val DEVICE_TYPE_NAME_WEAR = "穿戴设备"

        /**
         * These codes are compared with deviceCode with the constant on the left, so a null
         * deviceCode yields false.
         */
        const val DEVICE_CODE_RUI_KANG = "ray_come_m2"
        const val DEVICE_CODE_XING_KANG = "starcare_slhr_sci_311"

        /**
         * deviceViewType defaults to the category value. A bean passes the item checks only after
         * its view type is set to any other value, for example 1 or 2.
         */
        const val DEVICE_ITEM_TYPE_CATEGORY = 0
        const val DEVICE_ITEM_TYPE_ITEM = 1

        /**
         * 是否是佩戴设备item类型
         */
        @JvmStatic
        fun isWearItemBean(deviceBean: DeviceBean?) = deviceBean?.let {
            (it.deviceViewType != DEVICE_ITEM_TYPE_CATEGORY)
                    && it.deviceTypeName == DEVICE_TYPE_NAME_WEAR
        } == true

        /**
         * 是否是瑞康item类型
         */
        @JvmStatic
        fun isRuiKangItemBean(deviceBean: DeviceBean?) = deviceBean?.let {
            (it.deviceViewType != DEVICE_ITEM_TYPE_CATEGORY)
                    && DEVICE_CODE_RUI_KANG == it.deviceCode
        } == true

        /**
         * 是否是星康item类型
         */
        @JvmStatic
        fun isXingKangItemBean(deviceBean: DeviceBean?) = deviceBean?.let {
            (it.deviceViewType != DEVICE_ITEM_TYPE_CATEGORY)
                    && DEVICE_CODE_XING_KANG == it.deviceCode
        } == true
    }

}
