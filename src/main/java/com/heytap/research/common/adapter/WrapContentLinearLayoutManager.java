package com.heytap.research.common.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list layout for lists whose items change while a layout pass runs: an inconsistency
 * between the adapter and the laid-out items skips that pass instead of crashing.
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
            com.heytap.research.base.utils.LogUtils.logErrorWithTag("WrapContentLinearLayoutManager", e.getMessage());
        }
    }
}
