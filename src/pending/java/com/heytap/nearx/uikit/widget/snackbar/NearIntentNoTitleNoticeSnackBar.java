/*
 * A notice snack bar with no title: a content line, an animated icon view and an action label on a
 * rounded card, inflated into itself and started hidden. An auto-dismiss task calls dismiss. It is
 * scheduled only from setEnabled when a non-zero duration has been set, and each such call
 * restarts the delay. dismiss, empty content text and detaching from the window all cancel the
 * pending task. dismiss then either fades the view out or hides it and removes it from the parent
 * captured on attach.
 */
package com.heytap.nearx.uikit.widget.snackbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.ocs.talvetor.core.AttrColorUtils;
import com.oplus.ocs.talvetor.core.RoundRectDrawable;

public class NearIntentNoTitleNoticeSnackBar extends FrameLayout {

   /**
    * Easing curve with control points (0.1, 0) and (0.1, 1): a quick start and a slow finish for
    * the fade-out.
    */
   private static final Interpolator interpolator = PathInterpolatorCompat.create(0.1F, 0.0F, 0.1F, 1.0F);
   static {
      PathInterpolatorCompat.create(0.1F, 0.0F, 0.1F, 1.0F);
   }

   /**
    * 整体布局
    */
   private RelativeLayout container;
   /**
    * 动画视图
    */
   private EffectiveAnimationView iconView;
   /**
    * 内容视图
    */
   private TextView contentText;
   /**
    * 操作按钮视图
    */
   private TextView actionView;
   private ViewGroup parent;
   /**
    * When true, dismiss fades the view out; when false, it hides and removes it immediately.
    */
   private boolean dismissWithAnim = true;
   /**
    * 默认的动画动效时间
    */
   private long animDuration = 180L;
   /**
    * Inflating with this as root returns this view, so animating or removing rootView acts on the
    * whole snack bar.
    */
   private View rootView;
   /**
    * 移除幅窗时间（毫秒）
    */
   private int duration;
   /**
    * 隐藏幅窗的执行类
    */
   private Runnable dismissTask;

   public NearIntentNoTitleNoticeSnackBar(Context context) {
      super(context);
      this.initViews(context, null);
   }

   private void fadeOutAndRemove() {

      // Fades to transparent over animDuration (180 ms by default); the view is hidden and
      // detached only when the animation ends.
      ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.rootView, "alpha", new float[]{1.0F, 0.0F});
      fadeOut.setInterpolator(interpolator);
      fadeOut.setDuration(animDuration);

      Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
         public void onAnimationStart(Animator animation) {
         }

