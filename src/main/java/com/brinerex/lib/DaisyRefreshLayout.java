/*
 * Concrete refresh layout that connects the library's refresh and load-more events to the
 * listeners stored by its base class, and installs header and footer factories. Library events go
 * to notifyRefresh or notifyLoadMore, which forward only when an app listener is set.
 */
package com.brinerex.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DaisyRefreshLayout extends BaseRefreshLayout {

    public DaisyRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A one-argument lambda can only match the library's listener overload, not the base
        // class's zero-argument interface, so these two calls hook library events. The base fields
        // are read when an event fires, so listeners set after construction still receive it.
        setOnRefreshListener(refreshLayout -> {notifyRefresh(refreshLayout);});
        setOnLoadMoreListener(refreshLayout -> {notifyLoadMore(refreshLayout);});
        // These creator setters are static, so each construction replaces the default header and
        // footer factories for every SmartRefreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout)->{
            return createHeader(ctx,layout);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx,layout)-> {
            return createFooter(ctx,layout);
        });
    }

    private void notifyRefresh(RefreshLayout refreshLayout) {
        if( refreshListener != null ) {
            refreshListener.onRefresh();
        }
    }

    private void notifyLoadMore(RefreshLayout refreshLayout) {
        if( loadMoreListener != null ) {
            loadMoreListener.onLoadMore();
        }
    }

    private static RefreshHeader createHeader(Context ctx,RefreshLayout layout) {
        return new ClassicsHeader(ctx);
    }

    private static RefreshFooter createFooter(Context ctx,
                                    RefreshLayout layout) {
        return new ClassicsFooter(ctx).setDrawableSize(20.0F);
    }

    public RefreshLayout finishLoadMore() {
        return super.finishLoadMore();
    }

    /**
     * Only false has an effect; true leaves the load-more setting as it was.
     */
    public void setLoadMore(boolean load) {
        if( !load ) {
            setEnableLoadMore(false);
        }
    }

    public RefreshLayout finishRefresh() {
        return super.finishRefresh();
    }

    /**
     * Only false has an effect, ending a refresh; true does not start one.
     */
    public void setRefreshing(boolean refresh) {
        if( !refresh ) {
            finishRefresh();
        }
    }
}
