package com.heytap.research.device.activity;

import com.heytap.research.common.utils.ToastUtils;

import app.permission.PermissionRequest2;

/**
 * On grant, starts binding this page's device by SN. On cancel, shows the message that
 * requestBluetoothPermission chose for this Android version.
 */
class ECGPasteInformationActivity$PermissionCallback implements PermissionRequest2.Callback2 {
   final ECGPasteInformationActivity activity;
   final int messageRes;

   ECGPasteInformationActivity$PermissionCallback(ECGPasteInformationActivity activity, int messageRes) {
      this.activity = activity;
      this.messageRes = messageRes;
   }

   @Override
   public void onGranted() {
      this.activity.viewModel.bindDevice(ECGPasteInformationActivity.getDevice(this.activity).getSn(), true);
   }

   @Override
   public void onCancel() {
      ToastUtils.showLongToast(this.messageRes);
   }
}
