/*
 * Lists the app's agreement documents as rows on one screen, and tapping a row opens
 * AgreementWebViewActivity with the page address in the "web_url" extra and layout flags in other
 * extras. The revoke row opens a bottom-sheet dialog instead. That dialog is built once and then
 * reused. Its buttons either wipe local storage and call AppUtils.initFramework at once, or open a
 * second dialog that asks the view model to clear cloud data. The result of that cloud request
 * comes back through clearCloudResult, which initViews2 observes: on success it performs the same
 * local wipe, and on failure it shows a toast.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.db.DBHelper
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineActivityAgreementBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.AgreementViewModel
import storage.SpHelper

class AgreementListActivity : BaseMvvmActivity<MineActivityAgreementBinding, AgreementViewModel>() {

    /**
     * Built on the first call to showRevokeDialog and kept for the life of the activity, so later
     * calls reuse the same views and listeners instead of inflating them again.
     */
    private var revokeDialog: BaseNearBottomSheetDialog? = null

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String = resources.getString(R.string.mine_agreement_list_title)

    override fun showBackArrow(): Boolean = true

    /**
     * Gives each included row its title and click action. The revoke row opens a dialog and the
     * license row loads a bundled file. Every other row opens AgreementWebViewActivity at a remote
     * page with web_adapt_screen set to true.
     */
    override fun setupViews() {
        binding.userAgreement.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_user_agreement)
        binding.userAgreement.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_user_agreement")
            intent.putExtra("web_adapt_screen", true)
            this@AgreementListActivity.startActivity(intent)
        }
        binding.privacyAbstract.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_privacy_abstract)
        binding.privacyAbstract.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_personal_info_protection_abstract_agreement")
            intent.putExtra("web_adapt_screen", true)
            this@AgreementListActivity.startActivity(intent)
        }
        binding.privacyPolicy.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_privacy)
        binding.privacyPolicy.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_personal_info_protection_agreement")
            intent.putExtra("web_adapt_screen", true)
            this@AgreementListActivity.startActivity(intent)
        }
        binding.personalInfoList.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_personal_info_list)
        binding.personalInfoList.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_personal_data_collect_agreement")
            intent.putExtra("web_adapt_screen", true)
            this@AgreementListActivity.startActivity(intent)
        }
        binding.infoSharingList.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_info_sharing_list)
        binding.infoSharingList.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_third_party_info_share_agreement")
            intent.putExtra("web_adapt_screen", true)
            this@AgreementListActivity.startActivity(intent)
        }
        binding.openSourceLicense.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_open_source_license)
        binding.openSourceLicense.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            // Unlike the other rows, this one passes its own title, loads a text file from the
            // app's assets, turns web_adapt_screen off and sets web_retain_app_toolbar.
            intent.putExtra("web_title", resources.getString(com.heytap.research.resource.R.string.lib_res_open_source_license))
            intent.putExtra("web_url", "file:///android_asset/version-license_2022-06-08_074949.txt")
            intent.putExtra("web_adapt_screen", false)
            intent.putExtra("web_retain_app_toolbar", true)
            this@AgreementListActivity.startActivity(intent)
        }
        binding.revokePrivacy.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_revoke_privacy)
        binding.revokePrivacy.itemContainer.setOnClickListener {
            showRevokeDialog()
        }
        binding.historicalVersion.itemTitle.setText(com.heytap.research.resource.R.string.lib_res_historical_protocol_version)
        binding.historicalVersion.itemContainer.setOnClickListener {
            val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
            intent.putExtra("web_url", "https://docs.example/protocol/appProtlcolList")
            intent.putExtra("web_adapt_screen", true)
            this@AgreementListActivity.startActivity(intent)
        }

    }

    override fun getViewModelClass(): Class<*> = AgreementViewModel::class.java

    /**
     * The !! throws a NullPointerException if obtain returns null, so the failure shows up when
     * the view model is created.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory = MineViewModelFactory.obtain(application)!!

    override fun getLayoutId(): Int = R.layout.mine_activity_agreement

    override fun initData() {
    }

    override fun initViews2() {
        // Runs when the cloud clear requested from showDeleteDataDialog finishes. Success repeats
        // the local wipe done by the revoke-or-exit button. Failure leaves local data untouched
        // and only shows a toast.
        viewModel.clearCloudResult.observe(this) { isSuccess ->
            if (isSuccess) {
                // Both stores are cleared before AppUtils.initFramework is called, the same order
                // the revoke-or-exit handler uses.
                SpHelper.getInstance().clear()
                DBHelper.getInstance().clearAllData()
                AppUtils.initFramework()
            } else {
                ToastUtils.showLongToast(R.string.mine_privacy_revoke_failed)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }




    /**
     * Second confirmation step, reached from the revoke dialog. The positive button carries the
     * cancel text and only dismisses. The negative button carries the confirm-deletion text and
     * reaches the listener's else branch, which calls viewModel.clearCloudData(). The outcome
     * arrives later through clearCloudResult.
     */
    private fun showDeleteDataDialog() {
        val listener =
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss()
                } else {
                    viewModel.clearCloudData()
                    dialog.dismiss()
                }
            }
        val builder = COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
        // Inflated without a parent because the builder attaches it through setView. The two text
        // views of the shared warning layout receive the heading and the explanatory tip.
        val dialogView =
            LayoutInflater.from(this)
              .inflate(
                com.heytap.research.common.R.layout.lib_common_dialog_warn,
                null, false
              )
        (dialogView.findViewById<View>(com.heytap.research.common.R.id.lib_common_dialog_warn_content1) as AppCompatTextView).setText(
          R.string.mine_delete_data
        )
        (dialogView.findViewById<View>(com.heytap.research.common.R.id.lib_common_dialog_warn_content2) as AppCompatTextView).setText(
          R.string.mine_delete_data_tip
        )
        val dialog = builder
          .setView(dialogView)
          .setNegativeButton(R.string.mine_confirm_deletion, listener)
          .setPositiveButton(com.heytap.research.resource.R.string.lib_res_report_dialog_cancel, listener)
          .show()
        // The buttons exist once show() has returned, so the confirm-deletion button is tinted
        // only afterwards. The ?. calls skip the tint if the dialog or the button is null.
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
          ?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
    }

    /**
     * Builds the dialog only on first use. On every call, a sheet that is already showing is
     * dismissed and then shown again, so repeated taps on the revoke row leave a single visible
     * sheet.
     */
    private fun showRevokeDialog() {
        if (revokeDialog == null) {
            val rootView = LayoutInflater.from(this).inflate(R.layout.mine_revoke_dialog, null)
            val contentView = rootView.findViewById<TextView>(R.id.tv_dialog_content)
            val widthDrawal = rootView.findViewById<COUIButton>(R.id.not_withdrawn)
            val revokeOrExitView = rootView.findViewById<TextView>(R.id.exit)
            val clearCloudDataView = rootView.findViewById<TextView>(R.id.exit2)
            // The two clickable spans below cover fixed character ranges of this string, 20 to 30
            // and 31 to 47 with the end excluded. Every translation of the resource must therefore
            // place its clickable text at those offsets. setSpan throws IndexOutOfBoundsException
            // if the text is shorter than 47 characters.
            val spannedString = SpannableString(activityContext.getString(R.string.mine_privacy_revoke_content))
            spannedString.setSpan(
                object : ClickableSpan() {
                    // Debounce state belongs to each span, so clicks on the two links never block
                    // each other.
                    private var lastClickTime = 0L
                    private var lastClickView: View? = null

                    override fun onClick(widget: View) {
                        // Ignore a repeated click on the same view within one second
                        val currentTime = System.currentTimeMillis()
                        val lastTime = this.lastClickTime
                        // Example: a first click at 5000 ms opens the page. A second click on the
                        // same widget at 5600 ms is dropped, because 600 < 1000. A click at 6100
                        // ms passes. A lastTime of 0 means there was no earlier click, and a click
                        // on a different widget always passes.
                        if (lastTime != 0L && currentTime - lastTime < 1000L && lastClickView === widget) {
                            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/mine/activity/AgreementListActivity\$showRevokeDialog\$1")
                            return
                        }
                        this.lastClickTime = currentTime
                        this.lastClickView = widget
                        // Opens the same page as the user agreement row in setupViews.
                        val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
                        intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_user_agreement")
                        intent.putExtra("web_adapt_screen", true)
                        startActivity(intent)
                    }


                    // Colors the link with a fixed color resource and turns off the underline that
                    // ClickableSpan's default drawing adds.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = getColor(com.heytap.research.resource.R.color.lib_res_color_2979FF)
                        ds.isUnderlineText = false
                    }
                },
                20, 30,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedString.setSpan(
                object : ClickableSpan() {
                    private var lastClickTime = 0L
                    private var lastClickView: View? = null

                    override fun onClick(widget: View) {
                        // Ignore a repeated click on the same view within one second
                        val currentTime = System.currentTimeMillis()
                        val lastTime = this.lastClickTime
                        if (lastTime != 0L && currentTime - lastTime < 1000L && lastClickView === widget) {
                            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/mine/activity/AgreementListActivity\$showRevokeDialog\$2")
                            return
                        }
                        this.lastClickTime = currentTime
                        this.lastClickView = widget
                        // Opens the same page as the privacy policy row in setupViews.
                        val intent = Intent(this@AgreementListActivity.activityContext, AgreementWebViewActivity::class.java)
                        intent.putExtra("web_url", "https://docs.example/protocol/appProtocol?type=app_personal_info_protection_agreement")
                        intent.putExtra("web_adapt_screen", true)
                        startActivity(intent)
                    }


                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = getColor(com.heytap.research.resource.R.color.lib_res_color_2979FF)
                        ds.isUnderlineText = false
                    }
                },
                31, 47,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            contentView.text = spannedString
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan objects. Without
            // it the spans are drawn but onClick never runs.
            contentView.movementMethod = LinkMovementMethod.getInstance()
            widthDrawal.text = getString(R.string.mine_privacy_revoke_cancel)
            revokeOrExitView.text = getString(R.string.mine_privacy_revoke_or_exit)
            clearCloudDataView.text = getString(R.string.mine_clear_personal_data_from_the_cloud)
            // The !! holds here because these listeners can only fire after revokeDialog has been
            // assigned below and the sheet has been shown.
            widthDrawal.setOnClickListener {
                revokeDialog!!.dismiss()
            }
            // Clears preferences and the database and calls AppUtils.initFramework without
            // contacting the cloud. These are the same steps the clearCloudResult observer takes
            // on success.
            revokeOrExitView.setOnClickListener {
                SpHelper.getInstance().clear()
                DBHelper.getInstance().clearAllData()
                AppUtils.initFramework()
                revokeDialog!!.dismiss()
            }
            // Opens the confirmation dialog first, then dismisses this sheet. The cloud clear runs
            // only if the user confirms in that second dialog.
            clearCloudDataView.setOnClickListener {
                showDeleteDataDialog()
                revokeDialog!!.dismiss()
            }
            revokeDialog = BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog)
            revokeDialog!!.setTitle(R.string.mine_privacy_revoke_title)
            revokeDialog!!.setContentView(rootView)
            // Taps outside the sheet and dragging do not close it. The drag handle is INVISIBLE,
            // not GONE, so it still keeps its space in the layout.
            revokeDialog!!.setCanceledOnTouchOutside(false)
            revokeDialog!!.behavior.isDraggable = false
            revokeDialog!!.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        }
        if (revokeDialog!!.isShowing) {
            revokeDialog!!.dismiss()
        }
        revokeDialog!!.show()
    }
}
