/*
 * Saves the user's profile for a project and reports the outcome as a string event. The bean goes
 * to updateUserInfo on the io scheduler, and callbacks return on the main thread. When the request
 * completes, the same bean object has its birthday reformatted and is cached locally under the key
 * personal_bean.
 */
package com.heytap.research.cognition.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.utils.DateUtil
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import api.research.UserProfileApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import storage.SpHelper

class EvaluationInfoViewModel(
    application: Application,
    model: UserProfileApi?
) : BaseViewModel<UserProfileApi>(application, model) {

    val itemList = ObservableArrayList<PersonalNewBean>()
    /**
     * Receives the literal "success" on success, or the exception message on failure, which may be
     * null.
     */
    val saveResultLiveData = SingleLiveEvent<String>()


    fun saveEvaluationInfo(projectId: Int?, bean: PersonalBean) {
        model.updateUserInfo(projectId, bean)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Any>(getApplication<Application>(),
                object : CallBack<Any>() {
                    // The server's string result is ignored, and only the fixed "success" marker
                    // is published.
                    fun onSaveSuccess(result: String?) {
                        saveResultLiveData.value = "success"
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                        // The caller's bean is mutated in place. A birthday of 19900102 becomes
                        // 1990-01-02 before it is stored, and the error path skips both this step
                        // and the cache write.
                        bean.birthday = DateUtil.convertDateFormat(bean.birthday, "yyyyMMdd", "yyyy-MM-dd")
                        SpHelper.putObject("personal_bean", bean)
                    }

                    override fun onError(e: ApiException) {
                        // The error message is published before the loading flag is cleared.
                        saveResultLiveData.value = e.message
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: Any?) {
                        onSaveSuccess(t as String?)
                    }
                }))
    }
}
