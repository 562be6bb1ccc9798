/*
 * Shows a bottom sheet that switches one FullPageStatementLayout between two pages: a privacy
 * page, shown first with wording chosen by updateMode, and an agreement page, reached when the
 * privacy page is declined. Each bind method rewrites the title, text, button labels and listener
 * on the same layout. statementShown records which page is up, so the back key can either return a
 * page or reject. The text on each page carries two debounced links that open
 * CommonWebViewActivity unless NetworkGrantHelper.showTorviNoDialog returns true. Accepting a page
 * stores a flag through SpHelper and reports onBasicFunction or onPrivacyAccepted.
 */
package com.heytap.research.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.main.R;

import app.torvino.NetworkGrantHelper;
import storage.SpHelper;

/**
 * @Description: 用户协议弹框
 */
public class UserAgreementDialog extends BaseNearBottomSheetDialog {

    /**
     * Context passed to the constructor; it inflates the layout, resolves the link color and
     * starts the web page activity for every link.
     */
    private final Context hostContext;
    private final ActionListener listener;
    /**
     * Selects the update wording for the privacy page title and text. It also stops a privacy-page
     * link from hiding the dialog when showTorviNoDialog returns true.
     */
    private final boolean updateMode;
    /**
     * True while the agreement page is bound and false while the privacy page is bound;
     * onStatementKeyBack reads it to choose between going back a page and rejecting.
     */
    private boolean statementShown = false;

    /**
     * All three final fields are assigned before initView runs, because initView binds the privacy
     * page, which already reads updateMode and installs callbacks that use listener.
     */
    public UserAgreementDialog(@NonNull Context context, boolean updateMode, ActionListener listener) {
        super(context, com.support.panel.R.style.DefaultBottomSheetDialog);
        this.hostContext = context;
        this.listener = listener;
        this.updateMode = updateMode;
        initView();
    }

