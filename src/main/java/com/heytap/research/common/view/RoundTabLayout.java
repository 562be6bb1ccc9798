/*
 * Shows a row of equal-width text tabs on a rounded tinted background, with a white rounded
 * indicator behind the selected tab that slides to a newly selected tab. setTabData inflates one
 * tab view per title into an inner horizontal LinearLayout and tags each view with its index. A
 * click, or a call to setCurrentTab, records the previous and new index, restyles the titles and
 * starts a ValueAnimator that interpolates the indicator's left and right edges between the two
 * tabs. Each animation frame copies the edges into indicatorRect and redraws, and onDraw paints
 * the background and then the indicator. The selected index survives instance-state saving through
 * a Bundle.
 */
package com.heytap.research.common.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.common.R;
import com.heytap.research.common.utils.DisplayUtils;

public class RoundTabLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Horizontal edges of a tab in the tab container's coordinates; onDraw takes the indicator's
     * vertical extent from the view height.
     */
    static class TabBounds {
        public float left;
        public float right;
    }

    /**
     * A single result object is reused for every frame, so a caller must read its values before
     * the next evaluation, as onAnimationUpdate does.
     */
    static class BoundsEvaluator implements TypeEvaluator{
        private final TabBounds result = new TabBounds();

        public TabBounds interpolate(float fraction, TabBounds startValue, TabBounds endValue) {
            // Linear blend: going from 0..100 to 100..200 at fraction 0.5 gives 50..150. The
            // overshoot interpolator briefly pushes the fraction above 1, so the edges pass the
            // target tab before settling.
            float left = startValue.left + (endValue.left - startValue.left) * fraction;
            float right = startValue.right + (endValue.right - startValue.right) * fraction;
            result.left = left;
            result.right = right;
            return result;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (TabBounds) startValue, (TabBounds) endValue);
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    /**
     * Pixel sizes are computed once from dp. The indicator sits indicatorInset inside the
     * background on every side, and its corner radius is 3dp smaller than the background's.
     */
    private static final int indicatorInset = DisplayUtils.dp2px(3f);
    private static final int backgroundRadius = DisplayUtils.dp2px(18f);
    private static final int indicatorRadius = DisplayUtils.dp2px(15f);

    private final TabBounds toBounds = new TabBounds();
    private final TabBounds fromBounds = new TabBounds();
    private final Context context;
    private final RectF indicatorRect = new RectF();
    private final GradientDrawable backgroundDrawable = new GradientDrawable();
    private final GradientDrawable indicatorDrawable = new GradientDrawable();

    private final int indicatorColor;
    private final int backgroundColor;

    private final LinearLayout tabContainer;
    private final OvershootInterpolator interpolator = new OvershootInterpolator(.8F);
    /**
     * Starts out bound to fromBounds and toBounds; animateIndicator refills these same objects
     * before each run.
     */
    private final ValueAnimator animator = ValueAnimator.ofObject(new BoundsEvaluator(), fromBounds, toBounds);

    private int currentTab;
    private int previousTab;
    private OnTabSelectListener tabListener;
    private String[] tabTitles;
    private int indicatorHeight;

    /**
     * When true, the next onDraw snaps the indicator to the current tab instead of keeping the
     * animated edges. It is set again after every size change.
     */
    private boolean needsRectUpdate = true;

    public RoundTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // ViewGroups skip onDraw by default; this enables it. onDraw runs before the children are
        // drawn, so the background and indicator lie under the tab titles.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        this.tabContainer = new LinearLayout(context);
        addView(tabContainer);
        backgroundColor = context.getColor(com.heytap.research.resource.R.color.lib_res_color_0A000000);
        indicatorColor = Color.WHITE;
        animator.addUpdateListener(this);
    }

    /**
     * Requires tab views at both previousTab and currentTab, so setTabData must already have run
     * with enough titles. When both tabs have the same edges, for instance before layout when
     * every child still has zero bounds, it only redraws.
     */
    private void animateIndicator() {
        View currentChild = tabContainer.getChildAt(currentTab);
        TabBounds toBounds = this.toBounds;
        toBounds.left = currentChild.getLeft();
        toBounds.right = currentChild.getRight();
        View previousChild = tabContainer.getChildAt(previousTab);
        TabBounds fromBounds = this.fromBounds;
        fromBounds.left = previousChild.getLeft();
        fromBounds.right = previousChild.getRight();
        // Exact float comparison works here because the values come from integer view positions.
        if(fromBounds.left == toBounds.left && fromBounds.right == toBounds.right) {
            invalidate();
            return;
        }
        animator.setObjectValues(fromBounds, toBounds);
        animator.setInterpolator(interpolator);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Sets only the horizontal edges; onDraw derives the vertical extent from the padding and the
     * inset.
     */
    private void resetIndicatorRect() {
        View child = tabContainer.getChildAt(currentTab);
        indicatorRect.left = child.getLeft();
        indicatorRect.right = child.getRight();
    }

    /**
     * The tag is the Integer index set in setTabData. Clicking the tab that is already selected
     * does nothing, so the listener is not called.
     */
    private void onTabClicked(View view) {
        int index = (int) view.getTag();
        if(currentTab == index) return;
        setCurrentTab(index);
    }

    /**
     * The selected title gets the darker color and fake bold, and every other title gets the
     * lighter color without bold. The loop runs over tabTitles, so the container must hold at
     * least that many children.
     */
    private void highlightTab(int current) {
        for(int i = 0; i < tabTitles.length; i++) {
            TextView tabTitle = tabContainer.getChildAt(i).findViewById(R.id.tab_title);
            tabTitle.setTextColor(i == current ? context.getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000) : context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            tabTitle.getPaint().setFakeBoldText(i == current);
        }
    }

    /**
     * Applies the same styling as highlightTab, keyed by the stored currentTab instead of an
     * argument.
     */
    private void applyTitleStyles() {
        for(int i = 0; i < tabTitles.length; i++) {
            TextView child = tabContainer.getChildAt(i).findViewById(R.id.tab_title);
            if(currentTab == i) {
                child.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000));
                child.getPaint().setFakeBoldText(true);
            }else {
                child.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
                child.getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TabBounds bounds = (TabBounds) animation.getAnimatedValue();
        indicatorRect.left = bounds.left;
        indicatorRect.right = bounds.right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundDrawable.setColor(backgroundColor);
        backgroundDrawable.setCornerRadius(backgroundRadius);
        backgroundDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        backgroundDrawable.draw(canvas);
        if(needsRectUpdate) {
            needsRectUpdate = false;
            resetIndicatorRect();
        }
        indicatorDrawable.setColor(indicatorColor);
        // A child's left and right are relative to the tab container, which is laid out inside the
        // padding, so paddingLeft is added. The indicator is then shrunk by indicatorInset on all
        // four sides: with no padding and an inset of 9 pixels, a tab spanning 0..100 gives an
        // indicator from 9 to 91.
        indicatorDrawable.setBounds(indicatorInset + getPaddingLeft() + (int) indicatorRect.left,
                indicatorInset + getPaddingTop(),
                getPaddingLeft() + (int) indicatorRect.right - indicatorInset,
                getHeight() - getPaddingBottom() - indicatorInset);
        indicatorDrawable.setCornerRadius(indicatorRadius);
        indicatorDrawable.draw(canvas);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle produced by onSaveInstanceState is unpacked; any other state goes straight
        // to the superclass.
        if(state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("currentTab");
            state = bundle.getParcelable("state");
            // Titles are restyled only when a tab other than the first was saved and tab views
            // already exist. Neither the listener nor the animation runs here.
            if(currentTab != 0 && tabContainer.getChildCount() > 0) {
                highlightTab(currentTab);
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Stores the superclass state under "state" next to the selected index, so
        // onRestoreInstanceState can get both back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", super.onSaveInstanceState());
        bundle.putInt("currentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicatorHeight = getHeight() - indicatorInset * 2;
        // Layout may have moved the tabs, so the indicator is re-snapped on the next draw.
        needsRectUpdate = true;
    }

    /**
     * The index must have a tab view. Unlike a click, passing the current index again still
     * restyles, redraws and notifies the listener.
     */
    public void setCurrentTab(int current) {
        previousTab = currentTab;
        currentTab = current;
        highlightTab(current);
        animateIndicator();
        if(tabListener != null) tabListener.onTabSelected(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabListener = listener;
    }

    /**
     * Null or empty titles throw IllegalStateException, and existing tab views are removed before
     * new ones are added. currentTab is not reset, so the previously stored index is the one
     * styled as selected.
     */
    public void setTabData(String[] titles) {
        if(titles == null || titles.length == 0) throw new IllegalStateException("Titles can not be NULL or EMPTY");
        tabTitles = titles;
        tabContainer.removeAllViews();
        for(int i = 0; i < titles.length; i++) {
            View root = View.inflate(context, R.layout.lib_common_round_tab_layout, null);
            root.setTag(i);
            TextView tabTitle = root.findViewById(R.id.tab_title);
            tabTitle.setText(titles[i]);
            root.setOnClickListener(this::onTabClicked);
            // Width 0 with weight 1 gives every tab an equal share of the row, at full height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tabContainer.addView(root, i, params);
        }
        applyTitleStyles();
    }


}
