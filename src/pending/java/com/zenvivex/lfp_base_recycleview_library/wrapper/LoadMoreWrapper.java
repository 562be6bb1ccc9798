/*
 * Wraps an inner adapter and, when a load-more layout resource or View is set, adds one extra row
 * after the inner items. Binding that row calls the LoadMoreListener, so reaching the end of the
 * list asks for more data. The row has its own view type, and in grid or staggered layouts it
 * takes the whole row.
 */
package com.zenvivex.lfp_base_recycleview_library.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenvivex.lfp_base_recycleview_library.base.LfpViewHolder;
import com.oplus.ocs.talvetor.core.GridSpanHelper;

@Deprecated
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    /**
     * 加载更多的监听回调
     */
    private LoadMoreListener loadMoreListener;

    /**
     * 加载更多的布局
     */
    private int loadMoreLayoutRes;

    private View loadMoreView;

    /**
     * 是否存在加载更多的布局
     */
    private boolean hasLoadMore() {
        // Either a nonzero layout id or a prebuilt View turns the extra row on.
        return loadMoreLayoutRes != 0 || loadMoreView != null;
    }

    /**
     * 判断是否需要添加尾部View
     */
    private boolean isLoadMorePosition(int position) {
        // Only one extra position exists, equal to the inner count: with 5 items it is position 5.
        return hasLoadMore() && position >= innerAdapter.getItemCount();
    }

    private void makeFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params carry a full-span flag; other layout params are
        // left as they are.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }


    /**
     * 追加的View的类型
     */
    public static final int LOAD_MORE_VIEWTYPE = Integer.MAX_VALUE - 2;

    @Override
    public int getItemCount() {
        // With 5 inner items and a load-more row this is 6, otherwise 5.
        return hasLoadMore() ? innerAdapter.getItemCount() + 1 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions other than the load-more row use the inner adapter's types unchanged, since
        // there is no offset at the front.
        if (isLoadMorePosition(position)) {
            return LOAD_MORE_VIEWTYPE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        GridSpanHelper.attachSpanSizeLookup(innerAdapter, recyclerView, new GridSpanHelper.SpanSizeCallback() {
            @Override
            public int resolveSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originSizeLookup, int position) {
                // In a GridLayoutManager the load-more row spans every column; other positions
                // keep the existing lookup, or 1 if there is none.
                if (isLoadMorePosition(position)) {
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
        if (isLoadMorePosition(position)) {
            if (loadMoreListener != null) {
                // Fires each time the row is bound, so it can run again when the row is bound
                // again; the listener must handle repeat calls.
                loadMoreListener.onLoadMore();
            }
            return;
        }
        // Positions match the inner adapter's one to one, so no shifting is needed.
        innerAdapter.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inner adapter must not use Integer.MAX_VALUE - 2 as a view type, or its items would
        // be built as the load-more row.
        if (viewType == LOAD_MORE_VIEWTYPE) {
            if (loadMoreView != null) {
                // A prebuilt View is used before the layout resource when both are set.
                return LfpViewHolder.a(viewGroup.getContext(), loadMoreView);
            }
            return LfpViewHolder.b(viewGroup.getContext(), viewGroup, loadMoreLayoutRes);
        }
        return innerAdapter.onCreateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Forwarded for every holder, then only the load-more holder is marked full span.
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isLoadMorePosition(position)) {
            makeFullSpan(holder);
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
