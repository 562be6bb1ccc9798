/*
 * Shows the registration terms in a web page and reports the user's choice over EventBus.
 * newInstance packs the URL and a menu flag into the arguments. When the flag is set, onCreateView
 * inflates a two-button bottom menu, and customPageFinished makes it visible once the page has
 * loaded. The right button leads to showTermDialog, which either asks for confirmation in a dialog
 * or posts agreement at once, and the left button posts refusal. Each step also posts a
 * RegisterTermPageMsg whose eventId names the page, button or dialog involved, and page scripts
 * reach native code through JSInterface under the name termIntf.
 */
package com.platform.usercenter.support.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.support.R;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.data.net.RegisterConfigurationsProtocol;
import com.platform.usercenter.support.dialog.DialogCreator;
import com.platform.usercenter.support.webview.FragmentWebLoadingBase;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.Views;

import org.greenrobot.eventbus.EventBus;

public class RegitserTermWebFragment extends FragmentWebLoadingBase implements View.OnClickListener {
    private static final String TAG = "RegitserTermWebFragment";
    private boolean mShowMenu;
    private RelativeLayout mMenuContainer;

    private AlertDialog dialog;


    /**
     * Puts the initial URL under the base class's WEB_VIEW_INIT_URL key and the menu flag under
     * KEY_NEED_SHOW_MENU. onCreateView reads the flag back from these arguments, so the fragment
     * expects to be built through this method.
     */
    public static RegitserTermWebFragment newInstance(String url, boolean needShowMenu) {
        final Bundle arguments = new Bundle();
        arguments.putString(WEB_VIEW_INIT_URL, url);
        arguments.putBoolean("KEY_NEED_SHOW_MENU", needShowMenu);
        RegitserTermWebFragment instance = new RegitserTermWebFragment();
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The menu goes into the existing wv_bottom_menu container; it is inflated with
        // attachToRoot false so that the addView call below attaches it exactly once.
        mMenuContainer = Views.findViewById(rootView, R.id.wv_bottom_menu);
        mShowMenu = getArguments().getBoolean("KEY_NEED_SHOW_MENU");
        if (mShowMenu) {
            ConstraintLayout v = (ConstraintLayout) LayoutInflater
                    .from(container.getContext())
                    .inflate(R.layout.widget_double_button_bottom_menu, mMenuContainer, false);
            Views.setViewClickListener(v, R.id.menu_left, this);
            Views.setViewClickListener(v, R.id.menu_right, this);
            mMenuContainer.addView(v);

        }
        // Posted on every view creation, so a recreated view reports the page visit again.
        EventBus.getDefault().post(new RegisterTermPageMsg("page"));

        return rootView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The right button (agree) does not post RegisterTermAgreeEvent itself; showTermDialog
        // decides whether agreement is posted now or after confirmation. The left button (refuse)
        // posts RegisterTermAgreeEvent(false) straight away, with no dialog.
        if (view.getId() == R.id.menu_right) {
            EventBus.getDefault().post(new RegisterTermPageMsg("privacy_agree_btn"));
            showTermDialog();
        } else if (view.getId() == R.id.menu_left) {
            EventBus.getDefault().post(new RegisterTermPageMsg("privacy_disagree_btn"));
            EventBus.getDefault().post(new RegisterTermAgreeEvent(false));
        }
        AutoTrackHelper.trackViewOnClick(view);
    }

