package com.heytap.research.common.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.utils.LogUtils;

/**
 * A vertical LinearLayoutManager for lists whose backing data changes while a layout pass runs (the
 * lists are observable lists fed from network callbacks): a pass that meets the stale item count
 * is dropped instead of crashing; the change notification that follows lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.logErrorWithTag("WrapContentLinearLayoutManager", "layout pass dropped: " + e.getMessage());
        }
    }
}
