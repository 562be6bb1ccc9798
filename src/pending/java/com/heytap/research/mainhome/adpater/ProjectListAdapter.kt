package com.heytap.research.mainhome.adpater

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.databinding.MainhomeProjectItemBinding
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo

/**
 * Binds one project row. Join or check state and the device label are decided per bind, because
 * rows are reused.
 */
class ProjectListAdapter(context: Context, data: ObservableArrayList<ProjectBean>) :
    BaseBindAdapter<ProjectBean, MainhomeProjectItemBinding>(context, data) {

    private var hasAuth = false
    private var wearDevices: List<BindDeviceInfo>? = null

    /**
     * True when the project lists no devices. Otherwise true only if some bound wear device's
     * model is in supportDevice. False when no devices are stored.
     */
    private fun isSupportDevice(item: ProjectBean): Boolean {
        if (item.supportDevice.isNullOrEmpty().not()) {
            wearDevices?.forEach {
                if (item.supportDevice?.contains(it.model) == true) {
                    return true
                }
            }
        } else {
            return true
        }
        return false
    }

    var listener: OnProjectClickListener? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mainhome_project_item
    }

    override fun bindItem(
        binding: MainhomeProjectItemBinding,
        item: ProjectBean,
        position: Int,
    ) {
        binding.setProjectBean(item)
        // An empty or null joinProjectTime means the user has not joined. Only then is the device
        // label computed; joined rows always hide it.
        val isCheck = if (item.joinProjectTime.isNullOrEmpty()) {
            binding.checkButton.text = context.getString(R.string.mainhome_join_project)
            bindDeviceStatus(binding,item)
            false
        } else {
            binding.checkButton.text = context.getString(R.string.mainhome_check_project)
            binding.notSupportText.visibility = View.GONE
            true
        }
        // Uses the first introduce image's url. A null or empty list loads the default banner
        // through the error drawable, with 12dp rounded corners.
        Glide.with(context)
            .load(item.introduceList?.takeIf { it.isNotEmpty() }?.get(0)?.url)
            .placeholder(R.drawable.mainhome_project_banner_default)
            .error(R.drawable.mainhome_project_banner_default)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(DisplayUtils.dp2px(12f))
                )
            )
            .into(binding.bannerImage)

        // The listener captures isCheck at bind time: joined rows call onCheckProject, others call
        // onJoinProject.
        binding.rootLayout.setOnClickListener(BindItemClickListener(isCheck, this, item))
    }

    /**
     * Only stores state. Rows that are already bound keep their label until they are bound again.
     */
    fun updateAuth(hasAuth: Boolean, devices: List<BindDeviceInfo>?) {
        this.hasAuth = hasAuth
        this.wearDevices = devices
    }

    /**
     * The label shows only when hasAuth is set. A project with no device list shows it only if a
     * device is bound, and then it reads "supported". A project with a list shows it even with no
     * bound device, reading "not supported".
     */
    private fun bindDeviceStatus(binding: MainhomeProjectItemBinding,item: ProjectBean) {
        var visibility = View.GONE
        if (hasAuth) {
            if (item.supportDevice.isNullOrEmpty()) {
                if (wearDevices.isNullOrEmpty().not()) {
                    binding.notSupportText.text = if (isSupportDevice(item)) context.getString(R.string.mainhome_current_device_support) else context.getString(
                        R.string.mainhome_current_device_not_support
                    )
                    visibility = View.VISIBLE
                }
            } else {
                binding.notSupportText.text =if (isSupportDevice(item)) context.getString(R.string.mainhome_current_device_support) else context.getString(
                    R.string.mainhome_current_device_not_support
                )
                visibility = View.VISIBLE
            }
        }
        binding.notSupportText.visibility = visibility
    }

    companion object {
        class BindItemClickListener(
            private val isCheck: Boolean,
            private val adapter: ProjectListAdapter,
            private val bean: ProjectBean,
        ) : View.OnClickListener {
            /**
             * Zero means no click has passed yet, so the first click is never dropped.
             */
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Ignore a repeated click on the same view within one second
                if (lastClickTime != 0L && currentTime - lastClickTime < 1000 && lastClickView === v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/mainhome/adpater/ProjectListAdapter\$onBindItem\$1")
                    return
                }
                lastClickTime = currentTime
                lastClickView = v
                if (isCheck) {
                    adapter.listener?.onCheckProject(bean)
                } else {
                    adapter.listener?.onJoinProject(bean)
                }
            }
        }
    }

    interface OnProjectClickListener {
        fun onJoinProject(bean: ProjectBean)
        fun onCheckProject(bean: ProjectBean)
    }
}
