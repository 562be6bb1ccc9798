/*
 * Shows a full-screen bottom sheet asking the user to confirm a project data-authorization update,
 * with fixed title and body text from resources. The constructor stores the listener and builds
 * the content at once. Confirm and cancel each dismiss the sheet, then call the matching listener
 * method when one is set. Outside touches and dragging cannot close it. No key listener is
 * installed, so the back key keeps the base dialog's handling.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.view.View;

import com.coui.appcompat.statement.COUIFullPageStatement;
import com.heytap.research.common.R;

public class ProjectAuthUpdateDialog extends BaseNearBottomSheetDialog {

    private final AuthUpdateListener listener;
    private final Context context;

    public interface AuthUpdateListener {
        void onExitClick();
        void onConfirmClick();
    }

    public ProjectAuthUpdateDialog(Context context,
                                   AuthUpdateListener listener) {
        super(context, com.support.panel.R.style.DefaultBottomSheetDialog);
        this.context = context;
        this.listener = listener;
        // Built in the constructor so the content exists before the dialog is shown.
        setupStatement();
    }

    public void setupStatement() {
        COUIFullPageStatement AppCFullPage = new COUIFullPageStatement(context);
        AppCFullPage.setTitleText(context.getString(R.string.lib_project_auth_data_update_title));
        AppCFullPage.setAppStatement(context.getString(R.string.lib_project_auth_data_update_content));
        AppCFullPage.setButtonText(context.getText(com.heytap.research.resource.R.string.lib_res_fitness_auth_dialog_confirm));
        AppCFullPage.setButtonDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        AppCFullPage.setExitButtonText(context.getString(com.heytap.research.resource.R.string.lib_res_cancel));
        AppCFullPage.setExitTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        AppCFullPage.setButtonListener(new COUIFullPageStatement.OnButtonClickListener() {
            @Override
            public void onBottomButtonClick() {
                dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }

            @Override
            public void onExitButtonClick() {
                dismiss();
                if (listener != null) {
                    listener.onExitClick();
                }
            }
        });
        setCanceledOnTouchOutside(false);
        setContentView(AppCFullPage);
        getBehavior().setDraggable(false);
        // INVISIBLE hides the drag handle but keeps its space in the layout.
        getDragableLinearLayout().getDragView().setVisibility(View.INVISIBLE);
    }

}
