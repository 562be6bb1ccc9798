/*
 * Switches a RelativeLayout between a loading layout and an error/empty layout that holds a
 * message, a Lottie status animation and an optional setting button. startLoading shows the
 * loading layout and stores false in the view tag. The endLoading overloads either hide the view
 * (forceStop) or pick a status, keep it in mErrorCode and show the error layout through
 * endLoadingInner. They then store true in the tag, and isLoading reads it back. The wrapped click
 * listener drops clicks while loading, and all child views are looked up in onFinishInflate, so
 * every other method needs inflation to have happened first.
 */
package com.platform.usercenter.uws.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.NightModeUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.UCOSVersionUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.uws.R;
import com.platform.usercenter.uws.util.UwsNoNetworkUtil;

public class UwsNetStatusErrorView extends RelativeLayout {

    private TextView mErrorOperate;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private LinearLayout mErrorLayout;
    private LinearLayout mLoadingLayout;
    private LottieAnimationView mStatusImg;
    private EffectiveAnimationView mLoadingImgAnim;
    private TextView mSettingBtn;
    /**
     * Set only on the non-forced endLoading path, after remapping; onSettingClick reads it to
     * choose between network settings (0, 1, 3) and login (2).
     */
    private int mErrorCode;

    /**
     * Forwards a click to the wrapped listener only while the view is clickable and visible, and
     * does nothing once onDestroy has cleared the listener.
     */
    private final Runnable mNetChangeTask = new Runnable() {

        @Override
        public void run() {
            if (mOnClickListener != null && isClickable()
                    && getVisibility() == View.VISIBLE
               ) {
                mOnClickListener.onClick(UwsNetStatusErrorView.this);
            }
        }
    };

    public UwsNetStatusErrorView(Context context) {
        super(context);
        mContext = context;
    }

    public UwsNetStatusErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Loading means the tag holds false; onFinishInflate stores true, so a freshly inflated view
     * is not loading.
     */
    public boolean isLoading() {
        return !getFinishTag();
    }

