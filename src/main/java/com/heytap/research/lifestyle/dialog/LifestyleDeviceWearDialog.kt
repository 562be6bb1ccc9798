/*
 * Shows a bottom-sheet panel that asks the user to wear a device. The caller sets the title, tip,
 * button text, icon resource and confirm listener on the public fields. initView then copies them
 * once into an inflated layout and places it inside the panel's content view, so the fields must
 * be set before initView runs. Confirm forwards the button text to the listener, and cancel
 * dismisses the enclosing bottom sheet.
 */
package com.heytap.research.lifestyle.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.nearx.uikit.widget.panel.NearBottomSheetDialogFragment
import com.heytap.nearx.uikit.widget.panel.NearPanelFragment
import com.heytap.research.lifestyle.R
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper

class LifestyleDeviceWearDialog : NearPanelFragment() {
    var mTitle: String? = null
    var mTip: String? = null
    var mConfirmButtonText: String? = null
    /**
     * Drawable resource id for the icon; it stays 0 unless the caller sets it before initView.
     */
    var mResId = 0
    var mDeviceIconIv: ImageView? = null
    var mTipText: AppCompatTextView? = null
    var mConfirmButton: NearButton? = null
    var mCancelButton: AppCompatTextView? = null
    var mContentTv: TextView? = null
    /**
     * Optional; when it is null, tapping confirm only records the click and the panel stays open.
     */
    var mOnClickListener: OnConfirmClickListener? = null

    interface OnConfirmClickListener {
        fun onConfirm(confirmText: String?)
    }

    override fun initView(view: View?) {
        // Returns before building anything when there is no activity or it is finishing, which
        // leaves the panel without this content.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.lifestyle_device_dialog_wear, null as ViewGroup?, false)
        mDeviceIconIv = contentView.findViewById(R.id.device_wear_dialog_img)
        mTipText = contentView.findViewById(R.id.device_wear_dialog_tip)
        mConfirmButton = contentView.findViewById(R.id.device_wear_dialog_button)
        mCancelButton = contentView.findViewById(R.id.device_wear_dialog_not_start)
        mContentTv = contentView.findViewById(R.id.dialog_center_content)
        //设置标题
        getToolbar().visibility = View.VISIBLE
        getToolbar().setIsTitleCenterStyle(true)
        getToolbar().title = mTitle
        mTipText?.text = mTip
        mConfirmButton?.text = mConfirmButtonText
        mDeviceIconIv?.setImageResource(mResId)
        mConfirmButton?.setOnClickListener {
            // Confirm never dismisses the panel itself; closing it is left to the listener.
            mOnClickListener?.onConfirm(mConfirmButtonText)
            AutoTrackHelper.trackViewOnClick(it)
        }
        mCancelButton?.setOnClickListener {
            dismissDialog()
            AutoTrackHelper.trackViewOnClick(it)
        }
        //填充到contentView中
        val panelContent = getContentView()
        // The layout is attached only when the panel content is a ViewGroup; otherwise the
        // inflated view is discarded.
        if (panelContent is ViewGroup) {
            panelContent.addView(contentView)
        }
    }

    /**
     * Dismisses only when the parent fragment is a NearBottomSheetDialogFragment; any other host
     * is left untouched.
     */
    fun dismissDialog() {
        val parentFragment = parentFragment
        if (parentFragment is NearBottomSheetDialogFragment) {
            parentFragment.dismiss()
        }
    }
}
