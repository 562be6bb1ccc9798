/*
 * Status panel that switches between a loading layout and an error or empty layout. When the OS
 * version code is at least 23 it uses EffectiveAnimationView animations; otherwise it uses an
 * ImageView with animated vector or static drawables and a progress bar. The view's tag holds a
 * Boolean finish flag: startLoading clears it, the endLoading variants set it, and isLoading reads
 * it back. A caller's retry listener is wrapped in NetStatusErrorView$3. While attached, the view
 * is registered on the default EventBus, and a network-available event reposts that wrapper after
 * 100 ms if the error panel is visible and clickable. Child views are looked up in
 * onFinishInflate, so inflation must finish before the other methods are called.
 */
package com.platform.usercenter.support.eventbus;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RawRes;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.ocs.talvetor.core.NightModeUtil;
import com.calrario.usercenter.webview.R;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.UCOSVersionUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.utils.WebViewNoNetworkUtil;
import com.platform.usercenter.webview.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于展示网络错误状态的layout
 */
public class NetStatusErrorView extends RelativeLayout {
    /**
     * Used for resource and drawable lookup; NetStatusErrorView$1 also reads it to open the login
     * flow.
     */
    Context mContext;
    private LinearLayout mLoadingLayout;

    private TextView mErrorOperate;

    private ImageView mStatusImg;

    private EffectiveAnimationView mStatusImgAnim;

    private EffectiveAnimationView mLoadingImgAnim;

    private LinearLayout mErrorLayout;

    private Button mSettingBtn;

    /**
     * Holds the NetStatusErrorView$3 wrapper, not the caller's listener, so a network-change retry
     * passes through the same loading guard as a tap.
     */
    private OnClickListener mOnClickListener;

    // retries by triggering the click listener once the network is back
    private final Runnable mNetChangeTask = new Runnable() {
        @Override
        public void run() {
            // Rechecked at run time because during the 100 ms delay the panel may have been
            // hidden, made unclickable, or had its listener cleared by onDestroy.
            if (mOnClickListener != null && isClickable() && getVisibility() == VISIBLE) {
                mOnClickListener.onClick(NetStatusErrorView.this);
            }
        }
    };

    public NetStatusErrorView(Context context) {
        super(context);
        mContext = context;
    }

    public NetStatusErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The flag lives in the view tag, so any other setTag call on this view would replace it and
     * change what isLoading reports.
     */
    private void setFinishTag(Boolean finish) {
        setTag(finish);
    }

