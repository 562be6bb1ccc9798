/*
 * Shows the advice of the sport, diet and psychological doctors as pages of a ViewPager2, one page
 * per button of a TextButtonNavigation. setupViews reads the requested advice type from the
 * intent, then initTabs fills tabList, fragments and adviceTypes in step, adding an entry only for
 * doctors that ProjectItemVisibility shows on the mine page. initData moves both the pager and the
 * tab bar to the index whose type matches adviceType. After that, the page changes only when a tab
 * button is clicked.
 */
package com.heytap.research.mine.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.TextButtonBean
import com.heytap.research.common.utils.ProjectItemVisibility
import com.heytap.research.common.view.TextButtonNavigation
import com.heytap.research.compro.router.provider.ICommonProjectProvider
import com.heytap.research.mine.R
import com.heytap.research.mine.fragment.MineDietAdviceFragment
import com.heytap.research.mine.fragment.MinePsychicAdviceFragment
import com.heytap.research.mine.fragment.MineSportAdviceFragment
import router.ServiceRouter
import storage.SpHelper

/**
 * All doctor advice activity.
 */
@Route(path = "/Mine/AllDoctorAdviceActivity")
class AllDoctorAdviceActivity : BaseActivity() {

    private lateinit var titleNavigation: TextButtonNavigation
    private lateinit var viewPager: ViewPager2

    /**
     * Requested advice type: 2 for sport, 1 for diet and 3 for psychological, as paired in
     * initTabs. It is -1 when the intent carries none, and initTabs then sets it to 2.
     */
    private var adviceType: Int = 0
    /**
     * Shares indexes with adviceTypes and the tab list, so position i in the pager, the tab bar
     * and both lists refers to the same doctor.
     */
    private val fragments = mutableListOf<Fragment>()
    private val adviceTypes = mutableListOf<Int>()

    override fun getLayoutId(): Int {
        return R.layout.mine_all_doctor_advice
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.mine_doctor_advice)
    }

    override fun setupViews() {
        titleNavigation = findViewById(R.id.rv_doctor_advice)
        viewPager = findViewById(R.id.vp_doctor_advice)

        adviceType = intent.getIntExtra("adviceType", -1)
        //路由跳转推送数据
        val adviceTypeFromRouter = intent.getStringExtra("router_uri_advice_type")
        // A digits-only router value overrides the int extra read above.
        if (StringUtils.isDigitsOnly(adviceTypeFromRouter)) {
            adviceType = adviceTypeFromRouter!!.toInt()
        }
        val reminderId = intent.getStringExtra("router_uri_undo_message_id")
        // A numeric message ID from the router asks the common project provider to refresh that
        // reminder; any other value skips the call.
        if (StringUtils.isDigitsOnly(reminderId)) {
            (ServiceRouter.getInstance().getService(ICommonProjectProvider::class.java) as ICommonProjectProvider).refreshReminder(reminderId!!.toInt())
        }
        // Runs after adviceType is final, because initTabs reads it to decide on fragment
        // arguments and may reset it.
        initTabs()
    }

    override fun afterInit() {
        titleNavigation.setButtonClickListener { position, _ ->
            selectPage(position)
        }
    }

    override fun initData() {
        // Relies on initTabs having filled adviceTypes. For example, with sport hidden,
        // adviceTypes is [1, 3], so adviceType 3 selects index 1. A type whose tab is hidden
        // leaves the pager on its first page.
        if (adviceTypes.contains(adviceType)) {
            val index = adviceTypes.indexOf(adviceType)
            viewPager.setCurrentItem(index, false)
            titleNavigation.setCurrentSelection(index)
        }
    }

    private fun selectPage(position: Int) {
        viewPager.setCurrentItem(position, false)
    }

    private fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    private fun initTabs() {
        val tabList = mutableListOf<TextButtonBean>()

        val sportFragment = MineSportAdviceFragment()
        val dietFragment = MineDietAdviceFragment()
        val psychicFragment = MinePsychicAdviceFragment()

        // Project arguments are set only when a type was requested; the default branch leaves all
        // three fragments without arguments.
        if (adviceType >= 0) {
            // 项目ID
            val projectId = intent.getStringExtra("projectId")
            val selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
            val bundle = Bundle()
            // The intent's numeric projectId wins over the stored selected project, and the bundle
            // stays empty when neither exists. One Bundle instance is shared by all three
            // fragments.
            if (StringUtils.isDigitsOnly(projectId)) {
                bundle.putInt("projectId", projectId!!.toInt())
            } else if (selectedProject != null) {
                bundle.putInt("projectId", selectedProject.projectId)
            }
            sportFragment.arguments = bundle
            dietFragment.arguments = bundle
            psychicFragment.arguments = bundle
        } else {
            // 默认选中运动医生
            adviceType = 2
        }

        // Visible doctors are appended in the fixed order sport, diet, psychological, so a hidden
        // doctor shifts the later tabs down one index.
        if (ProjectItemVisibility.isItemVisible(
                "mine_page",
                "sport_doctor"
            )
        ) {
            val title = application.getString(R.string.mine_doctor_advice_exercise_doctor)
            tabList.add(TextButtonBean(title))
            fragments.add(sportFragment)
            adviceTypes.add(2)
        }
        if (ProjectItemVisibility.isItemVisible(
                "mine_page",
                "diet_doctor"
            )
        ) {
            val title = application.getString(R.string.mine_doctor_advice_food_doctor)
            tabList.add(TextButtonBean(title))
            fragments.add(dietFragment)
            adviceTypes.add(1)
        }
        if (ProjectItemVisibility.isItemVisible(
                "mine_page",
                "psychological_doctor"
            )
        ) {
            val title = application.getString(R.string.mine_doctor_advice_psychology_doctor)
            tabList.add(TextButtonBean(title))
            fragments.add(psychicFragment)
            adviceTypes.add(3)
        }
        // Page count is the number of visible doctors, and getFragment returns the instance
        // already built for each position. With no visible doctor the pager is empty.
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, lifecycle, ::getFragment)
            .setPageCount(fragments.size)
        // Swiping is off so that pages change only through selectPage, which keeps the pager and
        // the tab bar in step.
        viewPager.isUserInputEnabled = false
        // There are at most three pages, so a limit of 2 keeps every other page alive from any
        // position.
        viewPager.offscreenPageLimit = 2

        titleNavigation.setButtonTextList(tabList)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }
}
