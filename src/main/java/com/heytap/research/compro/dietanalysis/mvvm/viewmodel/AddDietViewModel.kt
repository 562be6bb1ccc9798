/*
 * Submits a list of chosen foods to the diet diary and maps meal-type codes to display names.
 * addDietFoods reports its outcome through addResultEvent. On success it also broadcasts on the
 * LiveEventBus channel "common_project_refresh_diet_diary" so other observers can reload.
 * getMealTypeName is a plain lookup against string resources.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application
import android.content.Context

import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

import diet.DietFoodService

import subscriber.CallBackSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/*****************************************
 * Description: 新增饮食ViewModel
 ****************************************/
class AddDietViewModel(
    application: Application,
    model: DietFoodService
) : BaseViewModel<DietFoodService>(application, model) {
    /**
     * 添加代餐结果事件流
     */
    val addResultEvent = SingleLiveEvent<Boolean>()

    /**
     * 添加饮食记录到饮食日记
     * @param dietFoodList List<DietFoodBean>
     */
    fun addDietFoods(dietFoodList: List<DietFoodBean>) {
        // A loading indicator keyed by tag is switched on in onStart and off in onCompleted or
        // onError.
        model.addDietFoods(dietFoodList)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<Boolean>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        // The server's Boolean, true or false, goes both to addResultEvent and to
                        // the diary refresh channel.
                        override fun onSuccess(b: Boolean) {
                            addResultEvent.setValue(b)
                            LiveEventBus.get("common_project_refresh_diet_diary", Boolean::class.java).post(b)
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                "addDietDiaryFood error: " + GsonUtils.toJson(e)
                            )
                            setRequestLoading(tag, false)
                            if (e.checkIsNetError()) {
                                postToast()
                            }
                            // On error, observers of addResultEvent get false, and nothing is
                            // posted to the diary refresh channel.
                            addResultEvent.setValue(false)
                        }
                    }
                )
            )
    }

    /**
     * Codes 1, 2, 3 and 6 map to breakfast, lunch, dinner and extra-meal strings. Any other code,
     * such as 4 or 5, returns an empty string.
     */
    fun getMealTypeName(context: Context, mealType: Int): String {
        var mealTypeName: String = ""
        when (mealType) {
            1 -> mealTypeName = context.getString(R.string.com_pro_diet_diary_beakfast)
            2 -> mealTypeName = context.getString(R.string.com_pro_diet_diary_launch)
            3 -> mealTypeName = context.getString(R.string.com_pro_diet_diary_dinner)
            6 -> mealTypeName = context.getString(R.string.com_pro_diet_diary_add_meal)
        }
        return mealTypeName
    }
}
