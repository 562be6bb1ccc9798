/*
 * Span-size rule for a grid of grouped items: group headers and the footer fill a whole row, and
 * every other position takes one cell.
 */
package com.heytap.research.plan.widget;

import androidx.recyclerview.widget.GridLayoutManager;

import com.heytap.research.plan.adapter.GroupExpandAdapter;

public class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GroupExpandAdapter adapter;
    private final GridLayoutManager layoutManager;

    public GroupSpanSizeLookup(GroupExpandAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, with a span count of 4 a header takes all 4 spans, and ordinary items sit
        // four to a row.
        if (adapter.isGroupHeaderAt(position)
                || adapter.isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
