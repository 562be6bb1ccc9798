/*
 * Draws a ring chart: colored arcs whose lengths come from a percentage list, with a value string
 * and a smaller unit string centered together in the middle. Measuring and size changes store the
 * padding and content size. updateSizes then rescales the stroke, radius, gap and any text size
 * the caller hasn't fixed, and rebuilds the paints and ring bounds through initPaints. Each onDraw
 * paints the ring first and then the text on top. The setters replace the percent and color lists,
 * which drawRing pairs by index, so both lists must have the same length for any segment to show.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.resource.R;

import java.util.ArrayList;
import java.util.List;

public class RingChart extends View {
    private int contentWidth;
    private int contentHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Default sizes in pixels, used until the first measure with a positive content size lets
     * updateSizes replace them.
     */
    private float ringRadius = DisplayUtils.dp2px(35f);
    private float strokeWidth = DisplayUtils.dp2px(6f);
    private float unitGap = DisplayUtils.dp2px(2f);
    private float textSize = DisplayUtils.dp2px(18f);
    private float unitSize = DisplayUtils.dp2px(12f);

    /**
     * These initializers run after the View super constructor has finished, so getContext()
     * already returns the context here.
     */
    private int titleColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_title);
    private int grayColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_title_gray);
    private int trackColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_EBEDF3);
    private int mainColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_main);
    private int warningColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_F5C036);
    private int dangerColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_FE776E);

    private RectF ringRect;
    private boolean showTrack;
    /**
     * Parallel lists: entry i of percentList is a whole percent of the full circle, drawn in the
     * color at entry i of colorList.
     */
    private final List<Integer> percentList = new ArrayList<>();
    private final List<Integer> colorList = new ArrayList<>();
    private String ringText = "--";
    private String textUnit = "次";
    private Paint textPaint;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint unitPaint;
    /**
     * Set by setTextSize and setUnitSize so that updateSizes keeps the caller's size instead of
     * deriving one from the view size.
     */
    private boolean textSizeSet;
    private boolean unitSizeSet;

    public RingChart(Context context) {
        super(context);
        initPaints();
    }

    public RingChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RingChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Empty lists, or lists of different lengths, draw only the track, whatever showTrack holds.
     */
    private void drawRing(Canvas canvas) {
        if (percentList.isEmpty() || colorList.isEmpty() || percentList.size() != colorList.size()) {
            canvas.drawArc(ringRect, 0.0F, 360.0F, false, this.trackPaint);
            return;
        }
        if (showTrack) {
            canvas.drawArc(this.ringRect, 0.0F, 360.0F, false, this.trackPaint);
        }
        // Angles are in degrees clockwise from three o'clock, so -84 starts the first segment 6
        // degrees clockwise of twelve o'clock.
        float start = -84.0F;
        for (int i = 0; i < percentList.size(); i++) {
            this.progressPaint.setColor(colorList.get(i));
            // For example, [30, 70] gives a first sweep of 108, cut to 96 and drawn from -84 to
            // 12. The second sweep is 252, cut to 240 and drawn from 12 to 252. Percentages of
            // zero or below draw nothing and leave start unchanged.
            float sweep = percentList.get(i) * 360.0F / 100;
            if (percentList.get(i) > 0) {
                // When the last segment would reach or pass 276, one full turn after -84, its
                // sweep is first set to end exactly there and then cut by 12. A single [100] gives
                // 360 - (-84) - 84 = 360, which is kept as a full ring.
                if (i == percentList.size() - 1 && start + sweep >= 276) {
                    sweep = 360.0F - start - 84;
                }
                // every segment except a single full ring is shortened by 12 degrees
                if (i != 0 || sweep != 360) {
                    sweep -= 12.0F;
                }
                canvas.drawArc(this.ringRect, start, sweep, false, this.progressPaint);
                start += sweep;
            }
        }
    }

    private void drawText(Canvas canvas) {
        // Both widths are measured so the value and the unit can be placed as one centered run.
        float value = this.textPaint.measureText(this.ringText);
        float unit = this.unitPaint.measureText(this.textUnit);
        // This is the left x of the whole value + gap + unit run, so the pair is centered on
        // paddingLeft + contentWidth / 2.
        float centerX = this.paddingLeft + (this.contentWidth / 2.0F) - ((value + unitGap + unit) / 2.0F);
        Paint.FontMetricsInt valueMetricsInt = this.textPaint.getFontMetricsInt();
        // Both strings use this baseline, taken from the value paint's metrics: the vertical
        // center plus half the value's font height, minus its bottom. This centers the value
        // vertically and keeps the unit on the same baseline.
        canvas.drawText(this.ringText, centerX, this.paddingTop + (this.contentHeight / 2.0F) + (valueMetricsInt.bottom - valueMetricsInt.top) / 2.0F - valueMetricsInt.bottom, this.textPaint);
        canvas.drawText(this.textUnit, centerX + value + unitGap, this.paddingTop + (this.contentHeight / 2.0F) + (valueMetricsInt.bottom - valueMetricsInt.top) / 2.0F - valueMetricsInt.bottom, this.unitPaint);
    }

    /**
     * Runs from each constructor and again from updateSizes. Each paint is created once and
     * afterwards only reconfigured, so repeated calls just apply the current sizes and colors.
     */
    private void initPaints() {
        if (this.textPaint == null) {
            this.textPaint = new Paint();
        }
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.titleColor);
        if (this.unitPaint == null) {
            this.unitPaint = new Paint();
        }
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setStyle(Paint.Style.FILL);
        this.unitPaint.setTextSize(this.unitSize);
        this.unitPaint.setColor(this.grayColor);
        if (this.trackPaint == null) {
            this.trackPaint = new Paint();
        }
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setColor(this.trackColor);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        if (this.progressPaint == null) {
            this.progressPaint = new Paint();
        }
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setColor(this.mainColor);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        // Round caps extend each arc beyond its start and end angles by half the stroke width.
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The ring's bounding square starts at the top-left padding corner, inset by half the
        // stroke so the stroke around the circle stays inside; its side is twice ringRadius.
        this.ringRect = new RectF(this.paddingLeft + this.strokeWidth / 2.0F, this.paddingTop + this.strokeWidth / 2.0F,
                this.paddingLeft + this.strokeWidth / 2.0F + this.ringRadius * 2.0F,
                this.paddingTop + this.strokeWidth / 2.0F + this.ringRadius * 2.0F);
    }

    private void updateSizes() {
        // Before layout, or when the padding takes up the whole view, the sizes are left
        // unchanged.
        if (this.contentHeight <= 0 || this.contentWidth <= 0) {
            return;
        }
        // Everything scales from the shorter content side. For example, 120 by 100 gives a base of
        // 100, a stroke of about 8.33, text 25, unit about 16.67, radius about 45.83 and a gap of
        // about 1.43, so the stroked ring spans exactly 100 pixels.
        float bigBase = Math.min(contentWidth, contentHeight);
        this.strokeWidth = bigBase / 12.0F;
        if (!this.textSizeSet) {
            this.textSize = bigBase / 4;
        }
        if (!this.unitSizeSet) {
            this.unitSize = bigBase / 6;
        }
        this.ringRadius = (bigBase - strokeWidth) / 2.0F;
        this.unitGap = bigBase / 70;
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
        canvas.save();
        canvas.restore();
        drawText(canvas);
        canvas.save();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The padding is cached here because onSizeChanged reads these fields rather than calling
        // the getters.
        this.contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        this.contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        this.paddingLeft = getPaddingLeft();
        this.paddingRight = getPaddingRight();
        this.paddingTop = getPaddingTop();
        this.paddingBottom = getPaddingBottom();
        updateSizes();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the padding cached by the last onMeasure.
        this.contentHeight = h - this.paddingTop - this.paddingBottom;
        this.contentWidth = w - this.paddingLeft - this.paddingRight;
        updateSizes();
    }


    /**
     * The entries are copied into the chart's own list, so later changes to the caller's list
     * don't affect it. Values are whole percents and pair by index with setColors.
     */
    public void setColorPercent(List<Integer> percent) {
        this.percentList.clear();
        this.percentList.addAll(percent);
        invalidate();
    }

    public void setColors(List<Integer> colors) {
        this.colorList.clear();
        this.colorList.addAll(colors);
        invalidate();
    }

    public void setRingText(String text) {
        this.ringText = text;
        invalidate();
    }

    public void setTextBold(boolean isBold) {
        this.textPaint.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        invalidate();
    }

    /**
     * The size is given in sp and converted to pixels; the flag stops updateSizes from overwriting
     * it.
     */
    public void setTextSize(int size) {
        textSizeSet = true;
        this.textSize = DisplayUtils.sp2px(size);
        invalidate();
    }

    public void setTextUnit(String unit) {
        this.textUnit = unit;
    }

    public void setUnitSize(int size) {
        unitSizeSet = true;
        this.unitSize = DisplayUtils.sp2px(size);
        invalidate();
    }


}
