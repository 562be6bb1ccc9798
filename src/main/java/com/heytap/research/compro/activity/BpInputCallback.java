/*
 * Relays the input dialog's buttons to BPDetailActivity: both dismiss its measurement sheet, and
 * confirm also uploads the entered values.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.common.view.dialog.BpInputDialog;

class BpInputCallback implements BpInputDialog.ResultListener {
    final BPDetailActivity activity;

    BpInputCallback(BPDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int systolic, int diastolic, long measureTime) {
        BPDetailActivity.dismissMeasureDialog(activity);
        activity.viewModel.uploadBpInput(systolic, diastolic, measureTime);
    }

    @Override
    public void onCancel() {
        BPDetailActivity.dismissMeasureDialog(activity);
    }
}
