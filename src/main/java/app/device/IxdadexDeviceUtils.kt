/*
 * Works with three device codes: U36T, J760 and BP70A1T. It sorts them into type groups, tracks
 * whether each is bound, sets tip switches and picks display resources for each code.
 * buildBindStatusMap turns a bound-device list into a map from code to bound flag.
 * updateDeviceStatuses reads that map to set each DeviceBean's status and its unbind tip, and
 * addBoundBpDevice marks further bound devices in the same map. Every tip change goes through
 * DeviceTipManager setters, one unpair and one unbind setter per code.
 */
package app.device

import android.content.Context
import com.heytap.research.common.bean.BoundDeviceBean
import com.heytap.research.common.utils.DeviceTipManager
import com.heytap.research.device.R
import com.heytap.research.device.bean.IxdadexResources
import com.heytap.research.device.router.bean.DeviceBean

object IxdadexDeviceUtils {

    /**
     * A null or unlisted code yields false, and so does any type other than the three handled
     * strings. type_all is the union of the bp_project and collect_app groups.
     */
    @JvmStatic
    fun isDeviceOfType(deviceCode: String?, type: String): Boolean {
        return when (type) {
            "type_all" -> deviceCode in listOf("U36T", "J760", "BP70A1T")
            "type_bp_project" -> deviceCode in listOf("J760", "BP70A1T")
            "type_collect_app" -> deviceCode in listOf("U36T")
            else -> false
        }
    }

    @JvmStatic
    fun updateDeviceStatuses(
        deviceBeans: List<DeviceBean>,
        bindStatusMap: Map<String, Boolean>,
        boundStatus: Int,
        unboundStatus: Int
    ) {
        // Beans whose code is null or outside type_all are left untouched. A code missing from the
        // map counts as unbound, so with an empty map every listed bean gets unboundStatus and its
        // unbind tip set to false.
        for (bean in deviceBeans) {
            val code = bean.deviceCode
            if (code != null && isDeviceOfType(code, "type_all")) {
                val isBind = bindStatusMap[code] == true
                bean.deviceStatus = if (isBind) boundStatus else unboundStatus
                setDevicePrimarySwitch(code, isBind)
            }
        }
    }

    @JvmStatic
    fun buildBindStatusMap(boundDeviceBeans: List<BoundDeviceBean>?): MutableMap<String, Boolean> {
        val map = mutableMapOf<String, Boolean>()
        // Entries are only seeded when there is at least one bound device
        if (!boundDeviceBeans.isNullOrEmpty()) {
            map.put("U36T", false)
            map.put("J760", false)
            map.put("BP70A1T", false)
            // Example: input codes J760 and X1 give U36T=false, J760=true, BP70A1T=false, and X1
            // is skipped. Null or empty input returns an empty map.
            boundDeviceBeans.forEach { bean ->
                if (isDeviceOfType(bean.deviceCode, "type_all")) {
                    bean.deviceCode?.let { map[it] = true }
                }
            }
        }
        return map
    }

    @JvmStatic
    fun addBoundBpDevice(
        deviceBean: BoundDeviceBean,
        bindStatusMap: MutableMap<String, Boolean>,
        boundList: MutableList<BoundDeviceBean>
    ): Boolean {
        // Returns true only when the code was not yet marked bound. A repeated code leaves both
        // the map and boundList unchanged, so boundList gets at most one entry per code through
        // this method.
        if (!isDeviceOfType(deviceBean.deviceCode, "type_all")) return false
        val deviceCode = deviceBean.deviceCode ?: return false
        if (bindStatusMap[deviceCode] != true) {
            bindStatusMap[deviceCode] = true
            boundList.add(deviceBean)
            return true
        }
        return false
    }

    /**
     * Applies the same two values to all three codes at once, unlike the per-code setters below.
     */
    @JvmStatic
    fun setBpSwitches(unpairTip: Boolean, unbindTip: Boolean) {
        DeviceTipManager.setU36tUnpairTip(unpairTip)
        DeviceTipManager.setU36tUnbindTip(unbindTip)
        DeviceTipManager.setJ760UnpairTip(unpairTip)
        DeviceTipManager.setJ760UnbindTip(unbindTip)
        DeviceTipManager.setBp70a1tUnpairTip(unpairTip)
        DeviceTipManager.setBp70a1tUnbindTip(unbindTip)
    }

    @JvmStatic
    fun setDevicePrimarySwitch(deviceCode: String?, isBind: Boolean) {
        // Null or unlisted codes fall through with no effect. This setter drives only the unbind
        // tip; the secondary setter drives the unpair tip.
        when (deviceCode) {
            "U36T" -> DeviceTipManager.setU36tUnbindTip(isBind)
            "BP70A1T" -> DeviceTipManager.setBp70a1tUnbindTip(isBind)
            "J760" -> DeviceTipManager.setJ760UnbindTip(isBind)
        }
    }

    @JvmStatic
    fun setDeviceSecondarySwitch(deviceCode: String?, isBind: Boolean) {
        when (deviceCode) {
            "U36T" -> DeviceTipManager.setU36tUnpairTip(isBind)
            "BP70A1T" -> DeviceTipManager.setBp70a1tUnpairTip(isBind)
            "J760" -> DeviceTipManager.setJ760UnpairTip(isBind)
        }
    }

    /**
     * Holds the same three codes as the type_all list, joined by commas with no spaces.
     */
    @JvmStatic
    fun getBpTypeCodes(): String {
        return "U36T,J760,BP70A1T"
    }

    @JvmStatic
    fun getIxdadexResources(deviceCode: String?, context: Context): IxdadexResources {
        // BP70A1T reuses the U36T drawables, and the device code itself is formatted into each of
        // the three strings. Any other code, including null, gets zero ids and empty strings.
        return when (deviceCode) {
            "U36T", "BP70A1T" -> IxdadexResources(
                R.drawable.device_ic_ixdadex_u36t_start_measure,
                R.drawable.device_ic_ixdadex_u36t_connecting,
                R.drawable.device_ic_ixdadex_u36t_disconnected,
                R.drawable.device_ic_ixdadex_u36t_failed,
                com.heytap.research.resource.R.drawable.lib_res_ic_device_ixdadex,
                context.getString(R.string.device_dialog_bp_measure_connecting, deviceCode ?: ""),
                context.getString(R.string.device_dialog_bp_measure_connect_error, deviceCode ?: ""),
                context.getString(R.string.device_dialog_bp_measure_connect_success, deviceCode ?: "")
            )
            "J760" -> IxdadexResources(
                R.drawable.device_ic_ixdadex_j760_start_measure,
                R.drawable.device_ic_ixdadex_j760_connecting,
                R.drawable.device_ic_ixdadex_j760_disconnected,
                R.drawable.device_ic_ixdadex_j760_failed,
                com.heytap.research.resource.R.drawable.lib_res_ic_device_ixdadex_j760,
                context.getString(R.string.device_dialog_bp_measure_connecting, deviceCode ?: ""),
                context.getString(R.string.device_dialog_bp_measure_connect_error, deviceCode ?: ""),
                context.getString(R.string.device_dialog_bp_measure_connect_success, deviceCode ?: "")
            )
            else -> IxdadexResources(0, 0, 0, 0, 0, "", "", "")
        }
    }
}
