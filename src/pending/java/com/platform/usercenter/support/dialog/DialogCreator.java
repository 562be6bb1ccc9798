/*
 * Static factory helpers that build spinner, alert, delete and message dialogs, and route button
 * and cancel events to a DialogActionListener under an integer dialog id. The three routing
 * helpers at the top do nothing when given a null listener, and the id-based factories use them to
 * report events from their click, cancel and dismiss handlers. Some factories return null for a
 * null context, so callers must check the result. In the delete dialog, the listeners share one
 * flag so that each dismissal is reported exactly once.
 */
package com.platform.usercenter.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.nearx.uikit.widget.dialog.NearRotatingSpinnerDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.ui.R;

public class DialogCreator {
    /**
     * Reports a cancel for the given dialog id; a null listener makes the call a no-op, and the
     * positive and negative variants below follow the same rule.
     */
    public static void dialogCancelListener(DialogActionListener listener, int id) {
        if (listener != null) {
            listener.dialogCancelListener(id);
        }
    }

    public static void dialogPositiveButtonListener(DialogActionListener listener, int id) {
        if (listener != null) {
            listener.dialogPositiveButtonListener(id);
        }
    }

    public static void dialogNegativeButtonListener(DialogActionListener listener, int id) {
        if (listener != null) {
            listener.dialogNegativeButtonListener(id);
        }
    }

