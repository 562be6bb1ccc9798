package com.coui.appcompat.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.coui.appcompat.toolbar.COUIToolbar;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.panel.COUIPanelFragment: the content of a
 * bottom-sheet panel, a toolbar above a content frame; subclasses fill it in initView.
 */
public class COUIPanelFragment extends Fragment {
    private COUIToolbar toolbar;
    private View dragView;
    private FrameLayout contentView;
    private COUIPanelContentLayout panel;
    private DialogInterface.OnKeyListener keyListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        panel = new COUIPanelContentLayout(inflater.getContext());
        dragView = new View(inflater.getContext());
        panel.addView(dragView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        toolbar = new COUIToolbar(inflater.getContext());
        toolbar.setVisibility(View.GONE);
        contentView = new FrameLayout(inflater.getContext());
        panel.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(panel);
        return panel;
    }

    /** Called once the panel views exist. */
    public void initView(View view) {
    }

    /** The panel: drag handle, toolbar, content and the bottom button bar. */
    public COUIPanelContentLayout getDraggableLinearLayout() {
        return panel;
    }

    public android.widget.Button getLeftButton() {
        return panel.getLeftButton();
    }

    public android.widget.Button getRightButton() {
        return panel.getRightButton();
    }

    /** The panel's drag handle (this stand-in's panel is not dragged: the handle has no height). */
    public View getDragView() {
        return dragView;
    }

    public COUIToolbar getToolbar() {
        return toolbar;
    }

    public View getContentView() {
        return contentView;
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /** Key events of the sheet's dialog go to the listener first. */
    public void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
        applyKeyListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyKeyListener();
    }

    private void applyKeyListener() {
        if (keyListener != null && getParentFragment() instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) getParentFragment()).getDialog();
            if (dialog != null) {
                dialog.setOnKeyListener(keyListener);
            }
        }
    }
}
