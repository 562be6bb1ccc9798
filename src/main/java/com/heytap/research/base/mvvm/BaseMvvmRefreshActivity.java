/*
 * Adds a pull-to-refresh layout to BaseMvvmActivity. After the base setContent, the subclass
 * supplies the layout. Refresh events from a BaseRefreshViewModel are observed alongside the base
 * view events and turned into calls on that layout. The layout also decides, through
 * shouldDeferLoading, whether loading skips the default overlay.
 */
package com.heytap.research.base.mvvm;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

/**
 * 下拉刷新的MVVM模式Activity基类
 *
 * @param <V> 视图绑定对象
 * @param <VM> ViewModel对象
 */
public abstract class BaseMvvmRefreshActivity<V extends ViewDataBinding, VM extends BaseRefreshViewModel<?, ?>>
        extends BaseMvvmActivity<V, VM> {

    /**
     * 下拉刷新控件
     */
    protected DaisyRefreshLayout refreshLayout;

    /**
     * Activity 初始化
     */
    @Override
    public void setContent(){
        super.setContent();
        // getRefreshLayout is called only after the binding and ViewModel exist, so it can return
        // a view from the bound layout.
        initRefreshLayout();
    }

    /**
     * 监听view model 回调
     */
    @Override
    protected void observeViewModelEvents() {
        super.observeViewModelEvents();
        observeRefreshEvents();
    }

    /**
     * The retry event finishes the refresh and scroll-to-top calls onLoadingFinished. Show-empty
     * finishes load-more, finish-refresh finishes with no more data, and finish-load-more disables
     * load-more. The raw cast reaches getRefreshEvents without the VM type arguments.
     */
    private void observeRefreshEvents() {
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getRetryEvent().observe(this, this::onFinishRefreshEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getScrollToTopEvent().observe(this, this::onStopRefreshEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getShowEmptyEventField().observe(this, this::onFinishLoadMoreEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getFinishRefreshEventField().observe(this, this::onFinishLoadMoreNoMoreEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getFinishLoadMoreEventField().observe(this, this::onDisableLoadMoreEvent);
    }

    private void onFinishRefreshEvent(Object o) {
        finishRefresh();
    }

    private void onStopRefreshEvent(Object o) {
        onLoadingFinished();
    }

    private void onFinishLoadMoreEvent(Object o) {
        finishLoadMore();
    }

    private void onFinishLoadMoreNoMoreEvent(Object o) {
        finishLoadMoreNoMore();

    }

    private void onDisableLoadMoreEvent(Object o) {
        disableLoadMore();
    }

    /**
     * 完成下拉刷新
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 自动刷新：the refresh layout shows its header and runs its refresh listener (the bound refresh command)
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * 获取下拉刷新控件
     */
    public abstract DaisyRefreshLayout getRefreshLayout();

    public void initRefreshLayout() {
        refreshLayout = getRefreshLayout();
    }

    /**
     * 由下拉刷新控件决定加载时是否跳过默认的过渡型加载视图
     *
     * @return 是否跳过默认的过渡型加载视图
     */
    @Override
    public boolean shouldDeferLoading() {
        // While a pull-to-refresh is running, returning true lets the base class skip its overlay.
        // It dereferences refreshLayout, so it must not be reached before initRefreshLayout.
        return refreshLayout.isRefreshing();
    }

    /**
     * 完成上拉加载
     */
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * 完成上拉加载，没有更多数据
     */
    public void finishLoadMoreNoMore() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 禁用上拉加载
     */
    public void disableLoadMore() {
        refreshLayout.setLoadMore(false);
    }

    /**
     * 停止刷新
     * 不使用默认的过渡型加载视图
     */
    @Override
    public void onLoadingFinished() {
        // Ends the refresh animation. This is the base class's hook for a loading cycle that
        // skipped the default overlay.
        refreshLayout.setRefreshing(false);
    }
}
