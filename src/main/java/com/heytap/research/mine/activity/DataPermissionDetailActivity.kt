/*
 * Shows one health-data permission switch and lets the user grant or revoke it through a
 * confirmation dialog. The switch starts from the stored boolean "fitness_auth_result", which is
 * false when never written. Granting opens the data-auth screen for a result, and onActivityResult
 * then sets the switch on. Revoking asks the view model to update the permission, and the result
 * observer in initViews2 then sets the switch off. Both paths keep the same three things in step:
 * the bus event "mine_project_auth_status_update", the stored flag and the switch.
 */
package com.heytap.research.mine.activity

import android.content.DialogInterface
import android.content.Intent
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.sync.navigateToDataAuthForResult
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineActivityDataPermissionDetailBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.DataPermissionDetailViewModel
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.support.appcompat.R as SupportR
import storage.SpHelper

/**
 * 健康资料权限明细
 */
class DataPermissionDetailActivity : BaseMvvmActivity<MineActivityDataPermissionDetailBinding, DataPermissionDetailViewModel>() {

    /**
     * Request code for the data-auth screen. onActivityResult compares against it as
     * this.requestCode because its parameter has the same name.
     */
    private val requestCode = 1001

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<*> {
        return DataPermissionDetailViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws at once if the factory comes back null.
        return MineViewModelFactory.obtain(application)!!
    }

    override fun getTitleText(): String {
        // The title extra is required: without "data_permission_title" the !! throws here.
        return intent.getStringExtra("data_permission_title")!!
    }

    override fun afterInit() {
        // A click listener rather than a checked-change listener, so the isChecked assignments in
        // setupViews, initViews2 and onActivityResult do not reopen the dialog.
        binding.includeDataPermission.permissionSwitch.setOnClickListener { v -> showAuthDialog((v as CompoundButton).isChecked) }
    }

    override fun setupViews() {
        val pageTitle: String? = intent.getStringExtra("data_permission_title")
        // The fitness title and description are set only when the passed title equals the fitness
        // string; any other title keeps the layout's own texts.
        if (getString(R.string.mine_fitness_title) == pageTitle) {
            binding.includeDataPermission.titleText.setText(R.string.mine_fitness_permission_read)
            binding.includeDataPermission.contentText.setText(R.string.mine_fitness_permission_read_describe)
        }
        binding.includeDataPermission.permissionSwitch.isChecked = SpHelper.getMmkv().getBoolean("fitness_auth_result", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_data_permission_detail
    }

    override fun initViews2() {
        // Only a true result posts false on the bus, clears the stored flag and unchecks the
        // switch.
        viewModel.result.observe(this) { result ->
            if (result != null && result) {
                LiveEventBus.get("mine_project_auth_status_update", Boolean::class.java).post(false)
                SpHelper.getMmkv().putBoolean("fitness_auth_result", false)
                binding.includeDataPermission.permissionSwitch.isChecked = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or foreign result leaves the bus, the stored flag and the switch untouched.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            LiveEventBus.get("mine_project_auth_status_update", Boolean::class.java).post(true)
            SpHelper.getMmkv().putBoolean("fitness_auth_result", true)
            binding.includeDataPermission.permissionSwitch.isChecked = true
        }
    }

    /**
     * 展示一个授权的弹窗，确定授权则跳转授权页
     */
    private fun showAuthDialog(isAuth: Boolean) {
        // One listener serves both buttons, and which tells them apart.
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            if (DialogInterface.BUTTON_NEGATIVE != which) {
                dialog.dismiss()
                // Reads the currently selected project from storage; if none is stored, the !! in
                // both branches below throws.
                val selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
                if (isAuth) {
                    // Revoke path: the view model's result LiveData later drives the observer in
                    // initViews2.
                    viewModel.updatePermission(selectedProject!!.projectId, false)
                } else {
                    // Grant path: the request code passed here is the 1001 field, which
                    // onActivityResult matches.
                    navigateToDataAuthForResult(this@DataPermissionDetailActivity, selectedProject!!, requestCode)

                }
            } else {
                dialog.dismiss()
            }
        }
        val dialogBuilder = COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
        if (isAuth) {
            dialogBuilder.setTitle(ResourceR.string.lib_res_fitness_auth_dialog_revoke_title)
                    .setMessage(ResourceR.string.lib_res_fitness_revoke_dialog_msg)
                    .setNegativeButton(ResourceR.string.lib_res_fitness_auth_dialog_cancel, clickListener)
                    .setPositiveButton(ResourceR.string.lib_res_fitness_auth_dialog_revoke, clickListener)
        } else {
            dialogBuilder.setTitle(ResourceR.string.lib_res_fitness_auth_dialog_title)
                    .setMessage(ResourceR.string.lib_res_fitness_auth_dialog_msg)
                    .setNegativeButton(ResourceR.string.lib_res_fitness_auth_dialog_cancel, clickListener)
                    .setPositiveButton(ResourceR.string.lib_res_fitness_auth_dialog_confirm, clickListener)
        }
        // Recolouring comes after show() because AlertDialog.getButton returns null until the
        // dialog has been created; the safe calls cover a null dialog or button.
        val dialog: AlertDialog? = dialogBuilder.show()
        //进行改色
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.let { it.setTextColor(it.context.getColor(ResourceR.color.lib_res_color_2AD181)) }
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { it.setTextColor(it.context.getColor(ResourceR.color.lib_res_color_4D000000)) }
    }
}
