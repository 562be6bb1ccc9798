/*
 * Builds a vertical panel whose first child is a 32 by 4 dp handle with 8 dp margins; the
 * three-button bar is made lazily, all buttons hidden, by whichever of setButtons or a getter
 * comes first, and only setButtons adds it below the existing children.
 */
package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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

    private LinearLayout buttonBar;
    private Button leftButton;
    private Button centerButton;
    private Button rightButton;

    /**
     * The panel's bottom bar of up to three buttons (left, centre, right); a button with no text
     * is hidden.
     */
    public void setButtons(boolean vertical, String leftText, View.OnClickListener leftListener,
                                   String centerText, View.OnClickListener centerListener,
                                   String rightText, View.OnClickListener rightListener) {
        ensureButtonBar();
        buttonBar.setOrientation(vertical ? VERTICAL : HORIZONTAL);
        setUp(leftButton, leftText, leftListener);
        setUp(centerButton, centerText, centerListener);
        setUp(rightButton, rightText, rightListener);
        if (buttonBar.getParent() == null) {
            addView(buttonBar);
        }
    }

    public Button getLeftButton() {
        ensureButtonBar();
        return leftButton;
    }

    public Button getCenterButton() {
        ensureButtonBar();
        return centerButton;
    }

    public Button getRightButton() {
        ensureButtonBar();
        return rightButton;
    }

    private void ensureButtonBar() {
        if (buttonBar != null) {
            return;
        }
        buttonBar = new LinearLayout(getContext());
        leftButton = new Button(getContext());
        centerButton = new Button(getContext());
        rightButton = new Button(getContext());
        for (Button b : new Button[]{leftButton, centerButton, rightButton}) {
            b.setVisibility(GONE);
            buttonBar.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private static void setUp(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setDividerVisibility(boolean visible) {
    }
}