    /**
     * 加载结束的初始化操作
     *
     * @param status status
     * @param errMsg errMsg
     */
    private void endLoadingInner(int status, String errMsg) {

        // An empty message is derived from the status; if the helper also returns empty, the
        // generic no-connect string is shown.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = UwsNoNetworkUtil.getNetStatusMessage(getContext(), status);
        }
        if (!TextUtils.isEmpty(errMsg)) {
            mErrorOperate.setText(errMsg);
        } else {
            mErrorOperate.setText(R.string.network_status_tips_no_connect);
        }
        // Becoming clickable again lets the wrapped listener accept a retry click, which
        // startLoading had blocked.
        setClickable(true);
        setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(GONE);
        // The animated loader is only in use on OS version code 23 or higher, matching the choice
        // made in onFinishInflate.
        if (isAboveOs12()) {
            mLoadingImgAnim.cancelAnimation();
        }
        showErrorImg(status);
    }

    private boolean isAboveOs12() {
        return UCOSVersionUtil.getOSVersionCode() >= 23;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the listener before detaching stops mNetChangeTask and later clicks from
        // reaching the caller.
        onDestroy();
        super.onDetachedFromWindow();
    }

    public void onDestroy() {
        mOnClickListener = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mErrorOperate = findViewById(R.id.error_operate);
        mErrorLayout = findViewById(R.id.empty_layout);
        mLoadingLayout = findViewById(R.id.error_loading_view);
        mStatusImg = Views.findViewById(mErrorLayout, R.id.status_img);

        ProgressBar loadCircleBar = (NearCircleProgressBar) Views.findViewById(mLoadingLayout, R.id.error_loading_progress);
        mLoadingImgAnim = Views.findViewById(mLoadingLayout, R.id.error_loading_progress_anim);

        mSettingBtn = (TextView) findViewById(R.id.empty_setting_btn);
        mSettingBtn.setOnClickListener(v -> onSettingClick(v));

        mStatusImg.setVisibility(VISIBLE);
        // On newer OS versions the animation view replaces the circle progress bar, and night mode
        // selects the night animation resource.
        if (isAboveOs12()) {
            loadCircleBar.setVisibility(GONE);
            mLoadingImgAnim.setVisibility(VISIBLE);
            if (NightModeUtil.isNightMode(getContext())) {
                mLoadingImgAnim.setAnimation(R.raw.nx_loading_night);
            } else {
                mLoadingImgAnim.setAnimation(R.raw.nx_loading);
            }
        } else {
            loadCircleBar.setVisibility(VISIBLE);
            mLoadingImgAnim.setVisibility(GONE);
        }
        // The initial true tag lets the first startLoading call proceed.
        setFinishTag(true);
    }

    @Instrumented
    private void onSettingClick(View v) {
        // Codes 0, 1 and 3 open network settings and 2 opens login; any other code only records
        // the click.
        if (mErrorCode == 3 || mErrorCode == 1
                || mErrorCode == 0) {
            UwsNoNetworkUtil.onNetworkingSetClickBtn(mContext);

        } else if (mErrorCode == 2) {
            UwsNoNetworkUtil.onClickLoginBtn(mContext);
        }
        AutoTrackHelper.trackViewOnClick(v);
    }

    private void setFinishTag(Boolean isFinish) {
        setTag(isFinish);
    }

    /**
     * Does nothing for an empty message; otherwise it shows the no-content animation with the
     * setting button hidden.
     */
    private void showEmptyLayout(String buttonMsg) {
        if (!TextUtils.isEmpty(buttonMsg)) {
            mErrorOperate.setText(buttonMsg);
            setVisibility(View.VISIBLE);
            mSettingBtn.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            if (isAboveOs12()) {
                mLoadingImgAnim.cancelAnimation();
            }
            mErrorLayout.setVisibility(View.VISIBLE);
            UCLogUtil.d("mStatusImgAnim.playAnimation() showEmptyLayout");
            clearAnimation();
            // The theme picks the asset, e.g. getDarkLightStatus true gives
            // "nx_no_content_light.json".
            String lottieImg = DisplayUtil.getDarkLightStatus(mContext) ? "nx_no_content_light" +
                    ".json" : "nx_no_content_dark" + ".json";
            mStatusImg.setAnimation(lottieImg);
            mStatusImg.playAnimation();
        }
    }

    private void showErrorImg(int errorStatus) {
        // Statuses 3 and 1 show the no-network image; 0 and every other value, such as -1 from
        // endLoading(String), show the no-content image.
        switch (errorStatus) {
            case 3:
            case 1:
                showNetErrorImg();
                break;
            case 0:
            default:
                UCLogUtil.d("mStatusImgAnim.playAnimation() NO_CONTENT");
                clearAnimation();
                String lottieImg = DisplayUtil.getDarkLightStatus(mContext) ? "nx_no_content_light" +
                        ".json" : "nx_no_content_dark" + ".json";
                mStatusImg.setAnimation(lottieImg);
                mStatusImg.playAnimation();
        }
    }

    private void showNetErrorImg() {
        UCLogUtil.d("mStatusImgAnim.playAnimation() NO_NETWORK_CONNECT >R");
        clearAnimation();
        String lottieImg = DisplayUtil.getDarkLightStatus(mContext) ? "nx_no_network_light" +
                ".json" : "nx_no_network_dark" + ".json";
        mStatusImg.setAnimation(lottieImg);
        mStatusImg.playAnimation();
    }

    @Override
    public void clearAnimation() {
        // Only a running status animation is cleared, so callers can run this before setAnimation
        // in any state.
        if (mStatusImg.isAnimating()) {
            mStatusImg.clearAnimation();
        }
    }

    /**
     * Returns null if the tag was never set, i.e. before onFinishInflate.
     */
    public Boolean getFinishTag() {
        return (Boolean) getTag();
    }

    /**
     * 限制该view在加载过程中的多次点击。
     *
     * @param l 点击监听;
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The wrapper calls startLoading before the caller's listener and ignores clicks while
        // loading, so repeated taps during a load trigger one request.
        mOnClickListener = null;
        mOnClickListener = new UwsNetStatusErrorViewClickListener(this, l);

        super.setOnClickListener(mOnClickListener);
    }


    public void startLoading() {
        // Already loading: returns without restarting the animation or touching the layouts.
        if (isLoading()) {
            return;
        }
        setVisibility(View.VISIBLE);
        setFinishTag(false);
        setClickable(false);
        mErrorLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(VISIBLE);
        if (isAboveOs12()) {
            mLoadingImgAnim.playAnimation();
        }
    }

    public void endLoading() {
        // Forced stop hides the view without showing any error page.
        endLoading(true, -1);

    }

    public void endLoading(boolean forceStop, int status) {
        endLoading(forceStop, status, "");
    }

    /**
     * 显示无网络界面
     *
     * <p>
     * 停止加载并显示异常页
     * </p>
     */
    private void endLoading(boolean forceStop, int status, String errMsg) {
        if (forceStop) {// 强制停止；不显示无网络界面,直接消亡
            setClickable(false);
            setVisibility(View.GONE);
        } else {// 非强制停止,尝试显示无网络界面
            setBackgroundResource(R.color.uws_webview_bg_no_night);
            switch (status) {
                case 3:
                case 1:
                    // Statuses 1 and 3 are remapped: airplane mode gives 0, otherwise 3. For
                    // example, status 1 with airplane mode off becomes 3, which shows the
                    // no-network image and makes the button open network settings.
                    status = UwsNoNetworkUtil.isAirplaneMode(mContext) ?
                            0 : 3;
                    mSettingBtn.setText(R.string.no_network_error_set);
                    mSettingBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mSettingBtn.setText(R.string.network_status_tips_authenticate);
                    mSettingBtn.setVisibility(View.VISIBLE);
                    // Besides showing the button, status 2 starts the login flow immediately.
                    UwsNoNetworkUtil.onClickLoginBtn(mContext);
                    break;
                default:
            }
            // Stored after remapping, so onSettingClick sees 0 or 3 rather than 1.
            mErrorCode = status;
            endLoadingInner(status, errMsg);
        }
        // Both branches clear the loading state, so a later startLoading is accepted.
        setFinishTag(true);
    }


    public void endLoading(String errMsg) {
        // Status -1 falls to the default case, leaving the setting button unchanged and showing
        // the no-content image.
        endLoading(false, -1, errMsg);
    }

    public void setErrorOperate(int resource) {
        mErrorOperate.setText(resource);
    }

    public void setErrorContent(String errorContent) {
        if (!TextUtils.isEmpty(errorContent)) {
            mErrorOperate.setText(errorContent);
        }
    }

    public void endLoadingWithShowEmpty(String buttonMsg) {
        // The forced stop hides the view first; showEmptyLayout makes it visible again only for a
        // non-empty message.
        endLoading(true, -1);
        showEmptyLayout(buttonMsg);
    }

    public void endLoadingWithShowEmpty(int buttonResId) {
        endLoading(true, -1);
        String buttonMsg = "";
        // A resource id of 0 or less leaves the view hidden.
        if (buttonResId > 0) {
            buttonMsg = mContext.getString(buttonResId);
            showEmptyLayout(buttonMsg);
        }
    }

    public void setPaddingTop(int top) {
        // Only the top padding changes; left, right and bottom come from this view's own padding.
        mErrorLayout.setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        mLoadingLayout.setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
