/*
 * Shows the sleep convention instructions under a collapsing app bar whose toolbar fades between
 * two looks while scrolling, plus a button that either forwards to SleepConventionActivity or
 * closes the screen. setupViews binds the layout, reads the request code and wires the app bar.
 * afterInit then adds the click handlers, so both rely on mBinding being set by setupViews first.
 */
package com.heytap.research.sleep.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepActitityConventionInstructionsBinding
import kotlin.math.abs
import com.heytap.research.resource.R as ResourceR

class SleepConventionInstructionsActivity : BaseActivity() {

    private lateinit var mBinding: SleepActitityConventionInstructionsBinding

    /**
     * Request code taken from the "sleep_convention_request" extra. It is 0 when the extra is
     * absent, and 0 makes the button only close the screen.
     */
    private var conventionRequest: Int = 0

    /**
     * @param color 取其 alpha 分量的颜色值
     * @param factor 透明度因子，有效范围 0.0~1.0
     * @return 白色，alpha 为 [color] 的 alpha 分量乘以 [factor]
     */
    private fun blendAlpha(color: Int, factor: Float): Int {
        // Truncated toward zero, e.g. alpha 255 with factor 0.25 gives 63.
        val alpha = (Color.alpha(color) * factor).toInt()
        return Color.argb(alpha, 0x00FF, 0x00FF, 0x00FF)
    }

    private fun initAppBar() {
        setSupportActionBar(mBinding.toolbar)
        mBinding.toolbarLayout.isTitleEnabled = false
        // A top padding equal to the status bar height keeps the toolbar content below the
        // transparent status bar set in updateStatusBar.
        mBinding.toolbar.setPadding(
            mBinding.toolbar.paddingLeft,
            ImmersionBar.getStatusBarHeight(this),
            mBinding.toolbar.paddingRight,
            mBinding.toolbar.paddingBottom
        )
        mBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            // The white background's alpha scales with |offset| / totalScrollRange, e.g. offset
            // -100 in a range of 400 gives a factor of 0.25.
            mBinding.toolbar.setBackgroundColor(
                blendAlpha(getColor(ResourceR.color.lib_res_color_FFFFFF),
                    abs(1f * verticalOffset) / appBarLayout.totalScrollRange)
            )
            // Up to 180 px collapsed, the toolbar shows no title and fades out. With range 400 and
            // offset 100, alpha is (200 - 100) / 200 = 0.5, where range / 2 is integer division.
            if (offset <= 180) {
                mBinding.toolbar.title = null
                mBinding.toolbar.alpha =
                    (appBarLayout.totalScrollRange / 2 - 1f * offset) / (appBarLayout.totalScrollRange / 2)
                mBinding.toolbar.setNavigationIcon(R.drawable.sleep_icon_back)
                return@addOnOffsetChangedListener
            }
            mBinding.toolbar.title = getString(R.string.sleep_convention_instructions)
            // Past 180 px, alpha climbs back while the title and dark arrow show, e.g. offset 300
            // gives (300 - 200) / 200 = 0.5 and full collapse gives 1.
            mBinding.toolbar.alpha =
                (1f * (offset - appBarLayout.totalScrollRange / 2)) / (appBarLayout.totalScrollRange / 2)
            mBinding.toolbar.setNavigationIcon(ResourceR.drawable.lib_res_back_arrow)
            mBinding.toolbar.setTitleTextColor(getColor(ResourceR.color.lib_res_color_000000))
        }
    }

    override fun updateStatusBar() {
        ImmersionBar.with(this).reset()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without this, Android 10 and later may draw a contrast scrim over the white
            // navigation bar colour set below.
            window.isNavigationBarContrastEnforced = false
        }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(ResourceR.color.lib_res_color_FFFFFF)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun setupViews() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        conventionRequest = intent.getIntExtra("sleep_convention_request", 0)
        initAppBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.sleep_actitity_convention_instructions
    }

    override fun initData() {
    }

    override fun afterInit() {
        super.afterInit()
        mBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.btSetSleep.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // 1 秒内重复点击同一个 View 时忽略
                val currentTimeMillis = System.currentTimeMillis()
                // A click is dropped only if the same view was clicked less than 1000 ms ago. Time
                // and view are recorded only for clicks that pass, and the very first click always
                // passes.
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepConventionInstructionsActivity\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                if (conventionRequest != 0) {
                    Intent(this@SleepConventionInstructionsActivity,
                        SleepConventionActivity::class.java).apply {
                        putExtra("sleep_convention_request", conventionRequest)
                    }.let {
                        startActivity(it)
                    }
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    companion object

}
