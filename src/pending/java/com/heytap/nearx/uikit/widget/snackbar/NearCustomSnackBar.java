/*
 * A card-style snack bar that shows a title, an optional subtitle, an icon, an action label and a
 * close button, all inflated into itself from one layout. It starts hidden, so callers must fill
 * in the text and make it visible themselves. The parent captured on attach is the one that
 * dismiss later removes the view from. The close button calls dismiss, which either fades the view
 * out over 180 ms or hides it at once, and in both cases takes it out of that parent. Each layout
 * pass re-decides subtitle visibility and the title's line count from the current text.
 */
package com.heytap.nearx.uikit.widget.snackbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.AttrColorUtils;
import com.oplus.ocs.talvetor.core.RoundRectDrawable;

public class NearCustomSnackBar extends FrameLayout {
    /**
     * Shared easing curve for the fade-out, built from the Bézier control points (0.1, 0) and
     * (0.1, 1): a fast start and a long, slow finish.
     */
    private static final Interpolator interpolator = PathInterpolatorCompat.create(0.1F, 0.0F, 0.1F, 1.0F);

    static {
        PathInterpolatorCompat.create(0.1F, 0.0F, 0.1F, 1.0F);
    }

    private TextView actionView;
    private TextView titleView;
    private TextView subTitleView;
    private EffectiveAnimationView iconView;
    private ImageView closeView;
    private ViewGroup parent;
    /**
     * When true, dismiss animates; when false, it hides and removes the view immediately.
     */
    private boolean dismissWithAnim = true;
    /**
     * Holds the value returned by inflate with this view as root, which is this view itself, so
     * hiding or removing it acts on the whole snack bar.
     */
    private View rootView;

    public NearCustomSnackBar(Context context) {
        super(context);
        this.initViews(context, null);
    }

    private void fadeOutAndRemove() {
        // Fades alpha from opaque to transparent; the view stays in the hierarchy for the 180 ms
        // and is hidden and detached only once the animation ends.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.rootView, "alpha", new float[]{1.0F, 0.0F});
        fadeOut.setInterpolator(interpolator);
        fadeOut.setDuration(180L);
        Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Hiding before removal keeps the view invisible even when no parent was captured
                // and removeView is skipped.
                NearCustomSnackBar.this.rootView.setVisibility(GONE);
                // parent is null before attach and after detach, and in that case the view is only
                // hidden.
                if (NearCustomSnackBar.this.parent != null) {
                    NearCustomSnackBar.this.parent.removeView(NearCustomSnackBar.this.rootView);
                }

            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        };
        fadeOut.addListener(fadeListener);
        fadeOut.start();
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below search inside this snack bar.
        this.rootView = FrameLayout.inflate(context, R.layout.nx_snack_custom_bar_item, this);
        this.titleView = this.rootView.findViewById(R.id.tv_title);
        this.subTitleView = this.rootView.findViewById(R.id.tv_sub_title);
        this.actionView = this.rootView.findViewById(R.id.tv_action);
        this.iconView = this.rootView.findViewById(R.id.iv_icon);
        this.closeView = this.rootView.findViewById(R.id.iv_close);
        if (attrs != null) {
            new MarginLayoutParams(context, attrs);
        }
        // The action label gets a rounded background in the theme's primary color, with the corner
        // radius taken from a dimension resource.
        RoundRectDrawable actionDrawable = new RoundRectDrawable();
        actionDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.nx_snack_custom_bar_action_radius));
        int actionViewColor = AttrColorUtils.getAttrColor(context, R.attr.nxColorPrimary);
        actionDrawable.setFillColor(actionViewColor);
        this.actionView.setBackground(actionDrawable);
        this.setBackgroundResource(R.drawable.nx_custom_snack_background);
        // Starts hidden; nothing in this class makes it visible again.
        this.setVisibility(View.GONE);
        // The close button dismisses through the same path as external callers, then reports the
        // click to AutoTrackHelper.
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Instrumented()
            @Override
            public void onClick(View v) {
                NearCustomSnackBar.this.dismiss();
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void updateTextLayout() {
        // Runs on every layout, so the subtitle shows or hides as its text changes between passes;
        // null or empty text counts as empty.
        if (TextUtils.isEmpty(this.subTitleView.getText())) {
            this.subTitleView.setVisibility(View.GONE);
        } else {
            this.subTitleView.setVisibility(View.VISIBLE);
        }

        // A title that wraps is capped at two lines and the subtitle is dropped to make room. For
        // example, a title measured at three lines is set to two, and the subtitle is hidden even
        // if it has text. getLineCount is zero before the first text layout, which lands in the
        // one-line branch.
        if (this.titleView.getLineCount() >= 2) {
            this.titleView.setLines(2);
            this.subTitleView.setVisibility(View.GONE);
        } else {
            this.titleView.setLines(1);
        }

    }

    private void setActionText(String actionText) {
        this.actionView.setText(actionText);
    }

    private void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Removes this view from the parent captured on attach, with or without animation depending on
     * dismissWithAnim.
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
        return String.valueOf(this.actionView.getText());
    }

    public TextView getActionView() {
        return this.actionView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Records the current parent so dismiss can remove the view from it; a parent that is not
        // a ViewGroup leaves the field as it was.
        if (this.getParent() instanceof ViewGroup) {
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
        // Text layout is re-evaluated after the children are positioned, when the title's line
        // count is known.
        this.updateTextLayout();
    }

    public void setDismissWithAnim(boolean dismissWithAnim) {
        this.dismissWithAnim = dismissWithAnim;
    }

    /**
     * Resolves the resource through AppCompatResources and hands it to the Drawable overload, so a
     * null result hides the icon there.
     */
    public void setIconDrawable(@DrawableRes int resourceId) {
        this.setIconDrawable(AppCompatResources.getDrawable(getContext(), resourceId));
    }

    public void setIconRawDrawable(@RawRes int rawResourceId) {
    }

    public void setSubTitleText(@StringRes int subTitleTextResourceId) {
        this.setSubTitleText(this.getResources().getString(subTitleTextResourceId));
    }

    public void setTitleText(@StringRes int titleTextResourceId) {
        this.setTitleText(this.getResources().getString(titleTextResourceId));
    }

    public NearCustomSnackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    /**
     * A null drawable hides the icon view; any other drawable is set and the icon is shown.
     */
    public void setIconDrawable(Drawable iconDrawable) {
        if (iconDrawable == null) {
            this.iconView.setVisibility(View.GONE);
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
