package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.panel.COUIPanelContentLayout: the bottom
 * sheet's panel, a vertical LinearLayout whose first child is the drag handle.
 */
public class COUIPanelContentLayout extends LinearLayout {
    private final View dragView;

    public COUIPanelContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        dragView = new View(context);
        int w = (int) (32 * context.getResources().getDisplayMetrics().density);
        int h = (int) (4 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(w, h);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        lp.topMargin = h * 2;
        lp.bottomMargin = h * 2;
        dragView.setBackgroundColor(0x26000000);
        addView(dragView, lp);
    }

    public View getDragView() {
        return dragView;
    }

    public void setDividerVisibility(boolean visible) {
    }

    private LinearLayout buttonBar;
    private TextView leftButton;
    private TextView rightButton;

    /** The bar of up to three text buttons at the bottom of the panel; a button without text is hidden. */
    public void setButtons(boolean showDivider, String leftText, View.OnClickListener left,
                           String centerText, View.OnClickListener center,
                           String rightText, View.OnClickListener right) {
        if (buttonBar != null) {
            removeView(buttonBar);
        }
        buttonBar = new LinearLayout(getContext());
        leftButton = barButton(leftText, left);
        barButton(centerText, center);
        rightButton = barButton(rightText, right);
        addView(buttonBar);
    }

    private TextView barButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        buttonBar.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
