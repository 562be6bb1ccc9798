package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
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

    public void setDividerVisibility(boolean visible) {
    }
}
