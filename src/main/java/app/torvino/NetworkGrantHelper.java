/*
 * Shows a dialog asking the user to allow network use, unless a stored flag says access was
 * already granted. showTorviNoDialog builds the dialog, blocks cancelling and outside taps, routes
 * keys to onDialogKey, and keeps a weak reference so the button and back-key handlers can dismiss
 * it later without keeping it alive. Each of those handlers dismisses the dialog and posts true on
 * the main_show_agreement event, but only granting stores the flag that suppresses future dialogs.
 */
package app.torvino;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import storage.SpHelper;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

public final class NetworkGrantHelper {

    /**
     * Raw WeakReference to the most recently shown dialog; it is replaced on each show, and the
     * handlers cast it back to AlertDialog.
     */
    private WeakReference dialogRef;

    private NetworkGrantHelper() {
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which the JVM does
     * once and thread-safely on the first getInstance call.
     */
    public static NetworkGrantHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    private abstract static class InstanceHolder {
        private static final NetworkGrantHelper INSTANCE = new NetworkGrantHelper();

        static NetworkGrantHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The flag is stored before anything else, so later showTorviNoDialog calls return false.
     * Index 1 and 2 open an agreement page; any other index only dismisses.
     */
    private void onGrantClicked(int index, Context context,
                                DialogInterface dialog, int which) {
        SpHelper.getInstance().putBoolean("main_is_has_internet_for_dialog", true);

        if (dialogRef != null && dialogRef.get() != null) {
            AlertDialog shownDialog = (AlertDialog) dialogRef.get();
            shownDialog.dismiss();
        }

        if (index == 1) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("web_url",
                    "https://agreements.example/protocol/appProtocol?type=app_user_agreement");
            intent.putExtra("web_adapt_screen", true);
            context.startActivity(intent);
        } else if (index == 2) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("web_url",
                    "https://agreements.example/protocol/appProtocol?type=app_personal_info_protection_agreement");
            intent.putExtra("web_adapt_screen", true);
            context.startActivity(intent);
        }

        LiveEventBus.get("main_show_agreement", Boolean.class).post(true);
    }

    /**
     * Denying stores no flag, so the next showTorviNoDialog call shows the dialog again.
     */
    private void onDenyClicked(DialogInterface dialog, int which) {
        if (dialogRef != null && dialogRef.get() != null) {
            AlertDialog shownDialog = (AlertDialog) dialogRef.get();
            shownDialog.dismiss();
        }

        LiveEventBus.get("main_show_agreement", Boolean.class).post(true);
    }

    /**
     * Returns true for every key, so all keys are consumed and none reach the dialog's default
     * handling; only back dismisses and posts the event.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode,
                                KeyEvent event) {
        LogUtils.logInfoWithTag("NetworkGrantHelper", "key event");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.logInfoWithTag("NetworkGrantHelper", "key back event");
            if (dialogRef != null && dialogRef.get() != null) {
                AlertDialog shownDialog = (AlertDialog) dialogRef.get();
                shownDialog.dismiss();
            }

            LiveEventBus.get("main_show_agreement", Boolean.class).post(true);
        }
        return true;
    }

    /**
     * Returns false and shows nothing when either stored flag is set; otherwise it returns true,
     * including when context is null and no dialog could be built.
     */
    public boolean showTorviNoDialog(final Context context, final int index) {
        boolean haveNetworkForDialog = SpHelper.getInstance().getBoolean("main_is_has_internet_for_dialog", false);

        boolean haveNetworkForAll = SpHelper.getInstance().getBoolean("main_is_have_internet", false);

        //只有没有网络权限的时候才弹窗
        if (haveNetworkForDialog || haveNetworkForAll) {
            LogUtils.logInfoWithTag("NetworkGrantHelper", "showTorviNoDialog haveNetworkForDialog:" + haveNetworkForDialog
                    + ",haveNetworkForAll:" + haveNetworkForAll);
            return false;
        }

        if (context == null) {
            LogUtils.logErrorWithTag("NetworkGrantHelper",
                    "showTorviNoDialog needShow dialog,but context == null");
            return true;
        }

        // The grant listener captures index and context so onGrantClicked can pick the agreement
        // page; the deny listener needs neither.
        Dialog dialog = new COUIAlertDialogBuilder(context,
                com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(R.string.lib_res_app_need_internet)
                .setPositiveButton(R.string.lib_res_grant,
                        (dialog1, which) -> onGrantClicked(index, context, dialog1, which))
                .setNegativeButton(R.string.lib_res_deny,
                        (dialog1, which) -> onDenyClicked(dialog1, which))
                .show();

        //窗口背景设为透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // With cancelling disabled, back no longer closes the dialog by itself; the key listener
        // set below handles back instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);//点击屏幕的其他部分，都不处理
        dialog.setOnKeyListener((dialogInterface1, keyCode, keyEvent) -> {
            return onDialogKey(dialogInterface1, keyCode, keyEvent);
        });

        // The handlers read this reference; if it is unset or the dialog has been collected, they
        // skip dismissing but still post the event.
        dialogRef = new WeakReference(dialog);

        return true;
    }
}
