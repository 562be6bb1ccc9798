/*
 * Wraps each button listener of an alert dialog builder so that a click first dismisses the
 * dialog, then runs the caller's listener, then records the click with AutoTrackHelper.
 * DismissBuilder overrides six button setters of a_2: negative, neutral and positive, each in a
 * text-resource form and a CharSequence form. Each override routes through
 * invokeListenerAndDismiss, which asks dismissIfAlive whether dismissing is allowed. Dismissal is
 * skipped while the builder's Activity is finishing or destroyed, but the caller's listener still
 * runs.
 */
package com.heytap.research.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;

/**
 * Alert dialog that will be dismissed automatically after some button being clicked.
 */
public class AlertDismissDialog extends AlertDialog {

    /**
     * Protected, and passes a null Context to the superclass constructor.
     */
    protected AlertDismissDialog() {
        super(null);
    }

    public static class DismissBuilder extends a_2 {
        public DismissBuilder(Context context) {
            super(context);
        }

        /**
         * Dismisses only when both arguments are non-null and, if the context is an Activity, that
         * Activity is neither finishing nor destroyed. A context that is not an Activity skips the
         * lifecycle check and the dialog is dismissed.
         */
        private void dismissIfAlive(Context context, DialogInterface dialog) {
            if (context != null && dialog != null) {
                if (context instanceof Activity) {
                    Activity act = (Activity) context;
                    if (act.isFinishing() || act.isDestroyed()) {
                        return;
                    }
                }
                dialog.dismiss();
            }
        }

        /**
         * The dialog is dismissed before the listener is called, so the listener always sees a
         * dialog that is already closed. A null listener is allowed, and then only the dismissal
         * happens. The which value, such as DialogInterface.BUTTON_NEGATIVE, is passed through
         * unchanged.
         */
        private void invokeListenerAndDismiss(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
            dismissIfAlive(getContext(), dialog);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }

        /**
         * Returns the superclass result unchanged.
         */
        @Override
        public AlertDialog create() {
            return super.create();
        }

        @Override
        public a_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            // Only the wrapper reaches the superclass, so the caller's listener runs solely
            // through invokeListenerAndDismiss. Tracking happens after the listener returns and is
            // skipped if the listener throws.
            return super.setNegativeButton(textId, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    invokeListenerAndDismiss(listener, dialog, which);
                    AutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        @Override
        public a_2 setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            // Same wrapping as the negative button: dismiss, call the listener, then track.
            return super.setNeutralButton(textId, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    invokeListenerAndDismiss(listener, dialog, which);
                    AutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        @Override
        public a_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // The positive button follows the same dismiss, listener, track order.
            return super.setPositiveButton(textId, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    invokeListenerAndDismiss(listener, dialog, which);
                    AutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        @Override
        public a_2 setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // CharSequence form of the negative button, with the same wrapping as the resource-id
            // form.
            return super.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    invokeListenerAndDismiss(listener, dialog, which);
                    AutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        @Override
        public a_2 setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // CharSequence form of the neutral button, wrapped the same way.
            return super.setNeutralButton(text, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    invokeListenerAndDismiss(listener, dialog, which);
                    AutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        @Override
        public a_2 setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // CharSequence form of the positive button, wrapped the same way.
            return super.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    invokeListenerAndDismiss(listener, dialog, which);
                    AutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }
    }
}
