// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.panel.COUIBottomSheetDialog:
// a thin subclass of the Material bottom sheet dialog; the content sits in a panel with a drag handle.
package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private COUIPanelContentLayout panel;
    private LinearLayout buttonBar;
    private Button cancelButton;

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
        if (p.getParent() == null) {
            super.setContentView(p);
        }
    }

    /** Lays the panel out; the content is already in place once setContentView ran. */
    public void setupPanel() {
    }

    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    public void setSoftInputMode(int mode) {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(mode);
        }
    }

    /**
     * The bottom buttons, left to right (a null text leaves that slot out); the first one is the
     * cancel button. The flag (a vertical layout in the SDK) is not reproduced.
     */
    public void setButtons(boolean vertical, String leftText, View.OnClickListener left, String middleText,
                           View.OnClickListener middle, String rightText, View.OnClickListener right) {
        COUIPanelContentLayout p = getDragableLinearLayout();
        if (buttonBar != null) {
            p.removeView(buttonBar);
        }
        buttonBar = new LinearLayout(getContext());
        cancelButton = null;
        String[] texts = {leftText, middleText, rightText};
        View.OnClickListener[] listeners = {left, middle, right};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                Button button = new Button(getContext());
                button.setText(texts[i]);
                button.setOnClickListener(listeners[i]);
                buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                if (cancelButton == null) {
                    cancelButton = button;
                }
            }
        }
        p.addView(buttonBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (p.getParent() == null) {
            super.setContentView(p);
        }
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /** Closes the sheet; the COUI panel's exit animation is not reproduced. */
    public void dismiss(boolean withAnimation) {
        super.dismiss();
    }
}
