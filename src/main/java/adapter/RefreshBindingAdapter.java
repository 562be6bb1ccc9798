package adapter;

import com.brinerex.lib.BaseRefreshLayout;
import com.brinerex.lib.DaisyRefreshLayout;

import command.BindingCommand;

/**
 * The binding adapters of {@link DaisyRefreshLayout} that the *BindingImpl classes call: the attributes
 * onRefreshCommand / onLoadMoreCommand / onAutoRefreshCommand and loadmore / refreshing (the layout's
 * styleable). Each binding class calls them under its own name; every name does the same work.
 */
public final class RefreshBindingAdapter {

    private RefreshBindingAdapter() {
    }

    /**
     * A pull runs the refresh command (the auto-refresh command when no refresh command is bound),
     * a pull-up runs the load-more command. A gesture without a command is switched off, so that
     * no header or footer waits for a load nobody starts.
     */
    public static void bindCommands(DaisyRefreshLayout layout, BindingCommand onRefresh,
                                    BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        BindingCommand refresh = onRefresh != null ? onRefresh : onAutoRefresh;
        BaseRefreshLayout.OnRefreshListener refreshListener = refresh == null ? null : refresh::execute;
        BaseRefreshLayout.OnLoadMoreListener loadMoreListener = onLoadMore == null ? null : onLoadMore::execute;
        layout.setOnRefreshListener(refreshListener);
        layout.setEnableRefresh(refresh != null);
        layout.setOnLoadMoreListener(loadMoreListener);
        layout.setEnableLoadMore(onLoadMore != null);
    }

    /**
     * loadmore=false turns the load-more gesture off (true leaves it as the commands set it);
     * refreshing=false ends a running refresh.
     */
    public static void bindEnabled(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        layout.setLoadMore(loadMore);
        layout.setRefreshing(refreshing);
    }

    public static void setCommands(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void bindRefreshCommands(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void setRefreshCommands(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void setupCommand(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void onRefreshCommand(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void setRefreshCommand(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void bindRefreshCommand(DaisyRefreshLayout layout, BindingCommand onRefresh, BindingCommand onLoadMore, BindingCommand onAutoRefresh) {
        bindCommands(layout, onRefresh, onLoadMore, onAutoRefresh);
    }

    public static void setEnabled(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    public static void bindRefreshEnabled(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    public static void bindLoadMore(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    public static void setupLoadMoreEnable(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    public static void setLoadMoreEnabled(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    public static void setRefreshing(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    public static void bindRefreshing(DaisyRefreshLayout layout, boolean loadMore, boolean refreshing) {
        bindEnabled(layout, loadMore, refreshing);
    }

    /** Its caller passes the refresh state first. */
    public static void bindRefreshState(DaisyRefreshLayout layout, boolean refreshing, boolean loadMore) {
        bindEnabled(layout, loadMore, refreshing);
    }
}
