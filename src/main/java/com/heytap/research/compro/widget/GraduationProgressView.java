/*
 * Draws a circular dial in four layers: an outer disc, a dashed tick track, a smaller inner disc,
 * and a dashed progress arc swept clockwise from the top by progress degrees. onMeasure picks the
 * size and onSizeChanged derives the two rectangles from it. onDraw then paints the layers in that
 * order, so the progress arc lies over the track. The paints are built once and recoloured on
 * every draw.
 */
package com.heytap.research.compro.widget;

import com.heytap.research.resource.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.heytap.research.common.utils.DisplayUtils;

public class GraduationProgressView extends View {

    /**
     * Converted from dp once, when the class loads: a 300 dp default side, a 44 dp inset for the
     * inner disc, and 16 dp for both the stroke width and the arc margin.
     */
    private static final int defaultSize = DisplayUtils.dp2px(300f);
    private static final int innerInset = DisplayUtils.dp2px(44f);
    private static final int strokeWidth = DisplayUtils.dp2px(16f);
    private static final int padding = DisplayUtils.dp2px(16f);

    private Paint fillPaint;
    private Paint strokePaint;

    private RectF bounds;
    private RectF arcBounds;

    /**
     * Sweep of the progress arc in degrees; at 0 nothing is drawn over the track.
     */
    private float progress = 0f;

    public GraduationProgressView(Context context) {
        this(context, null);
    }

    public GraduationProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraduationProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void drawIndicator(Canvas canvas, float centerX, float centerY) {
        fillPaint.setColor(getContext().getColor(android.R.color.white));
        canvas.drawCircle(centerX, centerY, bounds.width() / 2f, fillPaint);

        strokePaint.setColor(getContext().getColor(R.color.lib_res_color_E5E5E5));
        // Starts at -90 degrees, which is 12 o'clock on an Android canvas, and sweeps 359 degrees
        // clockwise.
        canvas.drawArc(arcBounds, -90F, 359F, false, strokePaint);

        fillPaint.setColor(getContext().getColor(R.color.lib_res_color_FAFAFA));
        // Example: in a 300 dp box with no padding, the inner radius is 150 − 44 = 106 dp.
        canvas.drawCircle(
                bounds.left + (bounds.width() / 2f),
                bounds.top + (bounds.height() / 2f),
                (bounds.width() / 2f) - innerInset,
                fillPaint);
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setStrokeWidth(DisplayUtils.dp2px(16f));
        // Dashes of 2 dp with 10 dp gaps turn the thick stroke into short ticks, one every 12 dp
        // along the arc.
        DashPathEffect pathEffect = new DashPathEffect(
                new float[]{DisplayUtils.dp2px(2f), DisplayUtils.dp2px(10f)}, 0f);
        strokePaint.setPathEffect(pathEffect);

        bounds = new RectF();
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawIndicator(canvas, bounds.left + (bounds.width() / 2f), bounds.top + (bounds.height() / 2f));

        strokePaint.setColor(getContext().getColor(R.color.lib_res_color_2AD181));
        canvas.drawArc(arcBounds, -90F, progress, false, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST uses the 300 dp default plus padding; EXACTLY and UNSPECIFIED keep the size
        // given in the spec.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = defaultSize + getPaddingStart() + getPaddingEnd();
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = defaultSize + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(
                getPaddingStart(),
                getPaddingTop(),
                getMeasuredWidth() - getPaddingEnd(),
                getMeasuredHeight() - getPaddingBottom());

        // Each side moves in by the margin plus half the stroke, so the whole stroke stays inside
        // bounds. For a 300 dp square with no padding that is 16 + 8 = 24 dp per side, leaving a
        // 252 dp arc box.
        arcBounds.set(
                bounds.left + padding + (strokeWidth / 2f),
                bounds.top + padding + (strokeWidth / 2f),
                bounds.right - padding - (strokeWidth / 2f),
                bounds.bottom - padding - (strokeWidth / 2f));
    }
}