    public static NearRotatingSpinnerDialog createProgessingDialog(final Context context, final int dialogDismissId) {
        // The cancel is reported by id only if the context implements DialogActionListener;
        // otherwise cancelling produces no callback.
        return createProgessingDialog(context, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (context instanceof DialogActionListener) {
                    DialogCreator.dialogCancelListener((DialogActionListener) context, dialogDismissId);
                }
            }
        });
    }

    public static NearRotatingSpinnerDialog createProgessingDialog(final Context context,
                                                                   DialogInterface.OnCancelListener onCancelListener) {
        // A resId of 0 means no title, because the title is set only for positive ids.
        return createProgessingDialog(context, 0, onCancelListener);
    }

    public static NearRotatingSpinnerDialog createProgessingDialog(final Context context, int resId,
                                                                   DialogInterface.OnCancelListener onCancelListener) {
        NearRotatingSpinnerDialog spd;
        // A non-null listener is passed with true; a null one is replaced by a fallback listener
        // that only dismisses, and false is passed.
        if (onCancelListener != null) {
            spd = new NearRotatingSpinnerDialog(context, true, onCancelListener);
        } else {
            spd = new NearRotatingSpinnerDialog(context, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
        if (resId > 0) {
            spd.setTitle(resId);
        }
        return spd;
    }

    public static AlertDialog createColorAlerDialog(Context context, int title, View view, int msg,
                                                    boolean cancelCallback, boolean keyCallback,
                                                    int position, int fullscreen,
                                                    DialogInterface.OnClickListener positiveOnClickListener,
                                                    int negativebutton,
                                                    DialogInterface.OnClickListener negativeOnClickListener) {
        // As the code stands, fullscreen is used as the window gravity, keyCallback as the
        // cancelable flag, position and negativebutton as the button text resource ids, and
        // cancelCallback as the cancel-on-outside-touch flag.
        AlertDialog dialog = new AlertDialog.a_2(context, R.style.NXTheme_ColorSupport_Dialog_Alert)
                .setWindowGravity(fullscreen)
                .setTitle(title)
                .setCancelable(keyCallback)
                .setPositiveButton(position, positiveOnClickListener)
                .setNegativeButton(negativebutton, negativeOnClickListener)
                .create();
        // A custom view takes precedence over the message text
        if (view != null) {
            dialog.setView(view);
        } else if (msg > 0) {
            dialog.setMessage(context.getString(msg));
        }
        dialog.setCanceledOnTouchOutside(cancelCallback);
        return dialog;
    }

    public static AlertDialog createDeleteAlertDialog(Context context, String deleteBtn,
                                                      DialogInterface.OnClickListener deleteOnClickListener) {

        // A null context yields null rather than a dialog.
        if (context == null) {
            return null;
        }
        // A bottom-anchored dialog whose neutral button carries the delete action, while cancel
        // only dismisses and tracks the click.
        AlertDialog deleteDialog = new AlertDialog.a_2(context)
                .setWindowGravity(Gravity.BOTTOM)
                .setDeleteDialogOption(2)
                .setNeutralButton(deleteBtn, deleteOnClickListener)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    AutoTrackHelper.trackDialog(dialog, which);
                }).create();

        return deleteDialog;
    }

    public static Dialog createDeleteAlertDialogById(final Context context, final int dialogDismissId, final String deleteBtn) {

        if (context == null) {
            return null;
        }
        // A one-element array lets the anonymous listeners share a mutable flag that records
        // whether a button or cancel has already reported an event.
        final boolean[] handled = {false};
        AlertDialog deleteDialog = new AlertDialog.a_2(context)
                .setDeleteDialogOption(2)
                .setNeutralButton(deleteBtn, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before dismiss, so the dismiss listener that runs afterwards treats
                        // this event as already reported and does not add a negative event.
                        handled[0] = true;
                        dialog.dismiss();
                        DialogCreator.dialogPositiveButtonListener((DialogActionListener) context, dialogDismissId);
                        AutoTrackHelper.trackDialog(dialog, which);
                    }

                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        handled[0] = true;
                        dialog.dismiss();
                        DialogCreator.dialogNegativeButtonListener((DialogActionListener) context, dialogDismissId);
                        AutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handled[0] = true;
                        // A cancel also leads to a dismiss, and the flag set above keeps that
                        // dismiss from reporting a second event.
                        DialogCreator.dialogCancelListener((DialogActionListener) context, dialogDismissId);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal not preceded by a button or a cancel is reported as
                        // negative. For example, closing the dialog from code reports negative
                        // once, while tapping delete reports only positive. The reset afterwards
                        // lets the same dialog be shown again with a cleared flag.
                        if (!handled[0]) {
                            DialogCreator.dialogNegativeButtonListener((DialogActionListener) context, dialogDismissId);
                        }
                        handled[0] = false;
                    }
                })
                .create();

        return deleteDialog;
    }

    /**
     * Creates a non-cancelable message dialog with a single positive button.
     */
    public static Dialog createRegTimeoutDialog(final Context context, final int dialogDismissId, final int cancelCallback, int message, final int position) {
        CustomAlertDialog.CustomBuilder builder = new CustomAlertDialog.CustomBuilder(context);
        builder.setMessage(context.getResources().getString(message));
        // position is the button text resource id, and pressing the button reports a positive
        // event for dialogDismissId.
        builder.setPositiveButton(position, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogCreator.dialogPositiveButtonListener((DialogActionListener) context, dialogDismissId);
                AutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // With cancelable set to false, the positive button is the way this dialog reports back.
        builder.setCancelable(false);
        return builder.create();
    }

    public static AlertDialog createSupportMessageDialog(Context context, boolean isCancelable,
                                                         boolean showSoftInput, View yourView, String titleString, String messageString,
                                                         String positiveButton,
                                                         DialogInterface.OnClickListener mOkClickListener,
                                                         String negativeButton,
                                                         DialogInterface.OnClickListener mCancelListener,
                                                         DialogInterface.OnCancelListener mOnCancelListener) {

        if (context == null) {
            return null;
        }
        CustomAlertDialog.CustomBuilder builder = new CustomAlertDialog.CustomBuilder(context);
        builder.setCancelable(isCancelable);
        builder.setIsShowSoftInput(showSoftInput);
        // The cancel listener is attached only when isCancelable is true; a listener passed with
        // false is dropped.
        if (isCancelable && mOnCancelListener != null) {
            builder.setOnCancelListener(mOnCancelListener);
        }
        // A null or empty title leaves the title flag and the title unset.
        if (!TextUtils.isEmpty(titleString)) {
            builder.setIsHasTitle(true);
            builder.setTitle(titleString);
        }
        // As in createColorAlerDialog, a custom view takes precedence over the message text.
        if (yourView != null) {
            builder.setView(yourView);
        } else if (!TextUtils.isEmpty(messageString)) {
            builder.setMessage(messageString);
        }
        // Each button is added only when its label is non-empty, so when both labels are empty
        // this method adds no buttons.
        if (!TextUtils.isEmpty(positiveButton)) {
            builder.setPositiveButton(positiveButton, mOkClickListener);
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, mCancelListener);
        }

        return builder.create();
    }


}
