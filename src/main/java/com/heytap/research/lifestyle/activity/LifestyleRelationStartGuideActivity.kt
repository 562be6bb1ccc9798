/*
 * Shows a start-up guide for linking the app, reachable through the route path. setupViews looks
 * up four guide panels. initData then turns on the one panel that matches the device maker
 * reported by SystemUtils. initData dereferences the panels with !!, so setupViews must run first.
 */
package com.heytap.research.lifestyle.activity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.resource.R.string as ResString

@Route(path = "/BpLifestyle/LifestyleRelationStartGuideActivity")
class LifestyleRelationStartGuideActivity : BaseActivity()  {
    /**
     * These are null until setupViews runs. initData touches only the one panel it makes visible,
     * so any others keep the visibility set by the layout.
     */
    private var huaweiPhoneGuideContent: ConstraintLayout? = null
    private var vivoPhoneGuideContent: ConstraintLayout? = null
    private var xiaomiPhoneGuideContent: ConstraintLayout? = null
    private var otherPhoneGuideContent: AppCompatTextView? = null
    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String = getString(ResString.lib_res_relate_start_guide_title)

    override fun setupViews() {
        otherPhoneGuideContent = findViewById(R.id.atv_other_phone_guide_content)
        xiaomiPhoneGuideContent = findViewById(R.id.cl_xiaomi_phone_guide_content)
        vivoPhoneGuideContent = findViewById(R.id.cl_vivo_phone_guide_content)
        huaweiPhoneGuideContent = findViewById(R.id.cl_huawei_phone_guide_content)
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_activity_relation_start_guide
    }

    override fun initData() {
        // The checks run in order, so a device that matches more than one check gets the earlier
        // branch's panel. A device that matches none gets the plain text panel instead.
        when {
            SystemUtils.isVivo() -> vivoPhoneGuideContent!!.visibility = View.VISIBLE
            SystemUtils.isMiui() -> xiaomiPhoneGuideContent!!.visibility = View.VISIBLE
            SystemUtils.isHuawei() || SystemUtils.isHonor() -> huaweiPhoneGuideContent!!.visibility = View.VISIBLE
            else-> otherPhoneGuideContent!!.visibility = View.VISIBLE
        }
    }
}