    /**
     * A null or empty tip is ignored and the previous text stays.
     */
    public void setErrorContent(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            mErrorOperate.setText(tips);
        }
    }

    public void setErrorOperate(int errorOperate) {
        mErrorOperate.setText(errorOperate);
    }

    /**
     * A version code of 23 or higher selects the EffectiveAnimationView path throughout; below
     * that the ImageView and progress bar are used.
     */
    private boolean isAboveOs12() {
        return UCOSVersionUtil.getOSVersionCode() >= 23;
    }

    /**
     * after start load data
     */
    public void startLoading() {
        // Returns early if already loading, so the loading animation is not restarted.
        if (isLoading()) {
            return;
        }
        setVisibility(VISIBLE);
        setFinishTag(false);
        // Made unclickable so neither a tap nor mNetChangeTask can fire the retry while loading;
        // only endLoadingInner turns clicking back on.
        setClickable(false);
        mErrorLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(VISIBLE);
        if (isAboveOs12()) {
            mLoadingImgAnim.playAnimation();
        }
    }

    /**
     * Success with status -1 hides the whole panel.
     */
    public void endLoading() {
        endLoading(true, -1);
    }

    /**
     * Failure with status -1. An empty reason makes endLoadingInner fall back to the status
     * message.
     */
    public void endLoading(String reason) {
        endLoading(false, -1, reason);
    }

    /**
     * after load data
     *
     * @param isSuccess true 成功
     * @param status    netStatus
     */
    public void endLoading(boolean isSuccess, int status) {
        endLoading(isSuccess, status, "");
    }

    /**
     * end loading
     *
     * @param isSuccess true 成功
     * @param status    netStatus
     * @param reason    message to show on failure
     */
    private void endLoading(boolean isSuccess, int status, String reason) {
        // On success the panel is hidden; on failure the error layout is shown. In both cases the
        // finish flag is set afterwards, which ends isLoading.
        if (isSuccess) {
            setClickable(false);
            setVisibility(GONE);
        } else {
            endLoadingInner(isSuccess, status, reason);
        }
        setFinishTag(true);
    }

    /**
     * endLoading(true, -1) first hides the panel. An id of 0 or below then skips the empty layout,
     * so the panel stays hidden.
     */
    public void endLoadingWithShowEmpty(int resourceId) {
        endLoading(true, -1);
        if (resourceId > 0) {
            showEmptyLayout(mContext.getString(resourceId));
        }
    }

    /**
     * Empty text leaves the panel hidden. Clickable stays false from the preceding endLoading, so
     * the empty panel never fires a retry on tap or network change.
     */
    private void showEmptyLayout(String operateText) {
        if (!TextUtils.isEmpty(operateText)) {
            mErrorOperate.setText(operateText);
            setVisibility(VISIBLE);
            mSettingBtn.setVisibility(GONE);
            mLoadingLayout.setVisibility(View.GONE);
            if (isAboveOs12()) {
                mLoadingImgAnim.c();
            }
            mErrorLayout.setVisibility(View.VISIBLE);
            if (isAboveOs12()) {
                UCLogUtil.d("mStatusImgAnim.playAnimation()1");
                mStatusImgAnim.setAnimation(R.raw.nx_no_content);
                mStatusImgAnim.playAnimation();
            } else {
                // Below the version threshold, Version.hasR chooses between the animated vector
                // and the static icon.
                if (Version.hasR()) {
                    AnimatedVectorDrawable animatedDrawable = (AnimatedVectorDrawable) mContext.getDrawable(R.drawable.vector_no_content);
                    mStatusImg.setImageDrawable(animatedDrawable);
                    if (animatedDrawable != null) {
                        animatedDrawable.start();
                    }
                } else {
                    mStatusImg.setImageResource(R.drawable.icon_empty);
                }
            }
        }
    }

    /**
     * Works like the resource-id variant, but null or empty text keeps the panel hidden.
     */
    public void endLoadingWithShowEmpty(String text) {
        endLoading(true, -1);
        showEmptyLayout(text);
    }

    /**
     * end loading
     *
     * @param status  netStatus
     * @param message message to show, falls back to the status message
     */
    private void endLoadingInner(boolean isSuccess, int status, String message) {
        setBackgroundResource(R.color.usercenter_ui_color_fafafa_no_night);
        // Only status 3 is remapped; every other code, including -1, passes through unchanged.
        int statusTemp = status;
        // status 3 is shown as 0 in airplane mode
        if (status == 3) {
            if (WebViewNoNetworkUtil.isAirplaneMode(mContext)) {
                statusTemp = 0;
            } else {
                statusTemp = 3;
            }
        }

        // Only status 2 shows the settings button, with the authenticate label. For example,
        // status 3 in airplane mode becomes 0 above, so the button hides and endLoadingInnerByCode
        // later picks the no-content picture rather than the no-connection one.
        if (statusTemp == 2) {
            mSettingBtn.setText(R.string.network_status_tips_authenticate);
            mSettingBtn.setVisibility(View.VISIBLE);
        } else {
            mSettingBtn.setVisibility(View.GONE);
        }
        // A caller-supplied message wins. Otherwise NetUtil supplies one for the status, and if
        // that is empty too, the fixed no-connection string is used.
        if (TextUtils.isEmpty(message)) {
            message = NetUtil.getNetStatusMessage(getContext(), statusTemp);
        }
        if (!TextUtils.isEmpty(message)) {
            mErrorOperate.setText(message);
        } else {
            mErrorOperate.setText(R.string.network_status_tips_no_connect);
        }
        // Clickable again so a tap on the panel, or a network-change event, can call the retry
        // listener.
        setClickable(true);
        setVisibility(VISIBLE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(GONE);
        if (isAboveOs12()) {
            mLoadingImgAnim.c();
        }
        // Runs after the layouts are swapped, so the picture animates inside the now-visible error
        // layout.
        endLoadingInnerByCode(statusTemp);
    }

    private void endLoadingInnerByCode(int status) {
        AnimatedVectorDrawable animatedDrawable = null;
        // Codes 1 and 3 get the no-connection art; every other code, such as 0, 2 or -1, gets the
        // no-content art.
        if (status == 3 || status == 1) {
            if (!isAboveOs12()) {
                animatedDrawable = getNoConnectDrawable();
            } else {
                playAnimation(R.raw.nx_no_connection);
            }
        } else {
            if (!isAboveOs12()) {
                animatedDrawable = getNoContentDrawable();
            } else {
                playAnimation(R.raw.nx_no_content);
            }
        }
        // Null on the static-icon path, where the getter has already set the image resource.
        if (animatedDrawable != null) {
            mStatusImg.setImageDrawable(animatedDrawable);
            animatedDrawable.start();
        }
    }

    /**
     * When Version.hasR is false this sets the static icon itself and returns null, so the caller
     * skips starting an animation.
     */
    private AnimatedVectorDrawable getNoContentDrawable() {
        AnimatedVectorDrawable animatedDrawable = null;
        if (Version.hasR()) {
            animatedDrawable = (AnimatedVectorDrawable) mContext.getDrawable(R.drawable.vector_no_content);
        } else {
            mStatusImg.setImageResource(R.drawable.icon_empty);
        }
        return animatedDrawable;
    }

    private AnimatedVectorDrawable getNoConnectDrawable() {
        AnimatedVectorDrawable animatedDrawable = null;
        if (Version.hasR()) {
            animatedDrawable = (AnimatedVectorDrawable) mContext.getDrawable(R.drawable.vector_no_connection);
        } else {
            mStatusImg.setImageResource(R.drawable.icon_net_error);
        }
        return animatedDrawable;
    }

    private void playAnimation(@RawRes int rawRes) {
        mStatusImgAnim.setAnimation(rawRes);
        mStatusImgAnim.playAnimation();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Each call replaces any earlier wrapper. The caller's listener is wrapped so that taps
        // first switch to loading and are ignored while loading. The same wrapper is kept in
        // mOnClickListener for mNetChangeTask.
        mOnClickListener = null;
        super.setOnClickListener(mOnClickListener = new NetStatusErrorView$3(this, listener));
    }

    /**
     * True from startLoading until the next endLoading call.
     */
    public boolean isLoading() {
        return !getFinishTag();
    }

    /**
     * Reads the Boolean that setFinishTag stored. onFinishInflate sets it to true, so the view
     * counts as not loading before the first load.
     */
    public Boolean getFinishTag() {
        return (Boolean) getTag();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mErrorOperate = findViewById(R.id.error_operate);
        mErrorLayout = findViewById(R.id.empty_layout);
        mLoadingLayout = findViewById(R.id.error_loading_view);
        mStatusImg = Views.findViewById(mErrorLayout, R.id.status_img);
        // The progress bar only has its visibility toggled here, so it is not kept in a field.
        NearCircleProgressBar loadingImg = Views.findViewById(mLoadingLayout, R.id.error_loading_progress);
        mStatusImgAnim = Views.findViewById(mErrorLayout, R.id.status_img_anim);
        mLoadingImgAnim = Views.findViewById(mLoadingLayout, R.id.error_loading_progress_anim);
        if (isAboveOs12()) {
            mStatusImg.setVisibility(GONE);
            mStatusImgAnim.setVisibility(VISIBLE);
            loadingImg.setVisibility(GONE);
            mLoadingImgAnim.setVisibility(VISIBLE);
            // Night mode dims the status animation to half alpha and selects the night loading
            // animation.
            if (NightModeUtil.isNightMode(getContext())) {
                mStatusImgAnim.setAlpha(0.5f);
                mLoadingImgAnim.setAnimation(R.raw.diff_ac_nx_loading_night);
            } else {
                mStatusImgAnim.setAlpha(1f);
                mLoadingImgAnim.setAnimation(R.raw.diff_ac_nx_loading);
            }
        } else {
            mStatusImg.setVisibility(VISIBLE);
            mStatusImgAnim.setVisibility(GONE);
            loadingImg.setVisibility(VISIBLE);
            mLoadingImgAnim.setVisibility(GONE);
        }
        mSettingBtn = (Button) findViewById(R.id.empty_setting_btn);
        // The settings button gets its own listener, which opens the login flow instead of
        // retrying.
        mSettingBtn.setOnClickListener(new NetStatusErrorView$1(this));
        // Starts in the finished state, so isLoading is false until startLoading is called.
        setFinishTag(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeviceStatusDispatcher.getInstance(getContext());
        // EventBus throws if the same subscriber registers twice, so re-attaching checks
        // registration first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters and clears the retry listener. After this, mNetChangeTask and onNetworkChanged
     * do nothing, though the wrapper set through super.setOnClickListener still receives taps.
     * Repeated calls are harmless because of the isRegistered check.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mOnClickListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        onDestroy();
        super.onDetachedFromWindow();
    }

    /**
     * Only the two inner layouts get the new top padding; left, right and bottom are copied from
     * this view's own padding.
     */
    public void setPaddingTop(int paddingTop) {
        mErrorLayout.setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        mLoadingLayout.setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetStateChangeEvent event) {
        // Runs on the main thread. Only a network-available event triggers a retry, and only while
        // the panel is visible and clickable, which means after a failed endLoading, not during
        // loading or on the empty panel.
        if ((event != null) && !event.isNoneNet()
                && mOnClickListener != null
                && isClickable()
                && getVisibility() == VISIBLE) {
            // Removing first collapses a burst of events into one retry, 100 ms after the last
            // event.
            removeCallbacks(mNetChangeTask);
            postDelayed(mNetChangeTask, 100);
        }
    }
}
