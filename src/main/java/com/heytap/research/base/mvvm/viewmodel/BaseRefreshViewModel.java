/*
 * Base view model for pull-to-refresh lists. Subclasses supply onRefresh and onLoadMore, which the
 * refresh, retry, load-more and auto-load-more binding commands call, and they fill the observable
 * items list. The refresh and load-more switches are pushed into static observable fields when the
 * constructor runs, and again by resetRefreshState. One-shot SingleLiveEvents in RefreshEvents
 * tell the view to finish a refresh, finish loading more, show the empty state or retry. The
 * finish and show methods fire nothing until getRefreshEvents has been called.
 */
package com.heytap.research.base.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import command.BindingCommand;
import app.base.BaseAppDisposable;

import com.heytap.research.base.event.SingleLiveEvent;

public abstract class BaseRefreshViewModel<T, M extends BaseAppDisposable> extends BaseViewModel<M> {

    protected ObservableArrayList<T> items = new ObservableArrayList<>();
    /**
     * These three flags are static, so every instance of every subclass shares them. Whichever
     * view model was constructed or reset last decides their values.
     */
    public static final ObservableField<Boolean> stateHint = new ObservableField<>();
    public static final ObservableField<Boolean> loadMoreEnabled = new ObservableField<>();
    public static final ObservableField<Boolean> refreshEnabled = new ObservableField<>();
    //下拉刷新
    public BindingCommand refreshCommand = new BindingCommand(this::onRefresh);
    public abstract void onRefresh();
    public boolean isRefreshEnabled() { return true; }
    public boolean isLoadMoreEnabled() { return true; }
    // 加载更多
    public BindingCommand loadMoreCommand = new BindingCommand(this::onLoadMore);
    // 滑到底部自动加载更多
    public BindingCommand autoLoadMoreCommand = new BindingCommand(this::onLoadMore);
    //失败重试
    public BindingCommand retryCommand = new BindingCommand(this::onRefresh);
    protected BaseRefreshViewModel.RefreshEvents refreshEvents;
    protected BaseRefreshViewModel(Application application, M model) {
        super(application, model);
        // isRefreshEnabled and isLoadMoreEnabled can be overridden and are called from the
        // constructor. An override therefore runs before the subclass's own fields are initialised
        // and must not rely on them.
        refreshEnabled.set(isRefreshEnabled());
        loadMoreEnabled.set(isLoadMoreEnabled());
    }

    public final class RefreshEvents {
        private SingleLiveEvent scrollToTopEvent;
        private SingleLiveEvent finishRefreshEvent;
        private SingleLiveEvent finishLoadMoreEvent;
        private SingleLiveEvent showEmptyEvent;
        private SingleLiveEvent retryEvent;
        /**
         * Each getter creates its event through nonNullEvent on the first call and returns that
         * same instance afterwards, so observers and callers share one event.
         */
        public SingleLiveEvent getScrollToTopEvent() {
            scrollToTopEvent = nonNullEvent(scrollToTopEvent);
            return scrollToTopEvent;
        }
        public SingleLiveEvent getFinishRefreshEventField() {
            finishRefreshEvent = nonNullEvent(finishRefreshEvent);
            return finishRefreshEvent;
        }
        public SingleLiveEvent getFinishLoadMoreEventField() {
            finishLoadMoreEvent = nonNullEvent(finishLoadMoreEvent);
            return finishLoadMoreEvent;
        }
        public SingleLiveEvent getShowEmptyEventField() {
            showEmptyEvent = nonNullEvent(showEmptyEvent);
            return showEmptyEvent;
        }
        public SingleLiveEvent getRetryEvent() {
            retryEvent = nonNullEvent(retryEvent);
            return retryEvent;
        }
    }
    public ObservableField getRefreshEnabled() { return refreshEnabled; }
    public ObservableArrayList<T> getItems() {
        return items;
    }
    /**
     * Created lazily. finishRefreshEvents, finishLoadMoreEvents and showEmptyEvents do nothing
     * until this has been called once.
     */
    public RefreshEvents getRefreshEvents() {
        if (refreshEvents == null) {
            refreshEvents = new RefreshEvents();
        }
        return refreshEvents;
    }

    public abstract void onLoadMore();
    public  void finishRefreshEvents(){
        if(refreshEvents!=null) {
            refreshEvents.finishRefreshEvent.call();
        }
    }
    public  void finishLoadMoreEvents(){
        if(refreshEvents!=null) {
            refreshEvents.finishLoadMoreEvent.call();
        }
    }
    public  void showEmptyEvents(){
        if(refreshEvents!=null) {
            refreshEvents.showEmptyEvent.call();
        }
    }
    public void resetRefreshState() {
        // Writes only when the stored flag disagrees with isRefreshEnabled(), and a null stored
        // value counts as false. For example, stored null with enabled true sets true, while
        // stored true with enabled true leaves the field alone.
        if(!Boolean.TRUE.equals(refreshEnabled.get()) == isRefreshEnabled())
            refreshEnabled.set(isRefreshEnabled());
        if(refreshEvents!=null) {
            refreshEvents.getRetryEvent().call();
        }
    }
}
