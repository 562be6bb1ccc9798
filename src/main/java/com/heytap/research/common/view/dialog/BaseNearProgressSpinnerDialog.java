/*
 * An alert dialog holding a horizontal progress bar and an optional line of text, joined to
 * DialogManager like the other dialogs. The view is built in onCreate, so setMax and
 * enableProgressText must be called before the dialog is created. setProgress and setProgressText
 * do nothing until it has been created.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.PriorityDialog;
import app.dialog.DialogManager;
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;
import com.heytap.research.base.utils.ActivityUtils;
import com.heytap.research.common.R;

public class BaseNearProgressSpinnerDialog extends COUIAlertDialog implements PriorityDialog {
    private COUIHorizontalProgressBar progressBar;
    private int max;
    private TextView progressText;
    private int dialogId;
    private boolean textVisible = false;

    public BaseNearProgressSpinnerDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogId != 0) {
            DialogManager.getInstance().clearStatus();
            DialogManager.getInstance().showDialog();
        }
    }

    @Override
    public Integer getPriority() {
        return dialogId;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.lib_common_dialog_progress, null);
        progressBar = contentView.findViewById(R.id.progress_horizontal);
        progressText = contentView.findViewById(R.id.progress_text);
        // The text starts hidden and becomes visible through setProgressText only when
        // enableProgressText was called.
        progressText.setVisibility(View.GONE);

        // max is read only here, so a later setMax call does not reach the bar.
        progressBar.setMax(max);

        setView(contentView);
        super.onCreate(savedInstanceState);
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setProgressText(String text) {
        if (progressText != null) {
            progressText.setVisibility(textVisible ? View.VISIBLE : View.GONE);
            progressText.setText(text);
        }
    }

    public void enableProgressText() {
        this.textVisible = true;
    }

    @Override
    public void show() {
        // The dialog is not shown when the activity behind its context is no longer alive.
        if (!ActivityUtils.isActivityAlive(ActivityUtils.findActivity(getContext()))) {
            return;
        }
        super.show();
    }
}
