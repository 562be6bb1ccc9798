// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.panel.COUIBottomSheetDialog:
// a thin subclass of the Material bottom sheet dialog; the content sits in a panel with a drag handle.
package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.coui.appcompat.button.COUIButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private COUIPanelContentLayout panel;
    private LinearLayout buttonBar;
    private COUIButton leftButton;
    private COUIButton centerButton;
    private COUIButton rightButton;

    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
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

    /**
     * The button row under the content: a button shows for each text that is given (left, centre,
     * right), with its listener.
     */
    public void setButtons(boolean showDivider, String leftText, View.OnClickListener leftListener,
                           String centerText, View.OnClickListener centerListener,
                           String rightText, View.OnClickListener rightListener) {
        if (buttonBar == null) {
            buttonBar = new LinearLayout(getContext());
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            leftButton = addButton();
            centerButton = addButton();
            rightButton = addButton();
            getDragableLinearLayout().addView(buttonBar);
        }
        bind(leftButton, leftText, leftListener);
        bind(centerButton, centerText, centerListener);
        bind(rightButton, rightText, rightListener);
    }

    private COUIButton addButton() {
        COUIButton button = new COUIButton(getContext());
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private static void bind(COUIButton button, String text, View.OnClickListener listener) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    public COUIButton getLeftButton() {
        return leftButton;
    }

    public COUIButton getCenterButton() {
        return centerButton;
    }

    public COUIButton getRightButton() {
        return rightButton;
    }

    /** Closes the sheet; the COUI panel's exit animation is not reproduced. */
    public void dismiss(boolean withAnimation) {
        super.dismiss();
    }
}