    private void showTermDialog() {
        // Only in Western Europe does agreement need a second confirmation; in every other region
        // the else branch posts RegisterTermAgreeEvent(true) at once.
        if (RegisterConfigurationsProtocol.checkIsWesternEurope()) {
            // The dialog is built on the first tap and reused on later taps, so its button
            // handlers are fixed when it is first created.
            if (dialog == null) {
                dialog = DialogCreator.createColorAlerDialog(getActivity(),
                        R.string.ac_cord_dialog_title_regitser_term, null,
                        R.string.ac_cord_dialog_message_regitser_term,
                        false,
                        true,
                        Gravity.CENTER,
                        R.string.ac_cord_dialog_regitser_term_btn_continue,
                        (dialog, witch) -> {
                            dialog.dismiss();
                            EventBus.getDefault().post(new RegisterTermPageMsg("confirm_state_btn"));
                            EventBus.getDefault().post(new RegisterTermAgreeEvent(true));
                            AutoTrackHelper.trackDialog(dialog, witch);
                        }, R.string.cancel,
                        (dialog, witch) -> {
                            // Cancel only reports the tap and closes the dialog; no
                            // RegisterTermAgreeEvent is posted, so the user can tap agree again.
                            EventBus.getDefault().post(new RegisterTermPageMsg("cancel_state_btn"));
                            dialog.dismiss();
                            AutoTrackHelper.trackDialog(dialog, witch);
                        });
            }

            // The dialog is kept but not shown when the activity is gone or finishing, and
            // register_state_dialog is reported only when the dialog actually appears.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            EventBus.getDefault().post(new RegisterTermPageMsg("register_state_dialog"));
            dialog.show();
        } else {
            RegisterTermAgreeEvent event = new RegisterTermAgreeEvent(true);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public void customPageFinished(WebView view, String url) {
        // The menu container is made visible here, after the page has loaded, rather than at the
        // moment it is inflated.
        if (mShowMenu) {
            mMenuContainer.setVisibility(View.VISIBLE);
        }
        super.customPageFinished(view, url);

    }

    @Override
    protected Object getJsInterface() {
        return new JSInterface();
    }

    @Override
    protected String getJsInterfaceName() {
        return "termIntf";
    }

    @Override
    protected void customReceivedError(WebView view, int errorCode,
                                       String description) {

        super.customReceivedError(view, errorCode, description);

    }

    @Override
    protected void customReceivedNetError(int netErrorCode, String desc) {
        super.customReceivedNetError(netErrorCode, desc);

    }

    @Override
    protected void customPageStart(WebView view, String url) {
        super.customPageStart(view, url);

    }

    @Override
    public void onDestroy() {

        // Only a dialog still on screen is dismissed and dropped; a dialog that exists but is
        // hidden stays referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Keep
    private class JSInterface {
        @JavascriptInterface
        public void jump2NativeBrowser(String url) {
            // Opens url in an outside app only when the WebView exists, isAvailableDomain accepts
            // it and url is non-empty. A url that no app can handle makes startActivity throw, and
            // that exception is only logged.
            if (mWebView != null && mWebView.isAvailableDomain() && !TextUtils.isEmpty(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // isAdded guards getActivity, which returns null once the fragment is
                    // detached.
                    if (isAdded()) {
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    UCLogUtil.e(TAG, e);
                }
            }
        }

        @JavascriptInterface
        public void jump2PrivacyPage() {
            // Uses the same domain check as jump2NativeBrowser; the privacy page opens with a
            // push-up enter animation and a zoom-fade exit animation.
            if (mWebView != null && mWebView.isAvailableDomain() && isAdded()) {
                ModeMenuContainerActivity.startPrivacyTermPage(getActivity());
                getActivity().overridePendingTransition(R.anim.nx_push_up_enter_activitydialog, R.anim.heytap_zoom_fade_exit);
            }
        }
    }

    /**
     * Tracking event whose eventId is one of page, privacy_agree_btn, privacy_disagree_btn,
     * register_state_dialog, confirm_state_btn or cancel_state_btn. Its constructor is
     * package-private, so only code in this package creates it.
     */
    @Keep
    public static class RegisterTermPageMsg {
        public String eventId;

        RegisterTermPageMsg(String eventId) {
            this.eventId = eventId;
        }
    }

    /**
     * Carries the user's final choice. It is true when it comes from the dialog's continue button,
     * or from the agree button outside Western Europe, and false when it comes from the refuse
     * button.
     */
    @Keep
    public static class RegisterTermAgreeEvent {
        public boolean agree;

        public RegisterTermAgreeEvent(boolean agree) {
            this.agree = agree;
        }
    }
}
