/*
 * Shows a full-screen bottom sheet asking the user to accept updated project agreements, and the
 * sheet cannot be dismissed casually. The constructor stores its inputs and calls setupStatement.
 * setupStatement picks one of three builders from the agreement keys in the list. Each builder
 * formats a resource string with the project name and attaches blue, non-underlined clickable
 * spans that call back into the shared listener. The agree and disagree buttons dismiss the sheet
 * before notifying the listener. The back key, outside touches and dragging cannot close it.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.coui.appcompat.statement.COUIFullPageStatement;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.resource.R;

import java.util.List;

public class ProjectAgreeUpdateDialog extends BaseNearBottomSheetDialog {

    private final ProjectBean projectBean;
    private final List<String> agreementTypes;
    private final AgreementUpdateListener listener;
    private final Context context;

    /**
     * Callbacks for the sheet's four actions. The two button callbacks fire after dismiss(). The
     * two link callbacks fire while the sheet stays open.
     */
    public interface AgreementUpdateListener {
        void onPrivacyPolicyClick();
        void onUserAgreementClick();
        void onExitClick();
        void onConfirmClick();
    }

    public ProjectAgreeUpdateDialog(Context context,
                                    List<String> sub,
                                    ProjectBean bean,
                                    AgreementUpdateListener listener) {
        super(context, com.support.panel.R.style.DefaultBottomSheetDialog);
        this.context = context;
        this.agreementTypes = sub;
        this.projectBean = bean;
        this.listener = listener;
        // Runs in the constructor so the content is in place before the caller shows the dialog.
        // The builders it calls read projectBean and listener, so those must be assigned first.
        setupStatement(sub);
    }

    /**
     * Exactly two keys means both agreements changed, and the combined text is built. Otherwise
     * only the first entry is compared against the two known keys. The list must hold at least one
     * entry. A single key that matches neither leaves the statement null.
     */
    public void setupStatement(List<String> sub) {
        SpannableString appStatement = null;
        if (sub.size() == 2) {
            appStatement = buildProjectAgreement();
        } else if (sub.get(0).equals("project_user_agreement")) {
            appStatement = buildUserConsent();
        } else if (sub.get(0).equals("project_personal_info_protection_agreement")) {
            appStatement = buildPrivacyAgreement();
        }
        COUIFullPageStatement AppCFullPage = new COUIFullPageStatement(context);
        AppCFullPage.setTitleText(context.getString(R.string.lib_res_update_project_need_know));
        AppCFullPage.setAppStatement(appStatement);
        // Without LinkMovementMethod the ClickableSpans are drawn, but taps on them are not
        // delivered to onClick.
        AppCFullPage.getAppStatement().setMovementMethod(LinkMovementMethod.getInstance());
        AppCFullPage.setButtonText(context.getText(R.string.lib_res_agree_dialog));
        AppCFullPage.setButtonDrawableColor(context.getColor(R.color.lib_res_color_2AD181));
        AppCFullPage.setExitButtonText(context.getString(R.string.lib_res_not_agree));
        AppCFullPage.setExitTextColor(context.getColor(R.color.lib_res_color_2AD181));
        AppCFullPage.setButtonListener(new COUIFullPageStatement.OnButtonClickListener() {
            @Override
            public void onBottomButtonClick() {
                // Dismissing first means the listener sees the sheet already closed. With a null
                // listener the button just closes the sheet.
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
        // Together with the non-draggable behaviour, the hidden drag handle and the back-key
        // listener below, this leaves the two buttons as the only way to close the sheet.
        setCanceledOnTouchOutside(false);
        setContentView(AppCFullPage);
        getBehavior().setDraggable(false);
        getDragableLinearLayout().getDragView().setVisibility(View.INVISIBLE);
        // Returning true for KEYCODE_BACK consumes back presses so the dialog stays open. Every
        // other key returns false and keeps its default handling.
        this.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * 项目使用协议
     */
    public SpannableString buildProjectAgreement(){
        // A null name counts as zero length so the offset arithmetic below does not call length()
        // on null.
        int nameLength = projectBean.getName() == null ? 0 :projectBean.getName().length();
        // The name fills three format arguments. Both span positions are then counted back from
        // the end of this formatted text, so they depend on the resource's trailing wording and on
        // the name length.
        SpannableString appStatement = new SpannableString(getContext().getString(R.string.lib_res_update_project_agreement, projectBean.getName(), projectBean.getName(), projectBean.getName()));
        // First span: the user-agreement link. Each span instance keeps its own debounce state.
        appStatement.setSpan(new ClickableSpan() {
            private long lastClickTime = 0;
            private View lastClickView = null;
            private static final long MIN_CLICK_INTERVAL = 1000L;
            @Override
            public void onClick(@NonNull View widget) {
                // 检查是否是同一视图或点击间隔太短
                long currentTime = System.currentTimeMillis();
                // A click is dropped only when it hits the same widget within 1000 ms of the last
                // accepted click. The first click always passes because lastClickTime starts at 0.
                // Example: accepted at 5000, the same view at 5600 is dropped, and at 6100 it is
                // accepted. Dropped clicks do not move the window.
                if (lastClickTime != 0 && currentTime - lastClickTime < MIN_CLICK_INTERVAL && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: "
                                    + "com/heytap/research/common/view/dialog/ProjectAgreeUpdateDialog$2");
                    return;
                }

                // 更新最后一次点击信息
                lastClickTime = currentTime;
                lastClickView = widget;
                listener.onUserAgreementClick();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call sets the link colour and underline first, so the two calls after
                // it override both.
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        },appStatement.length() - nameLength * 2 - 28, appStatement.length() - nameLength - 19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appStatement.setSpan(new ClickableSpan() {
            private long lastClickTime = 0;
            private View lastClickView = null;
            private static final long MIN_CLICK_INTERVAL = 1000L;
            @Override
            public void onClick(@NonNull View widget) {
                // 检查是否是同一视图或点击间隔太短
                long currentTime = System.currentTimeMillis();
                if (lastClickTime != 0 && currentTime - lastClickTime < MIN_CLICK_INTERVAL && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: "
                                    + "com/heytap/research/common/view/dialog/ProjectAgreeUpdateDialog$3");
                    return;
                }

                // 更新最后一次点击信息
                lastClickTime = currentTime;
                lastClickView = widget;
                listener.onPrivacyPolicyClick();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        },appStatement.length() - nameLength - 18,appStatement.length() - 8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return appStatement;
    }

    /**
     * 个人信息保护协议
     */
    public SpannableString buildPrivacyAgreement(){

        // Null-safe name length, used once in the span offset below.
        int count = projectBean.getName() == null ? 0 :projectBean.getName().length();
        // Here the name fills only two format arguments.
        SpannableString appStatement = new SpannableString(getContext().getString(R.string.lib_res_update_project_personal_information_protection, projectBean.getName(), projectBean.getName()));
        appStatement.setSpan(new ClickableSpan() {
            private long lastClickTime = 0;
            private View lastClickView = null;
            private static final long MIN_CLICK_INTERVAL = 1000L;
            @Override
            public void onClick(@NonNull View widget) {
                // 检查是否是同一视图或点击间隔太短
                long currentTime = System.currentTimeMillis();
                if (lastClickTime != 0 && currentTime - lastClickTime < MIN_CLICK_INTERVAL && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: "
                                    + "com/heytap/research/common/view/dialog/ProjectAgreeUpdateDialog$5");
                    return;
                }

                // 更新最后一次点击信息
                lastClickTime = currentTime;
                lastClickView = widget;
                listener.onPrivacyPolicyClick();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        },appStatement.length() - count - 18,appStatement.length() - 8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return appStatement;
    }


    /**
     * 用户须知
     */
    public SpannableString buildUserConsent(){
        int count = projectBean.getName() == null ? 0 :projectBean.getName().length();
        // The name fills two format arguments, as in buildPrivacyAgreement.
        SpannableString appStatement = new SpannableString(getContext().getString(R.string.lib_res_update_project_userConsent, projectBean.getName(), projectBean.getName()));
        appStatement.setSpan(new ClickableSpan() {
            private long lastClickTime = 0;
            private View lastClickView = null;
            private static final long MIN_CLICK_INTERVAL = 1000L;
            @Override
            public void onClick(@NonNull View widget) {
                // 检查是否是同一视图或点击间隔太短
                long currentTime = System.currentTimeMillis();
                if (lastClickTime != 0 && currentTime - lastClickTime < MIN_CLICK_INTERVAL && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: "
                                    + "com/heytap/research/common/view/dialog/ProjectAgreeUpdateDialog$4");
                    return;
                }

                // 更新最后一次点击信息
                lastClickTime = currentTime;
                lastClickView = widget;
                // Same callback as the first span of the combined text.
                listener.onUserAgreementClick();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        },appStatement.length() - count - 17,appStatement.length() - 8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return appStatement;
    }

}
