/*
 * Shows a project's data permissions and collects the user's agreement to them. The project and
 * the operate_action flag come from the launching intent, and the project id feeds fetchDataAuth.
 * The view model answers through two observed values: dataAuth renders the permission list, and
 * agreeResult decides whether the page closes. Agreeing calls updateAgreement directly, while
 * disagreeing or pressing back opens a confirmation dialog that either submits the same agreement
 * or leaves through exitPage.
 */
package com.heytap.research.mainhome.activity

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.bean.ProjectDataAuthBean
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectDataAuthBinding
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.ProjectDataAuthViewModel
import app.sync.onProjectOperated
import storage.SpHelper

@Route(path = "/MainHome/ProjectDataAuthActivity")
class ProjectDataAuthActivity : BaseMvvmActivity<MainhomeActivityProjectDataAuthBinding, ProjectDataAuthViewModel>() {

    private var project: ProjectBean? = null
    private var operateAction = false
    private var fromPage: String? = null
    /**
     * Stays -1 when the intent carries no project, and that value is then passed to fetchDataAuth
     * and updateAgreement.
     */
    private var projectId = -1
    /**
     * Number of the next agreement attempt: 1 before any failure, 2 after one; a failure while it
     * is 2 resets it and closes the page.
     */
    private var authRetryCount = 1

    /**
     * Builds one line per permission, with the name in bold, joined by "\n" with no trailing
     * newline. A null or empty list hides the view.
     */
    private fun showPermissionList(projectDataAuthBean: ProjectDataAuthBean) {
        val permissionList = projectDataAuthBean.permissionList
        if (permissionList == null || permissionList.isEmpty()) {
            binding.tvPermissionList.visibility = View.GONE
            return
        }
        val spannableStringBuilder = SpannableStringBuilder()
        // 1-based position of the current item, compared with the list size so that only items
        // before the last get a newline; three items give two newlines.
        var i = 1
        for (authItem in permissionList) {
            if (TextUtils.isEmpty(authItem.description)) {
                spannableStringBuilder.append(authItem.name)
                spannableStringBuilder.setSpan(StyleSpan(1), spannableStringBuilder.length - authItem.name.length, spannableStringBuilder.length, 33)
                if (i != permissionList.size) {
                    spannableStringBuilder.append("\n")
                }
            } else {
                // The colon appended here is one full-width character, which is why the span below
                // starts one character further back than the name.
                spannableStringBuilder.append(authItem.name + "：")
                // Example: with an empty builder and name "Steps", the builder holds "Steps：" (6
                // chars), so the span runs 0 to 6 and bolds name and colon; the description
                // appended next stays plain.
                spannableStringBuilder.setSpan(StyleSpan(1), (spannableStringBuilder.length - authItem.name.length) - 1, spannableStringBuilder.length, 33)
                spannableStringBuilder.append(authItem.description)
                if (i != permissionList.size) {
                    spannableStringBuilder.append("\n")
                }
            }
            i++
        }
        binding.tvPermissionList.text = spannableStringBuilder
        binding.tvPermissionList.visibility = View.VISIBLE
    }

