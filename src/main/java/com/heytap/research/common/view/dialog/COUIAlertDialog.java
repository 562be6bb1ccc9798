/*
 * Centered alert dialog that spans the window width, colours its positive and negative buttons
 * from app resources, and dismisses itself after a button's own listener runs, but only while a
 * host Activity is still alive. The constructor themes the dialog through a wrapped context yet
 * keeps the plain context for strings, colours and that liveness check. A touch listener on the
 * decor view turns taps beyond the panel's padded area into events passed to Dialog.onTouchEvent,
 * so cancel-on-outside handling sees them.
 */
package com.heytap.research.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.heytap.research.base.utils.LogUtils;
import com.support.appcompat.R;

public class COUIAlertDialog extends AlertDialog {
    private static final String TAG;
    private int negativeColor;
    private int positiveColor;
    /**
     * The unwrapped context, used for strings, colours and the Activity check before dismissing.
     */
    protected final Context context;

    public COUIAlertDialog(Context context) {
        this(context, R.style.COUIAlertDialog_Center);
    }

    /**
     * Window and colours are set up here in the constructor, before any show call.
     */
    public COUIAlertDialog(Context context, int themeResId) {
        super(new ContextThemeWrapper(context, themeResId));
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        initWindow();
        this.positiveColor = this.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181);
        this.negativeColor = this.context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000);

        // Colours are applied on show because AlertDialog's getButton returns null until the
        // dialog has been created.
        setOnShowListener(this::applyButtonColors);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            LogUtils.logErrorWithTag(TAG, "initWindow is null");
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.Animation_COUI_Dialog_Alpha);
        // The listener is attached to the decor view so it sees touches around the panel as well
        // as on it.
        window.getDecorView().setOnTouchListener(new DismissTouchListener(this));
    }

    private void applyButtonColors(DialogInterface dialog) {
        setButtonTextColor(Dialog.BUTTON_POSITIVE, positiveColor);
        setButtonTextColor(Dialog.BUTTON_NEGATIVE, negativeColor);
    }

    /**
     * Silently does nothing when the button does not exist yet or was never added.
     */
    public void setButtonTextColor(int which, int color) {
        TextView button = getButton(which);
        if (button != null) {
            button.setTextColor(color);
        }
    }

    /**
     * The caller's listener runs first and may be null; the dialog is then dismissed unless the
     * Activity is finishing or destroyed.
     */
    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        setButton(Dialog.BUTTON_NEGATIVE, context.getString(textId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dismissIfAttached(COUIAlertDialog.this, context, dialog);
            }
        });
    }

    public void setNegativeButtonText(CharSequence text, final DialogInterface.OnClickListener listener) {
        setButton(Dialog.BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dismissIfAttached(COUIAlertDialog.this, context, dialog);
            }
        });
    }

    public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        setButton(Dialog.BUTTON_POSITIVE, context.getString(textId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dismissIfAttached(COUIAlertDialog.this, context, dialog);
            }
        });
    }

    public void setPositiveButtonText(CharSequence text, final DialogInterface.OnClickListener listener) {
        setButton(Dialog.BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dismissIfAttached(COUIAlertDialog.this, context, dialog);
            }
        });
    }

    /**
     * A null context skips dismissing altogether; a non-Activity context always dismisses.
     */
    private void dismissIfActive(Context context, DialogInterface dialog) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        dialog.dismiss();
    }

    /**
     * Forwards touches that land outside the panel's padded bounds to the dialog as outside
     * touches.
     */
    static class DismissTouchListener implements View.OnTouchListener {
        private final Dialog dialog;
        /**
         * Window touch slop used below to push the rewritten event far enough outside the window.
         */
        private final int touchSlop;

        public DismissTouchListener(Dialog dialog) {
            this.dialog = dialog;
            this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            View parentPanel = view.findViewById(R.id.parentPanel);
            if (parentPanel == null) {
                return dialog.onTouchEvent(motionEvent);
            }
            // The rectangle excludes the panel's padding, so a tap on the padding counts as
            // outside.
            RectF rectF = new RectF(parentPanel.getLeft() + parentPanel.getPaddingLeft(),
                    parentPanel.getTop() + parentPanel.getPaddingTop(),
                    parentPanel.getRight() - parentPanel.getPaddingRight(),
                    parentPanel.getBottom() - parentPanel.getPaddingBottom());
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Returning false lets touches inside the panel go on to the dialog's normal views.
            if (rectF.contains(x, y)) {
                return false;
            }
            // A copy is changed instead of the original, and it is recycled once the dialog has
            // handled it.
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            // On an up event the copy becomes ACTION_OUTSIDE, which the dialog treats as a touch
            // outside.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                obtain.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Below API 28 the copy becomes a down event at minus slop minus one on both axes,
            // placing it beyond the slop margin outside the window.
            if (Build.VERSION.SDK_INT < 28) {
                obtain.setAction(MotionEvent.ACTION_DOWN);
                obtain.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
            }
            // Calling performClick keeps accessibility click handling in step with the custom
            // touch listener.
            view.performClick();
            boolean onTouchEvent = dialog.onTouchEvent(obtain);
            obtain.recycle();
            return onTouchEvent;
        }
    }

    /**
     * Static bridge used by the anonymous button listeners to reach the private dismissIfActive.
     */
    static void dismissIfAttached(COUIAlertDialog cOUIAlertDialog, Context context, DialogInterface dialogInterface) {
        cOUIAlertDialog.dismissIfActive(context, dialogInterface);
    }

    static {
        // Tag for the error logged when the dialog has no window.
        TAG = "COUIAlertDialog";
    }
}
