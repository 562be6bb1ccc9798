/*
 * Turns byte-level upload progress for one food photo into the combined progress value of
 * UploadFoodViewModel, offset by the base that was current when that photo's upload started.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import com.zhouyou.http.body.UIProgressResponseCallBack;

class UploadProgressCallBack extends UIProgressResponseCallBack {
    /**
     * Progress already counted for earlier photos, always a multiple of 100.
     */
    final int progressBase;
    final UploadFoodViewModel viewModel;

    UploadProgressCallBack(UploadFoodViewModel viewModel, int base) {
        this.viewModel = viewModel;
        progressBase = base;
    }

    @Override
    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
        StringBuilder percentage = new StringBuilder();
        // This file's percentage, cut to an int: 512 of 2048 bytes gives 25, which with a base of
        // 100 publishes 125.
        int progress = (int) (100L * bytesRead / contentLength);

        percentage.append(progress).append("%");

        // The first completed pass only arms the flag; progress is reported from then on.
        if (done && !UploadFoodViewModel.isUploading(viewModel)) {
            UploadFoodViewModel.setUploading(viewModel, true);
        } else if (UploadFoodViewModel.isUploading(viewModel)) {
            viewModel.uploadProgressEvent.setValue(progressBase + progress);
        }

    }
}