    /**
     * Wraps the agreement message in two links whose positions are counted back from the end of
     * the string. The string resource must therefore keep a fixed tail and be at least 26
     * characters long, or setSpan rejects the negative start index.
     */
    private SpannableString buildAgreementText() {
        String msg = getContext().getString(com.heytap.research.resource.R.string.lib_res_user_agreement_msg);
        SpannableString spannableString = new SpannableString(msg);
        ClickableSpan clickablePrivacy = new ClickableSpan() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(@NonNull View widget) {
                // 1 秒内重复点击同一控件时忽略
                long currentTimeMillis = System.currentTimeMillis();
                // A stored time of 0 means no tap has been accepted yet. A tap is dropped only
                // when it hits the same view less than 1000 ms after the last accepted tap, and
                // dropped taps leave the stored time unchanged. For example, after an accepted tap
                // at 5000 ms, a tap at 5600 ms is dropped and one at 6100 ms goes through.
                long previousClickTime = lastClickTime;
                if (previousClickTime != 0L && currentTimeMillis - previousClickTime < 1000L && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/main/view/UserAgreementDialog$5");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = widget;
                // The page opens only when showTorviNoDialog returns false. A true result ends
                // the tap with no navigation. The second argument is 1 for this link and 2 for the
                // other one.
                if (!NetworkGrantHelper.getInstance().showTorviNoDialog(hostContext, 1)) {
                    // 跳转《用户协议》
                    Intent intent = new Intent(hostContext, CommonWebViewActivity.class);
                    // The extras give CommonWebViewActivity the page address to load and a
                    // screen-adapt flag.
                    intent.putExtra("web_url",
                            "https://agreements.example/protocol/appProtocol?type=app_user_agreement");
                    intent.putExtra("web_adapt_screen", true);
                    hostContext.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text and turns off the underline that the base ClickableSpan
                // drawing adds.
                ds.setColor(hostContext.getColor(com.heytap.research.resource.R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        };
        // For a 100-character message this link covers indices 74 to 83, ten characters, because
        // the end index 84 is exclusive.
        spannableString.setSpan(clickablePrivacy, spannableString.length() - 26,
                spannableString.length() - 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableUsePrivacy = new ClickableSpan() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(@NonNull View widget) {
                // 1 秒内重复点击同一控件时忽略
                long currentTimeMillis = System.currentTimeMillis();
                long previousClickTime = lastClickTime;
                if (previousClickTime != 0L && currentTimeMillis - previousClickTime < 1000L && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/main/view/UserAgreementDialog$6");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = widget;
                if (!NetworkGrantHelper.getInstance().showTorviNoDialog(hostContext, 2)) {
                    // 跳转《个人信息保护协议》
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("web_url",
                            "https://agreements.example/protocol/appProtocol?type=app_personal_info_protection_agreement");
                    intent.putExtra("web_adapt_screen", true);
                    hostContext.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(hostContext.getColor(com.heytap.research.resource.R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        };

        // With the same 100-character message this link covers 85 to 98, and the exclusive end
        // leaves the last character, index 99, plain. Index 84, between the two links, is not
        // clickable.
        spannableString.setSpan(clickableUsePrivacy, spannableString.length() - 15,
                spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Uses the same two link ranges as buildAgreementText, so both the normal string and the
     * update string must share that fixed tail layout.
     */
    private SpannableString buildPrivacyText() {
        String msg = !updateMode ? getContext().getString(com.heytap.research.resource.R.string.lib_res_privacy_content)
                : getContext().getString(com.heytap.research.resource.R.string.lib_res_update_user_agreement);
        SpannableString spannableString = new SpannableString(msg);
        ClickableSpan clickablePrivacy = new ClickableSpan() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(@NonNull View widget) {
                // 1 秒内重复点击同一控件时忽略
                long currentTimeMillis = System.currentTimeMillis();
                long previousClickTime = lastClickTime;
                if (previousClickTime != 0L && currentTimeMillis - previousClickTime < 1000L && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/main/view/UserAgreementDialog$3");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = widget;
                if (!NetworkGrantHelper.getInstance().showTorviNoDialog(hostContext, 1)) {
                    // 跳转《用户协议》
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("web_url",
                            "https://agreements.example/protocol/appProtocol?type=app_user_agreement");
                    intent.putExtra("web_adapt_screen", true);
                    hostContext.startActivity(intent);
                } else {
                    // When showTorviNoDialog returns true, the sheet hides itself in normal mode
                    // and stays visible in update mode.
                    if (!updateMode) {
                        hide();
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(hostContext.getColor(com.heytap.research.resource.R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickablePrivacy, spannableString.length() - 26,
                spannableString.length() - 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableUsePrivacy = new ClickableSpan() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(@NonNull View widget) {
                // 1 秒内重复点击同一控件时忽略
                long currentTimeMillis = System.currentTimeMillis();
                long previousClickTime = lastClickTime;
                if (previousClickTime != 0L && currentTimeMillis - previousClickTime < 1000L && lastClickView == widget) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/main/view/UserAgreementDialog$4");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = widget;
                if (!NetworkGrantHelper.getInstance().showTorviNoDialog(hostContext, 2)) {
                    // 跳转《个人信息保护协议》
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("web_url",
                            "https://agreements.example/protocol/appProtocol?type=app_personal_info_protection_agreement");
                    intent.putExtra("web_adapt_screen", true);
                    hostContext.startActivity(intent);
                } else {
                    // Same rule as the first link on this page: only normal mode hides the sheet.
                    if (!updateMode) {
                        hide();
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(hostContext.getColor(com.heytap.research.resource.R.color.lib_res_color_2660F5));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableUsePrivacy, spannableString.length() - 15,
                spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Acts only on ACTION_UP of the back key and returns true to consume it; ACTION_DOWN and all
     * other keys return false. On the agreement page it rebinds the privacy page, and on the
     * privacy page it dismisses the dialog and reports onReject.
     */
    private boolean onStatementKeyBack(FullPageStatementLayout statementLayout, DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (statementShown) {
                    bindPrivacyStatement(statementLayout);
                } else {
                    dismiss();
                    if (listener != null) {
                        listener.onReject();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the agreement page onto the shared layout and sets statementShown. Its confirm path
     * reports onBasicFunction, where the privacy page reports onPrivacyAccepted.
     */
    private void bindAgreementStatement(FullPageStatementLayout statementLayout) {
        statementShown = true;
        statementLayout.setStatementTitle(getContext().getString(com.heytap.research.resource.R.string.lib_res_user_agreement_title));
        statementLayout.setStatement(buildAgreementText());
        statementLayout.setConfirmBtnText(getContext().getString(com.heytap.research.resource.R.string.lib_res_use_basic_function));
        statementLayout.setExitBtnText(getContext().getString(com.heytap.research.resource.R.string.lib_res_exit));
        statementLayout.setListener(new FullPageStatementLayout.StatementListener() {
            @Override
            public void onDisagree() {
                // Declining the agreement page is the only button path that ends the dialog with a
                // rejection.
                UserAgreementDialog.this.dismiss();
                if (listener != null) {
                    listener.onReject();
                }
            }

            @Override
            public void onConfirm() {
                UserAgreementDialog.this.dismiss(false);
                // Both confirm paths write the same preference key as true, and they do so before
                // the listener runs.
                SpHelper.getInstance().putBoolean("main_is_has_internet_for_dialog", true);
                if (listener != null) {
                    listener.onBasicFunction();
                }
            }

            @Override
            public void onFullFunction() {
                // Returns to the privacy page, which hides the full-function button again.
                bindPrivacyStatement(statementLayout);
            }
        });
    }

    /**
     * Binds the privacy page, clears statementShown and hides the full-function button. Declining
     * on this page does not close the dialog; it moves to the agreement page.
     */
    private void bindPrivacyStatement(FullPageStatementLayout statementLayout) {
        statementShown = false;
        statementLayout.setStatementTitle(!updateMode ? getContext().getString(com.heytap.research.resource.R.string.lib_res_user_need_know)
                : getContext().getString(com.heytap.research.resource.R.string.lib_res_update_user_need_know));
        statementLayout.setStatement(buildPrivacyText());
        statementLayout.setConfirmBtnText(getContext().getString(com.heytap.research.resource.R.string.lib_res_agree_and_continue));
        statementLayout.setExitBtnText(getContext().getString(com.heytap.research.resource.R.string.lib_res_not_agree));
        statementLayout.getFullFunctionBtn().setVisibility(View.GONE);
        statementLayout.setListener(new FullPageStatementLayout.StatementListener() {
            @Override
            public void onDisagree() {
                bindAgreementStatement(statementLayout);
            }

            @Override
            public void onConfirm() {
                UserAgreementDialog.this.dismiss(false);
                SpHelper.getInstance().putBoolean("main_is_has_internet_for_dialog", true);
                if (listener != null) {
                    listener.onPrivacyAccepted();
                }
            }

            @Override
            public void onFullFunction() {
            }
        });
    }

    /**
     * Binds the privacy page first, so that page is the one the user sees when the dialog opens.
     */
    private void initView() {
        View view = View.inflate(hostContext, R.layout.main_user_agreement_dialog_layout, null);
        FullPageStatementLayout statementLayout = view.findViewById(R.id.app_statement_layout);
        bindPrivacyStatement(statementLayout);
        // LinkMovementMethod lets the ClickableSpan links in the statement text receive taps;
        // without it the links are drawn but do nothing.
        statementLayout.getStatementTextView().setMovementMethod(LinkMovementMethod.getInstance());

        // A tap outside cannot close the sheet, so it ends only through its buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        // The key handler receives the same statementLayout, so back navigation rebinds the layout
        // that is already on screen.
        setOnKeyListener((dialog, keyCode, event) -> onStatementKeyBack(statementLayout, dialog, keyCode, event));

        // Dragging is turned off and the drag handle is made invisible while still taking its
        // space, so the sheet cannot be swiped away either.
        this.getBehavior().setDraggable(false);
        this.getDragableLinearLayout().getDragView().setVisibility(View.INVISIBLE);

    }

    /**
     * Callbacks for the three outcomes. listener may be null, and every call site checks for that
     * before calling it.
     */
    public interface ActionListener {

        void onReject();

        void onBasicFunction();

        void onPrivacyAccepted();
    }
}
