/*
 * Shows an account web page either as a full-screen fragment or inside a non-cancelable bottom
 * sheet, chosen by the "is_panel" intent extra. The "key_is_verify_or_teenage" flag, read in
 * onCreate, decides whether window bars are styled, whether the finish-all observer is registered,
 * and whether onActivityResult forwards results to fragments. The intent extras become the shown
 * fragment's arguments in both modes.
 */
package com.platform.account.webview.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.theme.b_2
import com.heytap.webpro.core.WebProActivity
import com.platform.account.webview.R
import com.platform.account.webview.fragment.AccountPanelWebViewFragment
import com.platform.account.webview.fragment.AccountWebViewFragment
import util.AppForegroundState
import util.AvatarFetchDao
import util.BottomSheetUtils
import util.DeviceUtils
import util.Logger
import util.WindowUtils

class AccountWebViewActivity : WebProActivity() {

    /**
     * Set once in onCreate; when true, bar styling and the finish-all observer are skipped and
     * activity results reach fragments.
     */
    private var isVerifyOrTeenage = false

    /**
     * Replaces the container's content with newFragment on the back stack; a null fragment is
     * ignored, and arguments are only overwritten when args is non-null. Transaction errors are
     * printed, not thrown.
     */
    private fun showNewFragment(activity: FragmentActivity, newFragment: Fragment?, containerViewId: Int, args: Bundle?, isAdd: Boolean) {
        if (null != newFragment) {
            if (null != args) newFragment.arguments = args
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            try {
                if (isAdd) {
                    // Arguments are enter, exit, popEnter, popExit, so the entering fragment has
                    // no animation, the replaced one plays webview_slide_in_left, and on back-pop
                    // the leaving one plays webview_slide_out_right.
                    fragmentTransaction.setCustomAnimations(0, R.anim.webview_slide_in_left, 0,
                            R.anim.webview_slide_out_right)
                }
                fragmentTransaction.replace(containerViewId, newFragment).addToBackStack(null)
                // Does not throw if the activity state is already saved, though the transaction
                // can then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getResources(): Resources {
        return AppForegroundState.getAdjustedResources(this, super.getResources())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the fragments, including those nested in a NavHostFragment
        if (isVerifyOrTeenage) {
            val fragments = supportFragmentManager.fragments.iterator()
            while (fragments.hasNext()) {
                val fragment = fragments.next()
                // Detached fragments are logged and skipped.
                if (!fragment.isAdded) {
                    Logger.log("AccountWebViewActivity", "not is Add")
                    continue
                }
                // Only one level is walked: the NavHostFragment itself gets no result, just its
                // direct children.
                if (fragment is NavHostFragment) {
                    var innerNavigationFragment: Fragment
                    val navHostFragment = fragment
                    val innterFragments = navHostFragment.childFragmentManager.fragments.iterator()
                    while (innterFragments.hasNext()) {
                        innerNavigationFragment = innterFragments.next()
                        innerNavigationFragment.onActivityResult(requestCode, resultCode, data)
                    }
                } else {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isVerifyOrTeenage = intent.getBooleanExtra("key_is_verify_or_teenage", false)
        // Verify/teenage pages keep the default window look; other pages get a transparent status
        // bar, themed navigation bar and WindowUtils styling.
        if(!isVerifyOrTeenage) {
            if (DeviceUtils.isStatusBarColorSupported()) {
                window.statusBarColor = Color.TRANSPARENT
            }

            if (DeviceUtils.isNavigationBarColorSupported()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor = resources
                    .getColor(R.color.navigation_bar_color)
            }
            WindowUtils.applyWindowStyle(window, this)
        }

        b_2.h().a(this)
        // Panel mode shows the web page inside a bottom sheet dialog
        if (intent.getBooleanExtra("is_panel", false)) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent))
            this.setTheme(R.style.activity_noneAnimation);
            val fragment = AccountPanelWebViewFragment()
            val sheetDialog: COUIBottomSheetDialogFragment = COUIBottomSheetDialogFragment()
            sheetDialog.setCancelable(false)
            sheetDialog.I(false)
            sheetDialog.L(fragment);
            fragment.arguments = intent.extras;
            (supportFragmentManager.findFragmentByTag("AccountWebViewFragment") as? COUIBottomSheetDialogFragment)?.dismissAllowingStateLoss()
            sheetDialog.show(supportFragmentManager, "AccountWebViewFragment")
            BottomSheetUtils.attach(this, sheetDialog)
        } else {
            setContentView(R.layout.activity_layout_ac_webview)
            // After recreation the fragment manager restores the fragment itself, so adding it
            // again would duplicate it; without intent extras nothing is shown.
            if (savedInstanceState == null) {
                intent?.extras?.let {
                    showNewFragment(this@AccountWebViewActivity, AccountWebViewFragment(), R.id.fragment_container_view, it, true)
                }
            }
        }
        // Close this page when an "onFinishAll" event is posted
        if (!isVerifyOrTeenage) {
            // observe(this) binds the observer to this activity's lifecycle.
            AvatarFetchDao.Companion.getInstance().getLiveData<Any>("onFinishAll")?.observe(this) { o -> onFinishAll(this@AccountWebViewActivity, o) }
        }

    }

    companion object {
        /**
         * Finishes only when the posted value equals "onFinishAll"; any other value, null
         * included, is ignored.
         */
        private fun onFinishAll(accountWebViewActivity: AccountWebViewActivity, s: Any?) {
            if ("onFinishAll" == s) {
                accountWebViewActivity.finish()
            }
        }
    }
}
