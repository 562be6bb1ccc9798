// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.panel.COUIBottomSheetDialog:
// a thin subclass of the Material bottom sheet dialog; the content sits in a panel with a drag handle.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private COUIPanelContentLayout panel;
    private LinearLayout buttonBar;
    private TextView leftButton;
    private TextView centerButton;
    private TextView rightButton;

    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** A COUI panel opens showing all its content, whatever peek height the caller set. */
    @Override
    protected void onStart() {
        super.onStart();
        getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    }

    /** The panel holding the drag handle and the content. */
    public COUIPanelContentLayout getDragableLinearLayout() {
        if (panel == null) {
            panel = new COUIPanelContentLayout(getContext());
        }
        return panel;
    }

    @Override
    public void setContentView(View view) {
        COUIPanelContentLayout p = getDragableLinearLayout();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        while (p.getChildCount() > 1) {
            p.removeViewAt(1);
        }
        p.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (buttonBar != null) {
            p.addView(buttonBar);
        }
        if (p.getParent() == null) {
            super.setContentView(p);
        }
    }

    public void setPanelBackground(Drawable drawable) {
        getDragableLinearLayout().setBackground(drawable);
    }

    /** COUI's panel style code; the stand-in has a single look. */
    public void setPanelStyle(int style) {
    }

    /** Closes the sheet; the COUI panel's exit animation is not reproduced. */
    public void dismiss(boolean withAnimation) {
        dismiss();
    }

    /** Told once the sheet's closing has ended, as the library does after its exit animation. */
    public interface OnDismissAnimationEndListener {
        void onDismissAnimationEnd();
    }

    private OnDismissAnimationEndListener dismissAnimationEndListener;

    public void setOnDismissAnimationEndListener(OnDismissAnimationEndListener listener) {
        dismissAnimationEndListener = listener;
    }

    /**
     * Closes the sheet; its exit animation ends on the looper's next turn, so a listener set right after
     * this call is told then (the one set at that moment).
     */
    @Override
    public void dismiss() {
        boolean showing = isShowing();
        super.dismiss();
        if (showing) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (dismissAnimationEndListener != null) {
                    dismissAnimationEndListener.onDismissAnimationEnd();
                }
            });
        }
    }

    private TextView barButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(android.view.Gravity.CENTER);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /** The bar of up to three text buttons under the content; a button without text is hidden. */
    public void setButtons(boolean showDivider, String leftText, View.OnClickListener left,
                                   String centerText, View.OnClickListener center,
                                   String rightText, View.OnClickListener right) {
        COUIPanelContentLayout p = getDragableLinearLayout();
        if (buttonBar == null) {
            buttonBar = new LinearLayout(getContext());
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            buttonBar.removeAllViews();
            p.removeView(buttonBar);
        }
        leftButton = barButton(leftText, left);
        centerButton = barButton(centerText, center);
        rightButton = barButton(rightText, right);
        buttonBar.setVisibility(leftText == null && centerText == null && rightText == null ? View.GONE : View.VISIBLE);
        if (p.getChildCount() > 1) {
            p.addView(buttonBar);
        }
    }

    public TextView getLeftButton() {
        if (buttonBar == null) {
            setButtons(false, null, null, null, null, null, null);
        }
        return leftButton;
    }

    public TextView getCenterButton() {
        if (buttonBar == null) {
            setButtons(false, null, null, null, null, null, null);
        }
        return centerButton;
    }

    public TextView getRightButton() {
        if (buttonBar == null) {
            setButtons(false, null, null, null, null, null, null);
        }
        return rightButton;
    }

    public void hideButtonBar() {
        if (buttonBar != null) {
            buttonBar.setVisibility(View.GONE);
        }
    }

    public void hideDragView() {
        getDragableLinearLayout().getDragView().setVisibility(View.GONE);
    }

    /** The cancel button: the left one of the bar. */
    public TextView getCancelButton() {
        return getLeftButton();
    }

    /** Lays the panel out; the content is already in place once setContentView ran. */
    public void setupPanel() {
    }

    /** The panel's own title bar; the stand-in has none, so it stays hidden whatever is given. */
    public void configTitleBar(boolean show, String title, String leftText, String rightText,
            View.OnClickListener left, View.OnClickListener right, View.OnClickListener center) {
    }

    /** Clicks on the drag handle no longer drag the sheet. */
    public void interceptDragClick() {
        setDraggable(false);
    }

    /** The panel's loading row; the stand-in shows none. */
    public void setShowLoading(boolean show) {
    }

    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    /** Touches outside the sheet go to the listener (set after setContentView). */
    public void setOutSideViewTouchListener(View.OnTouchListener listener) {
        View outside = findViewById(com.google.android.material.R.id.touch_outside);
        if (outside != null) {
            outside.setOnTouchListener(listener);
        }
    }

    public void setSoftInputMode(int mode) {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(mode);
        }
    }
}
