/*
 * Shows weekly task completion as a total count, a completed count, a whole percentage and a
 * circular progress ring. The constructors chain to the three-argument one, which inflates the
 * layout and caches the four children. updateProgress recomputes the percentage and writes all
 * four from the two counts.
 */
package com.heytap.research.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.task.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class WeekTaskProgressView extends ConstraintLayout {

    private TextView totalText;
    private TextView completedText;
    private TextView completionText;
    private CircularProgressView progressView;

    public WeekTaskProgressView(@NonNull Context context) {
        // The shorter constructors delegate with a null attribute set and style 0, so inflation
        // happens once.
        this(context, null);
    }

    public WeekTaskProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekTaskProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        View root = View.inflate(context, R.layout.task_week_progress, this);
        totalText = root.findViewById(R.id.week_task_total);
        completedText = root.findViewById(R.id.week_task_completed);
        completionText = root.findViewById(R.id.week_task_completion);
        progressView = root.findViewById(R.id.week_task_progress_bar);
    }

    public void updateProgress(int completed, int total) {
        // A zero total returns before any view changes, which avoids dividing by zero and leaves
        // the previous values on screen.
        if (total == 0) {
            return;
        }
        totalText.setText(String.valueOf(total));
        completedText.setText(String.valueOf(completed));
        // The share is computed in float and truncated toward zero; for example, 2 of 3 gives
        // 66.66… and then 66.
        int progress = BigDecimal.valueOf(completed * 1f / total * 100f)
                .setScale(0, RoundingMode.DOWN)
                .intValue();
        // "%d%%" prints the number followed by a literal percent sign, so 66 becomes "66%".
        completionText.setText(String.format(Locale.getDefault(),
                "%d%%", progress));
        // The ring gets the same truncated percentage as the text.
        progressView.setProgress(progress);
    }
}
