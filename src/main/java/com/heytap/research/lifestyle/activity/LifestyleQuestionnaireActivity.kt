/*
 * Shows two questionnaire lists, ordinary and task, as pages of a ViewPager2 that only the round
 * tab bar can switch. initData fills the tab titles and the fragments list in the same order, so a
 * tab index, a page index and a list index all point at the same questionnaire. The adapter pulls
 * each page from that list through getFragment. selectPage records the chosen index, and after a
 * configuration change refreshPages uses it to step the pager off that page and back on.
 */
package com.heytap.research.lifestyle.activity

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.view.RoundTabLayout
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.fragment.LifestyleOrdinaryQuestionnaireFragment
import com.heytap.research.lifestyle.fragment.LifestyleTaskQuestionnaireFragment
import com.heytap.research.resource.R.string as ResString

class LifestyleQuestionnaireActivity : BaseActivity() {
    /**
     * Filled once in initData and then read by the adapter; the order here must match the order of
     * the titles array.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Only selectPage changes this value. It stays 0 until the user taps a tab.
     */
    private var currentIndex = 0

    private lateinit var tabLayout: RoundTabLayout
    private lateinit var viewPager: ViewPager2

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String {
        return resources.getString(ResString.lib_res_questionnaire_scale)
    }

    override fun setupViews() {
        tabLayout = findViewById(R.id.questionnaire_tab_rl)
        viewPager = findViewById(R.id.questionnaire_vp)
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_questionnaire_activity
    }

    override fun initData() {
        val titles = arrayOf(getString(R.string.lifestyle_ordinary_questionnaire), getString(R.string.lifestyle_task_questionnaire))
        tabLayout.setTabData(titles)
        // There are only two pages, so a limit of 2 keeps both fragments alive whichever page is
        // showing.
        viewPager.offscreenPageLimit = 2
        fragments.add(LifestyleOrdinaryQuestionnaireFragment())
        fragments.add(LifestyleTaskQuestionnaireFragment())
        // The adapter reads getFragment and the page count. The list must therefore be complete
        // before this line, or the count would be short.
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager,
                lifecycle, this::getFragment)
                .setPageCount(fragments.size)
        // With swiping off, tab taps are the only way to change page, which keeps currentIndex
        // equal to the page shown.
        viewPager.isUserInputEnabled = false
        tabLayout.setOnTabSelectListener { index ->
            selectPage(index)
        }
    }

    /**
     * Returns the same fragment instance on every call. An index outside 0..1 throws.
     */
    private fun getFragment(index: Int): Fragment {
        return fragments[index]
    }

    private fun selectPage(index: Int) {
        currentIndex = index
        viewPager.setCurrentItem(index)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the refresh runs after the pager has handled the new configuration.
        viewPager.post {
            refreshPages()
        }
    }

    private fun refreshPages() {
        // Nothing is done on the first page. For example, with index 1 the pager jumps to 0 and
        // then back to 1, both without smooth scrolling.
        if (currentIndex > 0) {
            viewPager.setCurrentItem(currentIndex - 1, false)
            viewPager.setCurrentItem(currentIndex, false)
        }
    }
}
