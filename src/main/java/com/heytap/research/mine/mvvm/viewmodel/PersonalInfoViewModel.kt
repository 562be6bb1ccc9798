/*
 * Saves the user's personal profile through the repository and turns the provider's list of
 * profile fields into a sorted list for the screen. savePersonalInfo runs the update on an IO
 * thread and handles the result on the main thread. On success, if no earlier value is stored yet,
 * it records the previous blood type and birthday under keys from the sollelor provider, then
 * stores the new profile and broadcasts it. loadPersonalInfo observes the mine provider's event,
 * so setLifecycleOwner must be called first. Each emission passes through updateList, which sorts
 * the list and posts it to liveEvent.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import app.mine.request.PersonalInfoRepository
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.router.provider.IMineProvider
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import storage.SpHelper
import subscriber.CallBackSubscriber

class PersonalInfoViewModel(application: Application, model: PersonalInfoRepository) :
    BaseViewModel<PersonalInfoRepository>(application, model) {
    /**
     * Receives the sorted list from updateList, which is the same list instance the provider
     * emitted, now sorted in place.
     */
    private val liveEvent = SingleLiveEvent<ArrayList<PersonalNewBean>>()
    private val personalList = ObservableArrayList<PersonalNewBean>()
    /**
     * Must be set before loadPersonalInfo runs, because that method dereferences it with !! and
     * throws if it is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Returns a new event for each call. It is set to the error message on failure, which may be
     * null, or to "success" once every success step has run.
     */
    fun savePersonalInfo(projectId: Int?, bean: PersonalBean): SingleLiveEvent<String?> {
        val data = SingleLiveEvent<String?>()
        model.updateUserInfo(projectId, bean)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<String>() {
                    override fun onStart() {
                        setRequestLoading(getTag(), true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(getTag(), false)
                    }

                    override fun onError(e: ApiException) {
                        data.value = e.message
                        setRequestLoading(getTag(), false)
                    }

                    override fun onSuccess(s: String?) {
                        val sollelorProvider = ServiceRouter.getInstance().navigation(ISollelorProvider::class.java)
                        // Reads the profile stored before this save, before putObject below
                        // overwrites it, so the cached blood type and birthday are the old values.
                        var lastWatchPB = SpHelper.getObject("personal_bean", PersonalBean::class.java)
                        val save = SpHelper.getMmkv().getString(sollelorProvider.getChangeBloodTypeKey(), null)
                        // Writes only when the key has never been set, so the first pre-change
                        // value survives later saves. A missing blood type is stored as an empty
                        // string, which then counts as set.
                        if (save == null) {
                            LogUtils.logInfoWithTag("BaseViewModel","WATCH4_CHANGE BP cache: ${lastWatchPB?.bloodType?: ""}")
                            SpHelper.getMmkv().putString(sollelorProvider.getChangeBloodTypeKey(), lastWatchPB?.bloodType?: "")
                        }
                        val ageCache = SpHelper.getMmkv().getString(sollelorProvider.getChangeAgeKey(), null)
                        if (ageCache == null) {
                            LogUtils.logInfoWithTag("BaseViewModel", "WATCH4_CHANGE AGE cache: ${StringUtils.maskHalf(lastWatchPB?.birthday?: "")}")
                            SpHelper.getMmkv().putString(sollelorProvider.getChangeAgeKey(), lastWatchPB?.birthday?: "")
                        }
                        // The vascular service is told about the new profile before the profile is
                        // written to storage and broadcast.
                        val vascularService = ServiceRouter.getInstance().navigation(IVascularProvider::class.java)
                        vascularService.resetLastMeasureAge(bean)
                        vascularService.setPwaSwitchStatus(true)
                        SpHelper.putObject("personal_bean", bean)
                        LiveEventBus.get("mine_user_info_change", PersonalBean::class.java).post(bean)
                        data.value = "success"
                        // Only a digits-only response is parsed to Long and passed for the
                        // "function_health_profile" key. For example, "1700" becomes 1700L, while
                        // a response with any non-digit is skipped.
                        if (StringUtils.isDigitsOnly(s)) {
                            ServiceRouter.getInstance().navigation(IHomeProvider::class.java)
                                    .updateDeviceFunctionTime("function_health_profile", s?.toLong())
                        }
                    }
                }))
        return data
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun getLiveEvent(): SingleLiveEvent<ArrayList<PersonalNewBean>> {
        return liveEvent
    }

    fun getPersonalList(): ObservableArrayList<PersonalNewBean> {
        return personalList
    }

    /**
     * The greater required value sorts first, and ties fall back to ascending sort. For example,
     * items with (required, sort) of (lower, 1), (higher, 5) and (higher, 2) end up ordered 2, 5,
     * 1.
     */
    fun updateList(data: ArrayList<PersonalNewBean>?) {
        // Cleared on every call, even when data is null, in which case liveEvent is left
        // unchanged.
        personalList.clear()
        data?.let {
            // required items first, then by sort order
            val personalNewComparator = Comparator { o1: PersonalNewBean, o2: PersonalNewBean ->
                if (o1.required == o2.required) o1.sort.compareTo(o2.sort) else o2.required.compareTo(o1.required)
            }
            it.sortWith(personalNewComparator)
            liveEvent.value = it
        }
    }

    fun loadPersonalInfo(projectId: Int?) {
        // The loading state stays on until the first emission reaches the observer below.
        setLoadingDelayed(true)
        // Each call adds another observer to a newly obtained event.
        ServiceRouter.getInstance().navigation(IMineProvider::class.java).getUpdateEvent(projectId)
                .observe(lifecycleOwner!!) { data: java.util.ArrayList<PersonalNewBean>? ->
                    updateList(data)
                    setLoadingDelayed(false)
                }
    }
}
