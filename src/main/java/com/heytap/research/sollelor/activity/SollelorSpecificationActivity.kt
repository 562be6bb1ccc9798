/*
 * Static information screen with no view model. setContent inflates the layout through data
 * binding and keeps the binding. setupViews then fills five included items, each with a title
 * string and a content string.
 */
package com.heytap.research.sollelor.activity

import androidx.databinding.DataBindingUtil
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorActivitySpecificationBinding

class SollelorSpecificationActivity : BaseActivity() {

    /**
     * Assigned in setContent; the safe calls in setupViews mean nothing is filled if the binding
     * is still null.
     */
    private var binding: SollelorActivitySpecificationBinding? = null

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.sollelor_activity_specification
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.sollelor_specification_title)
    }

    override fun setContent() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun setupViews() {
        // Items are filled from 5 down to 1; each exposes its own titleText and contentText views.
        binding?.specItem5?.titleText?.text = getString(R.string.sollelor_risk_title)
        binding?.specItem5?.contentText?.text = getString(R.string.sollelor_risk_specification)
        binding?.specItem4?.titleText?.text = getString(R.string.sollelor_software_operation_mode)
        binding?.specItem4?.contentText?.text = getString(R.string.sollelor_software_operation_mode_content)
        binding?.specItem3?.titleText?.text = getString(R.string.sollelor_noise_factor)
        binding?.specItem3?.contentText?.text = getString(R.string.sollelor_noise_factor_content)
        binding?.specItem2?.titleText?.text = getString(R.string.sollelor_after_notification)
        binding?.specItem2?.contentText?.text = getString(R.string.sollelor_after_notification_content)
        binding?.specItem1?.titleText?.text = getString(R.string.sollelor_about_high_bp)
        binding?.specItem1?.contentText?.text = getString(R.string.sollelor_about_high_bp_content)
    }
}
