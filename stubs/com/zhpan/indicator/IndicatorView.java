package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import indicator.IndicatorConfig;

/**
 * Stand-in for the view-pager indicator library's IndicatorView (not on Maven Central): one dot per
 * page, the current page's dot in the checked colour, kept in step by the pager callbacks.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorConfig options = new IndicatorConfig();
    private int currentPage;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorConfig options) {
        this.options = options;
    }

    public void notifyDataChanged() {
        if (currentPage >= options.getPageSize()) {
            currentPage = 0;
        }
        requestLayout();
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * This stub ignores scroll progress, so the checked dot jumps only on onPageSelected, and it
     * always draws circles one dot width apart, while the library slides the checked dot as the
     * page scrolls.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = Math.max(options.getIndicatorWidth(), 1);
        setMeasuredDimension(resolveSize(dot * Math.max(options.getPageSize() * 2 - 1, 0), widthMeasureSpec),
                resolveSize(Math.max(options.getIndicatorHeight(), 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.max(options.getIndicatorWidth(), 1) / 2f;
        for (int i = 0; i < options.getPageSize(); i++) {
            paint.setColor(i == currentPage ? options.getCheckedColor() : options.getNormalColor());
            canvas.drawCircle(radius + i * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
