/*
 * Status banner that asks the user to bind a blood-pressure device. It starts hidden, and
 * showTipStatus or resetTipStatus move it between the default and will-bind states.
 * updateTopTipStatus records the state, sets the text and shows the view only in a non-default
 * state when ProjectAuthUpdateManager reports no pending auth update. Clicks act only in the
 * will-bind state. The needUpload flag picks between opening binding through the host set by
 * setHostContext and navigating straight to the project.
 */
package com.heytap.research.collect.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.collect.R
import com.heytap.research.collect.databinding.CollectStatusViewBinding
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import navigation.BindingNavigator
import storage.SpHelper

class CollectDeviceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: CollectStatusViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.collect_status_view,
        this,
        true)

    private var fragmentManager: FragmentManager? = null
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    /**
     * One of the companion constants; read by the click listener and getDeviceStatusCode.
     */
    private var deviceStatus = STATUS_DEF
    /**
     * Stored by showTipStatus and read only when the banner is clicked.
     */
    private var needUpload = false

    init {
        visibility = View.GONE
        setOnClickListener {
            if (deviceStatus == STATUS_WILL_BIND_DEVICE) {
                onStatusClick()
            }
        }
    }

    /**
     * Call before a click can occur if binding should open through a fragment or activity; without
     * a host, startBinding falls back to navigateToProject.
     */
    fun setHostContext(fragmentManager: FragmentManager, fragment: Fragment? = null, activity: Activity? = null) {
        this.fragmentManager = fragmentManager
        this.fragment = fragment
        this.activity = activity
    }

    fun getDeviceStatusCode(): Int {
        return deviceStatus
    }

    /**
     * Not linked maps to the will-bind state; linked maps to default and hides the banner.
     */
    fun showTipStatus(bpLinked: Boolean, needUpload: Boolean) {
        LogUtils.logInfoWithTag(
            TAG,
            "showIxdadexTipStatus: $bpLinked, $needUpload"
        )
        this.needUpload = needUpload
        if (!bpLinked) {
            updateTopTipStatus(STATUS_WILL_BIND_DEVICE)
        } else {
            updateTopTipStatus(STATUS_DEF)
        }
    }

    fun resetTipStatus() {
        LogUtils.logInfoWithTag(TAG, "resetIxdadexTipStatus")
        updateTopTipStatus(STATUS_DEF)
    }

    private fun updateTopTipStatus(status: Int) {
        LogUtils.logInfoWithTag(TAG, "refreshTopTipStatus " + status)
        deviceStatus = status
        when (status) {
            STATUS_DEF -> this.visibility = View.GONE
            STATUS_WILL_BIND_DEVICE -> binding.statusText.setText(com.heytap.research.resource.R.string.lib_res_measure_warn_wear_bind_bp)
        }
        val showAuthDataUploadTip = ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()
        // The final visibility decision: status 4 with no pending auth update is VISIBLE; status 4
        // with a pending update, or status 0, is GONE.
        this.visibility = if (status == STATUS_DEF || showAuthDataUploadTip) GONE else VISIBLE
    }

    private fun onStatusClick() {
        val projectBean: ProjectBean? = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (this.needUpload) startBinding(projectBean!!) else BindingNavigator.navigateToProject(projectBean, 5)
    }

    /**
     * Tries fragment, then activity, then navigateToProject, moving to the next step only when the
     * previous one yields null.
     */
    private fun startBinding(projectBean: ProjectBean) {
        fragment?.run {
            BindingNavigator.openForResult(this@run, 1000, projectBean, 5)
        } ?: activity?.run {
            BindingNavigator.openForResult(this@run, 1000, projectBean, 5)
        } ?: BindingNavigator.navigateToProject(projectBean, 5)
    }

    companion object {
        private const val TAG = "CollectDeviceStatusView"
        const val STATUS_DEF = 0
        const val STATUS_WILL_BIND_DEVICE = 4
    }
}
