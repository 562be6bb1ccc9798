/*
 * Hosts the two-page tab screen, reachable through the ARouter path. initView builds the tab
 * titles and a two-page pager whose pages come from createPage. initData observes project
 * authorization and may jump to a tab named in the launch Uri. Tab clicks move the pager, and
 * swiping is turned off, so the tab strip is the only way to change pages. The shared
 * HomeDeviceStatusManager gets the status view on setup and is reset when the view is destroyed.
 */
package com.heytap.research.sollelor.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseFragment
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorTabLayoutBinding
import sollelor.HomeDeviceStatusManager
import kotlin.text.toIntOrNull

@Route(path = "/Sollelor/SollelorTabFragment")
class SollelorTabFragment : BaseFragment() {

    /**
     * Null before inflateContent and after onDestroyView, so every access is null-safe.
     */
    private var binding: SollelorTabLayoutBinding? = null

    override fun inflateContent(container: ViewGroup) {
        // Inflates the layout straight into the container, because attachToParent is true.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            getLayoutId(), container, true
        )
    }

    override fun initListener() {
        binding?.tabLayout?.setOnTabSelectListener { position ->
            selectTab(position)
        }
    }

    override fun getLayoutId(): Int = R.layout.sollelor_tab_layout

    override fun initData() {
        // The observer is tied to this fragment's lifecycle, so updates stop when the fragment is
        // destroyed.
        ProjectAuthUpdateManager.getInstance().getAuthLiveData()?.observe(
            this, TabLiveDataObserver(this::onProjectAuthChanged)
        )

        // The optional "operate_param" Uri can carry a "tab" query value. For example, "?tab=1"
        // moves both the pager and the tab strip to page 1. A non-numeric value is ignored.
        val uri = arguments?.getParcelable("operate_param") as Uri?
        uri?.getQueryParameter("tab")?.toIntOrNull()?.let { position ->
            "Jump to tab: $position"
            binding?.viewPager?.currentItem = position
            binding?.tabLayout?.setCurrentTab(position)
        }
    }

    private fun onProjectAuthChanged(authBean: ProjectAuthBean?) {
        updateProjectAuthRemindView(authBean)
    }

    override fun initView(view: View) {
        HomeDeviceStatusManager.getInstance().attachView(childFragmentManager, binding?.homeStatusView, context)
        binding?.tabLayout?.setTabData(
            arrayOf(
                getString(R.string.sollelor_risk_assessment),
                getString(R.string.sollelor_health_analysis)
            )
        )
        // The page count of 2 matches the two tab titles and the two cases handled by createPage.
        binding?.viewPager?.adapter = FragmentPageAdapter(
            childFragmentManager, lifecycle, this::createPage
        ).setPageCount(2)
        // Disable view pager scroll by touch.
        binding?.viewPager?.isUserInputEnabled = false
    }

    private fun selectTab(position: Int) {
        binding?.viewPager?.currentItem = position
    }

    /**
     * Both pages get this fragment's own arguments, so "operate_param" reaches them too. Any other
     * position throws an IllegalStateException.
     */
    private fun createPage(position: Int): Fragment {
        return when (position) {
            0 -> {
                SollelorHomeFragment().apply {
                    arguments = this@SollelorTabFragment.arguments
                }
            }
            1 -> {
                SollelorAnalysisFragment().apply {
                    arguments = this@SollelorTabFragment.arguments
                }
            }
            else -> error("Unexpected position: $position")
        }
    }

    private fun updateProjectAuthRemindView(authBean: ProjectAuthBean?) {
        val isAuthDataNeedUpdate = ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()
        "showProjectAuthRemindView:$isAuthDataNeedUpdate"
        // Moves the pager content down by 36dp only when an auth bean exists and the manager
        // reports that the auth data needs an update. Otherwise the padding goes back to zero.
        if (authBean != null && ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
            binding?.viewPager?.setPadding(0, DisplayUtils.dp2px(36f), 0, 0)
        } else {
            binding?.viewPager?.setPadding(0, 0, 0, 0)
        }
        // Runs after the padding change on every auth update.
        HomeDeviceStatusManager.getInstance().updateViewVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared manager's state before dropping the binding, so the status view
        // attached in initView is not kept alive.
        HomeDeviceStatusManager.getInstance().reset()
        binding = null
    }

    companion object
}
