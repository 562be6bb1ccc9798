/*
 * Abstract SmartRefreshLayout subclass that keeps three app-side listeners in protected fields for
 * subclasses to call. Each setter only stores the reference, replacing any earlier one, and
 * accepts null. The nested listener interfaces are separate types from the library's, so these
 * setters add overloads next to the library's own rather than overriding them. Both finish
 * overrides pass straight through to the library and return its layout for chaining.
 */
package com.brinerex.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BaseRefreshLayout extends SmartRefreshLayout {
    protected OnLoadMoreListener loadMoreListener;
    protected OnRefreshListener refreshListener;
    protected OnAutoLoadListener autoLoadListener;

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnAutoLoadListener {

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnAutoLoadListener(OnAutoLoadListener l) {
        autoLoadListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }


    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    @Override
    public RefreshLayout finishRefresh(boolean animation) {
        return super.finishRefresh(animation);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return super.finishLoadMore(success);
    }
}
