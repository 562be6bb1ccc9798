/*
 * Shows a screen from a fixed layout with a toolbar, a back arrow and a title taken from string
 * resources; it loads no data and sets up no views beyond the layout.
 */
package com.heytap.research.vascular.activity

import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.vascular.R

class ComparedWithPeersActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.vascular_activity_compared_with_peers
    }

    override fun initData() {

    }

    override fun setupViews() {}

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.measure_vascular_compared_with_explanation)
    }
    override fun showBackArrow(): Boolean {
        return true
    }
}
