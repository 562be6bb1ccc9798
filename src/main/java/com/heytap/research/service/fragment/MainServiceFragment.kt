/*
 * Shows the service page: a grid of menu buttons and a recommendation web page in a child
 * container. Which buttons appear depends on feature switches for "service_page". A tap passes the
 * button's type key through two gates, a selected project and an authorization dialog. It then
 * opens an activity, a web page or a router target. initView must run before initData, because
 * initData dereferences the adapter that initView creates.
 */
package com.heytap.research.service.fragment

import binding.BR
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmFragment
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ProjectItemVisibility as FeatureSwitchUtil
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.common.view.x5webview.CommonWebViewFragment
import com.heytap.research.service.R
import com.heytap.research.service.activity.ServiceReportActivity
import com.heytap.research.service.adapter.ServiceButtonAdapter
import com.heytap.research.service.databinding.ServiceFragmentMainBinding
import com.heytap.research.service.entity.ServiceButtonBean
import com.heytap.research.service.mvvm.factory.ServiceViewModelFactory
import com.heytap.research.service.mvvm.viewmodel.ServiceViewModel
import app.activity.ThreadManager
import storage.SpHelper
import app.router.MineRouter
import dortavel.CompleteFunctionDialog

/**
 * Registered under this router path, so it can be looked up by the string instead of by class.
 */
