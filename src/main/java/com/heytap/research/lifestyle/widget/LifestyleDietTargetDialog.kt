/*
 * Shows a bottom-sheet dialog that presents one diet target from a LifestyleDietTargetBean with a
 * matching icon and its name. Everything is built in the init block. The confirm button only
 * forwards the tap to the registered DietTargetListener and does not close the dialog itself. The
 * secondary text closes the dialog.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean

class LifestyleDietTargetDialog(context : Context, targetBean : LifestyleDietTargetBean) : COUIBottomSheetDialog(context){

    /**
     * This field must be set before applyDietIcon runs, because that method does nothing while it
     * is null.
     */
    private var image : ImageView? = null
    private var listener : DietTargetListener? = null

    init {
        val mView = View.inflate(context, R.layout.lifestyle_diet_target_dialog, null)
        val mButton = mView.findViewById<COUIButton>(R.id.lifestyle_diet_dialog_button)
        val mNotStart = mView.findViewById<AppCompatTextView>(R.id.lifestyle_diet_dialog_not_start)
        val dietTip = mView.findViewById<TextView>(R.id.lifestyle_diet_dialog_tip)
        image = mView.findViewById(R.id.lifestyle_diet_dialog_img)
        // A null code or name leaves the icon or text that the layout defines.
        targetBean.dietTargetCode?.let {
            applyDietIcon(it)
        }
        targetBean.dietTargetName?.let {
            dietTip.text = it
        }
        // The listener is read at tap time, so setListener may be called after construction and
        // before the dialog is used.
        mButton.setOnClickListener {
            listener?.onConfirm()
        }

        mNotStart.setOnClickListener {
            dismiss()
        }

        setContentView(mView)
    }

    private fun applyDietIcon(item: String) {
        image?.let {
            // Matching is done on the lowercased code, so "LESS_SALT" and "less_salt" pick the
            // same icon. A code not listed here leaves the image unchanged.
            when(item.lowercase()) {
                "less_sugar" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_diet_sugar_press)
                }

                "more_vegetable" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_diet_vegetable_press)
                }

                "no_drinking" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_diet_wine_press)
                }

                "mfc" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_diet_fruit_press)
                }

                "balanced_diet" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_reasonable_diet_press)
                }

                "less_salt" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_diet_salt_press)
                }

                "less_oil" -> {
                    it.setImageResource(R.drawable.lifestyle_ic_diet_oil_press)
                }
            }
        }
    }

    /**
     * This replaces any listener set earlier; there is no way to clear it.
     */
    fun setListener(listener: DietTargetListener) {
        this.listener = listener
    }

    interface DietTargetListener {
        fun onConfirm()
    }


}
