/*
 * Base AndroidViewModel that owns a model and sends view-facing signals through lazily created
 * SingleLiveEvents in ViewEvents. RxJava subscriptions reach the model through accept, and
 * onCleared asks the model to clear them when the view model is discarded. The lifecycle callbacks
 * are empty hooks for subclasses. Loading indicators are driven either directly through
 * setLoadingValue or per tag through setRequestLoading, which waits 450 ms before showing and
 * cancels the show if the matching hide comes first.
 */
package com.heytap.research.base.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;

import java.util.Map;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.loading.LoadingEvent;
import app.loading.LoadingManager;
import app.base.BaseAppDisposable;

import com.heytap.research.base.event.SingleLiveEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.activity.ThreadManager;

public class BaseViewModel<M extends BaseAppDisposable> extends AndroidViewModel implements IBaseViewModel, Consumer<Disposable> {
    protected ViewEvents viewEvents;
    //将ViewEvents的事件封装在一起做统一的管理
    public BaseViewModel(Application application, M model) {
        super(application);
        this.model = model;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.clearDisposables();
        }
    }
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    /**
     * As an RxJava Consumer<Disposable>, this view model can be passed wherever a subscription's
     * disposable is delivered. Each disposable is stored in the model so that onCleared can
     * release it. When the model is null, the disposable is dropped.
     */
    @Override
    public void accept(Disposable disposable) {
        if (model != null) {
            model.addDisposable(disposable);
        }
    }

    protected M model;
    //model层管理类

    public final class ViewEvents {
        private SingleLiveEvent<Boolean> loadingEvent;
        private SingleLiveEvent<Map> errorEvent;
        private SingleLiveEvent<Void> tipEvent;
        private SingleLiveEvent<Void> toastEvent;
        private SingleLiveEvent<Void> resultEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> startEvent;
        private SingleLiveEvent<Void> dismissEvent;
        private SingleLiveEvent<Void> dialogEvent;
        public SingleLiveEvent<Void> getResultEvent() {
            resultEvent = nonNullEvent(resultEvent);
            return resultEvent;
        }

        public SingleLiveEvent<Void> getTipEvent() {
            tipEvent = nonNullEvent(tipEvent);
            return tipEvent;
        }

        public SingleLiveEvent<Void> getToastEvent() {
            toastEvent = nonNullEvent(toastEvent);
            return toastEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            finishEvent = nonNullEvent(finishEvent);
            return finishEvent;
        }

        public SingleLiveEvent<Void> getStartEvent() {
            startEvent = nonNullEvent(startEvent);
            return startEvent;
        }

        public SingleLiveEvent<Void> getDialogEvent() {
            dialogEvent = nonNullEvent(dialogEvent);
            return dialogEvent;
        }

        public SingleLiveEvent<Void> getDismissEvent() {
            dismissEvent = nonNullEvent(dismissEvent);
            return dismissEvent;
        }

        public SingleLiveEvent<Boolean> getLoadingEvent() {
            loadingEvent = nonNullEvent(loadingEvent);
            return loadingEvent;
        }

        public SingleLiveEvent<Map> getErrorEvent() {
            errorEvent = nonNullEvent(errorEvent);
            return errorEvent;
        }

    }

    /**
     * Every lazy getter in ViewEvents and RefreshEvents uses this. It returns the argument
     * unchanged, or a new event when the argument is null.
     */
    protected SingleLiveEvent nonNullEvent(SingleLiveEvent singleLiveEvent) {
        return singleLiveEvent == null ? new SingleLiveEvent() : singleLiveEvent;
    }

    public ViewEvents getViewEvents() {
        if (viewEvents == null) {
            viewEvents = new ViewEvents();
        }
        return viewEvents;
    }

    /**
     * These post methods use postValue, so they may be called from any thread. They fire nothing
     * while getViewEvents has never been called.
     */
    public void postLoading(){
        if(viewEvents!=null) {
            viewEvents.toastEvent.postValue(null);
        }
    }

    public void postDialog(){
        if(viewEvents!=null) {
            viewEvents.finishEvent.postValue(null);
        }
    }

    public void postToast(){
        if(viewEvents!=null) {
            viewEvents.startEvent.postValue(null);
        }
    }
    public void postFinish(){
        if(viewEvents!=null) {
            viewEvents.dialogEvent.postValue(null);
        }
    }
    public void postDismiss(){
        if(viewEvents!=null) {
            viewEvents.dismissEvent.postValue(null);
        }
    }
    /**
     * LiveData setValue must run on the main thread. setLoadingDelayed instead hands the same call
     * to ThreadManager's mainExecute.
     */
    public void setLoadingValue(boolean show) {
        if (viewEvents != null) {
            viewEvents.loadingEvent.setValue(show);
        }
    }
    public void setLoadingDelayed(final boolean show) {
        if (viewEvents != null) {
            ThreadManager.getInstance().mainExecute(() -> setLoadingValue(show));
        }
    }
    public void showLoading(String tag, boolean show) {
        setRequestLoading(tag, show);
    }

    /**
     * Synchronized so that show and hide requests on this view model run one at a time. A show
     * registers a tagged LoadingEvent with the LoadingManager for this class name and schedules
     * its runnable for 450 ms later. A hide looks up the tag: if the indicator is already up it
     * posts hideLoading, otherwise it removes the pending runnable and marks the event destroyed.
     * Example: a hide at 200 ms cancels the show and nothing appears, while a hide at 600 ms finds
     * the indicator showing and hides it.
     */
    public synchronized void setRequestLoading(String tag, boolean show) {
        if (viewEvents != null) {
            if (show) {
                LoadingEvent loadingEvent = new LoadingEvent(tag,false, false,null);
                loadingEvent.setRunnable(() -> {
                    showLoadingOnce(loadingEvent);
                });
                LoadingManager.get(getClass().getName()).addEvent(loadingEvent);
                ThreadManager.getInstance().mainExecuteDelayed(loadingEvent.getRunnable(), 450L);
            } else {
                LoadingEvent loadingEvent = LoadingManager.get(getClass().getName()).findEvent(tag);
                if (loadingEvent != null) {
                    // Locking on the event pairs with showLoadingOnce. This way the isShowing
                    // check and the destroy flag cannot interleave with a runnable that is already
                    // running.
                    synchronized (loadingEvent) {
                        if (loadingEvent.isShowing()) {
                            ThreadManager.getInstance().mainExecute(this::hideLoading);
                        } else {
                            ThreadManager.getInstance().removeMainCallbacks(loadingEvent.getRunnable());
                            loadingEvent.setDestroy(true);
                        }
                        LoadingManager.get(getClass().getName()).removeEvent(loadingEvent);
                    }
                }
            }
        }
    }

    /**
     * Runs as the delayed callback. The destroy check stops the indicator from appearing when its
     * hide was processed before the callback could be removed.
     */
    private void showLoadingOnce(LoadingEvent loadingEvent) {
        synchronized (loadingEvent) {
            if (!loadingEvent.isDestroy()) {
                viewEvents.loadingEvent.setValue(true);
                loadingEvent.setShowing(true);
            }
        }
    }
    private void hideLoading() {
        viewEvents.loadingEvent.setValue(false);
    }

}