         public void onAnimationEnd(Animator animation) {
            // Hiding before removal keeps the view invisible when no parent was captured.
            NearIntentNoTitleNoticeSnackBar.this.rootView.setVisibility(GONE);
            if (NearIntentNoTitleNoticeSnackBar.this.parent != null) {
               NearIntentNoTitleNoticeSnackBar.this.parent.removeView(NearIntentNoTitleNoticeSnackBar.this.rootView);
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
      this.rootView = FrameLayout.inflate(context, R.layout.nx_snack_bar_no_title_notice_item, this);
      this.container = this.rootView.findViewById(R.id.rl_notice);
      this.iconView = this.rootView.findViewById(R.id.iv_notice_content);
      this.contentText = this.rootView.findViewById(R.id.tv_notice_content);
      this.actionView = this.rootView.findViewById(R.id.tv_notice_operate);
      if (attrs != null) {
         new MarginLayoutParams(context, attrs);
      }

      // The rounded card background goes on the inner container, not on this view.
      this.container.setBackgroundResource(R.drawable.nx_snack_bar_intent_background);
      this.setVisibility(View.GONE);

      //设置移除幅窗任务
      this.dismissTask = new NearIntentNoTitleNoticeSnackBar.DismissRunnable();

   }

   private void setActionColor(int color) {
      this.actionView.setTextColor(color);
   }

   private void setActionText(String actionText) {
      this.actionView.setText(actionText);
   }

   /**
    * Builds a placeholder for the icon view: a rounded rectangle in the theme's disabled neutral
    * color, with the corner radius from a dimension resource and the bounds from rect.
    */
   private void setDefaultImage(Rect rect) {
      RoundRectDrawable roundDrawable = new RoundRectDrawable();
      roundDrawable.setCornerRadius(this.getContext().getResources().getDimension(R.dimen.nx_snack_bar_notice_action_radius));
      roundDrawable.setFillColor(AttrColorUtils.getAttrColor(this.getContext(), R.attr.nxColorDisabledNeutral));
      roundDrawable.setBounds(rect);
      this.iconView.setImageDrawable(roundDrawable);
   }

   private void setParent(ViewGroup parent) {
      this.parent = parent;
   }

   public void dismiss() {
      //先移除内部任务，再执行隐藏操作
      if (this.dismissTask != null) {
         // Cancelling first stops a pending auto-dismiss from calling dismiss a second time after
         // a manual one.
         removeCallbacks(dismissTask);
      }

      if (this.dismissWithAnim) {
         this.fadeOutAndRemove();
      } else {
         this.rootView.setVisibility(View.GONE);
         if (this.parent != null) {
            this.parent.removeView(this.rootView);
         }
      }

   }

   public int getActionColor() {
      return this.actionView.getCurrentTextColor();
   }

   public String getActionText() {
      return String.valueOf(this.actionView.getText());
   }

   public TextView getActionView() {
      return this.actionView;
   }

   /**
    * The default of 0 means setEnabled schedules no auto-dismiss.
    */
   public int getDuration() {
      return this.duration;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.getParent() instanceof ViewGroup) {
         // Remembered so dismiss can remove the view; cleared again on detach.
         this.setParent((ViewGroup) this.getParent());
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();

      //如果从window脱离，则去除内部任务
      this.removeCallbacks(this.dismissTask);

      // After detach, a dismiss only hides the view.
      this.parent = null;
      this.iconView.clearAnimation();

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Only delegates; no text layout is re-evaluated here.
      super.onLayout(changed, left, top, right, bottom);
   }

   public void setContentText(@StringRes int contentTextResourceId) {
      this.setContentText(this.getResources().getString(contentTextResourceId));
   }

   public void setDismissWithAnim(boolean dismissWithAnim) {
      this.dismissWithAnim = dismissWithAnim;
   }

   /**
    * Only stores the value; the delay starts at the next setEnabled call.
    */
   public void setDuration(@Nullable int duration) {
      this.duration = duration;
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      // Propagates the enabled state to the action label and the icon.
      this.actionView.setEnabled(enabled);
      this.iconView.setEnabled(enabled);

      //设置了显示时长时，先去除任务，再重新添加任务
      if (this.getDuration() != 0) {
         // With a non-zero duration, every call restarts the countdown. For example, a duration of
         // 3000 dismisses the view 3 s after the most recent setEnabled.
         if (this.dismissTask != null) {
            this.removeCallbacks(this.dismissTask);
            this.postDelayed(this.dismissTask, getDuration());

         }
      }

   }

   public void setContentText(String contentText) {
      // Null or empty content hides the text and cancels any pending auto-dismiss, so the snack
      // bar stays until it is dismissed another way or rescheduled by setEnabled.
      if (TextUtils.isEmpty(contentText)) {
         this.contentText.setVisibility(View.GONE);
         if (this.dismissTask != null) {
            this.removeCallbacks(this.dismissTask);
         }
      } else {
         this.contentText.setVisibility(View.VISIBLE);
         this.contentText.setText(contentText);
      }

      this.contentText.setText(contentText);
   }

   public NearIntentNoTitleNoticeSnackBar(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initViews(context, attrs);
   }

   /**
    * An inner class so it can reach the outer instance; when posted, it runs a normal dismiss,
    * animated or not according to dismissWithAnim.
    */
   private class DismissRunnable implements Runnable {
      @Override
      public void run() {
         NearIntentNoTitleNoticeSnackBar.this.dismiss();

      }

   }

}
