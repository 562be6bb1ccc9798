/*
 * Shows the panel given to setPanelFragment in a Material bottom sheet: onCreateView makes a frame
 * with a generated id, onViewCreated places the panel there once, onStart applies the drag flag,
 * and onDismiss then calls the listener.
 */
package com.coui.appcompat.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.panel.COUIBottomSheetDialogFragment: a
 * Material bottom sheet that shows one COUIPanelFragment.
 */
public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /** Told when the sheet is dismissed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private COUIPanelFragment panelFragment;
    private boolean draggable = true;
    private OnDismissListener dismissListener;
    private final int containerId = View.generateViewId();

    public void setPanelFragment(COUIPanelFragment fragment) {
        panelFragment = fragment;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(containerId);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (panelFragment != null && getChildFragmentManager().findFragmentById(containerId) == null) {
            getChildFragmentManager().beginTransaction().replace(containerId, panelFragment).commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setDraggable(draggable);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
