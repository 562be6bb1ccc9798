/*
 * An alert dialog that takes part in DialogManager's priority handling. show is skipped once the
 * owning activity is no longer alive, and dismiss lets the manager present the next queued dialog.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;

import app.dialog.PriorityDialog;
import app.dialog.DialogManager;
import com.heytap.research.base.utils.ActivityUtils;

public class BaseNearAlertDialog extends COUIAlertDialog implements PriorityDialog {

    private int dialogId;

    public BaseNearAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A dialogId of 0 marks an unmanaged dialog, so only managed dialogs clear the manager's
        // state and trigger the next one.
        if (dialogId != 0) {
            DialogManager.getInstance().clearStatus();
            DialogManager.getInstance().showDialog();
        }
    }

    @Override
    public Integer getPriority() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public void show() {
        if (!ActivityUtils.isActivityAlive(ActivityUtils.findActivity(getContext()))) {
            return;
        }
        super.show();
    }
}
