/*
 * Shows a loading state, an error state or an empty state in one view, and hides itself on
 * success. onFinishInflate looks up the child views, picks animated or static art by OS level and
 * marks the view finished. startLoading and the endLoading variants then switch between the
 * loading and error layouts, using the view tag as a finished flag so a repeated startLoading is
 * ignored. Taps go through AcNetStatusErrorViewClickListener, which starts loading before calling
 * the caller's listener. While attached, the view listens on EventBus for network changes and
 * replays that tap itself.
 */
package com.platform.usercenter.ac.support.eventbus;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.ocs.talvetor.core.ThemeUtil;
import com.platform.usercenter.ac.utils.NoNetworkUtil;
import com.platform.usercenter.account.support.R;
import com.platform.usercenter.support.eventbus.DeviceStatusDispatcher;
import com.platform.usercenter.support.eventbus.NetStateChangeEvent;
import com.platform.usercenter.tools.os.UCOSVersionUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.Views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcNetStatusErrorView extends RelativeLayout {
    Context mContext;
    private LinearLayout mErrorLayout;
    private LinearLayout mLoadingLayout;
    private View.OnClickListener mOnClickListener;
    private ImageView mStatusImg;
    private EffectiveAnimationView mStatusImgAnim;
    private     EffectiveAnimationView mLoadingImgAnim;

    /**
     * Replays a tap on the error state. The conditions are checked again when it runs because the
     * view may have been hidden, made unclickable or released during the 100 ms delay set in
     * onNetworkChanged.
     */
    private final Runnable mNetChangeTask = new Runnable() {
        @Override
        public void run() {
            if (mOnClickListener != null && isClickable() && getVisibility() == VISIBLE) {
                mOnClickListener.onClick(AcNetStatusErrorView.this);
            }
        }
    };

    private Button mSettingBtn;

    private TextView mErrorOperate;

    public AcNetStatusErrorView(Context context) {
        super(context);
        this.mContext = context;
    }

    public AcNetStatusErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * The finished flag lives in the view tag, so any other setTag call on this view overwrites
     * it.
     */
    private void setFinishTag(Boolean finishTag) {
        setTag(finishTag);
    }

    public Boolean getFinishTag() {
        return (Boolean)getTag();
    }

    /**
     * True between startLoading and the next endLoading. onFinishInflate sets the tag to true, so
     * a freshly inflated view is not loading.
     */
    public boolean isLoading() {
        return !getFinishTag();
    }

    /**
     * Returns early while loading, so repeated taps or network events do not restart it. Turning
     * clickable off keeps the network task from replaying a tap mid-load.
     */
    public void startLoading() {
        if (isLoading()) {
            return;
        }
        setVisibility(VISIBLE);
        setFinishTag(false);
        setClickable(false);
        mErrorLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(VISIBLE);
        if (UCOSVersionUtil.isOnOs12()) {
            mLoadingImgAnim.playAnimation();
        }
    }

    /**
     * Success path: hides the whole view. The -1 status is not read when success is true.
     */
    public void endLoading() {
        endLoading(true, -1);
    }

    public void endLoading(boolean success, int networkStatus) {
        endLoading(success, networkStatus, "");
    }

    private void endLoading(boolean success, int networkStatus, String errMsg) {
        if (success) {
            setClickable(false);
            setVisibility(GONE);
            setFinishTag(true);
        } else {
            setBackgroundResource(R.color.color_fafafa);
            // Example: status 3 with airplane mode on becomes 0. The message lookup and
            // endLoadingExt then both see 0, so the no-content art is chosen instead of the
            // no-connection art.
            if (networkStatus == 3) {
                networkStatus =
                        NoNetworkUtil.isAirplaneMode(mContext) ? 0
                                : 3;
            }
            // Hidden first and shown only for status 2, so the button does not linger from an
            // earlier error.
            mSettingBtn.setVisibility(GONE);
            if (networkStatus == 2) {
                mSettingBtn.setText(R.string.ac_cord_network_status_tips_authenticate);
                mSettingBtn.setVisibility(VISIBLE);
            }
            // A caller message wins. With none, the text comes from NoNetworkUtil for the status,
            // and if that is empty too, the default no-connect string set just below stays.
            String tips = TextUtils.isEmpty(errMsg) ?
                    NoNetworkUtil.getNetStatusMessage(getContext(), networkStatus) : errMsg;
            mErrorOperate.setText(R.string.ac_network_status_tips_no_connect);
            if (!TextUtils.isEmpty(tips)) {
                mErrorOperate.setText(tips);
            }
            setClickable(true);
            setVisibility(VISIBLE);
            mErrorLayout.setVisibility(VISIBLE);
            mLoadingLayout.setVisibility(GONE);
            if (UCOSVersionUtil.isOnOs12()) {
                mLoadingImgAnim.cancelAnimation();
            }
            // Passing null lets endLoadingExt load a drawable itself where Version.hasR() holds,
            // or fall back to the animation view or a static image.
            endLoadingExt(networkStatus, null);
            setFinishTag(true);
        }

    }

    /**
     * Picks the status art in three tiers: the animation view on OS 12, an animated vector where
     * Version.hasR() holds, otherwise a static image. Statuses 1 and 3 choose the no-connection
     * art; every other status chooses the no-content art.
     */
    private void endLoadingExt(int networkStatus, AnimatedVectorDrawable animatedVectorDrawable) {
        boolean showWifiIcon =
                networkStatus == 3 || networkStatus == 1;
        if (UCOSVersionUtil.isOnOs12()) {
            mStatusImgAnim.setAnimation(showWifiIcon ? R.raw.ac_cord_no_connection : R.raw.ac_cord_no_content);
            mStatusImgAnim.playAnimation();
        } else if (Version.hasR()) {
            animatedVectorDrawable = (AnimatedVectorDrawable) mContext
                    .getDrawable(showWifiIcon ? R.drawable.vector_no_connection : R.drawable.vector_no_content);
        } else {
            mStatusImg.setImageResource(showWifiIcon ? R.drawable.ac_cord_icon_empty :
                    R.drawable.vector_no_content);
        }
        // Only set on the middle tier, or when a caller passes a drawable. It is attached to the
        // image view before being started.
        if (animatedVectorDrawable != null) {
            mStatusImg.setImageDrawable(animatedVectorDrawable);
            animatedVectorDrawable.start();
        }
    }

    public void setErrorOperate(int strResId) {
        mErrorOperate.setText(strResId);
    }

    public void setErrorContent(String msg) {
            if (!TextUtils.isEmpty(msg)) {
            mErrorOperate.setText(msg);
            }
    }

    public void endLoading(String errMsg) {
        endLoading(false, -1, errMsg);
    }

    /**
     * Hides the view through the success path, then reopens it as an empty layout. With an empty
     * message it stays hidden.
     */
    public void endLoadingWithShowEmpty(String errMsg) {
        endLoading(true, -1);
        showEmptyLayout(errMsg);
    }

    public void endLoadingWithShowEmpty(int strResId) {
        endLoading(true, -1);
        // Resource ids of zero or below are skipped, leaving the view hidden.
        if (strResId > 0) {
            showEmptyLayout(mContext.getString(strResId));
        }
    }

    /**
     * Does nothing for an empty message. It leaves clickable off, as set by the success path, so
     * taps and network events do not retry, and it always uses the no-content art.
     */
    private void showEmptyLayout(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            mErrorOperate.setText(errMsg);
            setVisibility(VISIBLE);
            mSettingBtn.setVisibility(GONE);
            mLoadingLayout.setVisibility(GONE);
            mErrorLayout.setVisibility(VISIBLE);
            if (UCOSVersionUtil.isOnOs12()) {
                mLoadingImgAnim.cancelAnimation();
            }
            if (UCOSVersionUtil.isOnOs12()) {
                mStatusImgAnim.setAnimation(R.raw.ac_cord_no_content);
                mStatusImgAnim.playAnimation();
            } else if (Version.hasR()) {
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable)
                        mContext.getDrawable(R.drawable.vector_no_content);
                mStatusImg.setImageDrawable(animatedVectorDrawable);
                if (animatedVectorDrawable != null) {
                    animatedVectorDrawable.start();
                }
            } else {
                mStatusImg.setImageResource(R.drawable.ac_cord_icon_empty);
            }
        }
    }

    /**
     * The caller's listener is wrapped so a tap starts loading first. The wrapper is also kept in
     * mOnClickListener so the network-change task can replay the same tap.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = null;
        super.setOnClickListener(mOnClickListener = new AcNetStatusErrorViewClickListener(this, listener));
    }

    /**
     * Only the top padding changes on the two child layouts; the other three sides are copied from
     * this view's own padding.
     */
    public void setPaddingTop(int paddingTop) {
        mErrorLayout.setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        mLoadingLayout.setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Runs on the main thread. It only acts on events that are not no-network, and only while the
     * error state is showing and clickable. Any pending replay is removed first, so a burst of
     * events yields one tap about 100 ms after the last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetStateChangeEvent event) {
        if (event != null && !event.isNoneNet()) {
            if (mOnClickListener != null && isClickable() && getVisibility() == VISIBLE) {
                removeCallbacks(mNetChangeTask);
                postDelayed(mNetChangeTask, 100);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mErrorOperate = (TextView) findViewById(R.id.error_operate);
        mErrorLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mLoadingLayout = (LinearLayout) findViewById(R.id.error_loading_view);
        mStatusImg = (ImageView) Views.findViewById(mErrorLayout, R.id.status_img);
        ProgressBar mLoadImg  = (NearCircleProgressBar) Views.findViewById(mLoadingLayout, R.id.error_loading_progress);

        mStatusImgAnim = (EffectiveAnimationView) Views.findViewById(mErrorLayout, R.id.status_img_anim);
        mLoadingImgAnim = (EffectiveAnimationView) Views.findViewById(mLoadingLayout, R.id.error_loading_progress_anim);

        // On OS 12 the animation views replace the static image and progress bar. In dark mode the
        // status art is drawn at half alpha and the loading animation uses the night resource.
        if (UCOSVersionUtil.isOnOs12()) {
            mStatusImg.setVisibility(View.GONE);
            mStatusImgAnim.setVisibility(View.VISIBLE);
            mLoadImg.setVisibility(View.GONE);
            mLoadingImgAnim.setVisibility(View.VISIBLE);
            boolean isDarkMode = ThemeUtil.isDarkMode(getContext());
            if (isDarkMode) {
                mStatusImgAnim.setAlpha(0.5f);
                mLoadingImgAnim.setAnimation(R.raw.ac_loading_night);
            } else {
                mStatusImgAnim.setAlpha(1.0f);
                mLoadingImgAnim.setAnimation(R.raw.ac_loading);
            }
        } else {
            mStatusImg.setVisibility(View.VISIBLE);
            mStatusImgAnim.setVisibility(View.GONE);
            mLoadImg.setVisibility(View.VISIBLE);
            mLoadingImgAnim.setVisibility(View.GONE);
        }

        mSettingBtn = (Button) findViewById(R.id.empty_setting_btn);
        mSettingBtn.setOnClickListener(new AcNetStatusErrorViewLoginListener(this));
        // Starts finished, so the first startLoading goes through.
        setFinishTag(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeviceStatusDispatcher.getInstance(getContext());
        // The check keeps a reattached view from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * After this, network changes stop replaying taps until setOnClickListener is called again.
     * The wrapper set on the superclass stays, so direct taps still reach it. This also runs on
     * every detach.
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
}
