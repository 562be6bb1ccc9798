/*
 * Dialog with one content state, 411, backed by a LanbeTiaDialogView whose close action posts
 * false on device_dialog_watch_connected and dismisses the dialog. Wear permissions are requested
 * when the content is built and again on resume for certain view states.
 */
package com.heytap.research.device.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.lanbetia.LanbeTiaDialogView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.device.dialog.BaseDeviceDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/Device/DeviceWearConnectDialog")
public class DeviceWearConnectDialog extends BaseDeviceDialog implements DialogInterface.OnKeyListener {

    @Override
    protected void initContentView() {
        // Because onKey returns false, every key, back included, is left to the dialog's default
        // handling.
        setDialogOnKeyListener(this);
        LanbeTiaDialogView lanbeTiaDialogView = new LanbeTiaDialogView(this,
                this,
            () -> {
                LiveEventBus.get("device_dialog_watch_connected", Boolean.class)
                    .post(false);
                dismissDialog();
            },
                null);
        // The view is bound and made current before permissions are requested, and the state is
        // shown only after that request.
        bindState(411, lanbeTiaDialogView);
        mCurrentState = 411;
        lanbeTiaDialogView.requestWearPermissions();
        goToState(mCurrentState);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        final LanbeTiaDialogView lanbeTiaDialogView = getDialogState(411, LanbeTiaDialogView.class);
        // Permissions are requested again only when the view reports 155, 160 or 161; this expects
        // state 411 to have been bound in initContentView.
        if (lanbeTiaDialogView.getState() == 155
                || lanbeTiaDialogView.getState() == 160
                || lanbeTiaDialogView.getState() == 161)
            lanbeTiaDialogView.requestWearPermissions();
    }
}
