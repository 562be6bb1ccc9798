/*
 * A bottom sheet fragment that stores its FragmentManager and tag up front, so a show call without
 * arguments can be driven by DialogManager through PriorityDialog. Touch-outside cancelling is
 * applied when the dialog is created. Destroying the view moves the manager's queue on when
 * dialogId is nonzero.
 */
package com.heytap.research.common.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dialog.PriorityDialog;
import app.dialog.DialogManager;
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;

public class BaseNearBottomSheetDialogFragment extends COUIBottomSheetDialogFragment implements PriorityDialog {
    private FragmentManager fragmentManager;
    String tag;
    private int dialogId;
    private boolean cancelOnTouchOutside = true;

    public void setManagerAndTag(FragmentManager manager, String tag) {
        fragmentManager = manager;
        this.tag = tag;
    }


    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public Integer getPriority() {
        return dialogId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Defaults to true; setCancelOnTouchOutside must be called before the dialog is created to
        // take effect.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialogId != 0) {
            DialogManager.getInstance().clearStatus();
            DialogManager.getInstance().showDialog();
        }
    }

    @Override
    public void show() {
        // Does nothing, without any error, when setManagerAndTag gave no manager, or once the
        // manager's state is saved or it is destroyed, because a fragment transaction could not be
        // committed then.
        if (fragmentManager != null
                && !fragmentManager.isStateSaved()
                && !fragmentManager.isDestroyed()) {
            show(fragmentManager, tag);
        }
    }
}
