/*
 * Alert dialog whose content is an inflated layout holding a horizontal ProgressBar and a progress
 * text. Callers set the maximum, show the dialog, and then push values through updateProgress. The
 * bar only moves between onStart and onStop, as tracked by started, while the text updates
 * whenever its view exists.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.research.common.R;

/**
 * Desc: progress dialog to show loading progress
 *
 */

public class HorizontalProgressDialog extends AlertDialog {
    private ProgressBar maxProgress;

    private TextView progressText;

    /**
     * Must be set before onCreate, because only onCreate copies it into the ProgressBar; later
     * changes affect only the text.
     */
    private int maxValue;

    private boolean started = false;

    public HorizontalProgressDialog(@NonNull Context context) {
        super(context);
    }

    public void setMaxProgress(int max) {
        maxValue = max;
    }

    /**
     * update progress
     */
    public void updateProgress(int progress) {
        // Before onCreate both views are null, so the call changes nothing.
        if (started) {
            if (maxProgress != null) {
                maxProgress.setProgress(progress);
            }
        }

        if (progressText != null) {
            // Both numbers are integer-divided by 100 before formatting. For example, progress
            // 2550 with max 10000 gives 25 and 100, and any value under 100 shows as 0.
            progressText.setText(getContext().getString(R.string.lib_common_progress_prompt,
                    progress / 100, maxValue / 100));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.lib_common_dialog_progress,
                null);
        maxProgress = contentView.findViewById(R.id.progress_horizontal);
        progressText = contentView.findViewById(R.id.progress_text);
        maxProgress.setMax(maxValue);
        setView(contentView);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }
}
