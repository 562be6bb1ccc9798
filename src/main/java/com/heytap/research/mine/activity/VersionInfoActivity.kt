/*
 * An about screen that shows the current version label. After each onResume it also shows either
 * upgrade notes with an install button or a latest-version message. loadVersionInfo in onResume
 * triggers the check, and the result comes back through getVersionEvent, which initViews2
 * observes. The toolbar's right button toggles a dropdown whose only entry opens
 * TrackSettingActivity. mNearPopupListWindow is created in setupViews and must exist before
 * afterInit, the right-button click, or onDestroy use it.
 */
package com.heytap.research.mine.activity

import android.content.Intent
import android.net.Uri
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineActivityVersionInfoBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.VersionInfoViewModel
import com.heytap.upgrade.model.UpgradeInfo
import popup.DropdownItem
import popup.DropdownPopup

class VersionInfoActivity : BaseMvvmActivity<MineActivityVersionInfoBinding, VersionInfoViewModel>() {

    private lateinit var mNearPopupListWindow: DropdownPopup
    /**
     * Each call of setupViews appends one entry.
     */
    private val items = mutableListOf<DropdownItem>()

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int = 0

    override fun hasToolbar(): Boolean = true

    override fun getToolbarLayoutId(): Int = R.layout.mine_toolbar_version_info

    override fun getViewModelClass(): Class<VersionInfoViewModel> {
        return VersionInfoViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        // The !! throws if obtain returns null.
        return MineViewModelFactory.obtain(application)!!
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.mine_account_about)
    }

    override fun getRightClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            if (mNearPopupListWindow.isShowing) {
                mNearPopupListWindow.dismiss()
            } else {
                mNearPopupListWindow.show(view)
            }
        }
    }

    override fun afterInit() {
        binding.installNewVersion.setOnClickListener {
            viewModel.upgradeVersion()
        }
        // The clicked position is ignored, so any entry opens the track settings screen.
        mNearPopupListWindow.setOnItemClickListener { _, _, _, _ ->
            startActivity(Intent(this@VersionInfoActivity, TrackSettingActivity::class.java))
            mNearPopupListWindow.dismiss()
        }
        binding.ipcRegistrationNumber.setOnClickListener(object : View.OnClickListener {
            // This state lives in this listener instance only, so the debounce covers just this
            // view.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // Ignore a repeated click on the same view within one second
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/mine/activity/VersionInfoActivity\$initListener\$3")
                    return
                }
                // Only accepted clicks update the state. For example, a click at 5000 is accepted,
                // one at 5600 is dropped (600 < 1000), and one at 6200 is accepted because it is
                // measured from 5000.
                lastClickTime = now
                lastClickView = v
                val uri = Uri.parse("https://beian.miit.gov.cn")
                val mIntent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the viewer start as a separate task.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(mIntent)
            }
        })
    }

    override fun initToolbar(view: View) {
        super.initToolbar(view)
        // This relies on super.initToolbar having created rightButton. If it has not, the !!
        // throws.
        rightButton!!.setImageResource(R.drawable.mine_ic_more)
    }

    override fun setupViews() {
        // With a scrolling movement method, long upgrade notes scroll inside the text view, and
        // the scrollbar stays visible.
        binding.upgradeInfo.movementMethod = ScrollingMovementMethod()
        binding.upgradeInfo.isScrollbarFadingEnabled = false

        // The label is the prefix plus the version name, with "_product" added when
        // isProductFlavor is false and "_debug" added when isDebugBuild is true. For example,
        // version "1.2.0" in a debug build that is not the product flavor gives prefix +
        // "1.2.0_product_debug".
        val current = getString(R.string.mine_version_info) + SystemUtils.getVersionName2(this) +
                        (if (AppUtils.isProductFlavor()) "" else "_product") +
                        (if (AppUtils.isDebugBuild()) "_debug" else "")
        binding.currentVersion.text = current
        mNearPopupListWindow = DropdownPopup(this)
        items.add(DropdownItem(getString(R.string.mine_menu_track), true))
        mNearPopupListWindow.setItems(items)
        mNearPopupListWindow.isOutsideTouchable = true
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_version_info
    }

    override fun initData() {
        // The lifecycle owner is set before onResume starts the first load.
        viewModel.setLifecycleOwner(this)
    }

    override fun onDestroy() {
        if (mNearPopupListWindow.isShowing) {
            mNearPopupListWindow.dismiss()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The check reruns each time the screen returns to the foreground, for example after
        // coming back from track settings.
        viewModel.loadVersionInfo()
    }

    override fun initViews2() {
        viewModel.getVersionEvent().observe(this) { upgradeInfo: UpgradeInfo? ->
            if (upgradeInfo != null) {
                val upgradeComment = upgradeInfo.upgradeComment
                binding.installNewVersion.visibility  = View.VISIBLE
                binding.upgradeInfo.visibility = View.VISIBLE
                binding.upgradeInfo.text = upgradeComment
            } else {
                binding.installNewVersion.visibility = View.GONE
                binding.upgradeInfo.visibility = View.GONE
                // Only this branch writes textView2. An upgrade result leaves its text unchanged.
                binding.textView2.setText(R.string.mine_latest_version)
            }
        }
    }
}
