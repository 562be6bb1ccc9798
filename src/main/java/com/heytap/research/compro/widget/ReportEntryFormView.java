/*
 * Draws a table as nested LinearLayouts: vertical for rows and horizontal for cells. setData
 * clears the table and rebuilds it from the given rows on every call. A null list leaves the table
 * empty. Each cell is a centered TextView that takes an equal share of its own row's width.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.research.compro.bean.ReportEntryFormBean;

import java.util.List;

/**
 * The entered values of a medical report as a table: the first row is the head (bold), each
 * further row one entry, one cell per column.
 */
public class ReportEntryFormView extends LinearLayout {
    public ReportEntryFormView(Context context) {
        this(context, null);
    }

    public ReportEntryFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ReportEntryFormBean> rows) {
        // Old rows are removed first, so a repeated call replaces the table instead of appending
        // to it.
        removeAllViews();
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            // Widths are split per row, so rows with different cell counts do not line up: 3 cells
            // take a third each, 2 cells take half each.
            for (String cell : rows.get(i).getRow()) {
                TextView text = new TextView(getContext());
                text.setText(cell);
                text.setGravity(Gravity.CENTER);
                if (i == 0) {
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                }
                // Width 0 with weight 1 gives every cell in the row the same width, whatever its
                // text length.
                line.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
