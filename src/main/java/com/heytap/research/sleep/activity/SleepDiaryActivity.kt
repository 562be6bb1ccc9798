/*
 * Hosts the sleep diary as a two-page pager (daily diary, weekly report) driven by a three-tab bar
 * for day, week and month. setupViews builds both fragments from one shared argument bundle,
 * installs them in the adapter and maps tabs to pages. Week and month both land on the weekly
 * page, which is told which tab was picked. The info button opens SleepEfficiencyActivity, and
 * going back first asks the diary fragment to publish its save result.
 */
package com.heytap.research.sleep.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepActivityDiaryBinding
import com.heytap.research.sleep.fragment.SleepDiaryFragment
import com.heytap.research.sleep.fragment.SleepWeeklyReportFragment
import com.heytap.research.resource.R as ResourceR

@Route(path = "/Sleep/SleepDiaryActivity")
class SleepDiaryActivity : BaseActivity() {

    /**
     * Prebuilt pages: index 0 is the diary and index 1 the weekly report. The adapter hands out
     * these instances rather than creating new ones.
     */
    private val fragments = ArrayList<Fragment>()
    private var binding: SleepActivityDiaryBinding? = null

    override fun getLayoutId() = R.layout.sleep_activity_diary

    override fun initData() {
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun setContent() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun initToolbar(view: View) {
        super.initToolbar(view)
        rightButton.setImageResource(ResourceR.drawable.lib_res_info)
    }

    override fun getRightClickListener(): View.OnClickListener? {
        return View.OnClickListener { v: View? ->
            startActivity(
                Intent(
                    this@SleepDiaryActivity,
                    SleepEfficiencyActivity::class.java
                )
            )
        }
    }

    override fun setupViews() {
        // Day to show, 0 when the extra is absent. This value and the edit flag are passed
        // unchanged to both fragments.
        val mTimeStamp = intent.getLongExtra("SLEEP_DIARY_SHOW_TIMESTAMP", 0)
        val jumpFromEdit = intent.getBooleanExtra(
            "sleep_diary_jump_from_edit",
            false
        )
        val bundle = Bundle()
        bundle.putLong("SLEEP_DIARY_SHOW_TIMESTAMP", mTimeStamp)
        bundle.putBoolean("sleep_diary_jump_from_edit", jumpFromEdit)

        // The same Bundle object becomes the arguments of both fragments.
        fragments.add(SleepDiaryFragment().apply {
            arguments = bundle
        })
        val weeklyReport = SleepWeeklyReportFragment().apply {
            arguments = bundle
        }
        fragments.add(weeklyReport)

        binding?.viewPager?.adapter = PagerAdapter(supportFragmentManager, lifecycle, fragments)

        // Swiping is off, so pages change only through the tab listener.
        binding?.viewPager?.isUserInputEnabled = false

        val mTabTitle = arrayOf(
            resources.getString(R.string.sleep_diary_day),
            resources.getString(R.string.sleep_diary_week),
            resources.getString(R.string.sleep_diary_month)
        )
        binding?.tabLayout?.setTabData(mTabTitle)
        binding?.tabLayout?.setOnTabSelectListener {
            if (it == 0) {
                binding?.viewPager?.currentItem = 0
            } else {
                (supportFragmentManager.fragments.filterIsInstance<SleepWeeklyReportFragment>()
                    .firstOrNull() ?: weeklyReport).setTabPosition(it)
                binding?.viewPager?.currentItem = 1
            }
        }

    }

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String = getString(R.string.sleep_diary)

    override fun onBackPressed() {
        (supportFragmentManager.fragments.filterIsInstance<SleepDiaryFragment>().firstOrNull()
            ?: fragments[0] as SleepDiaryFragment).publishTodaySaveSuccess()
        super.onBackPressed()
    }

    companion object

    class PagerAdapter(
        fm: FragmentManager, lifecycle: Lifecycle,
        private val fragments: List<Fragment>
    ) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
