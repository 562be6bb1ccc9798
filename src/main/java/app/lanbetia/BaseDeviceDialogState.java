package app.lanbetia;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.heytap.research.device.dialog.BaseDeviceDialog;

/**
 * One state of a device dialog (BaseDeviceDialog.bindState/goToState): it fills the dialog's content
 * container when shown and is paused when the dialog moves on.
 */
public abstract class BaseDeviceDialogState {
    public static final String TAG = "DeviceDialogState";

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    protected final Fragment fragment;
    protected final BaseDeviceDialog dialog;
    protected final ConfirmListener confirmListener;
    protected final CancelListener cancelListener;
    /** The host when a state is shown without a fragment; the states here are all shown by a fragment. */
    protected Activity activity;

    public BaseDeviceDialogState(Fragment fragment, BaseDeviceDialog dialog, ConfirmListener confirmListener,
            CancelListener cancelListener) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public Context getContext() {
        return fragment == null ? null : fragment.getContext();
    }

    public void showContent(ViewGroup container) {
        inflateContent(container);
    }

    protected void inflateContent(ViewGroup parent) {
    }

    public void onPause() {
        release();
    }

    public void onDismiss() {
    }

    protected void release() {
    }
}
