/*
 * Shows a bottom-sheet panel that prompts the user to wear a device, filled from public fields
 * that the caller sets before initView runs. initView inflates the layout and copies the title,
 * tip, button text and icon into it. It then attaches the layout to the panel's content view.
 * Confirm hands the button text to the listener. Cancel stores a persistent flag in the default
 * PreferenceStore and then dismisses the enclosing bottom sheet.
 */
package com.heytap.research.sollelor.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.nearx.uikit.widget.panel.NearBottomSheetDialogFragment
import com.heytap.nearx.uikit.widget.panel.NearPanelFragment
import com.heytap.research.sollelor.R
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper
import com.oplus.ocs.talvetor.core.PreferenceStore

class SollelorDeviceWearDialog : NearPanelFragment() {
    var mTitle: String? = null
    var mTip: String? = null
    var mConfirmButtonText: String? = null
    /**
     * Drawable resource id for the icon; it stays 0 unless the caller sets it.
     */
    var mResId = 0
    @Transient
    var mDeviceIconIv: ImageView? = null
    @Transient
    var mTipText: AppCompatTextView? = null
    @Transient
    var mConfirmButton: NearButton? = null
    @Transient
    var mCancelButton: AppCompatTextView? = null
    @Transient
    var mContentTv: TextView? = null
    /**
     * Optional; when it is null, confirm only records the click and leaves the panel open.
     */
    var mOnClickListener: OnConfirmClickListener? = null

    interface OnConfirmClickListener {
        fun onConfirm(confirmText: String?)
    }

    override fun initView(view: View?) {
        // Without a live activity nothing is inflated, and the panel stays empty.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.sollelor_device_dialog_wear, null as ViewGroup?, false)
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
            // Dismissal is left to the listener; this button does not close the panel.
            mOnClickListener?.onConfirm(mConfirmButtonText)
            AutoTrackHelper.trackViewOnClick(it)
        }
        mCancelButton?.setOnClickListener {
            // Writes true under "common_sollelor_dialog_not_show_again" before dismissing. Nothing
            // in this class ever resets the flag.
            PreferenceStore.getDefault().putBoolean("common_sollelor_dialog_not_show_again", true)
            dismissDialog()
            AutoTrackHelper.trackViewOnClick(it)
        }
        //填充到contentView中
        val panelContent = getContentView()
        // A content view that is not a ViewGroup means the inflated layout is dropped.
        if (panelContent is ViewGroup) {
            panelContent.addView(contentView)
        }
    }

    /**
     * Closes only a NearBottomSheetDialogFragment parent; with any other parent the call does
     * nothing.
     */
    fun dismissDialog() {
        val parentFragment = parentFragment
        if (parentFragment is NearBottomSheetDialogFragment) {
            parentFragment.dismiss()
        }
    }
}
