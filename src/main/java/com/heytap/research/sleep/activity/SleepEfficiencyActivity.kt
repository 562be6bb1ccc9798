/*
 * Explains sleep efficiency by showing three example range texts, each with its first five
 * characters drawn in the lib_res_color_D9000000 colour. The binding is created in setupViews and
 * read in initData, so setupViews must run first.
 */
package com.heytap.research.sleep.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepActivityEfficiencyBinding
import com.heytap.research.resource.R as ResourceR

class SleepEfficiencyActivity : BaseActivity() {

    private lateinit var mBinding: SleepActivityEfficiencyBinding

    override fun getLayoutId(): Int {
        return R.layout.sleep_activity_efficiency
    }

    override fun initData() {
        mBinding.normalRangeView.text =
            buildHighlightedText(getString(R.string.sleep_efficiency_example_normal_range))
        mBinding.excellentRangeView.text =
            buildHighlightedText(getString(R.string.sleep_efficiency_example_excellent_range))
        mBinding.poorRangeView.text =
            buildHighlightedText(getString(R.string.sleep_efficiency_example_poor_range))
    }

    override fun setupViews() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.sleep_efficiency)
    }

    private fun buildHighlightedText(text: String): SpannableString {
        val colorSpan =
            ForegroundColorSpan(getColor(ResourceR.color.lib_res_color_D9000000))
        val spannableString = SpannableString(text)
        // The span covers indices 0 to 5 exclusive, so each string needs at least five characters
        // or setSpan throws. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
        // the colour.
        spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
