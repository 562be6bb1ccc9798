/*
 * Fragment version of the pull-to-refresh base. initViews lets the base inflate and bind content,
 * then fetches the refresh layout from the subclass. Refresh events from the ViewModel are
 * observed on the view lifecycle and turned into layout calls. Pull-to-refresh is tied into
 * BaseFragment's loading counter through two hooks: isTransLoadingEnabled reports the layout's
 * refreshing state, and stopRefreshing ends the refresh when loading finishes.
 */
package com.heytap.research.base.mvvm;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

/**
 * 下拉刷新的MVVM模式Fragment基类
 *
 * @param <V> 视图绑定对象
 * @param <VM> ViewModel对象
 */
public abstract class BaseMvvmRefreshFragment<V extends ViewDataBinding, VM extends BaseRefreshViewModel> extends BaseMvvmFragment<V, VM> {

    /**
     * Only stored by setItemClickListener; nothing in this class reads it.
     */
    protected BaseBindAdapter.OnItemClickListener itemClickListener;

    /**
     * 下拉刷新控件
     */
    protected DaisyRefreshLayout refreshLayout;

    @Override
    protected void observeViewModelEvents() {
        super.observeViewModelEvents();
        observeRefreshEvents();
    }

    /**
     * The retry event finishes the refresh and scroll-to-top calls stopRefreshing.
     * Finish-load-more disables load-more, show-empty finishes load-more, and finish-refresh
     * finishes with no more data.
     */
    private void observeRefreshEvents() {
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getRetryEvent().observe(getViewLifecycleOwner(), this::onFinishRefreshEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getScrollToTopEvent().observe(getViewLifecycleOwner(), this::onStopRefreshEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getFinishLoadMoreEventField().observe(getViewLifecycleOwner(), this::onDisableLoadMoreEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getShowEmptyEventField().observe(getViewLifecycleOwner(), this::onFinishLoadMoreEvent);
        ((BaseRefreshViewModel) viewModel).getRefreshEvents().getFinishRefreshEventField().observe(getViewLifecycleOwner(), this::onFinishLoadMoreNoMoreEvent);
    }

    private void onFinishRefreshEvent(Object o) {
        finishRefresh();
    }

    private void onStopRefreshEvent(Object o) {
        stopRefreshing();
    }

    private void onDisableLoadMoreEvent(Object o) {
        disableLoadMore();
    }

    private void onFinishLoadMoreEvent(Object o) {
        finishLoadMore();
    }

    private void onFinishLoadMoreNoMoreEvent(Object o) {
        finishLoadMoreNoMore();
    }

    /**
     * 完成下拉刷新
     */
    public void finishRefresh() {
        // With a null layout this call does nothing.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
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

    @Override
    public void initViews(View view) {
        // super.initViews runs inflateContent, which already binds the ViewModel and registers all
        // observers. refreshLayout is therefore assigned after those observers exist.
        super.initViews(view);
        initRefreshLayout();
    }

    public void initRefreshLayout() {
        refreshLayout = getRefreshLayout();
    }

    /**
     * 由下拉刷新控件决定加载时是否跳过默认的过渡型加载视图
     *
     * @return 是否跳过默认的过渡型加载视图
     */
    @Override
    public boolean isTransLoadingEnabled() {
        // Example: the user pulls down and the layout is refreshing when the ViewModel posts
        // loading true. setLoading sets needsTransLoading and skips the overlay. When the matching
        // false brings the count to 0, stopRefreshing below calls setRefreshing(false).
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
    public void stopRefreshing() {
        // Also reached from the scroll-to-top event, and from BaseFragment.showSuccess when a
        // refresh cycle was pending.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 设置RecyclerView成员点击监听
     */
    public void setItemClickListener(BaseBindAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置RecyclerView成员长按监听
     */
    public void setOnItemLongClickListener(BaseBindAdapter.OnItemLongClickListener listener) {

    }
}
