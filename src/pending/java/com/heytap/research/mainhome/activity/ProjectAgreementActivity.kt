package com.heytap.research.mainhome.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.bean.ProjectJoinInfoBean
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectAgreementBinding
import com.heytap.research.mainhome.fragment.AgreementWebViewFragment
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAgreementViewModel
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import router.ServiceRouter

/**
 * The page a project is joined from (opened by IHomeProvider.openProjectPage): the project's
 * introduction (text, or its H5 page with the agreement bridge), the join tip, and the buttons to
 * agree and join or to leave. Joining needs the personal information the project asks for.
 */
@Route(path = "/MainHome/ProjectAgreementActivity")
class ProjectAgreementActivity : BaseMvvmActivity<MainhomeActivityProjectAgreementBinding, ProjectAgreementViewModel>() {

    private var project: ProjectBean? = null
    private var operateUri: Uri? = null

    override fun getVariableId(): Int = 0

    override fun getViewModelClass(): Class<ProjectAgreementViewModel> = ProjectAgreementViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeViewModelFactory.getFactory(application)

    override fun getLayoutId(): Int = R.layout.mainhome_activity_project_agreement

    override fun hasToolbar(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun getTitleText(): String =
        intent.getParcelableExtra<ProjectBean>("project")?.name ?: getString(R.string.mainhome_join_project)

    override fun setupViews() {
        project = intent.getParcelableExtra("project")
        operateUri = intent.getParcelableExtra("operate_param")
    }

    override fun initViews2() {
        viewModel.joinInfo.observe(this) { showJoinInfo(it) }
        viewModel.thirdUserSame.observe(this) { isSame ->
            if (isSame != true) {
                ToastUtils.showLongToast(R.string.mainhome_different_user_prompt)
                finish()
            }
        }
        LiveEventBus.get("home_finish_agreement_page", Boolean::class.java).observe(this) { finish() }
        binding.agreeButton.setOnClickListener { joinProject() }
        binding.agreementCancelText.setOnClickListener { finish() }
    }

    override fun initData() {
        val current = project ?: return
        viewModel.fetchProjectJoinInfo(current.projectId)
        val token = operateUri?.getQueryParameter("token")
        if (!token.isNullOrEmpty()) {
            viewModel.checkThirdUserSame(token)
        }
    }

    private fun showJoinInfo(joinInfo: ProjectJoinInfoBean?) {
        if (joinInfo == null) {
            return
        }
        binding.projectSubTitle.text = joinInfo.subtitle ?: joinInfo.name
        binding.agreeContentPrompt.text = joinInfo.joinTip
        binding.agreeContentPrompt.visibility = if (joinInfo.joinTip.isNullOrEmpty()) View.GONE else View.VISIBLE
        val page = joinInfo.descriptionH5
        if (page.isNullOrEmpty()) {
            binding.projectDescription.text = joinInfo.description
            binding.projectAgreementText.text = getString(R.string.mainhome_project_agreement_text)
            return
        }
        // The H5 introduction takes the place of the text one.
        binding.commonProjectIntroduce.visibility = View.GONE
        binding.webIntroduceContainer.visibility = View.VISIBLE
        val fragment = AgreementWebViewFragment()
        fragment.arguments = Bundle().apply {
            putString("web_url", page)
            putString("web_title", joinInfo.name)
            putInt("web_project_id", joinInfo.projectId)
        }
        supportFragmentManager.beginTransaction().replace(R.id.web_introduce_container, fragment).commit()
    }

    /**
     * Joins once the personal information the project needs is complete; canJoinProject opens the
     * page that asks for it otherwise. The join's finish event closes this page.
     */
    private fun joinProject() {
        val current = project ?: return
        val fromOtherApp = operateUri != null
        val homeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        (viewModel.queryPersonalList(current.projectId) as SingleLiveEvent<ArrayList<PersonalNewBean>?>).observe(this) { personalList ->
            if (homeProvider.canJoinProject(current, personalList, fromOtherApp, false)) {
                (homeProvider.joinProject(current, fromOtherApp) as SingleLiveEvent<Boolean?>?)?.observe(this) { finished ->
                    if (finished == true) {
                        finish()
                    }
                }
            }
        }
    }
}
