/*
 * Hosts three lifestyle tabs (sport, diet and sleep) as a horizontal title strip above a
 * ViewPager2, and keeps the two in step through setCurrentTab. A tab change can come from four
 * places: a title click, a "main_switch_tab" bus event, a routed Uri in the arguments, or the
 * pager's own page selection. Each of these ends in setCurrentTab, which moves the checked flag in
 * titleList and the pager position together. The tab order is shared by initTitles,
 * createTabFragment and the 0..2 range check. A separate bus event shows or hides a gradient
 * background layer.
 */
package com.heytap.research.lifestyle.fragment

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import pathcode.PathCodeUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.adapter.HealthMainTitleAdapter
import com.heytap.research.lifestyle.bean.TitleBean
import com.heytap.research.lifestyle.databinding.LifestyleHealthFragmentBinding
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/BpLifestyle/LifestyleHealthFragment")
class LifestyleHealthFragment : BaseFragment() {
    /**
     * Null until inflateContent runs, and every later use goes through safe calls.
     */
    private var binding: LifestyleHealthFragmentBinding? = null

    /**
     * Index of the currently checked title. It starts at 0 to match initTitles checking the first
     * entry, and setCurrentTab reads it to uncheck the old title.
     */
    private var selectedIndex = 0

    private var titleAdapter: HealthMainTitleAdapter? = null

    private val titleList = ObservableArrayList<TitleBean>()

    private var backgroundVisible = false

    override fun getTitle(): String {
        return ""
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun inflateContent(root: ViewGroup?) {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, root, true)
    }

    /**
     * Titles are added in the order sport, diet, sleep, which must match createTabFragment's
     * positions 0, 1 and 2 and the codes in onSwitchTabEvent. The first title starts checked,
     * agreeing with selectedIndex being 0.
     */
    private fun initTitles() {
        val sportTitle = getString(R.string.lifestyle_health_tab_sport_title)
        val sportBean = TitleBean(sportTitle, false)
        titleList.add(sportBean)

        val dietTitle = getString(R.string.lifestyle_health_tab_diet_title)
        val dietBean = TitleBean(dietTitle, false)
        titleList.add(dietBean)

        val sleepTitle = getString(R.string.lifestyle_health_tab_sleep_title)
        val sleepBean = TitleBean(sleepTitle, false)
        titleList.add(sleepBean)
        if (titleList.size != 0) {
            titleList[0].isChecked = true
        }
    }

