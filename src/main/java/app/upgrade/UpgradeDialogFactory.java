/*
 * Builds the three upgrade dialogs and wires their buttons to the caller's callbacks; nothing is
 * shown here, so the caller must show the returned dialog. The update prompt always carries the
 * shared dialog id. The progress and retry dialogs carry it only when queued is true.
 */
package app.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.heytap.research.common.view.dialog.BaseNearAlertDialog;
import com.heytap.research.common.view.dialog.BaseNearProgressSpinnerDialog;
import com.heytap.research.update.R;
import com.heytap.upgrade.model.UpgradeInfo;

/** Builds UpgradeManager's dialogs: the update prompt, the download progress and the retry prompt. */
public final class UpgradeDialogFactory {
    /** Id under which the dialogs wait in DialogManager's main queue. */
    private static final int DIALOG_ID = 98;

    private UpgradeDialogFactory() {
    }

    public static BaseNearAlertDialog createUpdateDialog(Activity activity, UpgradeInfo info, UpgradeDialogCallback callback) {
        BaseNearAlertDialog dialog = new BaseNearAlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.update_check_title));
        dialog.setMessage(activity.getString(R.string.update_app_version) + " " + info.getVersionName());
        // An upgrade flag of 2 makes the prompt non-cancellable, so the user has to answer with a
        // button; any other flag leaves it cancellable.
        dialog.setCancelable(info.getUpgradeFlag() != 2);
        // Confirm hands back the same UpgradeInfo the dialog was built from.
        dialog.setPositiveButton(R.string.update_update_now, (d, which) -> callback.onConfirm(info));
        dialog.setNegativeButton(R.string.update_update_later, (d, which) -> callback.onCancel());
        dialog.setDialogId(DIALOG_ID);
        return dialog;
    }

    public static BaseNearProgressSpinnerDialog createProgressDialog(Activity activity, int progress, boolean queued,
                                                                     UpgradeDialogCallback callback) {
        BaseNearProgressSpinnerDialog dialog = new BaseNearProgressSpinnerDialog(activity);
        dialog.setTitle(activity.getString(R.string.update_dialog_download_title));
        // A max of 100 makes progress a percentage, so 45 fills the bar to 45%.
        dialog.setMax(100);
        dialog.setProgress(progress);
        // The dialog cannot be cancelled, so the only way out is the Cancel button, which reports
        // onCancel.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
                (d, which) -> callback.onCancel());
        // An unqueued progress dialog gets no dialog id.
        if (queued) {
            dialog.setDialogId(DIALOG_ID);
        }
        return dialog;
    }

    /**
     * Unlike the other two builders, this one takes plain click listeners instead of an
     * UpgradeDialogCallback, so the caller decides what retry and cancel do.
     */
    public static BaseNearAlertDialog createRetryDialog(Activity activity, boolean queued,
                                                        DialogInterface.OnClickListener onRetry,
                                                        DialogInterface.OnClickListener onCancel) {
        BaseNearAlertDialog dialog = new BaseNearAlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.update_dialog_download_error));
        dialog.setPositiveButton(R.string.update_dialog_download_continue, onRetry);
        dialog.setNegativeButton(R.string.update_update_later, onCancel);
        if (queued) {
            dialog.setDialogId(DIALOG_ID);
        }
        return dialog;
    }
}
