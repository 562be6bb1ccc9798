/*
 * A floating card snack bar with a title, a subtitle, a round icon, an action button and a close
 * button, inflated into itself and started hidden. Touches on the card, title, subtitle and icon
 * all drive press feedback on the card container. A listener set through setOnAllAction makes a
 * tap on the card run the caller's action and then dismiss. dismiss either removes the view at
 * once or animates it out over 267 ms, fading alone or, when animationSlideOut is set, fading
 * while sliding down past its own bottom margin. The view is removed from the parent captured on
 * attach, and every layout pass re-decides subtitle visibility and the title's line count.
 */
package com.heytap.nearx.uikit.widget.snackbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.NearRoundImageView;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.PressFeedbackHelper;

public class NearIntentFloatSnackBar extends FrameLayout {
    /**
     * Easing curve with control points (0.3, 0) and (1, 1): slow to start and accelerating to the
     * end, used for both exit animations.
     */
    private static final Interpolator interpolator = PathInterpolatorCompat.create(0.3F, 0.0F, 1.0F, 1.0F);

    static {
        PathInterpolatorCompat.create(0.3F, 0.0F, 0.1F, 1.0F);
        PathInterpolatorCompat.create(0.4F, 0.01F, 0.2F, 1.01F);
    }

    /**
     * 浮窗标题
     */
    private TextView titleView;
    /**
     * 浮窗子标题
     */
    private TextView subTitleView;
    /**
     * 悬浮样式（操作按钮）
     */
    private NearButton actionButton;
    /**
     * 悬浮样式（卡片icon）
     */
    private NearRoundImageView iconView;
    /**
     * 浮窗的关闭按钮
     */
    private ImageView closeView;
    private ViewGroup parent;
    /**
     * When true, dismiss runs the exit animation; when false, it hides and removes the view
     * immediately.
     */
    private boolean dismissWithAnim = true;
    /**
     * The inflate call returns this view itself, so the exit animations and the removal act on the
     * whole snack bar.
     */
    private View rootView;
    /**
     * 悬浮窗布局(总布局)
     */
    private RelativeLayout floatContainer;
    /**
     * Bottom margin read from the constructor's layout attributes and used as extra slide
     * distance, so the card clears the space below it; it is 0 when the view is built without
     * attributes.
     */
    private int bottomMargin;
    /**
     * 动画样式：是否需要滑出退出动画（true：是 false：否）
     */
    private boolean animationSlideOut = false;

    public NearIntentFloatSnackBar(Context context) {
        super(context);
        this.initViews(context, null);
    }

