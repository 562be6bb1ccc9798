// Stand-in for the closed COUI widget com.coui.appcompat.indicator.COUIPageIndicator: a row of
// dots, one per page, the current page's dot filled.
package com.coui.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUIPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private int dotsCount;
    private int currentPosition;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 6 * getResources().getDisplayMetrics().density;
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    /** Follows a pager's scroll; the dots move on once a page is selected. */
    public void updatePageScroll(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void updatePageScrollState(int state) {
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotsCount * dot * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (dot * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - dotsCount * dot * 2) / 2f;
        for (int i = 0; i < dotsCount; i++) {
            paint.setColor(i == currentPosition ? Color.parseColor("#FF2AD181") : Color.parseColor("#33000000"));
            canvas.drawCircle(start + dot * (2 * i + 1), getHeight() / 2f, dot / 2, paint);
        }
    }
}
