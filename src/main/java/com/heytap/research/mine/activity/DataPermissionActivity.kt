/*
 * Shows one data-permission entry for the fitness source, and tapping it opens
 * DataPermissionDetailActivity with that title. The binding is created in setContent, and
 * setupViews then fills in the entry's icon, title and count text.
 */
package com.heytap.research.mine.activity

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineActivityDataPermissionBinding

@Route(path = "/Mine/DataPermissionActivity")
class DataPermissionActivity : BaseActivity() {

    /**
     * Set only in setContent, so setupViews must run after it or this access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MineActivityDataPermissionBinding

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String {
        return getString(R.string.mine_data_permission)
    }

    override fun setContent() {
        mBinding = DataBindingUtil.setContentView(this, layoutId)
    }

    private fun onDetailClick(view: View) {
        val intent = Intent(this, DataPermissionDetailActivity::class.java)
        // The detail screen receives the same string resource that is shown as the entry's title.
        intent.putExtra("data_permission_title", getString(R.string.mine_fitness_title))
        startActivity(intent)
    }

    override fun setupViews() {
        mBinding.dataPermissionItem.iconView.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_health_app)
        mBinding.dataPermissionItem.titleText.setText(R.string.mine_fitness_title)
        mBinding.dataPermissionItem.describeText.apply {
            // The first format placeholder of the string is filled with the fixed count 1.
            text = getString(R.string.mine_permission_count).format(1)
        }
        mBinding.dataPermissionItem.rootLayout.apply {
            setOnClickListener {
                onDetailClick(it)
            }
        }
    }

    /**
     * Nothing to load, since every value is set in setupViews.
     */
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_data_permission
    }
}
