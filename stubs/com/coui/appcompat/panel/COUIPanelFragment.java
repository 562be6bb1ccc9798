package com.coui.appcompat.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.coui.appcompat.toolbar.COUIToolbar;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.panel.COUIPanelFragment: the content of a
 * bottom-sheet panel, a toolbar above a content frame; subclasses fill it in initView.
 */
public class COUIPanelFragment extends Fragment {
    private COUIToolbar toolbar;
    private FrameLayout contentView;
    private COUIPanelContentLayout draggableLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        toolbar = new COUIToolbar(inflater.getContext());
        toolbar.setVisibility(View.GONE);
        contentView = new FrameLayout(inflater.getContext());
        panel.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        draggableLayout = new COUIPanelContentLayout(inflater.getContext());
        draggableLayout.getDragView().setVisibility(View.GONE);
        panel.addView(draggableLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(panel);
        return panel;
    }

    /** Called once the panel views exist. */
    public void initView(View view) {
    }

    public COUIToolbar getToolbar() {
        return toolbar;
    }

    public View getContentView() {
        return contentView;
    }

    /** The panel's bottom part, which holds the button bar. */
    public COUIPanelContentLayout getDraggableLinearLayout() {
        return draggableLayout;
    }

    public TextView getLeftButton() {
        return draggableLayout.getLeftButton();
    }

    public TextView getRightButton() {
        return draggableLayout.getRightButton();
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}
