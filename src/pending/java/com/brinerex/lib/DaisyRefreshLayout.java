package com.brinerex.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ik.c_2;
import ik.d_2;
import ik.f_2;

public class DaisyRefreshLayout extends BaseRefreshLayout {

    public DaisyRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The lambdas read the listener fields only when they run, so listeners set after
        // construction still receive callbacks.
        H(refreshLayout -> {notifyRefresh(refreshLayout);});
        G(refreshLayout -> {notifyLoadMore(refreshLayout);});
        // These creator setters are static, so their effect reaches beyond this instance, and
        // every new DaisyRefreshLayout installs them again.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout)->{
            return createHeader(ctx,layout);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx,layout)-> {
            return createFooter(ctx,layout);
        });
    }

    private void notifyRefresh(f_2 refreshLayout) {
        if( refreshListener != null ) {
            refreshListener.onRefresh();
        }
    }

    private void notifyLoadMore(f_2 refreshLayout) {
        if( loadMoreListener != null ) {
            loadMoreListener.onLoadMore();
        }
    }

    private static d_2 createHeader(Context ctx,f_2 layout) {
        return new ClassicsHeader(ctx);
    }

    private static c_2 createFooter(Context ctx,
                                    f_2 layout) {
        return (c_2) new ClassicsFooter(ctx).l(20.0F);
    }

    public void finishLoadMore() {
        F(false);
    }

    /**
     * Only false does anything here; setLoadMore(true) is a no-op.
     */
    public void setLoadMore(boolean load) {
        if( !load ) {
            l();
        }
    }

    public void finishRefresh() {
        p();
    }

    /**
     * Likewise only false acts; setRefreshing(true) does nothing.
     */
    public void setRefreshing(boolean refresh) {
        if( !refresh ) {
            q();
        }
    }
}
