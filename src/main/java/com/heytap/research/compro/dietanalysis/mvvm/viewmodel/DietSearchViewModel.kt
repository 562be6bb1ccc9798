/*
 * Runs a paged food search plus keyword-history and diet-diary calls, and exposes the results
 * through an observable list and one-shot events. onRefresh and onLoadMore set the shared
 * isRefresh flag and pageIndex, then loadSearchPage queries the service on an IO thread and
 * handles the reply on the main thread. That reply either replaces or extends dataList, and is
 * posted to searchResultLiveData. The other public calls each make one service request and report
 * the outcome through their own SingleLiveEvent.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import diet.DietFoodService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

class DietSearchViewModel(
    application: Application,
    model: DietFoodService,
) : BaseRefreshListViewModel<DietFoodBean, DietFoodService>(application, model) {

    /**
     * Set by onRefresh() and cleared by onLoadMore(). It decides whether a response replaces dataList or is
     * appended to it.
     */
    private var isRefresh = false

    /**
     * Holds every item loaded since the last refresh. A successful refresh clears and refills it,
     * a load-more appends to it, and a failed refresh empties it.
     */
    val dataList = ObservableArrayList<DietFoodBean>()

    //搜索结果
    val searchResultLiveData: SingleLiveEvent<BasePageResponse<DietFoodBean>?> =
        SingleLiveEvent()

    //搜索历史
    val searchHistoryLiveData = SingleLiveEvent<ArrayList<String>?>()

    //保存餐日期
    val saveDateLiveData = SingleLiveEvent<Boolean>()

    //保存到日志
    val saveDiaryLiveData = SingleLiveEvent<Boolean>()

    /**
     * Read by onRefresh and onLoadMore when they are called, so it must be set before a search
     * starts.
     */
    var foodName = ""

    /**
     * Sent with every search, with the history lookup and with saveDietDate, so it must be set
     * before any of them runs.
     */
    var projectId = 0

    /**
     * doOnSubscribe(this) hands the subscription to this view model before the request starts; the
     * callbacks below then run on the main thread.
     */
    private fun loadSearchPage(
        pageIndex: Int,
        pageSize: Int,
        foodName: String,
        projectId: Int
    ) {
        // Both callbacks capture this. onSuccess sets it before doAfterTerminate runs, so a short
        // final page skips showEmptyEvents().
        var lastPage = false
        model.searchFood(pageIndex, pageSize, foodName, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // On the refresh path resetRefreshState() runs after both success and error, since
                // doAfterTerminate fires on either ending.
                if (isRefresh) {
                    resetRefreshState()
                } else if (!lastPage) {
                    showEmptyEvents()
                }
            }
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(),
                    object : CallBack<BasePageResponse<DietFoodBean>>() {
                        override fun onSuccess(searchDietBaseResponse: BasePageResponse<DietFoodBean>) {
                            // A refresh that returns no items posts null and calls postFinish(); a
                            // non-empty one dismisses and posts the whole response.
                            if (isRefresh) {
                                dataList.clear()
                                dataList.addAll(searchDietBaseResponse.list)
                                if (dataList.isEmpty()) {
                                    postFinish()
                                    searchResultLiveData.value = null
                                } else {
                                    postDismiss()
                                    searchResultLiveData.value = searchDietBaseResponse
                                }
                            } else {
                                // Load-more appends and posts the response even when its list is
                                // empty.
                                dataList.addAll(searchDietBaseResponse.list)
                                searchResultLiveData.value = searchDietBaseResponse
                            }

                            // A page shorter than 10 is taken as the last one. A reply of 7 items
                            // sets lastPage and calls finishRefreshEvents(); a full page of 10
                            // does neither, so showEmptyEvents() still runs for load-more.
                            if (searchDietBaseResponse.list.size < 10) {
                                lastPage = true
                                finishRefreshEvents()
                            }
                        }

                        override fun onCompleted() = Unit

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag("getAllQuestionnaire", "onError:$e")
                            // A failed refresh leaves dataList empty. It posts a toast for network
                            // errors and calls postFinish() otherwise, and always posts null so
                            // observers see that no result came back.
                            if (isRefresh) {
                                dataList.clear()
                                if (dataList.isEmpty()) {
                                    if (e.checkIsNetError()) {
                                        postToast()
                                    } else {
                                        postFinish()
                                    }
                                } else {
                                    postDismiss()
                                }

                                searchResultLiveData.value = null
                            } else {
                                // Undoes the ++pageIndex from onLoadMore(), so the next load-more asks for the
                                // same page again.
                                this@DietSearchViewModel.pageIndex--
                            }
                        }

                        override fun onStart() = Unit

                    }
                )
            )
    }

    /**
     * Always restarts at page 1; for example, after three load-mores left pageIndex at 4, it goes
     * back to 1.
     */
    override fun onRefresh() {
        pageIndex = 1
        isRefresh = true
        loadSearchPage(pageIndex, PAGE_SIZE, foodName, projectId)
    }

    override fun onLoadMore() {
        isRefresh = false
        // Pre-increments, so with pageIndex 3 this requests page 4 and pageIndex stays 4 unless
        // onError decrements it.
        loadSearchPage(++pageIndex, PAGE_SIZE, foodName, projectId)
    }


    /**
     * 保存三餐日期数据
     */
    fun saveDietDate(list: List<*>) {
        // Turns each element into a string with toString() and sends the list to
        // deleteKeywordRecords for projectId. It posts the returned Boolean, or false on any
        // error.
        model.deleteKeywordRecords(projectId, list.map { it.toString() })
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<Boolean>() {
                override fun onStart() {}
                override fun onCompleted() = Unit
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepDiaryDate error: ${GsonUtils.toJson(e)}")
                    saveDateLiveData.value = false
                }

                override fun onSuccess(success: Boolean) {
                    saveDateLiveData.value = success
                }

            }))
    }

    /**
     * 保存到饮食日志
     */
    fun saveDietFoodList(dietFoodList: List<DietFoodBean>) {
        // Shows a delayed loading indicator for the duration of the request and posts the Boolean
        // result to saveDiaryLiveData, or false on error.
        model.addDietFoods(dietFoodList)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<Boolean>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    // setLoadingDelayed(false) is called here too, so the indicator is cleared on failure as well
                    // as on completion.
                    setLoadingDelayed(false)
                    LogUtils.logInfoWithTag(
                        "BaseViewModel",
                        "getSleepDiary error: ${GsonUtils.toJson(e)}"
                    )
                    if (e.checkIsNetError()) {
                        postToast()
                    }
                    saveDiaryLiveData.value = false
                }

                override fun onSuccess(success: Boolean) {
                    saveDiaryLiveData.value = success
                    // Also broadcasts the result on this LiveEventBus key, so any observer of that
                    // key learns the diary changed.
                    LiveEventBus.get("common_project_refresh_diet_diary", Boolean::class.java).post(success)
                }

            }))
    }


    /**
     * 获取三餐名称
     */
    fun getMealTypeName(context: Context, mealType: Int): String {
        // Only codes 1, 2, 3 and 6 have names; any other value, such as 4 or 5, yields an empty
        // string.
        return when (mealType) {
            1 -> context.getString(R.string.com_pro_diet_diary_beakfast)
            2 -> context.getString(R.string.com_pro_diet_diary_launch)
            3 -> context.getString(R.string.com_pro_diet_diary_dinner)
            6 -> context.getString(R.string.com_pro_diet_diary_add_meal)
            else -> ""
        }
    }

    /**
     * 搜索历史接口访问
     */
    fun loadSearchHistory() {
        // Fetches saved search keywords for projectId behind a delayed loading indicator. It posts
        // the list on success and null on error.
        model.getKeywordRecords(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(),object :CallBack<ArrayList<String>>(){
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logErrorWithTag(
                        "BaseViewModel",
                        "getSearchHistoryRecordList error: ${GsonUtils.toJson(e)}"
                    )
                    searchHistoryLiveData.value = null
                }

                override fun onSuccess(t: ArrayList<String>) {
                    searchHistoryLiveData.value = t
                }
            }))
    }

    companion object {
        /**
         * Sent as the request size. The last-page check in loadSearchPage compares against the
         * literal 10, which equals this value.
         */
        private const val PAGE_SIZE = 10
    }
}
