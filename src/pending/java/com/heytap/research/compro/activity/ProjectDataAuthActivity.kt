/*
 * Shows a project's data-permission list and records the user's consent to it. initView reads the
 * project id from the intent, and initData and onReload ask the view model for the permission
 * list. observeViewModel sends the view model's two events to onPermissionListLoaded and
 * onAuthResult. Agreeing, from the button or the exit dialog, calls updateDataAuth with true, and
 * a success stores a preference flag, sets RESULT_OK and closes the page. Declining, from the
 * button or the back key, opens a confirmation dialog whose negative choice closes the page.
 */
package com.heytap.research.compro.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.compro.R
import com.heytap.research.compro.bean.ProjectDataAuthBean
import com.heytap.research.compro.databinding.ComProActivityProjectDataAuthBinding
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory
import com.heytap.research.compro.mvvm.viewmodel.ProjectDataAuthViewModel
import com.oplus.ocs.talvetor.core.PreferenceHelper
import com.oplus.ocs.talvetor.core.ToastUtil

/**
 * 项目打开数据授权页面
 *
 */
@Route(path = "/CommonProject/ProjectDataAuthActivity")
class ProjectDataAuthActivity : BaseMvvmActivity<ComProActivityProjectDataAuthBinding, ProjectDataAuthViewModel>() {
    /**
     * Read from the "project" intent extra in initView, and stays null when that extra is missing.
     */
    private var project: ProjectBean? = null
    /**
     * Holds -1 when there is no project, and that value is still passed to loadDataAuth and
     * updateDataAuth.
     */
    private var projectId: Int = -1
    /**
     * Counts failed consent submissions starting at 1, and is compared with maxFailCount in
     * onAuthResult.
     */
    private var failCount: Int = 1
    private val maxFailCount: Int = 2

    override fun getViewModelClass(): Class<ProjectDataAuthViewModel> {
        return ProjectDataAuthViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return CommonProjectViewModelFactory.getInstance(application)
    }

    override fun getLayoutId(): Int {
        return R.layout.com_pro_activity_project_data_auth
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getPageTitle(): String {
        return getString(R.string.home_data_auth)
    }

    override fun isLoadSirEnabled(): Boolean {
        return true
    }

    override fun initView() {
        project = intent.getParcelableExtra("project")
        project?.run {
            // Falls back to -1 when the project carries no id.
            projectId = project?.projectId ?: -1
            project!!.validation
        }

        intent.getParcelableExtra<Uri>("operate_param")?.run {
            getQueryParameter("operate_action")
        }
    }

    override fun initData() {
        viewModel.loadDataAuth(projectId)
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.run {
            // Both handlers are method references that receive the clicked View and ignore it.
            nextButton.setOnClickListener(::onAgreeClick)
            notJoinButton.setOnClickListener(::onDisagreeClick)
        }
    }

    private fun onAgreeClick(view: View?) {
        viewModel.updateDataAuth(projectId, true)
    }

    private fun onDisagreeClick(view: View?) {
        showExitDialog()
    }

    override fun observeViewModel() {
        viewModel.operationResultEvent.observe(this) {
            onAuthResult(it)
        }
        viewModel.dataAuthEvent.observe(this) {
            onPermissionListLoaded(it)
        }
    }

    /**
     * On success the flag is stored before setResult and finishPage, so it is written before the
     * page closes.
     */
    private fun onAuthResult(result: Boolean) {
        if (result) {
            PreferenceHelper.getInstance().putBoolean("fitness_auth_result", true)
            setResult(Activity.RESULT_OK)
            finishPage()
        } else {
            // With failCount starting at 1, the first failure raises it to 2 and shows the retry
            // toast. The second failure matches maxFailCount 2, so the counter is reset, the page
            // closes and the server toast is shown.
            if (failCount == maxFailCount) {
                failCount = 1
                finishPage()
                ToastUtil.show(getActivityContext().getString(R.string.home_project_auth_failed_server_tips))
            } else {
                failCount++
                ToastUtil.show(getActivityContext().getString(R.string.home_project_auth_failed_tips))
            }
        }
    }

    private fun onPermissionListLoaded(permissionList: ProjectDataAuthBean?) {
        // A null bean and a null or empty list are treated the same way: the text view is hidden.
        if (permissionList == null || permissionList.permissionList.isNullOrEmpty()) {
            binding.dataAuthItemText.visibility = View.GONE
        } else {
            showPermissions(permissionList)
        }
    }

    private fun showPermissions(permissionList: ProjectDataAuthBean) {
        val permissionBuilder = SpannableStringBuilder()
        // This 1-based position lets the loop skip the newline after the last item.
        var i = 1
        permissionList.permissionList.forEach { authItemBean ->
            if (!TextUtils.isEmpty(authItemBean.description)) {
                permissionBuilder.append(authItemBean.name + "：")
                // The bold span covers the name and the one-character full-width colon. For
                // example, "Steps" appended to an empty builder gives length 6, so the span runs
                // from 6 - 5 - 1 = 0 to 6.
                permissionBuilder.setSpan(
                    StyleSpan(Typeface.BOLD), permissionBuilder.length - authItemBean.name.length - 1,
                    permissionBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                permissionBuilder.append(authItemBean.description)
                if (i != permissionList.permissionList.size) {
                    permissionBuilder.append("\n")
                }
            } else {
                // An item with an empty description shows only its bold name, with no colon.
                permissionBuilder.append(authItemBean.name)
                permissionBuilder.setSpan(
                    StyleSpan(Typeface.BOLD), permissionBuilder.length - authItemBean.name.length,
                    permissionBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (i != permissionList.permissionList.size) {
                    permissionBuilder.append("\n")
                }
            }
            i++
        }
        // The builder keeps its spans when assigned, so the bold names appear in the TextView.
        binding.dataAuthItemText.text = permissionBuilder
        binding.dataAuthItemText.visibility = View.VISIBLE
    }

    private fun showExitDialog() {
        NearAlertDialog.Builder(this)
            .setTitle(getString(R.string.lib_res_check_title))
            .setMessage(getString(R.string.home_project_auth_remind_tips))
            .setNegativeButton(
                getString(R.string.home_project_auth_not_agree)
            ) { dialog, id ->
                onExitDialogClick(dialog, id)
            }
            .setNegativeTextColor(getColor(R.color.lib_res_color_4D000000))
            .setPositiveButton(
                getString(R.string.home_project_auth_agree)
            ) { dialog, id ->
                onExitDialogClick(dialog, id)
            }
            .setPositiveTextColor(getColor(R.color.lib_res_color_2AD181))
            .create().show()
    }

    private fun onExitDialogClick(dialog: DialogInterface, id: Int) {
        // The negative button is the "not agree" choice, and it leaves the page without sending
        // consent.
        if (id == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss()
            finishPage()
        } else {
            dialog.dismiss()
            // The positive button sends the same consent as the next button, so its result also
            // goes through onAuthResult.
            viewModel.updateDataAuth(projectId, true)
        }
    }

    /**
     * The back key opens the confirmation dialog instead of closing the page at once.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun getContentLayoutMode(): Int {
        return 0
    }

    override fun onReload(platform: LoadSirPlatform) {
        // The loading state is shown before the permission list is requested again.
        showLoading()
        viewModel.loadDataAuth(projectId)
    }
}