    private void fadeOutAndRemove() {
        // Slide-out moves the view down by its bottom margin plus its own height while it fades.
        // For example, a bottom margin of 24 px and a height of 120 px give a travel of 144 px.
        // getHeight is read at dismiss time, so it reflects the laid-out size.
        if (this.animationSlideOut) {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.rootView, "alpha", new float[]{1.0F, 0.0F});
            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(this.rootView, "translationY", new float[]{0.0F, (float) (bottomMargin + getHeight())});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(267L);
            animatorSet.setInterpolator(interpolator);
            // with() runs the fade and the slide together, so both share the set's duration and
            // interpolator.
            animatorSet.play(alphaAnim).with(slideAnim);
            Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    // Hiding first keeps the view invisible even when no parent is known and
                    // removal is skipped.
                    NearIntentFloatSnackBar.this.rootView.setVisibility(GONE);
                    if (NearIntentFloatSnackBar.this.parent != null) {
                        NearIntentFloatSnackBar.this.parent.removeView(NearIntentFloatSnackBar.this.rootView);
                    }

                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            };
            animatorSet.addListener(fadeListener);
            animatorSet.start();
        } else {
            // Without slide-out only alpha animates, but the end handling is the same: hide, then
            // remove from the captured parent if there is one.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.rootView, "alpha", new float[]{1.0F, 0.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(267L);
            animatorSet.setInterpolator(interpolator);
            animatorSet.play(alphaAnim);
            Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    NearIntentFloatSnackBar.this.rootView.setVisibility(GONE);
                    if (NearIntentFloatSnackBar.this.parent != null) {
                        NearIntentFloatSnackBar.this.parent.removeView(NearIntentFloatSnackBar.this.rootView);
                    }

                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            };
            animatorSet.addListener(fadeListener);
            animatorSet.start();
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as root makes the layout's views children of the snack bar, so
        // findViewById below searches within it.
        this.rootView = FrameLayout.inflate(context, R.layout.nx_snack_bar_float_item, this);
        this.floatContainer = this.rootView.findViewById(R.id.rl_float_display);
        this.titleView = this.rootView.findViewById(R.id.tv_float_title);
        this.subTitleView = this.rootView.findViewById(R.id.tv_float_sub_title);
        this.actionButton = this.rootView.findViewById(R.id.nb_float_action);
        this.iconView = this.rootView.findViewById(R.id.iv_float_icon);

        this.closeView = this.rootView.findViewById(R.id.iv_float_close);
        // Building MarginLayoutParams from the attributes reads the layout margins declared on
        // this view; without attributes, a zero-sized params object gives a bottom margin of 0.
        ViewGroup.MarginLayoutParams lp = attrs != null ? new ViewGroup.MarginLayoutParams(context, attrs) : new ViewGroup.MarginLayoutParams(0, 0);
        bottomMargin = lp.bottomMargin;
        this.floatContainer.setBackgroundResource(R.drawable.nx_snack_bar_intent_background);
        // Starts hidden; the caller must make it visible.
        this.setVisibility(View.GONE);
        // Touches on these views drive the container's press feedback
        bindTouchListeners(0, this.floatContainer, this.floatContainer);
        bindTouchListeners(0, this.floatContainer, this.titleView);
        bindTouchListeners(0, this.floatContainer, this.subTitleView);
        bindTouchListeners(0, this.floatContainer, this.iconView);

        // The close button dismisses through the same path as external callers, then reports the
        // click to AutoTrackHelper.
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                NearIntentFloatSnackBar.this.dismiss();
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 将触摸视图的按下状态转发给目标视图的按压反馈
     */
    private static void bindTouchListeners(int feedbackType, View targetView, View touchView) {
        // Each call creates its own helper bound to targetView, so the four bindings in initViews
        // each hold a separate helper for the same container.
        PressFeedbackHelper feedbackHelper = new PressFeedbackHelper(targetView, feedbackType);
        // Replaces any touch listener already set on touchView.
        touchView.setOnTouchListener((view, event) -> handleTouch(feedbackHelper, view, event));
    }

    private static boolean handleTouch(PressFeedbackHelper feedbackHelper, View view, MotionEvent event) {
        // Down sets the pressed state, and up or cancel clears it, so the feedback is released by
        // whichever of the two ends the gesture; moves leave it unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                feedbackHelper.setPressedState(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                feedbackHelper.setPressedState(false);
                break;
        }

        // Returning false never consumes the event, so normal touch and click handling still runs
        // after the feedback update.
        return false;
    }

    private void updateTextLayout() {
        // Runs on every layout; a null or empty subtitle is hidden, otherwise it is shown.
        if (TextUtils.isEmpty(this.subTitleView.getText())) {
            this.subTitleView.setVisibility(View.GONE);
        } else {
            this.subTitleView.setVisibility(View.VISIBLE);
        }

        // A title that wraps to two or more lines is capped at two, and the subtitle is hidden
        // whatever its text; a one-line title keeps the subtitle decision made above.
        if (this.titleView.getLineCount() >= 2) {
            this.titleView.setLines(2);
            this.subTitleView.setVisibility(View.GONE);
        } else {
            this.titleView.setLines(1);
        }

    }

    private void setActionText(String actionText) {
        this.actionButton.setText(actionText);
    }

    private void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Dispatches on dismissWithAnim; the animated path then chooses fade-only or fade-and-slide
     * from animationSlideOut.
     */
    public void dismiss() {
        if (this.dismissWithAnim) {
            this.fadeOutAndRemove();
        } else {
            this.rootView.setVisibility(View.GONE);
            if (this.parent != null) {
                this.parent.removeView(this.rootView);
            }
        }

    }

    public String getActionText() {
        return String.valueOf(this.actionButton.getText());
    }

    /**
     * Exposes the action button, typed as TextView.
     */
    public TextView getActionView() {
        return this.actionButton;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.getParent() instanceof ViewGroup) {
            // Remembered so dismiss can remove the view; a parent that is not a ViewGroup leaves
            // the field unchanged.
            this.setParent((ViewGroup) this.getParent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the reference cleared, a later dismiss only hides the view.
        this.parent = null;
        this.iconView.clearAnimation();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.updateTextLayout();
    }

    public void setDismissWithAnim(boolean dismissWithAnim) {
        this.dismissWithAnim = dismissWithAnim;
    }

    /**
     * Read only when dismiss animates, so it has no effect while dismissWithAnim is false.
     */
    public void setAnimationSlideOut(boolean animationSlideOut) {
        this.animationSlideOut = animationSlideOut;
    }

    public void setIconDrawable(@DrawableRes int resourceId) {
        this.setIconDrawable(AppCompatResources.getDrawable(getContext(), resourceId));
    }

    public void setIconRawDrawable(@RawRes int rawResourceId) {
    }

    /**
     * 设置浮窗监听
     */
    public void setOnAllAction(@Nullable View.OnClickListener actionClick) {
        // A null listener leaves any listener set earlier in place. The caller's action runs
        // before dismiss, so the view is still attached when it runs; the click is then reported
        // to AutoTrackHelper.
        if (actionClick != null) {
            this.floatContainer.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    actionClick.onClick(v);
                    NearIntentFloatSnackBar.this.dismiss();
                    AutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public void setSubTitleText(@StringRes int subTitleTextResourceId) {
        this.setSubTitleText(this.getResources().getString(subTitleTextResourceId));
    }

    public void setTitleText(@StringRes int titleTextResourceId) {
        this.setTitleText(this.getResources().getString(titleTextResourceId));
    }

    public NearIntentFloatSnackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        // A null drawable falls back to the built-in float snack bar icon and leaves the icon's
        // visibility as it was; a non-null drawable also forces the icon visible.
        if (iconDrawable == null) {
            this.iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_float_snack_bar));
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(iconDrawable);
        }

    }

    public void setSubTitleText(String subTitleText) {
        this.subTitleView.setText(subTitleText);
    }

    public void setTitleText(String titleText) {
        this.titleView.setText(titleText);
    }


}
