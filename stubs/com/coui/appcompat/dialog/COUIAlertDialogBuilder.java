// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.dialog.COUIAlertDialogBuilder:
// a thin subclass of the AndroidX AlertDialog builder.
package com.coui.appcompat.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    private int windowGravity = -1;

    public COUIAlertDialogBuilder setWindowGravity(int gravity) {
        windowGravity = gravity;
        return this;
    }

    /** List items; the text colours are not applied by this stand-in. */
    public COUIAlertDialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener, int[] textColors) {
        setItems(itemsId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        if (windowGravity != -1 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(windowGravity);
        }
        return dialog;
    }
}
