/*
 * Compound view that shows a "completed" label with a done/total count above a linear progress
 * bar. Each constructor inflates the layout into this view and caches the text and bar children.
 * updateProgress then takes both numbers as strings, writes the label and sizes the bar from the
 * parsed values.
 */
package com.heytap.research.task.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.research.task.R;

public class TaskProgressView extends ConstraintLayout {

    private TextView percentText;
    private ProgressBar progressBar;

    public TaskProgressView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TaskProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TaskProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The text is built as the completed label, a space, then legalValue, then "/" and totalValue. For
     * example, ("3", "5") gives the label followed by " 3/5". The part names do not follow this
     * order.
     */
    private SpannableStringBuilder buildProgressText(String legalValue, String totalValue) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString startPart = new SpannableString(legalValue);
        SpannableString endPart = new SpannableString(getContext().getString(R.string.task_status_completed));
        SpannableString middlePart = new SpannableString("/" + totalValue);
        builder.append(endPart).append(' ');
        builder.append(startPart);
        builder.append(middlePart);
        return builder;
    }

    private void initViews(Context context) {
        // Passing this as the parent attaches the layout's children directly to this
        // ConstraintLayout, so root is this view and the lookups search its new children.
        View root = View.inflate(context, R.layout.task_progress_layout, this);
        percentText = root.findViewById(R.id.task_complete_percent);
        progressBar = root.findViewById(R.id.task_progress_bar);
    }

    public void updateProgress(String legalValue, String totalValue) {
        percentText.setText(buildProgressText(legalValue, totalValue));
        // The label is written before this check, so a zero total still shows, for example, "…
        // 0/0". Both strings must parse as integers or parseInt throws. A zero total empties the
        // bar and returns before setMax(0) is reached.
        if (Integer.parseInt(totalValue) == 0) {
            progressBar.setProgress(0);
            return;
        }
        // The maximum goes first so the progress is not clamped to the previous maximum
        progressBar.setMax(Integer.parseInt(totalValue));
        // With ("3", "5") the bar gets max 5 and progress 3, which fills three fifths of it.
        progressBar.setProgress(Integer.parseInt(legalValue));
    }
}
