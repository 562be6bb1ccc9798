/*
 * Pages one project's custom foods into dietList and deletes single custom foods. setProjectId
 * must be called before onRefresh or onLoadMore, because both send the stored projectId, which
 * starts at 0. Paging follows a refresh/load-more flow driven by isRefreshing and a short-page end
 * check. listEvent also publishes the response when a refresh returns items, and null for an empty
 * refresh or any error. A deletion reports through deleteResultEvent and, on success, removes the
 * food from the shared DietFoodCart.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application

import androidx.databinding.ObservableArrayList

import app.diet.cart.DietFoodCart

import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import com.zhouyou.http.mvvm.BaseRefreshListViewModel

import diet.DietFoodService

import subscriber.CallBackSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/*****************************************
 * Description: 自定项目代餐
 ****************************************/
class AddDietSelfCustomizeViewModel(
    application: Application,
    model: DietFoodService
) : BaseRefreshListViewModel<DietFoodBean, DietFoodService>(application, model) {
    /**
     * Observable list bound to the UI; only a successful refresh clears it.
     */
    val dietList = ObservableArrayList<DietFoodBean>()

    /**
     * Emits the outcome of each deleteSelfCustomizeFood call: the server's Boolean on success,
     * false on error.
     */
    val deleteResultEvent = SingleLiveEvent<Boolean>()

    /**
     * Emits the full page response after a refresh that returned items, and null after an empty
     * refresh or any failed request.
     */
    val listEvent = SingleLiveEvent<BasePageResponse<DietFoodBean>?>()

    /**
     * 是否是刷新操作
     */
    private var isRefreshing = false

    /**
     * 项目id
     */
    private var projectId = 0

    /**
     * 获取自定义代餐列表
     * @param pageNum int 当前页
     * @param pageSize int 当前页条目数
     * @param projectId int 项目id
     */
    private fun loadSelfDietList(pageNum: Int, pageSize: Int, projectId: Int) {
        // Per-request flag in a one-element array, shared between onSuccess and doAfterTerminate.
        // It is set only when a successful page is shorter than 10.
        val isTerminated = BooleanArray(1)
        model.loadCustomFoods(pageNum, pageSize, projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // After a refresh the refresh state is always reset. After a load-more,
                // showEmptyEvents runs unless a short page marked the end, which includes failed
                // load-mores.
                if (isRefreshing) {
                    resetRefreshState()
                } else if (!isTerminated[0]) {
                    showEmptyEvents()
                }
            }
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<BasePageResponse<DietFoodBean>>() {
                        override fun onStart() {
                            // 未开启刷新或当前为刷新操作时显示加载动画
                            if (BaseRefreshViewModel.refreshEnabled.get() != true || isRefreshing) {
                                setLoadingDelayed(true)
                            }
                        }

                        override fun onCompleted() {
                            setLoadingDelayed(false)
                        }

                        // An empty refresh emits null on listEvent and posts no finish event. A
                        // non-empty refresh dismisses the state view and emits the response.
                        // Load-more pages are only appended.
                        override fun onSuccess(dietCommonListResponse: BasePageResponse<DietFoodBean>) {
                            if (isRefreshing) {
                                dietList.clear()
                                dietList.addAll(dietCommonListResponse.list)
                                if (dietList.isEmpty()) {
                                    listEvent.setValue(null)
                                } else {
                                    postDismiss()
                                    listEvent.setValue(dietCommonListResponse)
                                }
                            } else {
                                dietList.addAll(dietCommonListResponse.list)
                            }
                            // Fewer than 10 items, the same value as PAGE_SIZE, ends paging. For
                            // example, 4 items call finishRefreshEvents and stop doAfterTerminate
                            // from calling showEmptyEvents.
                            if (dietCommonListResponse.list.size < 10) {
                                isTerminated[0] = true
                                finishRefreshEvents()
                            }
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                "getSelfDietList onError:$e"
                            )
                            setLoadingDelayed(false)
                            // On a failed refresh with an empty list, only a network error
                            // produces feedback, a toast. A non-empty list dismisses the state
                            // view.
                            if (isRefreshing) {
                                if (dietList.isEmpty()) {
                                    if (e.checkIsNetError()) {
                                        postToast()
                                    }
                                } else {
                                    postDismiss()
                                }
                            } else {
                                // onLoadMore incremented pageIndex first, so step back to retry the
                                // same page.
                                this@AddDietSelfCustomizeViewModel.pageIndex--
                            }
                            // Sent for every error, including load-more errors, so a null value
                            // alone does not tell a failure from an empty result.
                            listEvent.setValue(null)
                        }
                    }
                )
            )
    }

    /**
     * Resets to page 1 and marks a refresh, so the result replaces dietList; it uses the projectId
     * stored by setProjectId.
     */
    override fun onRefresh() {
        pageIndex = 1
        isRefreshing = true
        loadSelfDietList(pageIndex, PAGE_SIZE, projectId)
    }

    /**
     * 删除自定义代餐
     * @param foodId 代餐id
     * @param projectId int 项目id
     * @param foodName String 代餐名称
     */
    fun deleteSelfCustomizeFood(foodId: String, foodName: String, projectId: Int) {
        // This call uses its own projectId argument, not the stored field. doOnSubscribe hands the
        // Disposable to this ViewModel. onStart and onCompleted are empty, so no loading indicator
        // is shown for a delete.
        model.deleteCustomFood(foodId, foodName, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<Boolean>() {
                        override fun onStart() {}

                        // The result is emitted even when false; the cart entry is removed only
                        // when the server reports success.
                        override fun onSuccess(b: Boolean) {
                            deleteResultEvent.setValue(b)
                            if (b) {
                                DietFoodCart.instance.removeFoodById(foodId)
                            }
                        }

                        override fun onCompleted() {}

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                "deleteSelfCustomizeFood error: " + GsonUtils.toJson(e)
                            )
                            // Only network errors show a toast. Every error still reports false so
                            // observers always get an outcome.
                            if (e.checkIsNetError()) {
                                postToast()
                            }
                            deleteResultEvent.setValue(false)
                        }
                    }
                )
            )
    }

    /**
     * Only stores the id for later page requests; it does not start a load.
     */
    fun setProjectId(projectId: Int) {
        this.projectId = projectId
    }

    /**
     * Pre-increments pageIndex, so page 1 becomes a request for page 2; onError steps it back on
     * failure.
     */
    override fun onLoadMore() {
        isRefreshing = false
        loadSelfDietList(++pageIndex, PAGE_SIZE, projectId)
    }

    companion object {
        /**
         * Page size sent with each custom-food request.
         */
        private const val PAGE_SIZE = 10
    }
}
