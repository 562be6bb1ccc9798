/*
 * Draws a horizontally scrollable chart where each day is a vertical segment from a high dot to a
 * low dot, each dot labelled with its value, over grid lines, optional dashed reference lines and
 * day labels. onMeasure stores the view size and derives the value step and plot height. setData
 * turns each BpDayDataBean into pixel coordinates through createPointBean, so setType, setMaxValue
 * and setMinValue must be called before setData, and after measuring, for the dots to match the
 * axes. onDraw paints the axes and then the points, shifting both by scrollOffset. Finger drags
 * and flings both move the chart through moveScroll, which clamps the offset.
 */
package com.heytap.research.compro.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.bean.BpDayDataBean;
import com.heytap.research.compro.bean.VerticalPointChartBean;
import com.heytap.research.resource.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VerticalPointLineChart extends View {

    private static final int DAY_MODE_FULL = 1;
    private static final int TYPE_AVERAGE = 0;
    private static final int TYPE_HIGH_LOW = 1;
    private static final int TYPE_PHASEL_MERGE = 2;

    private final int avgColor;
    private final int highColor;
    private final int lowColor;
    private final int gridColor;
    /**
     * Number of day slots that fit across the width; the horizontal spacing is always the usable
     * width divided by dayCount - 1.
     */
    private final int dayCount = 7;
    private int chartType;
    private int dateMode;
    private long startTimeMillis;
    private int viewHeight;
    private int viewWidth;

    private float dotRadius;
    private float paddingLeft;
    private float paddingTop;
    private float paddingBottom;
    private float paddingRight;
    private float labelPadding;

    private float maxValue;
    private float minValue;
    private float gridLineCount;
    private int axisColor;
    private int axisStrokeWidth;
    private int lineStrokeWidth;

    private Paint labelPaint;
    private Paint linePaint;
    private Paint axisPaint;
    private Paint highDotPaint;
    private Paint lowDotPaint;
    private Paint avgDotPaint;
    private Paint gridPaint;
    private Paint highValuePaint;
    private Paint lowValuePaint;
    private Paint dashedHighPaint;
    private Paint dashedLowPaint;

    private List<VerticalPointChartBean> points;
    private List<String> horizontalLabels;
    private float labelTextSize;
    private float valueTextSize;
    /**
     * Horizontal shift added to every day label and point x; zero or negative, and reset to zero
     * whenever the data fits without scrolling.
     */
    private float scrollOffset;
    private float scrollMinOffset;
    private boolean scrollable;
    private float firstLabelEnd;
    private float valueRange;
    private float valueStep;
    private float graphWidth;
    private float graphHeight;
    private float lastTouchX;
    private float lastTouchY;
    private ValueAnimator flingAnimator;
    private final PointF lastTouchPoint;
    private GestureDetector gestureDetector;
    /**
     * Per-event horizontal moves smaller than 2dp are ignored when dragging.
     */
    private static final int dragThresholdPx = DisplayUtils.dp2px(2.0f);

    public VerticalPointLineChart(Context context) {
        this(context, null);
    }

    public VerticalPointLineChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With the defaults below, the value axis runs from 60 to 160 with five grid lines, so
     * computeRanges gives a step of (160 - 60) / 4 = 25.
     */
    public VerticalPointLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotRadius = dpToPx(2);
        paddingLeft = dpToPx(30);
        paddingTop = dpToPx(10);
        paddingBottom = dpToPx(20);
        paddingRight = dpToPx(30);
        labelPadding = dpToPx(10);
        maxValue = 160;
        minValue = 60;
        gridLineCount = 5;
        axisColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_EEF3FA);
        axisStrokeWidth = dpToPx(0.5f);
        lineStrokeWidth = dpToPx(1f);
        chartType = 0;
        dateMode = DAY_MODE_FULL;
        labelTextSize = dpToPx(10);
        valueTextSize = dpToPx(10);
        points = new ArrayList<>();
        highColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_FE776E);
        lowColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_F5C036);
        avgColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_B6C2D4);
        gridColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_EFF3F9);
        horizontalLabels = new ArrayList<String>() {
            {
                add("周日");
                add("周一");
                add("周二");
                add("周三");
                add("周四");
                add("周五");
                add("周六");
            }
        };
        scrollable = false;
        lastTouchPoint = new PointF();
        initPaints();
        gestureDetector = new GestureDetector(context, new FlingGestureListener());
    }

    class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Starts a fling only when there are more points than day slots; the return value only
         * reaches the caller for actions that onTouchEvent passes through its default branch.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (scrollable) {
                animateFling(velocityX);
            }
            return false;
        }
    }

    /**
     * The bottom axis sits at viewHeight - paddingBottom, which is where grid line i =
     * gridLineCount - 1 would land, so that grid line is skipped. Grid labels count down from the
     * top; with the defaults they read 160, 135, 110, 85, 60.
     */
    private void drawAxes(Canvas canvas) {
        canvas.drawLine(paddingLeft, viewHeight - paddingBottom, viewWidth, viewHeight - paddingBottom, axisPaint);

        float gridSpacing = graphHeight / (gridLineCount - 1);
        for (int i = 0; i < gridLineCount; i++) {
            float y = i * gridSpacing;
            float value = minValue + (gridLineCount - 1 - i) * valueStep;
            // Labels are right-aligned 8dp left of the plot; adding a quarter of the text size
            // drops the baseline so the text sits roughly centred on the line.
            canvas.drawText(formatValue(value) + "", paddingLeft - dpToPx(8), paddingTop + y + labelTextSize / 4, labelPaint);

            if (i != gridLineCount - 1) {
                canvas.drawLine(paddingLeft, paddingTop + y, viewWidth, paddingTop + y, gridPaint);
            }
        }
        // The dashed line at value 140 is drawn for the average and high-low types, and the one at
        // 90 for the average and merge types. Any other type draws neither. With the defaults, 140
        // lands 20 / 100 = 0.2 of graphHeight below the top.
        if (chartType == TYPE_AVERAGE || chartType == TYPE_HIGH_LOW) {
            float yHigh = (maxValue - 140) / valueRange * graphHeight;
            canvas.drawLine(paddingLeft, paddingTop + yHigh, viewWidth, paddingTop + yHigh, dashedHighPaint);
        }
        if (chartType == TYPE_AVERAGE || chartType == TYPE_PHASEL_MERGE) {
            float yLow = (maxValue - 90) / valueRange * graphHeight;
            canvas.drawLine(paddingLeft, paddingTop + yLow, viewWidth, paddingTop + yLow, dashedLowPaint);
        }
        // Day labels are right-aligned, so each label's right edge is at paddingLeft +
        // firstLabelWidth + i * interval. Labels pushed left of x = 0 by scrolling are skipped.
        // The baseline formula centres the text vertically in the bottom padding band.
        float firstLabelWidth = labelPaint.measureText(horizontalLabels.get(0));
        float interval = (viewWidth - paddingLeft - firstLabelWidth) / (dayCount - 1);
        Paint.FontMetricsInt fontMetricsInt;
        fontMetricsInt = labelPaint.getFontMetricsInt();
        for (int i = 0; i < horizontalLabels.size(); i++) {
            float x = i * interval;
            if(x + scrollOffset < 0){
                continue;
            }
            canvas.drawText(horizontalLabels.get(i), paddingLeft + firstLabelWidth + x + scrollOffset,
                    graphHeight + paddingBottom / 2 + paddingTop + (fontMetricsInt.bottom - fontMetricsInt.top) / 2F - fontMetricsInt.bottom, labelPaint);
        }
    }

    private void computeRanges() {
        valueRange = (maxValue - minValue);
        valueStep = valueRange / (gridLineCount - 1);
    }

    /**
     * Scrolling is enabled only when there are more points than dayCount. As an example, take
     * viewWidth 720, paddingLeft 90, a 30px first label, interval 100 and 10 points:
     * scrollMinOffset = -(30 + 900) + 720 = -210. When the points fit, the offset is zeroed and
     * any fling is stopped so the chart snaps back.
     */
    private void updateScrollBounds() {
        scrollable = points.size() > dayCount;
        firstLabelEnd = paddingLeft + labelPaint.measureText(horizontalLabels.get(0));
        if (scrollable) {
            float firstLabelWidth = labelPaint.measureText(horizontalLabels.get(0));
            float usableWidth = viewWidth - paddingLeft - firstLabelWidth;
            float interval = usableWidth / (dayCount - 1);
            scrollMinOffset = -(firstLabelWidth + interval * (points.size() - 1)) + viewWidth;
        } else {
            scrollMinOffset = 0;
            scrollOffset = 0;
            if (flingAnimator != null && flingAnimator.isRunning()) {
                flingAnimator.cancel();
            }
        }
    }

    /**
     * x is the day index times the interval plus half the first label width, which puts the dot
     * under the centre of its day label. A day index of -1 places it one interval left of the
     * plot, and drawPoints then skips it. y maps the value linearly from maxValue at paddingTop
     * down to minValue at the bottom axis. For example, with defaults and graphHeight 400,
     * heightPerUnit is 4, so a value of 120 lands at paddingTop + 160. The int casts truncate.
     */
    private VerticalPointChartBean createPointBean(BpDayDataBean bean) {
        VerticalPointChartBean daysData = new VerticalPointChartBean();
        float firstLabelWidth = labelPaint.measureText(horizontalLabels.get(0));
        float interval = (viewWidth - paddingLeft - firstLabelWidth) / (dayCount - 1);
        long timeMillis = DateUtil.parseTimeMillis(bean.getDate(), "yyyyMMdd");
        daysData.setXIndex((int) (interval * dayIndex(timeMillis) + firstLabelWidth / 2 + paddingLeft));

        float valueRange = maxValue - minValue;
        float heightPerUnit = graphHeight / valueRange;

        // The average type pairs average systolic over average diastolic and sets no avgY, so no
        // middle dot is drawn. High-low uses systolic max and min with the systolic average in
        // between. Every other type uses the diastolic equivalents.
        if (chartType == TYPE_AVERAGE) {
            daysData.setHighValue(bean.getAvgSystolic() + "");
            daysData.setLowValue(bean.getAvgDiastolic() + "");
            daysData.setHighY((int) (paddingTop + (maxValue - bean.getAvgSystolic()) * heightPerUnit));
            daysData.setLowY((int) (paddingTop + (maxValue - bean.getAvgDiastolic()) * heightPerUnit));
        } else if (chartType == TYPE_HIGH_LOW) {
            daysData.setHighValue(bean.getMaxSystolic() + "");
            daysData.setLowValue(bean.getMinSystolic() + "");
            daysData.setHighY((int) (paddingTop + (maxValue - bean.getMaxSystolic()) * heightPerUnit));
            daysData.setLowY((int) (paddingTop + (maxValue - bean.getMinSystolic()) * heightPerUnit));
            daysData.setAvgY((int) (paddingTop + (maxValue - bean.getAvgSystolic()) * heightPerUnit));
        } else {
            daysData.setHighValue(bean.getMaxDiastolic() + "");
            daysData.setLowValue(bean.getMinDiastolic() + "");
            daysData.setHighY((int) (paddingTop + (maxValue - bean.getMaxDiastolic()) * heightPerUnit));
            daysData.setLowY((int) (paddingTop + (maxValue - bean.getMinDiastolic()) * heightPerUnit));
            daysData.setAvgY((int) (paddingTop + (maxValue - bean.getAvgDiastolic()) * heightPerUnit));
        }
        return daysData;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; for example, 0.5dp at
     * density 3 gives 1.5 + 0.5 = 2.
     */
    private int dpToPx(float dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * There are three cases. A move that would take firstLabelEnd + offset to scrollMinOffset or
     * beyond pins scrollOffset at scrollMinOffset - firstLabelEnd. A move that would make the
     * offset positive pins it at zero. Either pin also stops a running fling. Otherwise the delta
     * is added. With the numbers from updateScrollBounds, firstLabelEnd is 120, so the lowest
     * offset is -210 - 120 = -330.
     */
    private void moveScroll(float offset) {
        if (firstLabelEnd + scrollOffset + offset <= scrollMinOffset) {
            scrollOffset = scrollMinOffset - firstLabelEnd;
            if (flingAnimator != null && flingAnimator.isRunning()) {
                flingAnimator.cancel();
            }
        } else if (firstLabelEnd + scrollOffset + offset >= firstLabelEnd) {
            scrollOffset = 0;
            if (flingAnimator != null && flingAnimator.isRunning()) {
                flingAnimator.cancel();
            }
        } else {
            scrollOffset += offset;
        }
    }

    /**
     * Linear interpolation between two Float values, used by the fling animator to run its value
     * from 1 down to 0.
     */
    static class FloatEvaluator implements TypeEvaluator {
        public Float interpolate(float fraction, Float startValue, Float endValue) {
            float startFloat = startValue;
            return startFloat + fraction * (endValue - startFloat);
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (Float) startValue, (Float) endValue);
        }
    }

    /**
     * Formats the value as a whole number with no decimal places, using DecimalFormat's default
     * half-even rounding.
     */
    private String formatValue(float value) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(value);
    }

    /**
     * A non-positive time gives -1, which places the point off the plot. In full mode the index is
     * the weekday counted from Sunday, matching the default labels. Otherwise it is the whole
     * number of days since startTimeMillis; for example, 36 hours later gives 1.
     */
    private int dayIndex(long time) {
        if (time <= 0) {
            return -1;
        }
        if (dateMode == DAY_MODE_FULL) {
            return DateUtil.getSundayBasedWeekdayIndex(time);
        } else {
            if (startTimeMillis <= 0) {
                return -1;
            }
            long diff = time - startTimeMillis;
            return (int) (diff / 86400000L);
        }
    }

    /**
     * graphHeight is the vertical span between the top padding and the bottom axis, and it drives
     * both the grid spacing and the value-to-pixel mapping.
     */
    private void computeGraphSize() {
        graphWidth = viewWidth - paddingLeft * 2;
        graphHeight = viewHeight - paddingTop - paddingBottom;
    }

    /**
     * Each paint is created only once but is reconfigured on every call. The dashed paints use 4px
     * dashes separated by 4px gaps.
     */
    private void initPaints() {
        if (labelPaint == null) {
            labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
        }
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setFakeBoldText(false);
        labelPaint.setStrokeWidth(dpToPx(0.5f));
        labelPaint.setColor(Color.parseColor("#8492A6"));

        if (axisPaint == null) {
            axisPaint = new Paint();
            axisPaint.setAntiAlias(true);
            axisPaint.setStyle(Paint.Style.STROKE);
        }
        axisPaint.setTextSize(labelTextSize);
        axisPaint.setStrokeWidth(axisStrokeWidth);
        axisPaint.setColor(axisColor);

        if (highDotPaint == null) {
            highDotPaint = new Paint();
            highDotPaint.setAntiAlias(true);
            highDotPaint.setStyle(Paint.Style.FILL);
        }
        highDotPaint.setColor(highColor);

        if (lowDotPaint == null) {
            lowDotPaint = new Paint();
            lowDotPaint.setAntiAlias(true);
            lowDotPaint.setStyle(Paint.Style.FILL);
        }
        lowDotPaint.setColor(lowColor);

        if (avgDotPaint == null) {
            avgDotPaint = new Paint();
            avgDotPaint.setAntiAlias(true);
            avgDotPaint.setStyle(Paint.Style.FILL);
        }
        avgDotPaint.setColor(avgColor);

        if (highValuePaint == null) {
            highValuePaint = new Paint();
            highValuePaint.setAntiAlias(true);
            highValuePaint.setStyle(Paint.Style.FILL);
        }
        highValuePaint.setTextAlign(Paint.Align.CENTER);
        highValuePaint.setColor(highColor);
        highValuePaint.setTextSize(valueTextSize);

        if (lowValuePaint == null) {
            lowValuePaint = new Paint();
            lowValuePaint.setAntiAlias(true);
            lowValuePaint.setStyle(Paint.Style.FILL);
        }
        lowValuePaint.setTextAlign(Paint.Align.CENTER);
        lowValuePaint.setColor(lowColor);
        lowValuePaint.setTextSize(valueTextSize);

        if (gridPaint == null) {
            gridPaint = new Paint();
            gridPaint.setAntiAlias(true);
            gridPaint.setStyle(Paint.Style.STROKE);
        }
        gridPaint.setStrokeWidth(axisStrokeWidth);
        gridPaint.setColor(axisColor);

        if (dashedHighPaint == null) {
            dashedHighPaint = new Paint();
            dashedHighPaint.setAntiAlias(true);
            dashedHighPaint.setStyle(Paint.Style.STROKE);
        }
        dashedHighPaint.setStrokeWidth(axisStrokeWidth);
        dashedHighPaint.setColor(highColor);
        float[] interval = {4, 4};
        dashedHighPaint.setPathEffect(new DashPathEffect(interval, 0));

        if (dashedLowPaint == null) {
            dashedLowPaint = new Paint();
            dashedLowPaint.setAntiAlias(true);
            dashedLowPaint.setStyle(Paint.Style.STROKE);
        }
        dashedLowPaint.setStrokeWidth(axisStrokeWidth);
        dashedLowPaint.setColor(lowColor);
        dashedLowPaint.setPathEffect(new DashPathEffect(interval, 0));

        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(gridColor);
    }

    /**
     * The animated value decays from 1 to 0 under a decelerate curve, and each frame scrolls by
     * velocityX / 100 times that value. For example, a velocity of 2000 gives a first-frame step
     * of 20px and a duration of 1000 + 500 = 1500ms. Any earlier fling is cancelled first.
     */
    private void animateFling(float velocityX) {
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }

        flingAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, 0.0f);
        flingAnimator.setInterpolator(new DecelerateInterpolator());
        flingAnimator.addUpdateListener(animation -> onFlingUpdate(velocityX, animation));

        flingAnimator.setDuration((long) (1000 + (Math.abs(velocityX) / 4.0f)));
        flingAnimator.start();
    }

    private void onFlingUpdate(float velocityX, ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        float dx = velocityX / 100f * progress;
        moveScroll(dx);
        invalidate();
    }

    /**
     * Only while scrolling is possible: a press stops any fling and asks the parent not to
     * intercept. Later moves let the parent take the gesture back once vertical travel since the
     * press exceeds horizontal travel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                if (flingAnimator != null && flingAnimator.isRunning()) {
                    flingAnimator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = Math.abs(ev.getY() - lastTouchY);
                float xDiff = Math.abs(ev.getX() - lastTouchX);
                getParent().requestDisallowInterceptTouchEvent(yDiff <= xDiff);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The colours follow the type. The average type uses the high colour on top and the low colour
     * below, high-low uses the high colour for both, and any other type uses the low colour for
     * both.
     */
    public void drawPoints(Canvas canvas) {
        if (chartType == TYPE_AVERAGE) {
            highDotPaint.setColor(highColor);
            lowDotPaint.setColor(lowColor);
            highValuePaint.setColor(highColor);
            lowValuePaint.setColor(lowColor);
        } else if (chartType == TYPE_HIGH_LOW) {
            highDotPaint.setColor(highColor);
            lowDotPaint.setColor(highColor);
            highValuePaint.setColor(highColor);
            lowValuePaint.setColor(highColor);
        } else {
            highDotPaint.setColor(lowColor);
            lowDotPaint.setColor(lowColor);
            highValuePaint.setColor(lowColor);
            lowValuePaint.setColor(lowColor);
        }
        canvas.restore();
        for (VerticalPointChartBean point : points) {
            // Points scrolled left of the plot's left padding are skipped so they do not overlap
            // the value labels.
            if(point.getXIndex() + scrollOffset < paddingLeft){
                continue;
            }
            canvas.drawLine(point.getXIndex() + scrollOffset, point.getHighY(), point.getXIndex() + scrollOffset, point.getLowY(), linePaint);
            Paint.FontMetricsInt fontMetricsInt = highValuePaint.getFontMetricsInt();
            float textHeight = fontMetricsInt.bottom - fontMetricsInt.top + fontMetricsInt.leading;
            // The high value is centred horizontally over the dot, and its vertical centre sits
            // half a text height above the dot's top edge. The low value mirrors this below the
            // dot.
            canvas.drawText(point.getHighValue(), point.getXIndex() + scrollOffset, point.getHighY() - dotRadius - textHeight / 2F
                    + (fontMetricsInt.bottom - fontMetricsInt.top) / 2F - fontMetricsInt.bottom, highValuePaint);
            canvas.drawCircle(point.getXIndex() + scrollOffset, point.getHighY(), dotRadius, highDotPaint);
            canvas.drawCircle(point.getXIndex() + scrollOffset, point.getLowY(), dotRadius, lowDotPaint);
            fontMetricsInt = lowValuePaint.getFontMetricsInt();
            textHeight = fontMetricsInt.bottom - fontMetricsInt.top + fontMetricsInt.leading;
            canvas.drawText(point.getLowValue(), point.getXIndex() + scrollOffset, point.getLowY() + dotRadius + textHeight / 2F
                    + (fontMetricsInt.bottom - fontMetricsInt.top) / 2F - fontMetricsInt.bottom, lowValuePaint);
            if (chartType != TYPE_AVERAGE) {
                canvas.drawCircle(point.getXIndex() + scrollOffset, point.getAvgY(), dotRadius, avgDotPaint);
            }
        }
        canvas.save();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Axes are drawn first so that the segments, dots and values paint over the grid.
        drawAxes(canvas);
        canvas.save();
        drawPoints(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        computeRanges();
        computeGraphSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean detector = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The last position is updated before the threshold check, so a per-event move
                // under dragThresholdPx is dropped rather than accumulated.
                int dx = (int) (event.getX() - lastTouchPoint.x);
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                if (!scrollable) {
                    break;
                }
                if (Math.abs(dx) < dragThresholdPx) {
                    break;
                }
                moveScroll(dx);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchPoint.x = 0;
                lastTouchPoint.y = 0;
                break;
            default:
                return detector;
        }
        return true;
    }

    /**
     * A null list is ignored and the previous points are kept; an empty list clears the chart.
     * Scroll bounds are recomputed from the new point count.
     */
    public void setData(List<BpDayDataBean> data) {
        if (data == null) {
            return;
        }
        points.clear();
        if (data.size() > 0) {
            for (BpDayDataBean bean : data) {
                VerticalPointChartBean dayData = createPointBean(bean);
                points.add(dayData);
            }
        }
        updateScrollBounds();
        invalidate();
    }

    /**
     * Lists with fewer than seven entries are ignored. Longer lists are kept whole, and drawAxes
     * draws every entry at the same interval.
     */
    public void setHorizontalTextList(List<String> horizontalLabelList) {
        if (horizontalLabelList != null && horizontalLabelList.size() >= 7) {
            horizontalLabels.clear();
            horizontalLabels.addAll(horizontalLabelList);
        }
        invalidate();
    }

    /**
     * Only raises the maximum, and rounds it up to the next multiple of 40 strictly above the
     * truncated input; for example, 200 becomes (5 + 1) * 40 = 240. Neither this nor setMinValue
     * recomputes ranges or redraws; the change shows after the next measure and setData.
     */
    public void setMaxValue(float maxValue) {
        if (maxValue > this.maxValue) {
            this.maxValue = ((int) maxValue / 40 + 1) * 40;
        }
    }

    /**
     * Only lowers the minimum, and only when the new value is below the current maximum, rounding
     * toward zero to a multiple of 40; for example, 55 becomes 40.
     */
    public void setMinValue(float minValue) {
        if (this.maxValue > minValue && minValue < this.minValue) {
            this.minValue = (int) minValue / 40 * 40;
        }
    }

    /**
     * Expects one of the TYPE_ constants. Any other value is treated like TYPE_PHASEL_MERGE when
     * building and colouring points, but draws no dashed line.
     */
    public void setType(int type) {
        this.chartType = type;
    }
}