    /**
     * One listener serves both buttons and tells them apart by its which argument.
     */
    private fun showAuthDialog() {
        // Negative button leaves the page, positive button submits the agreement
        val listener = DialogInterface.OnClickListener { dialogInterface, which ->
            dialogInterface.dismiss()
            // Any button but the negative one submits the agreement.
            if (which != DialogInterface.BUTTON_NEGATIVE) {
                viewModel.updateAgreement(projectId, true)
            } else {
                exitPage()
            }
        }
        val alertDialogShow: AlertDialog? = COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(getString(com.heytap.research.resource.R.string.lib_res_check_title))
            .setMessage(getString(R.string.mainhome_project_auth_remind_tips))
            .setNegativeButton(getString(R.string.mainhome_project_auth_not_agree), listener)
            .setPositiveButton(getString(R.string.mainhome_project_auth_agree), listener)
            .show()
        // These settings are applied after show(), once the dialog and its buttons exist; touching
        // outside cannot dismiss it, so the user must pick a button.
        if (alertDialogShow != null) {
            alertDialogShow.setCanceledOnTouchOutside(false)
            val positiveButton: TextView? = alertDialogShow.getButton(DialogInterface.BUTTON_POSITIVE)
            if (positiveButton != null) {
                positiveButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            }
            val negativeButton: TextView? = alertDialogShow.getButton(DialogInterface.BUTTON_NEGATIVE)
            if (negativeButton != null) {
                negativeButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
            }
        }
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<ProjectDataAuthViewModel> {
        return ProjectDataAuthViewModel::class.java
    }

    /**
     * Both the success path and the dialog's negative button end here, so the operate_action flag
     * is honoured on either way out.
     */
    override fun exitPage() {
        if (operateAction) {
            val currentProject = project
            if (currentProject != null) {
                onProjectOperated(currentProject)
            }
        }
        super.exitPage()
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeViewModelFactory.getFactory(application)
    }

    override fun getTitleText(): String {
        return getString(R.string.mainhome_data_auth)
    }

    override fun afterInit() {
        super.afterInit()
        binding.btnAgree.setOnClickListener {
            viewModel.updateAgreement(projectId, true)
        }
        binding.btnNotAgree.setOnClickListener {
            showAuthDialog()
        }
    }

    override fun setupViews() {
        val projectBean = intent.getParcelableExtra<ProjectBean>("project")
        project = projectBean
        if (projectBean != null) {
            projectId = projectBean.projectId
        }
        operateAction = intent.getBooleanExtra("operate_action", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.mainhome_activity_project_data_auth
    }

    /**
     * Switches the page to its content state before fetching again; the result comes back through
     * the dataAuth observer.
     */
    override fun onRetry(loadSirPlatform: LoadSirPlatform) {
        showSuccess()
        viewModel.fetchDataAuth(projectId)
    }

    override fun initData() {
        fromPage = intent.getStringExtra("from")
        viewModel.fetchDataAuth(projectId)
    }

    /**
     * Does not call super, so system back does not close the page directly; the dialog decides
     * whether to leave or agree.
     */
    override fun onBackPressed() {
        showAuthDialog()
    }

    override fun observeViewModelEvents() {
        // A null result is not equal to true and counts as a failure.
        viewModel.agreeResult.observe(this) { result ->
            onAgreeResult(result == true)
        }
        viewModel.dataAuth.observe(this) { projectDataAuthBean ->
            onDataAuthChanged(projectDataAuthBean)
        }
    }

    private fun onAgreeResult(result: Boolean) {
        if (result) {
            // On success the project's update record is cleared, the agreement is kept in
            // preferences, and RESULT_OK (-1) is returned to the caller before leaving.
            ProjectAuthUpdateManager.getInstance().setProjectUpdateRecord(projectId, false)
            SpHelper.getDefault().putBoolean("fitness_auth_result", true)
            setResult(-1)
            exitPage()
            return
        }
        // The second failure in a row closes the page
        val count = authRetryCount
        // Trace: the first failure sees 1, raises it to 2 and shows the retry toast; the next
        // failure sees 2, resets it to 1, leaves the page and shows the server toast.
        if (count == 2) {
            authRetryCount = 1
            exitPage()
            ToastUtils.showShortToast(activityContext.getString(R.string.mainhome_project_auth_failed_server_tips))
            return
        }
        authRetryCount = count + 1
        ToastUtils.showShortToast(activityContext.getString(R.string.mainhome_project_auth_failed_tips))
    }

    private fun onDataAuthChanged(projectDataAuthBean: ProjectDataAuthBean?) {
        val permissionList = projectDataAuthBean?.permissionList
        // A null bean, a null list or an empty list all hide the permission text.
        if (projectDataAuthBean != null && permissionList != null && !permissionList.isEmpty()) {
            showPermissionList(projectDataAuthBean)
        } else {
            binding.tvPermissionList.visibility = View.GONE
        }
    }

    companion object
}
