/*
 * Builds or reuses a cancelable bottom-sheet dialog about the wear lock screen. It hands the
 * dialog to DialogManager's home queue instead of showing it directly. A dialog passed in is
 * re-queued only when it is not showing. Otherwise a new one is inflated and filled with a title,
 * tip text, image and OK button, and both clickable views dismiss it. Callers should keep the
 * returned dialog and pass it back, so that a new one is not built each time.
 */
package com.heytap.research.common.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.heytap.research.common.R
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.support.panel.R.style
import app.dialog.DialogManager

object WearDialogHelper {

    @JvmStatic
    fun showWearDialog(context: Context, dialog: BaseNearBottomSheetDialog?): BaseNearBottomSheetDialog {
        if (dialog != null) {
            // A dialog already on screen is returned unchanged and is not queued a second time.
            if (!dialog.isShowing) {
                dialog.dialogId = 47
                DialogManager.getInstance().homeQueue.enqueue(dialog)
            }
            return dialog
        } else {
            val contentView = LayoutInflater.from(context).inflate(R.layout.lib_common_device_dialog_wear, null, false)
            val ivImg = contentView.findViewById<ImageView>(R.id.device_wear_dialog_img)
            val tvTip = contentView.findViewById<TextView>(R.id.device_wear_dialog_tip)
            val btnConfirm = contentView.findViewById<Button>(R.id.device_wear_dialog_button)
            val tvNotStart = contentView.findViewById<TextView>(R.id.device_wear_dialog_not_start)
            // The not-start text is hidden, though it still gets a dismiss listener below.
            tvNotStart.visibility = View.GONE
            tvTip?.text = context.getString(R.string.lib_common_wear_lock_screen_dialog_context)
            btnConfirm?.text = context.getString(com.heytap.research.resource.R.string.lib_res_ok)
            ivImg?.setImageResource(R.drawable.lib_common_device_ic_not_connect)
            val newDialog = BaseNearBottomSheetDialog(context, style.DefaultBottomSheetDialog).apply {
                setTitle(context.getString(R.string.lib_common_wear_lock_screen_dialog_title))
                setContentView(contentView)
                setCancelable(true)
                // Both branches set the same dialog id 47 before queuing.
                this.dialogId = 47
            }

            btnConfirm?.setOnClickListener { dismissOnButtonClick(newDialog, it) }
            tvNotStart.setOnClickListener { dismissOnNotStartClick(newDialog, it) }
            DialogManager.getInstance().homeQueue.enqueue(newDialog)
            return newDialog
        }
    }

    private fun dismissOnButtonClick(
        dialog: BaseNearBottomSheetDialog,
        view: View
    ) {
        dialog.dismiss()
    }

    private fun dismissOnNotStartClick(
        dialog: BaseNearBottomSheetDialog,
        view: View
    ) {
        dialog.dismiss()
    }

}
