/*
 * Builds one TextView per data item, stores the item in that view's tag, and places the labels
 * left to right, starting a new row when the next label would pass the width. Selection state is
 * kept only in each TextView's selected flag. Taps go through select and programmatic changes go
 * through setLabelSelected, and both notify the listener only for labels whose state actually
 * changes. The getters read the data back from the child tags, so the children hold all of the
 * state.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.research.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapping row of text labels with single selection: a tap selects the tapped label and clears
 * the one selected before, and the listener hears each change. With label_selectType 2 (multi)
 * a tap toggles its label and the others stay as they are.
 */
public class LabelsView extends ViewGroup {
    /** Tells of a label that became selected or unselected. */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /** Gives the text shown for one label's data. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /** Tells of a tap on a label. */
    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private static final int SPACING_DP = 8;
    private static final int SELECT_MULTI = 2;

    /**
     * Read once from label_selectType, defaulting to 1. Only the value 2 makes a tap toggle its
     * label; any other value keeps single selection.
     */
    private final int selectType;

    private OnLabelClickListener clickListener;

    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        selectType = a.getInt(R.styleable.LabelsView_label_selectType, 1);
        a.recycle();
    }

    /** The text of data itself; empty when there is none. */
    public static CharSequence defaultLabelText(TextView label, int position, Object data) {
        return data == null ? "" : data.toString();
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void setLabelOnClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public <T> void setLabels(List<T> labels) {
        setLabels(labels, (label, position, data) -> defaultLabelText(label, position, data));
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old labels are removed even when labels is null, so passing null leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            int padding = dp(SPACING_DP);
            label.setPadding(padding * 2, padding, padding * 2, padding);
            label.setGravity(Gravity.CENTER);
            // The data item is stored in the tag, where the click callback and the getters read it
            // back.
            label.setTag(labels.get(i));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            StateListDrawable background = new StateListDrawable();
            // The selected state is added first because a StateListDrawable uses the first entry
            // that matches, and the empty state set matches every view.
            background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor("#2AD181")));
            background.addState(new int[]{}, new ColorDrawable(Color.parseColor("#F0F0F0")));
            label.setBackground(background);
            label.setTextColor(Color.BLACK);
            final int position = i;
            label.setOnClickListener(v -> {
                // The selection changes before the click listener runs, so that listener already
                // sees the new state.
                select(position);
                if (clickListener != null) {
                    clickListener.onLabelClick(label, label.getTag(), position);
                }
            });
            addView(label);
        }
    }

    /** Selects the label at the first given position (others are cleared). */
    public void setSelectLabels(int... positions) {
        // Only positions[0] is used. An empty array or an out-of-range first position leaves every
        // label unchanged. Example: with three labels, setSelectLabels(2, 0) selects label 2 and
        // clears labels 0 and 1.
        if (positions != null && positions.length > 0 && positions[0] >= 0 && positions[0] < getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                setLabelSelected((TextView) getChildAt(i), i == positions[0], i);
            }
        }
    }

    /** Selects the labels at the given positions and clears the others; null clears all. */
    public void setSelectLabels(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            // contains(i) boxes i to an Integer, so the list is compared by value. Positions that
            // lie beyond the last child are ignored.
            setLabelSelected((TextView) getChildAt(i), positions != null && positions.contains(i), i);
        }
    }

    /** The data of every label, in order. */
    public List<Object> getLabelList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            list.add(getChildAt(i).getTag());
        }
        return list;
    }

    /** The data of the selected labels, in order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelData() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                list.add((T) getChildAt(i).getTag());
            }
        }
        return list;
    }

    private void setLabelSelected(TextView label, boolean selected, int position) {
        // The listener fires only on a real change, so selecting a label that is already selected
        // produces no event.
        if (label.isSelected() != selected) {
            label.setSelected(selected);
            if (selectChangeListener != null) {
                selectChangeListener.onLabelSelectChange(label, label.getTag(), selected, position);
            }
        }
    }

    private void select(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (selectType == SELECT_MULTI) {
            TextView label = (TextView) getChildAt(position);
            setLabelSelected(label, !label.isSelected(), position);
            return;
        }
        // Single mode walks every label, so one pass selects the new label and clears the previous
        // one. Tapping the label that is already selected changes nothing and fires no event.
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean selected = i == position;
            if (label.isSelected() != selected) {
                label.setSelected(selected);
                if (selectChangeListener != null) {
                    selectChangeListener.onLabelSelectChange(label, label.getTag(), selected, i);
                }
            }
        }
    }

    private int dp(int value) {
        // The result is truncated to an int: 8 dp at density 1.33 is 10.64, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int spacing = dp(SPACING_DP);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is limited to the full width, so a label wider than the row is capped and
            // sits on a row of its own.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test keeps the first label of a row on that row however wide it is.
            // Example: width 300, spacing 20 and labels 120 wide. After two labels x is 280, and
            // 280 + 120 > 300 moves the third label to a new row, with y increased by rowHeight +
            // 20.
            if (!unbounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x includes a trailing spacing after each label, so subtracting the spacing gives the
            // real right edge of the row.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the top of the last row plus that row's height. With no children, both
        // sizes resolve from 0.
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int spacing = dp(SPACING_DP);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the same wrap rule as onMeasure, but against the width actually laid out. Child
            // coordinates are relative to this view, so l and r are used only to get that width.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
