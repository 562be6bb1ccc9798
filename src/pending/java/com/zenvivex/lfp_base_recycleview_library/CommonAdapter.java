/*
 * Base adapter for lists where every item uses one layout: the constructor registers a single
 * delegate with MultiItemTypeAdapter that matches any item and passes binding to the subclass's
 * convert.
 */
package com.zenvivex.lfp_base_recycleview_library;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenvivex.lfp_base_recycleview_library.base.LfpViewHolder;
import com.oplus.ocs.talvetor.core.ItemViewDelegate;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    /**
     * The inflater and layout id are kept for subclasses; the delegate returns layoutResId
     * directly.
     */
    protected LayoutInflater inflater;
    protected int layoutId;

    public CommonAdapter(Context context, final int layoutResId, List<T> datas) {
        super(context, datas);
        inflater = LayoutInflater.from(context);
        layoutId = layoutResId;
        // Single view type: every item is bound with the given layout.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutResId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(LfpViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    /**
     * Subclasses fill the holder's views from item t; position is the adapter position that the
     * delegate passes through unchanged.
     */
    protected abstract void convert(LfpViewHolder holder, T t, int position);
}
