/*
 * Registers the lifestyle module under a router path and hands out its two fragments. On leaving a
 * project it clears two stored preference flags.
 */
package com.heytap.research.lifestyle.provider

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.lifestyle.router.provider.ILifestyleProvider
import router.ServiceRouter
import storage.SpHelper

@Route(path = "/BpLifestyle/Provider",
    name = "Lifestyle")
class LifestyleProvider : ILifestyleProvider {
    override fun init(context: Context?) {
        // nothing to do
    }

    override val priority: Int
        get() = 148

    /**
     * Always returns two fragments in a fixed order, home then health, and each receives the same
     * uri under "operate_param". The cast assumes each route resolves to a Fragment.
     */
    override fun queryByUri(uri: Uri): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        fragments.add(
            ServiceRouter.getInstance()
            .build("/BpLifestyle/BpLifestyleHomeFragment")
            .withParcelable("operate_param", uri)
                .navigation() as Fragment)

        fragments.add(
            ServiceRouter.getInstance()
                .build("/BpLifestyle/LifestyleHealthFragment")
                .withParcelable("operate_param", uri)
                .navigation() as Fragment)
        return fragments
    }

    /**
     * Both keys are removed whatever isExitProject is.
     */
    override fun notifyExitProject(isExitProject: Boolean) {
        // 退出项目
        SpHelper.getInstance().remove("Lifestyle_is_show_wear_device_dialog")
        SpHelper.getInstance().remove("common_is_show_lifestyle_health_camp_home_guide")
    }
}
