/*
 * A bottom sheet dialog that places an optional centred toolbar above swappable content inside one
 * vertical LinearLayout, and joins DialogManager like the other dialogs. The layout is created
 * lazily and handed to the superclass once. Both setContentView and setTitle go through it, so the
 * toolbar stays at index 0 above the content. With a nonzero dialogId, either dismiss variant
 * moves the manager on to its next dialog.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dialog.PriorityDialog;
import app.dialog.DialogManager;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.base.R;
import com.heytap.research.base.utils.ActivityUtils;
import com.heytap.research.common.utils.DisplayUtils;

/**
 * 通用底部弹窗
 */
public class BaseNearBottomSheetDialog extends COUIBottomSheetDialog implements PriorityDialog {
    private LinearLayout contentLayout;

    /**
     * 顶部栏
     */
    private COUIToolbar toolbar;

    /**
     * 弹窗内容
     */
    private View contentView;
    private final Context context;
    private int dialogId;

    public BaseNearBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResId) {
        // The view is inflated without a parent, so layout attributes on the XML root are not
        // applied. It is then routed through the overriding setContentView.
        View view = getLayoutInflater().inflate(layoutResId, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Only the previous content view is swapped out; the toolbar, if any, stays.
        if (contentView != null) {
            getContentLayout().removeView(contentView);
        }
        this.contentView = view;
        getContentLayout().addView(view);
    }

    private LinearLayout getContentLayout() {
        if (contentLayout == null) {
            contentLayout = new LinearLayout(getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // super is called directly because calling the override here would try to add the
            // layout into itself.
            super.setContentView(contentLayout);
        }
        return contentLayout;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        setToolbarTitle(charSequence);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        setToolbarTitle(getContext().getString(titleId));
    }

    private void setToolbarTitle(CharSequence charSequence) {
        // The toolbar is created on the first title only and inserted at index 0 with a 50dp
        // height, so it sits above any content; later calls only update its text and style.
        if (toolbar == null) {
            toolbar = new COUIToolbar(getContext());
            toolbar.setIsTitleCenterStyle(true);
            getContentLayout().addView(toolbar, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(50)
            ));
        }
        toolbar.setTitleTextAppearance(getContext(), R.style.NearToolbarStyle);
        toolbar.setTitle(charSequence);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogId != 0) {
            DialogManager.getInstance().clearStatus();
            DialogManager.getInstance().showDialog();
        }
    }

    @Override
    public Integer getPriority() {
        return dialogId;
    }

    @Override
    public void show() {
        // Uses the constructor's context to find the owning activity, and shows nothing once that
        // activity is gone.
        if (!ActivityUtils.isActivityAlive(ActivityUtils.findActivity(context))) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss(boolean withAnimation) {
        // Both dismiss variants notify the manager, since either one can close the sheet.
        super.dismiss(withAnimation);
        if (dialogId != 0) {
            DialogManager.getInstance().clearStatus();
            DialogManager.getInstance().showDialog();
        }
    }

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }
}
