/*
 * Pages the user's commonly used system foods into dietList for a pull-to-refresh list. onRefresh
 * restarts at page 1 and replaces the list, while onLoadMore advances pageIndex and appends. Each
 * request runs on the io scheduler and delivers results on the main thread. The callback drives
 * loading indicators, empty and toast states, and end-of-data signals, and isRefreshing decides
 * whether a response replaces the list or appends to it.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application

import androidx.databinding.ObservableArrayList

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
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
 * Description: 常用代餐
 ****************************************/
class AddDietCommonViewModel(
    application: Application,
    model: DietFoodService
) : BaseRefreshListViewModel<DietFoodBean, DietFoodService>(application, model) {

    /**
     * 是否是刷新操作
     */
    private var isRefreshing = false

    /**
     * Observable list bound to the UI. It is cleared only by a successful refresh; load-more pages
     * are appended.
     */
    val dietList = ObservableArrayList<DietFoodBean>()

    /**
     * 获取常用代餐列表
     *
     * @param pageNum  int 当前页
     * @param pageSize int 当前页条目数
     */
    private fun loadCommonDietList(pageNum: Int, pageSize: Int) {
        // Per-request flag held in a one-element array, written by onSuccess and read in
        // doAfterTerminate. It is true only when a successful page came back short.
        val isTerminated = BooleanArray(1)
        model.loadUsedSystemFoods(pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after onSuccess or onError. A refresh always resets the refresh state. A
                // load-more calls showEmptyEvents unless a short page already marked the end, so a
                // full page or a failed load-more both reach it.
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

                        // On refresh the list is replaced, then postFinish if no items came back
                        // or postDismiss otherwise. On load-more the items are appended with no
                        // state event.
                        override fun onSuccess(dietCommonListResponse: BasePageResponse<DietFoodBean>) {
                            if (isRefreshing) {
                                dietList.clear()
                                dietList.addAll(dietCommonListResponse.list)
                                if (dietList.isEmpty()) {
                                    postFinish()
                                } else {
                                    postDismiss()
                                }
                            } else {
                                dietList.addAll(dietCommonListResponse.list)
                            }
                            // A page with fewer than 10 items is taken as the last one, the same
                            // value as PAGE_SIZE. For example, 7 items set the flag and call
                            // finishRefreshEvents, so doAfterTerminate skips showEmptyEvents.
                            if (dietCommonListResponse.list.size < 10) {
                                isTerminated[0] = true
                                finishRefreshEvents()
                            }
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                " getCommonDietList onError:$e"
                            )
                            setLoadingDelayed(false)
                            // A failed refresh on an empty list shows a toast for network errors
                            // and postFinish otherwise. If items are already shown it only
                            // dismisses the state view.
                            if (isRefreshing) {
                                if (dietList.isEmpty()) {
                                    if (e.checkIsNetError()) {
                                        postToast()
                                    } else {
                                        postFinish()
                                    }
                                } else {
                                    postDismiss()
                                }
                            } else {
                                // onLoadMore incremented pageIndex before the request, so step back
                                // and the next load-more retries the same page.
                                this@AddDietCommonViewModel.pageIndex--
                            }
                        }
                    }
                )
            )
    }

    /**
     * Clearing isRefreshing makes onSuccess append and keeps the spinner off when refresh is
     * enabled.
     */
    override fun onLoadMore() {
        isRefreshing = false
        // Pre-increment: with pageIndex 1 this requests page 2.
        loadCommonDietList(++pageIndex, PAGE_SIZE)
    }

    /**
     * Page 1 is reset before the request so the response replaces dietList instead of appending to
     * it.
     */
    override fun onRefresh() {
        pageIndex = 1
        isRefreshing = true
        loadCommonDietList(pageIndex, PAGE_SIZE)
    }

    companion object {
        /**
         * Page size sent with every request.
         */
        private const val PAGE_SIZE = 10
    }
}
