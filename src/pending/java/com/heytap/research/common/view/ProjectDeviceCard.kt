/*
 * Shows a device card whose picture, name, hint and action button are filled in by bindDevice from
 * a DeviceBean status code. A tap anywhere on the card is routed by onActionClicked, which reads
 * the button's current text. The connect and add texts, or a hidden button, lead to a permission
 * request that opens the health app once permission is granted. The check text goes to the
 * registered OnClickActionListener. Two setters let the host adjust the text sizes.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.heytap.research.common.R
import com.heytap.research.common.bean.DeviceBean
import com.heytap.research.common.databinding.LibCommonMyDeviceLayoutBinding
import com.heytap.research.common.health.HealthUtils
import com.heytap.research.common.utils.ToastUtil
import com.heytap.research.resource.R.drawable
import com.heytap.research.talvetor.TalveTorUtils
import permission.PermissionCallback

/*
 * 设备卡片
 */
class ProjectDeviceCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * This is invoked only for the check-device button text. While it is null, that tap does
     * nothing.
     */
    private var listener: OnClickActionListener? = null
    /**
     * The layout is inflated with attachToRoot true, so its views become children of this card.
     */
    private val binding: LibCommonMyDeviceLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.lib_common_my_device_layout,
        this,
        true)

    init {
        setBackgroundResource(drawable.lib_res_shape_radius_12_solid_ffffff)
        // The whole card is clickable, not just tvAction. onActionClicked decides what the tap
        // means.
        setOnClickListener { onActionClicked() }
    }

    private fun onActionClicked() {
        // 按钮可见时，按按钮文字处理点击
        if (binding.tvAction.visibility == VISIBLE) {
            // The text is compared with string resources, so the routing depends on bindDevice
            // having set the text from those same resources. Visible text that matches none of the
            // three does nothing.
            val buttonText = binding.tvAction.text
            if (buttonText == context.getString(R.string.lib_common_connect_device) || buttonText == context.getString(
                    R.string.lib_common_add_device)) {
                // If the permissions are denied, a toast is shown. If they are granted, the health
                // app is started with the fixed URI string.
                TalveTorUtils.requestPermissions(context,
                    permissions = arrayOf(
                        "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO",
                        "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE"),
                    callback = object : PermissionCallback {
                        override fun onPermissionDenied(needRequest: Array<String>) {
                            ToastUtil.show(R.string.lib_common_device_wear_start_no_permission)
                        }

                        override fun onPermissionGranted() {
                            HealthUtils.startHealthApp(context,
                                "healthap://app/path=100?tab=3&extra_launch_type=7")
                        }
                    })
            } else if (buttonText == context.getString(R.string.lib_common_check_device)) {
                listener?.onActionClicked()
            }
        } else {
            // 申请权限后拉起HealthApp
            TalveTorUtils.requestPermissions(context,
                permissions = arrayOf(
                    "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO",
                    "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE"),
                callback = object : PermissionCallback {
                    // When tvAction is not VISIBLE, the tap goes straight to the same permission
                    // request and launch as the connect and add texts.
                    override fun onPermissionDenied(needRequest: Array<String>) {
                        ToastUtil.show(R.string.lib_common_device_wear_start_no_permission)
                    }

                    override fun onPermissionGranted() {
                        HealthUtils.startHealthApp(context, "healthap://app/path=100?tab=3&extra_launch_type=7")
                    }
                })
        }
    }

    fun bindDevice(bean: DeviceBean?) {
        // A null bean returns early and leaves the previous image and texts unchanged.
        if (bean == null) return
        // A non-empty coverFileKey is loaded. Otherwise the bundled device drawable is used, and
        // the same drawable also serves as placeholder and error image.
        Glide.with(context)
            .load(if (!bean.coverFileKey.isNullOrEmpty()) bean.coverFileKey else drawable.lib_res_device_card)
            .error(drawable.lib_res_device_card)
            .placeholder(drawable.lib_res_device_card)
            .into(binding.ivDevice)
        // Only codes 155 and 157 update the texts. Any other status leaves the name, hint and
        // button as an earlier bind set them.
        when (bean.deviceStatus) {
            155 -> {
                // 设备断开连接
                binding.tvDeviceName.text = context.getString(R.string.lib_common_device_disconnect,
                    bean.deviceName)
                binding.tvDeviceHint.text = context.getString(R.string.lib_common_device_disconnect_hint)
                binding.tvAction.run {
                    visibility = VISIBLE
                    // This string is the one onActionClicked matches to start the permission flow.
                    text = context.getString(R.string.lib_common_connect_device)
                }
            }
            157 -> {
                // 设备已连接
                binding.tvDeviceName.text = context.getString(R.string.lib_common_device_connected,
                    bean.deviceName)
                binding.tvDeviceHint.text = context.getString(R.string.lib_common_device_connecting_hint)
                binding.tvAction.run {
                    visibility = VISIBLE
                    // This string is the one onActionClicked matches to call the listener.
                    text = context.getString(R.string.lib_common_check_device)
                }
            }
            else -> {}
        }
    }

    fun setOnClickActionListener(listener: OnClickActionListener) {
        this.listener = listener
    }

    fun setTextViewDeviceName(textSize: Float) {
        // The plain float setter reads the value as sp.
        binding.tvDeviceName.textSize = textSize
    }

    fun setTextViewDeviceTitle(textSize: Float) {
        binding.tvDeviceTitle.textSize = textSize
        // Typeface.create with NORMAL keeps the current font family but drops any bold or italic
        // style.
        binding.tvDeviceTitle.typeface = Typeface.create(binding.tvDeviceTitle.typeface, Typeface.NORMAL)
    }

    interface OnClickActionListener {
        fun onActionClicked()
    }
}