    /**
     * titleAdapter is dereferenced with !!, so initView must already have created the adapter
     * before this runs. Both bus observers are bound to this fragment's lifecycle.
     */
    override fun initListener() {
        titleAdapter!!.setItemClickListener { bean, position ->
            onTitleItemClick(bean, position)
        }

        LiveEventBus.get("main_switch_tab", String::class.java)
            .observe(this) { onSwitchTabEvent(it) }

        LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java)
            .observe(this) { onBackgroundChanged(it) }
    }

    /**
     * The clicked bean is not used; the position alone picks the tab, with no smooth scroll.
     */
    private fun onTitleItemClick(bean: TitleBean, position: Int) {
        setCurrentTab(position, false)
    }

    private fun onSwitchTabEvent(code: String?) {
        if (code.isNullOrEmpty()) {
            return
        }
        // Each route code maps to the tab index set up in initTitles, and any other code is
        // ignored.
        when (code) {
            "Lifestyle/Health/Diet" -> {
                setCurrentTab(1, false)
            }
            "Lifestyle/Health/Sleep" -> {
                setCurrentTab(2, false)
            }
            "Lifestyle/Health/Sport" -> {
                setCurrentTab(0, false)
            }
        }
    }

    /**
     * On each show the gradient is rebuilt; hiding uses GONE, so the layer takes no space.
     */
    private fun onBackgroundChanged(change: Boolean) {
        backgroundVisible = change
        if (backgroundVisible) {
            binding?.backgroundLayout?.visibility = View.VISIBLE
            updateBackground()
        } else {
            binding?.backgroundLayout?.visibility = View.GONE
        }
    }

    /**
     * Builds a top-to-bottom linear gradient from the first color resource to the second. Nothing
     * happens while the fragment has no context.
     */
    private fun updateBackground() {
        this.context?.let {
            val colors = intArrayOf(
                it.getColor(ResourceR.color.lib_res_color_CFFFE8),
                it.getColor(ResourceR.color.lib_res_color_00FFFFFF),
            )
            val drawable: GradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors,
            )
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            binding?.backgroundLayout?.background = drawable
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_health_fragment
    }

    override fun initData() {
        // Titles are added before routing, because setCurrentTab returns early while titleList is
        // empty.
        initTitles()
        arguments?.run {
            val uri = this.getParcelable<Uri>("operate_param")
            routeByUri(uri)
        }
    }

    private fun routeByUri(uri: Uri?) {
        uri?.run {
            LogUtils.logInfoWithTag(TAG, "routeProjectPageByUri: $this")
            val path = PathCodeUtil.decode(uri.path)
            // Only a decoded path of "400" is handled. For example, subTab=1 selects the diet tab,
            // while subTab=7 parses as a number but is dropped by setCurrentTab's range check.
            when (path) {
                "400" -> {
                    val tab: String? = getQueryParameter("subTab")
                    tab?.let {
                        // A non-numeric subTab is ignored.
                        val position: Int = it.toIntOrNull() ?: return@let
                        setCurrentTab(position, false)
                    }
                }
            }
        }
    }

    /**
     * The title strip is bound to titleList through a list-change callback built from the adapter,
     * and the three pager pages come from createTabFragment.
     */
    override fun initView(view: View?) {
        val linearLayoutManager = LinearLayoutManager(
            context
        )
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        titleAdapter = HealthMainTitleAdapter(context, titleList)
        titleList.addOnListChangedCallback(
            ObservableListUtil.createListChangedCallback(
                titleAdapter!!
            )
        )
        binding?.titleList?.layoutManager = linearLayoutManager
        binding?.titleList?.adapter = titleAdapter
        binding?.mainViewPager?.adapter =
            FragmentPageAdapter(
                childFragmentManager,
                lifecycle,
            ) { position: Int ->
                return@FragmentPageAdapter createTabFragment(position)
            }.setPageCount(3)
        binding?.mainViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe also goes through setCurrentTab, so the title strip follows the pager. The
            // new position is then posted as "health_switch_fragment" for other observers.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentTab(position, true)
                LiveEventBus.get(
                    "health_switch_fragment",
                    Int::class.java
                ).post(position)
            }
        })
    }

    /**
     * Positions 0 to 2 match the page count of 3 set in initView; any other position throws.
     */
    private fun createTabFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return LifestyleMainSportFragment()
            }
            1 -> {
                return LifestyleDietFragment()
            }
            2 -> {
                return LifestyleHealthSleepFragment()
            }
            else -> {
                throw IllegalStateException("Unexpected position: $position")
            }
        }
    }

    /**
     * Example: with selectedIndex 0, setCurrentTab(2, false) unchecks title 0, checks title 2,
     * stores 2, redraws the whole strip and moves the pager to page 2 without animation.
     */
    private fun setCurrentTab(index: Int, smoothScroll: Boolean) {
        if (titleList.isEmpty()) {
            return
        }
        // Positions outside 0 to 2 are ignored, so a bad route value cannot select a missing tab.
        if (index in 0..2) {
            titleList[selectedIndex].isChecked = false
            titleList[index].isChecked = true
            selectedIndex = index
            titleAdapter?.notifyDataSetChanged()
            binding?.mainViewPager?.setCurrentItem(index, smoothScroll)
        }
    }

    companion object {
        private const val TAG = "LifestyleHealthFragment"
    }
}
