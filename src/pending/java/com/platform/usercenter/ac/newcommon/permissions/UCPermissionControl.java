/*
 * Explains a denied runtime permission to the user and offers to open system settings.
 * showPermissionDeniedDialog first screens out the USER_CENTER_CTA_DENIED marker and any
 * permission without a label, calling the callback's onCancle in both cases. Otherwise it asks
 * showPermissionDeniedDialogExt to build a non-cancelable dialog whose text includes the app name
 * and the label from getStringByPermission. The positive button opens settings and finishes the
 * activity. The negative button and the back key both report through onCancle.
 */
package com.platform.usercenter.ac.newcommon.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.ac.support.UCResourceHelper;
import com.platform.usercenter.ac.support.permissions.PermissionDeniedDialogCallback;
import com.platform.usercenter.ac.support.permissions.PermissionsResultAction;
import com.platform.usercenter.account.support.R;
import com.platform.usercenter.tools.datastructure.Lists;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.MultiUserUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 权限申请控制
 **/
@Deprecated
public class UCPermissionControl {

    /**
     * Marker value that callers pass as deniedPermission. showPermissionDeniedDialog matches it
     * ignoring case, calls onCancle and shows no dialog.
     */
    public static String USER_CENTER_CTA_DENIED = "USER_CENTER_CTA_DENIED";

    private static boolean mCheckUpdate = false;

    /**
     * Maps a permission name to its user-facing label, or returns null for any permission not
     * listed here, which makes the caller skip the dialog. Coarse, fine and background location
     * share one label, so ACCESS_FINE_LOCATION and ACCESS_BACKGROUND_LOCATION produce the same
     * text.
     */
    private static String getStringByPermission(Context context, String deniedPermission) {
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(deniedPermission)
                || Manifest.permission.ACCESS_FINE_LOCATION.equals(deniedPermission)) {
            return context.getString(R.string.color_runtime_access_coarse_location);
        } else if (Manifest.permission.SEND_SMS.equals(deniedPermission)) {
            return context.getString(R.string.color_runtime_send_sms);
        } else if (Manifest.permission.RECEIVE_SMS.equals(deniedPermission)) {
            return context.getString(R.string.color_runtime_receive_sms);
        } else if (Manifest.permission.READ_CONTACTS.equals(deniedPermission)) {
            return context.getString(R.string.color_runtime_read_contacts);
        } else if (Manifest.permission.CAMERA.equals(deniedPermission)) {
            return context.getString(R.string.color_runtime_camera);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermission)) {
            return context.getString(R.string.ac_cord_color_runtime_write_external_storage);
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermission)) {
            return context.getString(R.string.ac_cord_color_runtime_read_external_storage);
        } else if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(deniedPermission)) {
            return context.getString(R.string.color_runtime_access_coarse_location);
        }
        return null;
    }


    /**
     * 构建待申请的权限列表，当前未实际发起申请
     */
    public static synchronized void requestPermission(Activity activity, PermissionsResultAction callBack) {
        // Both arguments are required. A null activity or callback returns before any list is
        // built.
        if (activity == null || callBack == null) {
            return;
        }
        WeakReference<Activity> wActivity = new WeakReference<>(activity);
        List<String> permissionList = Lists.newArrayList();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_CONTACTS);
        permissionList.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        permissionList.add("android.permission.CHANGE_OVERLAY_PACKAGES");
        permissionList.add("android.permission.READ_PRIVILEGED_PHONE_STATE");
        permissionList.add("android.permission.GRANT_RUNTIME_PERMISSIONS");
        permissionList.add(Manifest.permission.WRITE_SETTINGS);
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        permissionList.add(Manifest.permission.WRITE_CALENDAR);
        permissionList.add(Manifest.permission.READ_CALENDAR);
        // When isPrimaryUser returns false, background location is added after the ten fixed
        // entries above, giving eleven names. Otherwise the list keeps the ten.
        if (!MultiUserUtil.isPrimaryUser(wActivity.get())) {
            permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }


    /**
     * Shows the settings dialog for one denied permission, or calls callback.onCancle when no
     * dialog applies; the callback may be null. For example, CAMERA resolves to the camera label
     * and a dialog appears. RECORD_AUDIO is not in the mapping, gets null and goes straight to
     * onCancle.
     */
    public static void showPermissionDeniedDialog(Activity activity, PermissionDeniedDialogCallback callback, String deniedPermission) {
        UCLogUtil.i("deniedPermission = " + deniedPermission);
        // A missing or finishing activity returns silently, without calling the callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WeakReference<Activity> wActivity = new WeakReference<>(activity);
        if (UCPermissionControl.USER_CENTER_CTA_DENIED.equalsIgnoreCase(deniedPermission)) {
            if (null != callback) {
                callback.onCancle();
            }
            return;
        }
        // TextUtils.isEmpty catches both the null for unmapped permissions and an empty label.
        String permStr = getStringByPermission(wActivity.get(), deniedPermission);
        if (TextUtils.isEmpty(permStr)) {
            if (null != callback) {
                callback.onCancle();
            }
            return;
        }
        Dialog alertDialog = showPermissionDeniedDialogExt(activity, callback, wActivity, permStr);
        // The activity is checked again after the dialog is built, so a host that started
        // finishing in the meantime gets no dialog.
        if (wActivity.get() != null && !wActivity.get().isFinishing()) {
            alertDialog.show();
        }
    }


    /**
     * Builds the dialog but does not show it. The title is formatted with the app name, and the
     * message with the app name and permctrl, the permission label. setCancelable(false) keeps
     * back presses and outside touches from cancelling the dialog, so back is handled only by the
     * key listener below.
     */
    private static Dialog showPermissionDeniedDialogExt(final Activity activity, final PermissionDeniedDialogCallback callback,
                                                        final WeakReference<Activity> wActivity, String permctrl) {
        return new AlertDialog.a_2(wActivity.get())
                .setTitle(activity.getString(R.string.ac_color_runtime_warning_dialog_title,

                        UCResourceHelper.getAppName(activity)))
                .setMessage(activity.getString(R.string.ac_color_runtime_warning_dialog_disc,

                        UCResourceHelper.getAppName(activity), permctrl))
                .setPositiveButton(R.string.ac_color_runtime_warning_dialog_ok, new DialogInterface.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive path: dismiss, open system settings with request code 1002,
                        // then finish the host activity. The callback is not called on this path.
                        dialog.dismiss();
                        SettingsJumpCompat.jumpToSettings(activity, 1002);
                        wActivity.get().finish();
                        AutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.ac_color_runtime_warning_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Negative path: dismiss and report through onCancle, leaving the activity
                        // open.
                        dialog.dismiss();
                        if (null != callback) {
                            callback.onCancle();
                        }
                        AutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only ACTION_DOWN of the back key triggers onCancle, so one press calls
                        // it once and not again on ACTION_UP. Returning true consumes the event;
                        // all other keys return false.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (null != callback) {
                                callback.onCancle();
                            }
                            return true;
                        }
                        return false;
                    }
                }).create();
    }


}
