/*
 * Shows one device as a clickable card. bindDevice loads the cover image and, for deviceStatus 155
 * or 157, fills the two text lines and shows deviceTitle with a connect or check label. Each click
 * passes a one-second debounce in init and then reaches handleActionClick, which reads
 * deviceTitle's visibility and text to choose the action. The label that bindDevice set therefore
 * decides what a tap does. A hidden title or a connect or add label starts a permission request,
 * and a check label calls the listener given to setOnClickActionListener.
 */
package com.heytap.research.vascular.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import wear.callback.PermissionCallback
import com.bumptech.glide.Glide
import com.heytap.research.common.R
import com.heytap.research.common.databinding.LibCommonMyDeviceLayoutBinding
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.router.bean.DeviceBean
import app.health.HealthJumpUtils
import app.wear.TalveTorUtils

class ProjectDeviceCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Gets the tap when the title shows the check-device label; it is the card's only outward
     * callback.
     */
    interface OnClickActionListener {
        fun onAction()
    }

    companion object {
        /**
         * Lets the anonymous click listener reach the private handler; it runs the card's own
         * handleActionClick.
         */
        private fun handleClick(view: ProjectDeviceCard) {
            view.handleActionClick()
        }
    }

    private val binding: LibCommonMyDeviceLayoutBinding
    /**
     * Stays null until setOnClickActionListener runs, so a check-label tap before then does
     * nothing.
     */
    private var actionListener: OnClickActionListener? = null

    init {
        // attachToRoot is true, so the layout's views become direct children of this card and
        // binding is the only way to reach them.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.lib_common_my_device_layout, this, true
        )
        setBackgroundResource(com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_solid_ffffff)
        // Ignores repeated clicks on the same view within one second
        setOnClickListener(object : View.OnClickListener {
            // Each field belongs to this one listener instance; 0 means no click has passed yet,
            // so the first click always goes through.
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Example: clicks at 5000 ms and 5600 ms on the card drop the second one (600 <
                // 1000). A third click at 6100 ms passes, because the dropped click did not update
                // lastClickTime, and 6100 - 5000 = 1100.
                if (lastClickTime != 0L && currentTime - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/vascular/widget/ProjectDeviceCard\$1"
                    )
                    return
                }
                lastClickTime = currentTime
                lastClickView = v
                handleClick(this@ProjectDeviceCard)
            }
        })
    }

    private fun handleActionClick() {
        when {
            // The title text is compared with localized strings, so it must have been set from
            // those same resources, as bindDevice does. Any other visible text, such as a layout
            // default, makes the tap do nothing, because the inner when has no else.
            binding.deviceTitle.visibility == VISIBLE -> {
                val text = binding.deviceTitle.text
                when {
                    text == context.getString(
                        com.heytap.research.common.R.string.lib_common_connect_device
                    ) || text == context.getString(
                        com.heytap.research.common.R.string.lib_common_add_device
                    ) -> {
                        // Asks for the two P2P device-info and data-exchange permissions. onResult
                        // shows the long toast without reading the result array, and onCancelled
                        // opens the health app at its device tab link.
                        TalveTorUtils.requestPermissionsForApp(
                            context,
                            permissions = arrayOf(
                                "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO",
                                "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE"
                            ),
                            callback = object : PermissionCallback {
                                override fun onResult(result: Array<String>) {
                                    ToastUtils.showLongToast(
                                        com.heytap.research.common.R.string.lib_common_device_wear_start_no_permission
                                    )
                                }

                                override fun onCancelled() {
                                    HealthJumpUtils.jumpToHealthApp(
                                        context,
                                        "healthap://app/path=100?tab=3&extra_launch_type=7"
                                    )
                                }
                            }
                        )
                    }
                    text == context.getString(
                        com.heytap.research.common.R.string.lib_common_check_device
                    ) -> {
                        actionListener?.onAction()
                    }
                }
            }
            else -> {
                // A hidden title runs the same permission request as the connect and add labels.
                TalveTorUtils.requestPermissionsForApp(
                    context,
                    permissions = arrayOf(
                        "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO",
                        "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE"
                    ),
                    callback = object : PermissionCallback {
                        override fun onResult(result: Array<String>) {
                            ToastUtils.showLongToast(
                                com.heytap.research.common.R.string.lib_common_device_wear_start_no_permission
                            )
                        }

                        override fun onCancelled() {
                            HealthJumpUtils.jumpToHealthApp(
                                context,
                                "healthap://app/path=100?tab=3&extra_launch_type=7"
                            )
                        }
                    }
                )
            }
        }
    }

    fun bindDevice(deviceBean: DeviceBean?) {
        // A null bean leaves the card exactly as it was.
        deviceBean ?: return

        // A null or empty coverFileKey falls back to the default watch icon. The device-card
        // drawable shows while loading and when loading fails.
        Glide.with(context).load(
            deviceBean.coverFileKey.takeUnless { it.isNullOrEmpty() }
                ?: com.heytap.research.resource.R.drawable.lib_res_watch_default_icon
        ).placeholder(com.heytap.research.resource.R.drawable.lib_res_device_card)
            .error(com.heytap.research.resource.R.drawable.lib_res_device_card)
            .into(binding.deviceIcon)

        // Only 155 and 157 change the texts and the title. Any other status keeps what the card
        // showed before, including a title from an earlier bind, and this method never hides
        // deviceTitle.
        when (deviceBean.deviceStatus) {
            155 -> {
                binding.deviceTextFirst.text = context.getString(
                    com.heytap.research.common.R.string.lib_common_device_disconnect,
                    deviceBean.deviceName
                )
                binding.deviceTextSecond.text = context.getString(
                    com.heytap.research.common.R.string.lib_common_device_disconnect_hint
                )
                binding.deviceTitle.apply {
                    visibility = VISIBLE
                    text = context.getString(
                        com.heytap.research.common.R.string.lib_common_connect_device
                    )
                }
            }
            157 -> {
                binding.deviceTextFirst.text = context.getString(
                    com.heytap.research.common.R.string.lib_common_device_connected,
                    deviceBean.deviceName
                )
                binding.deviceTextSecond.text = context.getString(
                    com.heytap.research.common.R.string.lib_common_device_connecting_hint
                )
                binding.deviceTitle.apply {
                    visibility = VISIBLE
                    text = context.getString(
                        com.heytap.research.common.R.string.lib_common_check_device
                    )
                }
            }
        }
    }

    fun setOnClickActionListener(listener: OnClickActionListener) {
        this.actionListener = listener
    }

    /**
     * TextView.textSize reads the value in sp.
     */
    fun setTextViewDeviceName(size: Float) {
        binding.deviceTextFirst.textSize = size
    }

    /**
     * This styles deviceTextThird, not deviceTitle. Typeface.create keeps the current family and
     * resets the style to normal.
     */
    fun setTextViewDeviceTitle(size: Float) {
        binding.deviceTextThird.apply {
            textSize = size
            typeface = Typeface.create(typeface, Typeface.NORMAL)
        }
    }
}
