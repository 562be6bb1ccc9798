/*
 * Router-registered implementation of the mine provider that lets other modules reach this
 * module's view models. Each data method gets a view model from MineViewModelFactory using the
 * application instance. It starts that model's work and returns the model's event for the caller
 * to observe.
 */
package com.heytap.research.mine.provider

import android.app.Activity
import android.content.Context
import app.jsbridge2.FeedBackUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.MineViewModel
import com.heytap.research.mine.mvvm.viewmodel.PersonalInfoViewModel
import com.heytap.research.mine.router.provider.IMineProvider

@Route(path = "/Mine/Provider", name = "用户")
class MineProvider : IMineProvider {

    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

    /**
     * Starts loading the list for projectId and returns the event that receives it.
     * PersonalInfoViewModel.loadPersonalInfo observes this event.
     */
    override fun getUpdateEvent(projectId: Int?): SingleLiveEvent<ArrayList<PersonalNewBean>?> {
        val stepViewModel = MineViewModelFactory.obtain(BaseApplication.getInstance())!!
                .create(MineViewModel::class.java)
        stepViewModel.loadPersonalList(projectId)
        return stepViewModel.personalListEvent
    }

    /**
     * Returns null without saving when bean is null. Otherwise it returns the save's result event.
     */
    override fun updatePersonalInfo(projectId: Int?, bean: PersonalBean?): SingleLiveEvent<String?>? {
        val stepViewModel = MineViewModelFactory.obtain(BaseApplication.getInstance())!!
                .create(PersonalInfoViewModel::class.java)
        return bean?.let { stepViewModel.savePersonalInfo(projectId, it) }
    }

    /**
     * Sets the app version on the feedback helper before opening the feedback page for the given
     * activity.
     */
    override fun startMinePage(activity: Activity) {
        FeedBackUtils.getInstance().setAppVersion(activity)
        FeedBackUtils.getInstance().openFeedbackPage(activity)
    }
}
