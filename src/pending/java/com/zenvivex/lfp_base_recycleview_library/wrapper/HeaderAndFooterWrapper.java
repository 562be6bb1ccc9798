/*
 * Wraps an inner RecyclerView adapter so that header views come before its items and footer views
 * after. Positions run as headers [0, H), inner items [H, H+N), footers [H+N, H+N+F). Each header
 * or footer uses its SparseArrayCompat key as its view type, and onCreateViewHolder maps that key
 * back to the stored View. So keys must not clash with the inner adapter's view types. In grids,
 * headers and footers take the whole row.
 */
package com.zenvivex.lfp_base_recycleview_library.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvivex.lfp_base_recycleview_library.base.LfpViewHolder;
import com.oplus.ocs.talvetor.core.GridSpanHelper;

/**
 * 封装HeaderAndFooter与原有的Adapter
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 内部Adapter
     */
    private RecyclerView.Adapter innerAdapter;

    /**
     * 头部View的View集合，用于展示等操作
     */
    private SparseArrayCompat<View> headerViews;
    /**
     * 尾部View的View集合，用于展示等操作
     */
    private SparseArrayCompat<View> footerViews;

    /**
     * 判断是否为HeaderView
     */
    private boolean isHeaderPosition(int position) {
        // With H headers, positions 0 to H-1 are headers.
        return position < getHeaderCount();
    }

    /**
     * 判断是否为FooterView
     */
    private boolean isFooterPosition(int position) {
        // With 2 headers and 5 inner items, positions 7 and up are footers.
        return position >= getHeaderCount() + getAdapterItemCount();
    }

    private int getAdapterItemCount() {
        return innerAdapter.getItemCount();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers, 1 footer and 5 items give 8 positions.
        return getHeaderCount() + getFooterCount() + getAdapterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Returns the header's key, not its index; onCreateViewHolder looks that key up again
            // to get the View.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Subtracts headers and inner items to get the footer index: with 2 headers and 5
            // items, position 7 gives index 0.
            return footerViews.keyAt(position - getHeaderCount() - getAdapterItemCount());
        }
        // Shifts to the inner adapter's own index: with 2 headers, position 2 is inner item 0.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The callback gives header and footer positions the full span count. Other positions use
        // the layout manager's existing lookup if there is one, and otherwise span 1.
        GridSpanHelper.attachSpanSizeLookup(innerAdapter, recyclerView, new GridSpanHelper.SpanSizeCallback() {
            @Override
            public int resolveSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originSizeLookup, int position) {
                int itemViewType = getItemViewType(position);
                // The check is on the view type key, so it matches how onCreateViewHolder tells
                // headers and footers apart.
                if (headerViews.get(itemViewType) != null) {
                    //说明是头部的ViewType
                    return gridLayoutManager.getSpanCount();
                } else if (footerViews.get(itemViewType) != null) {
                    //说明是尾部的ViewType
                    return gridLayoutManager.getSpanCount();
                } else {
                    if (originSizeLookup != null) {
                        return originSizeLookup.getSpanSize(position);
                    } else {
                        return 1;
                    }

                }

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Header and footer holders wrap a View that already exists, so there is nothing to
            // bind.
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // The inner adapter binds with its own index, shifted down by the header count.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header keys are checked first, then footer keys; any other view type is left to the
        // inner adapter.
        if (headerViews.get(viewType) != null) {
            return LfpViewHolder.a(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return LfpViewHolder.a(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder is forwarded to the inner adapter, header and footer holders included; only
        // header and footer holders are then marked full span.
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            GridSpanHelper.setFullSpan(holder);
        }

    }
}
