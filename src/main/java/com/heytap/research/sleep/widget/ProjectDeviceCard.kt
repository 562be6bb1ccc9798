/*
 * Renders a device card whose image and texts come from a DeviceBean, and turns taps into device
 * actions. A debounced click listener forwards accepted taps to handleDeviceAction. That method
 * chooses its branch from the title text that bindDevice last wrote: it either asks for two wear
 * permissions, with a toast or a jump to the health app as the outcome, or notifies the registered
 * OnClickActionListener. Calling bindDevice before taps matters, because until then the title's
 * text and visibility come from the inflated layout.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.heytap.research.common.R.layout
import com.heytap.research.common.R.string
import com.heytap.research.common.databinding.LibCommonMyDeviceLayoutBinding
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.resource.R.drawable
import app.health.HealthJumpUtils
import app.wear.TalveTorUtils
import wear.callback.PermissionCallback

class ProjectDeviceCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the card's content becomes a child of this
     * ConstraintLayout.
     */
    private var binding: LibCommonMyDeviceLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout.lib_common_my_device_layout, this, true)
    /**
     * Invoked only when the visible title reads the "check device" string.
     */
    private var listener: OnClickActionListener? = null

    init {
        setBackgroundResource(drawable.lib_res_shape_radius_12_solid_ffffff)
        // The anonymous listener keeps its own last click time and view, so the debounce state
        // belongs to this card alone.
        setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // A zero value means there has been no click yet, so the first tap always passes.
                val lastTime = lastClickTime
                // Ignore a repeated click on the same view within one second
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/ProjectDeviceCard\$1"
                    )
                    return
                }
                // The time is updated only for accepted clicks: with taps at 0, 600 and 1200 ms,
                // the tap at 600 is dropped and the tap at 1200 passes, because 1200 − 0 ≥ 1000.
                lastClickTime = currentTimeMillis
                lastClickView = view
                handleDeviceAction()
            }
        })
    }


    /**
     * A null bean leaves the card exactly as it was.
     */
    fun bindDevice(bean: DeviceBean?) {
        if (bean == null) {
            return
        }
        // An empty cover key falls back to the default watch icon; the device-card drawable is
        // shown while loading and on failure.
        Glide.with(context)
            .load(
                if (bean.coverFileKey.isNullOrEmpty()) drawable.lib_res_watch_default_icon else bean.coverFileKey
            )
            .placeholder(drawable.lib_res_device_card)
            .error(drawable.lib_res_device_card)
            .into(binding.deviceIcon)

        // Status codes other than these two leave the texts and title unchanged, since there is no
        // else branch.
        when (bean.deviceStatus) {
            155 -> {
                //设备未连接
                binding.deviceTextFirst.text =
                    context.getString(string.lib_common_device_disconnect, bean.deviceName)
                binding.deviceTextSecond.text =
                    context.getString(string.lib_common_device_disconnect_hint)
                binding.deviceTitle.apply {
                    visibility = View.VISIBLE
                    text = context.getString(string.lib_common_connect_device)
                }
            }
            157 -> {
                //设备已连接
                binding.deviceTextFirst.text =
                    context.getString(string.lib_common_device_connected, bean.deviceName)
                binding.deviceTextSecond.text =
                    context.getString(string.lib_common_device_connecting_hint)
                binding.deviceTitle.apply {
                    visibility = View.VISIBLE
                    text = context.getString(string.lib_common_check_device)
                }
            }
        }
    }


    fun setOnClickActionListener(listener: OnClickActionListener) {
        this.listener = listener
    }

    interface OnClickActionListener {

        fun onAction()
    }

    /**
     * The value is taken in sp units, which is how TextView's float textSize setter reads it.
     */
    fun setTextViewDeviceName(sp: Float) {
        binding.deviceTextFirst.textSize = sp
    }

    /**
     * Applies to deviceTextThird, not deviceTitle; Typeface.NORMAL keeps the font family but drops
     * any bold or italic style.
     */
    fun setTextViewDeviceTitle(sp: Float) {
        binding.deviceTextThird.textSize = sp
        val typeface = Typeface.create(binding.deviceTextThird.typeface, Typeface.NORMAL)
        binding.deviceTextThird.typeface = typeface
    }

    private fun handleDeviceAction() {
        val threeTextHint: CharSequence?
        if (binding.deviceTitle.visibility == View.VISIBLE) {
            threeTextHint = binding.deviceTitle.text
            if (threeTextHint == context.getString(string.lib_common_connect_device) || threeTextHint == context.getString(
                    string.lib_common_add_device
                )
            ) {
                // onResult shows the no-permission toast without reading needRequest; onCancelled
                // opens the health app at a fixed path.
                TalveTorUtils.requestPermissionsForWear(
                    context,
                    tag = null,
                    permissions = arrayOf(
                        "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO",
                        "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE"
                    ),
                    callback = object : PermissionCallback {
                        override fun onResult(needRequest: Array<String>) {
                            ToastUtils.showLongToast(string.lib_common_device_wear_start_no_permission)
                        }

                        override fun onCancelled() {
                            HealthJumpUtils.jumpToHealthApp(
                                context,
                                "healthap://app/path=100?tab=3&extra_launch_type=7"
                            )
                        }
                    })
            } else if (threeTextHint == context.getString(string.lib_common_check_device)) {
                listener?.onAction()
            }
        } else {
            // A hidden title takes the same permission path as the connect and add texts.
            TalveTorUtils.requestPermissionsForWear(
                context,
                tag = null,
                permissions = arrayOf(
                    "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO",
                    "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE"
                ),
                callback = object : PermissionCallback {
                    override fun onResult(needRequest: Array<String>) {
                        ToastUtils.showLongToast(string.lib_common_device_wear_start_no_permission)
                    }

                    override fun onCancelled() {
                        HealthJumpUtils.jumpToHealthApp(
                            context,
                            "healthap://app/path=100?tab=3&extra_launch_type=7"
                        )
                    }
                })
        }
    }
}
