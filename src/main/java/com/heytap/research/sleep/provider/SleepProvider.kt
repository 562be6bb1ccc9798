/*
 * Registers the sleep module as a provider with the ARouter-based router, so other modules can get
 * its home screen and clear its stored state. getHomeFragments builds the sleep home fragment
 * through ServiceRouter, passes the incoming Uri along, and returns it as a one-element list.
 * clearSleepCache deletes a fixed set of SpHelper keys. init keeps the context it is given; under
 * ARouter's IProvider contract this runs when the provider is created.
 */
package com.heytap.research.sleep.provider

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.sleep.router.provider.ISleepProvider
import router.ServiceRouter
import storage.SpHelper

@Route(path = "/Sleep/Provider", name = "睡眠")
class SleepProvider : ISleepProvider {

    private var appContext: Context? = null

    override fun getProviderType(): Int = 237

    override fun getHomeFragments(uri: Uri?): List<Fragment> {
        // The `as Fragment` cast throws if navigation returns null or a non-Fragment object. A
        // null uri is passed through unchanged under the "operate_param" key.
        val sleepHomeFragment = ServiceRouter.getInstance()
            .build("/Sleep/SleepHomeFragment")
            .withParcelable("operate_param", uri)
            .navigation() as Fragment
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(sleepHomeFragment)
        return fragments
    }

    override fun clearSleepCache(isExitProject: Boolean) {
        // The same thirteen keys are removed on every call, whatever value isExitProject has. Any
        // newly persisted sleep key must be added here, or it will survive a cache clear.
        SpHelper.getInstance().remove("sleep_project_stage")
        SpHelper.getInstance().remove("sleep_is_show_sleep_diary_time_setting_guide")
        SpHelper.getInstance().remove("sleep_is_sleep_alarm_open_flag")
        SpHelper.getInstance().remove("sleep_is_show_wear_device_dialog")
        SpHelper.getInstance().remove("sleep_stage_recommended_show")
        SpHelper.getInstance().remove("sleep_improve_report")
        SpHelper.getInstance().remove("sleep_sleep_improve_report_feed_answer")
        SpHelper.getInstance().remove("sleep_guide")
        SpHelper.getInstance().remove("sleep_swipe_improve_report")
        SpHelper.getInstance().remove("sleep_evaluate_remind_time")
        SpHelper.getInstance().remove("sleep_todo_list_refresh_time")
        SpHelper.getInstance().remove("sleep_abnormal_long_or_short")
        SpHelper.getInstance().remove("sleep__jump_to_app_store")
    }

    override fun init(context: Context) {
        appContext = context
    }
}
