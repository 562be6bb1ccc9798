// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.panel.COUIBottomSheetDialog:
// a thin subclass of the Material bottom sheet dialog; the content sits in a panel with a drag handle.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private COUIPanelContentLayout panel;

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

    /** Whether the sheet follows a drag of its handle (and can be dragged down to close). */
    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    public void hideDragView() {
        getDragableLinearLayout().getDragView().setVisibility(View.GONE);
    }

    public void setPanelBackground(Drawable drawable) {
        getDragableLinearLayout().setBackground(drawable);
    }

    /** COUI's panel style code; the stand-in has a single look. */
    public void setPanelStyle(int style) {
    }

    /** Closes the sheet; the COUI panel's exit animation is not reproduced. */
    public void dismiss(boolean withAnimation) {
        super.dismiss();
    }
}