@Route(path = "/Service/Servicefragment")
class MainServiceFragment :
    BaseMvvmFragment<ServiceFragmentMainBinding, ServiceViewModel>() {

    /**
     * Loaded from shared storage in initView; null blocks every menu action and leaves the project
     * id out of web arguments.
     */
    private var selectedProject: ProjectBean? = null

    /**
     * Created in initView; initData uses it with !!, and initListener skips the listener if it is
     * still null.
     */
    private var buttonAdapter: ServiceButtonAdapter? = null

    /**
     * Its showAuthorizationDialog result decides whether a menu tap goes on.
     */
    private val dialog: CompleteFunctionDialog = CompleteFunctionDialog()

    /**
     * Same list instance is handed to the adapter, so items added in initData are seen by it
     * without a notification.
     */
    private val buttonList = ObservableArrayList<ServiceButtonBean>()

    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.service_fragment_main
    }

    override fun getViewModelClass(): Class<ServiceViewModel> {
        return ServiceViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // A null factory instance throws here because of the !! assertion.
        return ServiceViewModelFactory.getInstance(activity.application)!!
    }

    override fun initData() {
        // The menu grid is shown only if at least one of its items is enabled for this page
        val visible = FeatureSwitchUtil.isAnyItemVisible(
            "service_page",
            arrayOf("questionnaire_menu", "inspection_report_menu", "information_menu", "health_course_menu"),
        )
        binding.buttonList.isVisible = visible

        // Reads back the flag just set, so buttons are only built when the grid is shown;
        // otherwise the list stays empty.
        if (binding.buttonList.isVisible) {
            // The order of these four checks fixes button order, and each type string is the same
            // key that handleMenuClick switches on.
            if (FeatureSwitchUtil.isItemVisible("service_page", "questionnaire_menu")) {
                buttonList.add(
                    ServiceButtonBean(
                        getString(R.string.service_questionnaire_text),
                        "questionnaire_menu",
                        R.drawable.service_ic_questionnaire,
                    ),
                )
            }
            if (FeatureSwitchUtil.isItemVisible("service_page", "inspection_report_menu")) {
                buttonList.add(
                    ServiceButtonBean(
                        getString(R.string.service_test_report),
                        "inspection_report_menu",
                        R.drawable.service_ic_report,
                    ),
                )
            }
            if (FeatureSwitchUtil.isItemVisible("service_page", "information_menu")) {
                buttonList.add(
                    ServiceButtonBean(
                        getString(R.string.service_news),
                        "information_menu",
                        R.drawable.service_ic_news,
                    ),
                )
            }
            if (FeatureSwitchUtil.isItemVisible("service_page", "health_course_menu")) {
                buttonList.add(
                    ServiceButtonBean(
                        getString(R.string.service_subject),
                        "health_course_menu",
                        R.drawable.service_ic_subject,
                    ),
                )
            }

            // Two or more buttons give two columns, and one button gives a single full-width
            // column. For example, three enabled items give a 2-column grid with the third alone
            // on row two.
            val spanCount = if (buttonList.size > 1) {
                2
            } else {
                1
            }

            val layoutManager = GridLayoutManager(context, spanCount)
            layoutManager.isSmoothScrollbarEnabled = true
            binding.buttonList.layoutManager = layoutManager
            // Keeps the grid out of nested scrolling, so it scrolls with its parent instead of on
            // its own.
            binding.buttonList.isNestedScrollingEnabled = false
            binding.buttonList.adapter = buttonAdapter
            // Gaps are only added for the two-column case; the decoration is built for span 2 with
            // 12dp converted to pixels for both gaps.
            if (buttonList.size > 1) {
                binding.buttonList.addItemDecoration(
                    GridSpaceDecoration(2, DisplayUtils.dp2px(12f), DisplayUtils.dp2px(12f)),
                )
            }
            // Registered after the initial adds, so only later list changes reach the adapter
            // through this callback.
            buttonList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(buttonAdapter!!))
        }
    }

    override fun initView(view: View) {
        // Must come before the recommend task below, which reads selectedProject to add the
        // project id.
        selectedProject = SpHelper.getObject<ProjectBean>("common_selectedProject", ProjectBean::class.java)
        // The recommend page is loaded through ThreadManager.execute2 rather than inline.
        ThreadManager.getInstance().execute2(Runnable { showRecommendFragmentTask() })
        buttonAdapter = ServiceButtonAdapter(context, buttonList)
    }

    override fun initBindings() {
    }

    override fun initListener() {
        // The adapter reports the tapped bean and its position; only the bean's type is used
        // further on.
        buttonAdapter?.setItemClickListener { viewBean: ServiceButtonBean, position: Int ->
            onButtonItemClick(viewBean, position)
        }
    }

    private fun onButtonItemClick(viewBean: ServiceButtonBean, position: Int) {
        val itemType = viewBean.type
        handleMenuClick(itemType)
    }

    private fun showRecommendFragmentTask() {
        showRecommendFragment()
    }

    /**
     * A missing project shows a long toast and stops, and a false dialog result also stops.
     * Otherwise the type key picks the target, and unknown keys do nothing.
     */
    private fun handleMenuClick(itemType: String) {
        if (selectedProject == null) {
            ToastUtils.showLongToast(R.string.service_need_join_project)
            return
        }
        if (!dialog.showAuthorizationDialog(context)) {
            return
        }
        when (itemType) {
            "inspection_report_menu" -> startActivity(Intent(context, ServiceReportActivity::class.java))
            "health_course_menu" -> {
                val businessWebIntent = Intent(context, CommonWebViewActivity::class.java)
                // let is used because a mutable member property cannot be smart-cast, even after
                // the null check above.
                selectedProject?.let {
                    businessWebIntent.putExtra("web_project_id", it.projectId)
                }
                businessWebIntent
                    .putExtra("web_url", "https://portal.example/service/healthCurriculum")
                startActivity(businessWebIntent)
            }

            "information_menu" -> {
                val businessWebIntent2 = Intent(context, CommonWebViewActivity::class.java)
                selectedProject?.let {
                    businessWebIntent2.putExtra("web_project_id", it.projectId)
                }
                businessWebIntent2
                    .putExtra("web_url", "https://portal.example/service/popularScienceInfor")
                startActivity(businessWebIntent2)
            }

            "questionnaire_menu" -> MineRouter.toAllQuestionnaire()
            else -> {}
        }
    }

    /**
     * Builds a web fragment from a URL, its domain and, if a project is selected, the project id.
     */
    private fun showRecommendFragment() {
        val recommendFragment: Fragment = CommonWebViewFragment()
        val bundle = Bundle()
        bundle.putString("web_url", "https://portal.example/service/recommend")
        bundle.putString("web_url_domain", "https://portal.example")
        selectedProject?.let {
            bundle.putInt("web_project_id", it.projectId)
        }
        recommendFragment.setArguments(bundle)
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // replace removes whatever is already in the container, so a repeat call swaps the page
        // instead of stacking another.
        transaction.replace(R.id.service_recommend_fl, recommendFragment)
        // commit schedules the transaction rather than running it immediately.
        transaction.commit()
    }
}
