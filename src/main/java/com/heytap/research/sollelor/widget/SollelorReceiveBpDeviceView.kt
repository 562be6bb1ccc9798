/*
 * Shows a device-receipt card whose content and click behavior depend on a project stage (0 or 1)
 * and an EvaluationStatusBean. refresh decides visibility and stores the bean, and handleClick
 * later reads that stored bean to choose between running the caller's block and showing one of
 * three dialogs. So refresh should come first. With no bean stored, stage 0 runs the block and
 * stage 1 shows the transporting dialog. Any other stage value changes nothing in either method.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import clipboard.ClipboardUtils
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.EvaluationStatusBean
import com.heytap.research.sollelor.databinding.SollelorReceiveBpDeviceLayoutBinding
import com.heytap.research.resource.R.color

class SollelorReceiveBpDeviceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet)  {

    /**
     * The bean last accepted by refresh. It is reset to null whenever the card is hidden, and
     * handleClick and copyDeliveryMessage read it.
     */
    private var statusBean: EvaluationStatusBean? = null

    private var binding: SollelorReceiveBpDeviceLayoutBinding? = null

    init {
        // Passing true attaches the inflated layout as children of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_receive_bp_device_layout,
            this,
            true,
        )
        setBackgroundResource(R.drawable.sollelor_gradient_ffffff_332ad181_bg)
    }

    private fun hideView() {
        visibility = View.GONE
        // Clearing the bean means a later click cannot act on data from a card that is no longer
        // shown.
        statusBean = null
    }

    fun handleClick(projectStage: Int, block: () -> Unit) {
        when (projectStage) {
            // 筛选阶段
            0 -> {
                // Only an explicit allFilled of true blocks the action. A null bean or false runs
                // the block.
                if (statusBean?.allFilled == true) {
                    //名额已满，弹窗提示
                    showRecruitmentFullDialog()
                } else {
                    block()
                }
            }
            // 居家监测阶段
            1 -> {
                // Runs the block only once delivery is received. Otherwise an empty or null
                // deliveryMessage means the transporting dialog, and a non-empty one means the
                // dialog showing that message.
                if (statusBean?.deliveryReceived == true) {
                    block()
                } else if (TextUtils.isEmpty(statusBean?.deliveryMessage)) {
                    showTransportingDialog()
                } else {
                    // 已寄送，弹窗显示运送单号
                    showDeliveryDialog()
                }
            }
        }
    }

    fun refresh(
        projectStage: Int,
        cardBean: EvaluationStatusBean?,
        canJoinProject: Boolean = false
    ) {
        // A null bean hides the card and clears any stored bean.
        if (cardBean == null) {
            hideView()
            return
        }
        when (projectStage) {
            0 -> {
                // Shown when the card is open with a non-null, non-empty riskTime, or whenever
                // received is true regardless of those.
                if ((cardBean.isOpenCard && cardBean.riskTime?.isNotEmpty() == true) || cardBean.received) {
                    visibility = View.VISIBLE
                    statusBean = cardBean
                    setFilteringStageContent(cardBean)
                } else {
                    hideView()
                }
            }
            1 -> {
                // canJoinProject defaults to false, so callers that omit it always hide the card
                // in this stage.
                if (cardBean.isOpenCard && canJoinProject) {
                    visibility = View.VISIBLE
                    statusBean = cardBean
                    setHomeMonitoringStageContent(cardBean)
                } else {
                    hideView()
                }
            }
        }
    }

    /**
     * 确认对话框
     */
    private fun showDeliveryDialog() {
        // Formats deliveryMessage into the message. The positive button copies it, and both
        // buttons dismiss.
        val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(context.getString(R.string.sollelor_delivery_num, statusBean?.deliveryMessage))
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.sollelor_copy_num) { dialog, _ ->
                copyDeliveryMessage()
                dialog.dismiss()
            }
            .show()

        // The dialog's buttons are only available after show(), so they are recolored here rather
        // than on the builder.
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.let { it.setTextColor(it.context.getColor(color.lib_res_color_2AD181)) }
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.let { it.setTextColor(it.context.getColor(color.lib_res_color_2AD181)) }
    }

    /**
     * 确认对话框
     */
    private fun showRecruitmentFullDialog() {
        val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(R.string.sollelor_recruitment_full)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        // Same recoloring as showDeliveryDialog, for the single OK button.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.let { it.setTextColor(it.context.getColor(color.lib_res_color_2AD181)) }
    }

    /**
     * 确认对话框
     */
    private fun showTransportingDialog() {
        val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(R.string.sollelor_transporting)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.let { it.setTextColor(it.context.getColor(color.lib_res_color_2AD181)) }
    }

    /**
     * Fills the card for stage 0; called only from refresh after the bean is stored.
     */
    private fun setFilteringStageContent(cardBean: EvaluationStatusBean) {
        binding?.firstTextView?.text = cardBean.existBpMeterContent

        // When full, the count and action texts are hidden and the fully rounded background is
        // used. Otherwise both texts show over the top-rounded background.
        if (cardBean.allFilled) {
            //项目满员了
            binding?.fourthTextView?.visibility = View.GONE
            binding?.thirdTextView?.visibility = View.GONE
            binding?.view?.setBackgroundResource(
                com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_solid_99ffffff
            )
        } else {
            binding?.fourthTextView?.visibility = View.VISIBLE
            binding?.thirdTextView?.visibility = View.VISIBLE
            binding?.view?.setBackgroundResource(
                R.drawable.sollelor_shape_top_radius_12_solid_99ffffff
            )

            // A null recruitedCount is formatted as 0.
            binding?.fourthTextView?.text =
                context.getString(R.string.sollelor_already_joined, cardBean.recruitedCount ?: 0)
        }
        // The received label and the go-receive prompt use different text colors.
        if (cardBean.received) {
            binding?.thirdTextView?.text = context.getString(R.string.sollelor_received)
            binding?.thirdTextView?.setTextColor(context.getColor(color.lib_res_color_4D000000))
        } else {
            binding?.thirdTextView?.text = context.getString(R.string.sollelor_go_receive)
            binding?.thirdTextView?.setTextColor(context.getColor(color.lib_res_color_2AD181))
        }
    }

    /**
     * Fills the card for stage 1; called only from refresh once the card is open and
     * canJoinProject is true.
     */
    private fun setHomeMonitoringStageContent(cardBean: EvaluationStatusBean) {
        binding?.firstTextView?.text = cardBean.existBpMeterContent
        // Unlike stage 0, the third text stays visible here even when recruitment is full.
        binding?.thirdTextView?.visibility = View.VISIBLE
        if (cardBean.allFilled) {
            binding?.fourthTextView?.visibility = View.GONE
            binding?.view?.setBackgroundResource(
                com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_solid_99ffffff
            )
        } else {
            binding?.fourthTextView?.visibility = View.VISIBLE
            binding?.view?.setBackgroundResource(
                R.drawable.sollelor_shape_top_radius_12_solid_99ffffff
            )
            binding?.fourthTextView?.text =
                context.getString(R.string.sollelor_already_joined, cardBean.recruitedCount ?: 0)
        }

        // In this stage, deliveryReceived picks the bind prompt, while any other state shows the
        // sollelor_received string.
        if (cardBean.deliveryReceived) {
            binding?.thirdTextView?.text =
                context.getString(R.string.sollelor_received_bp_to_bind)
            binding?.thirdTextView?.setTextColor(context.getColor(color.lib_res_color_2AD181))
        } else {
            binding?.thirdTextView?.text = context.getString(R.string.sollelor_received)
            binding?.thirdTextView?.setTextColor(context.getColor(color.lib_res_color_4D000000))
        }
    }

    private fun copyDeliveryMessage() {
        // With an empty or null message nothing is copied and no toast appears.
        if (!TextUtils.isEmpty(statusBean?.deliveryMessage)) {
            ClipboardUtils.copyToClipboard(context, statusBean?.deliveryMessage)
            ToastUtils.showLongToast(context.getString(R.string.sollelor_copy_num_to_clipboard_toast))
        }
    }
}
