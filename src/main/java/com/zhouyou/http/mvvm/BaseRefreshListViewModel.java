/*
 * Loads pages of list data from an Rx observable into a list the caller owns, and turns each
 * outcome into refresh, dialog, empty and error UI events. loadWithCallback subscribes on the io
 * scheduler and delivers on the main thread. It passes results through a CallBack whose handlers
 * update the list and post events, then forwards each event to an optional RefreshCallback. A
 * one-element boolean array is shared between the success handler and the terminate hook, and
 * records whether the last page came back shorter than pageSize.
 */
package com.zhouyou.http.mvvm;

import android.app.Application;

import app.base.BaseAppDisposable;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import subscriber.CallBackSubscriber;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("unused")
public abstract class BaseRefreshListViewModel<T, M extends BaseAppDisposable> extends BaseRefreshViewModel<T, M> {
    /**
     * Page counter for subclasses; the only change made here is the rollback when a load-more
     * fails.
     */
    protected int pageIndex = 1;
    private final String requestId;

    public BaseRefreshListViewModel(Application application, M composeView) {
        super(application, composeView);
        requestId = UUID.randomUUID().toString();
    }

    /**
     * Runs after the stream ends, on success or error. A refresh resets the refresh state. A
     * load-more posts showEmptyEvents unless onSuccess flagged the end of data.
     */
    private void onLoadFinished(boolean isRefresh, boolean[] finished) {
        if (isRefresh) {
            resetRefreshState();
        } else {
            if (!finished[0]) {
                showEmptyEvents();
            }
        }
    }

    /**
     * Same as loadWithCallback with no RefreshCallback.
     */
    public void load(Observable observable, final List list, final boolean isLoading, final boolean isRefresh, final int pageSize) {
        loadWithCallback(observable, list, isLoading, isRefresh, pageSize, null);
    }

    public void loadWithCallback(Observable observable, final List list, final boolean isLoading, final boolean isRefresh, final int pageSize, RefreshCallback refreshCallback) {
        // 返回条数少于pageSize时置为true，表示没有更多数据
        boolean[] finished = new boolean[1];
        observable.doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    onLoadFinished(isRefresh, finished);
                })
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List>() {

                    @Override
                    public void onStart() {
                        // The dialog is shown only for a refresh that asks for it; load-more never
                        // shows one.
                        if (isLoading && isRefresh) {
                            postDialog();
                        }
                        if (null != refreshCallback) {
                            refreshCallback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(List ts) {
                        // A refresh replaces the whole list: an empty result posts finish,
                        // otherwise dismiss.
                        if (isRefresh) {
                            list.clear();
                            list.addAll(ts);
                            if (list.isEmpty()) {
                                postFinish();
                            } else {
                                postDismiss();
                            }
                        } else {
                            list.addAll(list.size(), ts);
                        }

                        // With pageSize 20, a page of 12 items marks the end and posts
                        // finishRefreshEvents. A page of exactly 20 leaves it open, so one more
                        // empty load is needed to reach the end.
                        if (ts.size() < pageSize) {
                            finished[0] = true;
                            finishRefreshEvents();
                        }

                        if (null != refreshCallback) {
                            refreshCallback.onSuccess(ts);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (null != refreshCallback) {
                            refreshCallback.onComplete();
                        }
                    }

                    @Override
                    public void onError(ApiException t) {
                        // A refresh error with no data shown posts a toast for network errors and
                        // the loading state otherwise. If data is already shown, only dismiss is
                        // posted.
                        if (isRefresh) {
                            if (null == list || list.isEmpty()) {
                                if (t.checkIsNetError()) {
                                    postToast();
                                } else {
                                    postLoading();
                                }
                            } else {
                                postDismiss();
                            }
                        } else {
                            // The failed page is rolled back so the same page index is requested
                            // again.
                            pageIndex--;
                        }

                        if (null != refreshCallback) {
                            refreshCallback.onError(t);
                        }
                    }
                }));
    }

    public interface RefreshCallback {
        /**
         * A default no-op, so implementers need to supply only the other three methods.
         */
        default void onStart(){};
        void onError(Throwable t);
        void onSuccess(Object o);
        void onComplete();
    }
}
