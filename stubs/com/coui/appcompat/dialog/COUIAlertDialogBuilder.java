// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.dialog.COUIAlertDialogBuilder:
// a thin subclass of the AndroidX AlertDialog builder.
package com.coui.appcompat.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
