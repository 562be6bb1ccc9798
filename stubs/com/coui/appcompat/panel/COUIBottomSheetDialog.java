// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.panel.COUIBottomSheetDialog:
// a thin subclass of the Material bottom sheet dialog.
package com.coui.appcompat.panel;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
