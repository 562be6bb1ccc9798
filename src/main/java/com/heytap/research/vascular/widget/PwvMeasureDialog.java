/*
 * Bottom-sheet dialog whose dismiss also cancels its countdown timer when one is set, so the
 * countdown stops once the sheet closes.
 */
package com.heytap.research.vascular.widget;

import android.content.Context;
import android.os.CountDownTimer;

import com.coui.appcompat.panel.COUIBottomSheetDialog;

/**
 * PWV测量弹窗
 */
public class PwvMeasureDialog extends COUIBottomSheetDialog {

    private CountDownTimer countDownTimer;

    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected PwvMeasureDialog(Context context) {
        super(context);
    }
}
