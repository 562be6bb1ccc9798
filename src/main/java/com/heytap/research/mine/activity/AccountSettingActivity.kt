/*
 * Builds the account settings screen from a data-binding layout with three rows: personal info,
 * sign-out and account deletion. When BradeDorUtils reports the BradeDor flag, the sign-out and
 * deletion rows are hidden, so only personal info stays reachable. The sign-out and deletion rows
 * each open a two-button confirmation dialog. Only the positive button then acts: sign-out calls
 * logout on the provider's account, and deletion opens a web page in an external viewer. Both
 * dialog helpers share the alertDialog field, so at most one confirmation stays showing, and
 * onDestroy closes whichever one is left.
 */
package com.heytap.research.mine.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineActivityAccountBinding
import com.heytap.research.resource.R as ResourceR
import com.support.appcompat.R as AppcompatR
import app.bradedor.AccountProvider
import app.bradedor.BradeDorUtils

@Route(path = "/Mine/AccountSettingActivity")
class AccountSettingActivity : BaseActivity() {
    /**
     * Set only in setContent, so any access before that call throws; setupViews and onDestroy both
     * depend on it.
     */
    private lateinit var mBinding: MineActivityAccountBinding
    /**
     * The last dialog shown by either helper; stays null until a row is first tapped.
     */
    private var alertDialog: AlertDialog? = null

    override fun showBackArrow(): Boolean = true
    override fun hasToolbar(): Boolean = true
    override fun getTitleText(): String = resources.getString(R.string.mine_account_setting_title)

    override fun getLayoutId(): Int = R.layout.mine_activity_account

    override fun setContent() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun setupViews() {
        // The flag is read once when the views are set up, so a later change does not re-show the
        // hidden rows.
        val isBradeDor = BradeDorUtils.getInstance().isBradeDor
        if (isBradeDor) {
            mBinding.accountItemTwo.itemLayout.visibility = View.GONE
            mBinding.accountItemOne.itemLayout.visibility = View.GONE
        }
        mBinding.accountItemThree.itemTitle.setText(ResourceR.string.lib_res_personal_info)
        mBinding.accountItemThree.itemLayout.setOnClickListener {
            startActivity(Intent(activityContext, PersonalInfoActivity::class.java))
        }

        // Built once and reused by every sign-out tap.
        val exitAccountContent: SpannableString =
            SpannableString(getString(R.string.mine_exit_account))
        mBinding.accountItemTwo.itemTitle.setText(R.string.mine_account_exit)
        mBinding.accountItemTwo.itemLayout.setOnClickListener {
            showSpannableAlertDialog(
                getString(ResourceR.string.lib_res_check_title),
                exitAccountContent
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // The same listener serves both buttons, so which tells them apart; -1 is
                // DialogInterface.BUTTON_POSITIVE, and cancel only closes the dialog.
                if (-1 == which) {
                    AccountProvider.getAccount().logout()
                }
            }
        }

        mBinding.accountItemOne.itemTitle.setText(R.string.mine_account_log_off)
        mBinding.accountItemOne.itemLayout.setOnClickListener {
            showAlertDialog(
                getString(R.string.mine_account_log_off),
                getString(R.string.mine_unregister_account)
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // Again -1 is the positive (OK) button; cancel leaves the account untouched.
                if (-1 == which) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://account.example/static/userdata_index.html")
                    startActivity(intent)
                }
            }
        }
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
        // A dialog still attached to a destroyed activity would leak its window, so it is closed
        // here.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * 注销账号确认弹框
     */
    private fun showAlertDialog(
        title: String,
        content: String,
        listener: DialogInterface.OnClickListener
    ) {
        // Closes any earlier dialog before a new one replaces the reference, so it cannot be
        // orphaned.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        val dialog = COUIAlertDialogBuilder(this, AppcompatR.style.COUIAlertDialog_Center)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(ResourceR.string.lib_res_ok, listener)
            .setNegativeButton(ResourceR.string.lib_res_cancel, listener)
            .show()
        // Kept so the next call or onDestroy can dismiss it.
        alertDialog = dialog
        // getButton returns the buttons only after show(), so the colouring must follow the
        // builder chain.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.run {
            setTextColor(context.getColor(ResourceR.color.lib_res_color_2AD181))
        }
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.run {
            setTextColor(context.getColor(ResourceR.color.lib_res_color_4D000000))
        }
    }

    /**
     * Matches showAlertDialog except that the message is a SpannableString and the positive button
     * uses the confirm label instead of OK.
     */
    private fun showSpannableAlertDialog(
        title: String,
        content: SpannableString,
        listener: DialogInterface.OnClickListener
    ) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        val dialog = COUIAlertDialogBuilder(this, AppcompatR.style.COUIAlertDialog_Center)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(ResourceR.string.lib_res_confirm, listener)
            .setNegativeButton(ResourceR.string.lib_res_cancel, listener)
            .show()
        alertDialog = dialog
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.run {
            setTextColor(context.getColor(ResourceR.color.lib_res_color_2AD181))
        }
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.run {
            setTextColor(context.getColor(ResourceR.color.lib_res_color_4D000000))
        }
    }
}
