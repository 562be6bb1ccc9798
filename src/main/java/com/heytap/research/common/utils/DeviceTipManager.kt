/*
 * Keeps one shared set of active device tip codes and turns each code into a localized message.
 * The set* methods take a true/false state for a device or for the wear permission, and each adds
 * or removes one code. Some of them also clear codes that no longer apply once a device is unbound
 * or disconnected. Callers check hasNoTips and then map the codes in tipCodes through getTipText.
 */
package com.heytap.research.common.utils

import android.content.Context
import com.heytap.research.resource.R
import java.util.TreeSet

/**
 * 物联设备tip管理
 * */
object DeviceTipManager {

    /**
     * Holds codes 0 to 12, matching the branches of getTipText. As a TreeSet, it ignores duplicate
     * adds and iterates in ascending order.
     */
    val tipCodes = TreeSet<Int>()

    /**
     * Each branch pairs a message template with a device-type string, so one template serves
     * several devices. For example, code 3 fills the disconnect template with the bp type, and
     * code 5 fills the unbind template with the same type. Codes outside 0 to 12 give an empty
     * string.
     */
    fun getTipText(code: Int, context: Context): String {
        return when (code) {
            // String.format uses the default locale and passes the device-type string as the
            // template's only argument.
            0 -> String.format(context.getString(R.string.lib_res_device_tip_data_ecg_lead), context.getString(R.string.lib_res_device_type_ecg))
            1 -> context.getString(R.string.lib_res_device_tip_wear_no_permission)
            2 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_disconnect),
                context.getString(R.string.lib_res_device_type_ecg)
            )

            3 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_disconnect),
                context.getString(R.string.lib_res_device_type_bp)
            )

            4 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unbind),
                context.getString(R.string.lib_res_device_type_ecg)
            )

            5 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unbind),
                context.getString(R.string.lib_res_device_type_bp)
            )

            6 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unpair),
                context.getString(R.string.lib_res_device_type_ixdadex_u36t)
            )

            7 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unbind),
                context.getString(R.string.lib_res_device_type_ixdadex_u36t)
            )

            8 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unpair),
                context.getString(R.string.lib_res_device_type_ixdadex_j760)
            )

            9 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unbind),
                context.getString(R.string.lib_res_device_type_ixdadex_j760)
            )

            10 -> String.format(
                context.getString(R.string.lib_res_device_tip_insufficient_power),
                context.getString(R.string.lib_res_device_type_ecg)
            )

            11 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unpair),
                context.getString(R.string.lib_res_device_type_ixdadex_bp70a1t)
            )

            12 -> String.format(
                context.getString(R.string.lib_res_device_tip_data_device_unbind),
                context.getString(R.string.lib_res_device_type_ixdadex_bp70a1t)
            )

            else -> ""
        }
    }

    /**
     * True when no code is set, meaning there is no tip to show.
     */
    fun hasNoTips(): Boolean {
        return tipCodes.isEmpty()
    }

    /**
     * 血压解绑
     * @param tag true:已绑定设备  false:未绑定设备
     * */
    fun setBpUnbindTip(tag: Boolean) {
        // In this setter and every other one except setInsufficientPowerTip, true removes the code
        // and false adds it.
        if (tag) {
            tipCodes.remove(5)
            return
        }

        tipCodes.add(5)
    }

    /**
     * 心电绑定
     * @param tag true:已绑定设备  false:未绑定设备
     * */
    fun setEcgUnbindTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(4)
            return
        }
        // Right after code 4 is added, the three calls remove codes 2, 10 and 0. That leaves the
        // unbind tip as the only ECG tip.
        tipCodes.add(4)
        setEcgDisconnectTip(true)
        setInsufficientPowerTip(false)
        setEcgLeadTip(true)
    }

    /**
     * 心电设备连接
     * @param tag true:正常连接 false:设备断开连接
     */
    fun setEcgDisconnectTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(2)
            return
        }
        // Adding disconnect code 2 also removes codes 10 and 0, but a set code 4 stays.
        tipCodes.add(2)
        setInsufficientPowerTip(false)
        setEcgLeadTip(true)
    }

    /**
     * 设置主导联
     * @param tag true:主导联通过 false:主导联未通过
     * */
    fun setEcgLeadTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(0)
            return
        }
        tipCodes.add(0)
    }

    /**
     * 设置心電電量不足
     * @param tag true:電量不足 false:電量充足
     * */
    fun setInsufficientPowerTip(tag: Boolean) {
        // The polarity is reversed here: true adds code 10, because the flag means the power is
        // low.
        if (tag) {
            tipCodes.add(10)
            return
        }
        tipCodes.remove(10)
    }

    /**
     * 欧姆龙血压解绑
     * @param tag true:已绑定欧姆龙血压设备  false:未绑定欧姆龙血压设备
     * */
    fun setBp70a1tUnbindTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(12)
            return
        }
        // Adding unbind code 12 also removes unpair code 11 for the same device.
        tipCodes.add(12)
        setBp70a1tUnpairTip(true)
    }

    /**
     * 欧姆龙血压设备连接
     * @param tag true:正常连接 false:设备断开连接
     */
    fun setBp70a1tUnpairTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(11)
            return
        }
        tipCodes.add(11)
    }

    /**
     * 欧姆龙J760解绑
     * @param tag true:已绑定欧姆龙J760设备  false:未绑定欧姆龙J760设备
     * */
    fun setJ760UnbindTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(9)
            return
        }
        // Adding unbind code 9 also removes unpair code 8.
        tipCodes.add(9)
        setJ760UnpairTip(true)
    }

    /**
     * 欧姆龙J760设备连接
     * @param tag true:正常连接 false:设备断开连接
     */
    fun setJ760UnpairTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(8)
            return
        }
        tipCodes.add(8)
    }

    /**
     * 欧姆龙U36T解绑
     * @param tag true:已绑定欧姆龙U36T设备  false:未绑定欧姆龙U36T设备
     * */
    fun setU36tUnbindTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(7)
            return
        }
        // Adding unbind code 7 also removes unpair code 6.
        tipCodes.add(7)
        setU36tUnpairTip(true)
    }

    /**
     * 欧姆龙U36T设备连接
     * @param tag true:正常连接 false:设备断开连接
     */
    fun setU36tUnpairTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(6)
            return
        }
        tipCodes.add(6)
    }

    /**
     * 穿戴权限
     * @param tag true:有权限 false:无权限
     */
    fun setWearPermissionTip(tag: Boolean) {
        if (tag) {
            tipCodes.remove(1)
            return
        }
        tipCodes.add(1)
    }
}
