/*
 * Draws a PWV reference chart: two smoothed curves built from the per-age lower and upper bounds
 * in DeviceTypeUtils, shaded areas around them, horizontal grid lines, and a pin with a bubble at
 * the measured age and value. setData3 clamps and truncates the input, switches the axes to ages
 * 40–90 when the age exceeds 70, and rebuilds the curves. onSizeChanged also rebuilds them,
 * because every point depends on origin, yStep and contentRect. bindData and onDataChanged are
 * empty, so data reaches the chart only through setData3. getCompareText classifies a value
 * against the same bounds.
 */
package com.heytap.research.vascular.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.chart.BaseBarLineChart;
import com.heytap.research.resource.R;
import com.heytap.research.vascular.entity.PwvHistoryChartBean;
import device.DeviceTypeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * PWV参考范围折线图，并标出当前测量位置
 */
public class PwvChartView extends BaseBarLineChart<PwvHistoryChartBean> {

    /**
     * Title text size in pixels, multiplied by scaleY when drawOverlay uses it.
     */
    private static final int titleTextSize = DisplayUtils.sp2px(12);
    private static final int markerPadding = DisplayUtils.dp2px(8);
    private static final int markerInset = DisplayUtils.dp2px(6);

    private String pulseWaveLabel;

    private Bitmap locationBitmap;
    private Bitmap bubbleBitmap;
    private Paint linePaint;

    private int abnormalColor;
    private int normalColor;
    /**
     * Each list holds an anchor point at origin.x, then one point per drawn age, then a closing
     * point at contentRect.right; drawLocationMarker relies on this order.
     */
    private final List<PointF> lowerPoints = new ArrayList<>();
    private final List<PointF> upperPoints = new ArrayList<>();

    /**
     * Pixel sizes for the pin and bubble before scaling; each is multiplied by scaleY when drawn.
     */
    private int markerWidth;
    private int markerHeight;
    private int markerBubbleWidth;
    private int bubbleOffset;

    /**
     * Pixel height between the lowest and highest y label; set in updateGradients before the
     * curves are computed.
     */
    private float yRangeHeight;

    /**
     * Ages at the left and right ends of the x axis; rangeStartIndex is the first age the curves
     * start from.
     */
    private int rangeStartAge;
    private int rangeEndAge;
    private int rangeStartIndex;

    /**
     * Set by setData3; while either stays zero, drawLocationMarker draws nothing.
     */
    private int age;
    private float pwvValue;
    private PointF markerPoint;

    private final Path upperCurvePath = new Path();
    private final Path lowerCurvePath = new Path();

    private Paint fillPaint;
    private LinearGradient softGradient;
    private final Path upperAreaPath = new Path();
    private LinearGradient hardGradient;
    private final Path lowerAreaPath = new Path();
    /**
     * DST_OVER paints only behind pixels already present, so the lower fill drawn second ends up
     * under the upper fill where they overlap.
     */
    private final Xfermode dstOverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

    private Paint bitmapPaint;
    private final RectF locationRect = new RectF();
    private final RectF markerBubbleRect = new RectF();

    public PwvChartView(Context context) {
        this(context, null);
    }

    public PwvChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwvChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void computeXPadding() {
        // Half the bubble bitmap's own width, in pixels.
        xPadding = bubbleBitmap.getWidth() / 2;
    }

    @Override
    public float getYMarkerSpace() {
        // The reserved space grows with the vertical scale.
        return DisplayUtils.dp2pxWithContext(getContext(), 38) * scaleY;
    }

    @Override
    protected float computeXStep() {
        float startX = contentRect.left + AXIS_GAP + getAxisYMaximumWidth() + DisplayUtils.dp2pxWithContext(getContext(), 4);
        // Six x labels leave five gaps, hence the division by axisXMaximumNum - 1.
        return (contentRect.right - startX - xPadding * 2) / (axisXMaximumNum - 1);
    }

    @Override
    public boolean isYGridEnabled() {
        return false;
    }

    @Override
    protected void bindData(List<PwvHistoryChartBean> data) {

    }

    @Override
    protected void onDataChanged(List<PwvHistoryChartBean> data) {

    }

    private void initView(Context context) {
        markerWidth = DisplayUtils.dp2pxWithContext(getContext(), 12);
        markerHeight = DisplayUtils.dp2pxWithContext(getContext(), 16);
        markerBubbleWidth = DisplayUtils.dp2pxWithContext(getContext(), 56);
        bubbleOffset = DisplayUtils.dp2pxWithContext(getContext(), 28);

        // Four y labels and six x labels; computeCurves reads yLabels[0] and yLabels[3], and
        // updateGradients assumes three grid steps.
        axisXMaximumNum = 6;
        showXGrid = false;
        xLabels = new String[]{"20岁", "30岁", "40岁", "50岁", "60岁", "70岁"};
        yLabels = new String[]{"4", "7", "10", "13"};

        rangeStartAge = 20;
        rangeEndAge = 70;
        // Curve data starts two years before rangeStartAge; those years are drawn left of
        // originX.
        rangeStartIndex = 18;

        pulseWaveLabel = context.getString(com.heytap.research.vascular.R.string.measure_pulse_wave_label);

        normalColor = context.getColor(R.color.lib_res_color_2AD181);
        abnormalColor = context.getColor(R.color.lib_res_color_FF4C25);

        locationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lib_res_location);
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lib_res_bubble);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2pxWithContext(getContext(), 2));
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Rebuilds the curves and both gradients from the current layout, so it must run after origin,
     * yStep and contentRect are known.
     */
    private void updateGradients() {
        // The four y labels span three grid steps, so yRangeHeight maps the full label range (e.g.
        // 4..13) to height.
        yRangeHeight = 3 * yStep;
        computeCurves();

        // Vertical gradient from white at the upper curve's last point up to its first point's
        // height.
        hardGradient = new LinearGradient(
                origin.x, upperPoints.get(upperPoints.size() - 1).y,
                origin.x, upperPoints.get(0).y,
                Color.WHITE, getContext().getColor(R.color.lib_res_color_33FF4C25), Shader.TileMode.CLAMP
        );
        // Vertical gradient from the lower curve's last point down to the x axis, ending in white.
        softGradient = new LinearGradient(
                origin.x, lowerPoints.get(lowerPoints.size() - 1).y,
                origin.x, origin.y,
                getContext().getColor(R.color.lib_res_color_332AD181), Color.WHITE, Shader.TileMode.CLAMP
        );
    }

    /**
     * Maps each age's bounds to pixels and stores them in the point lists, then builds the
     * smoothed curve paths.
     */
    private void computeCurves() {
        // The loop treats bounds index i as age i + 18, so rangeStartIndex 38 gives baselineAge 20
        // and the curves start at age 38.
        int baselineAge = rangeStartIndex - 18;
        int minY = Integer.parseInt(yLabels[0]);
        int maxY = Integer.parseInt(yLabels[3]);
        float availableWidth = contentRect.right - origin.x - 2 * xPadding;

        lowerPoints.clear();
        // Anchor point pinned at origin.x, holding the first drawn age's bound.
        PointF basePoint = new PointF();
        basePoint.x = origin.x;
        basePoint.y = origin.y - (DeviceTypeUtils.lowerBounds[baselineAge] - minY) / (maxY - minY) * yRangeHeight;
        lowerPoints.add(basePoint);

        upperPoints.clear();
        PointF topBase = new PointF();
        topBase.x = origin.x;
        topBase.y = origin.y - (DeviceTypeUtils.upperBounds[baselineAge] - minY) / (maxY - minY) * yRangeHeight;
        upperPoints.add(topBase);

        // The loop runs to the end of the bound arrays; ages whose x falls past contentRect.right
        // are dropped below.
        for (int i = baselineAge; i < DeviceTypeUtils.lowerBounds.length; i++) {
            PointF point = new PointF();
            PointF topPoint = new PointF();

            point.y = origin.y - (DeviceTypeUtils.lowerBounds[i] - minY) / (float) (maxY - minY) * yRangeHeight;
            // Ages before rangeStartAge sit 3px per year left of originX, e.g. age 18 with
            // range 20 lies 6px left.
            if (rangeStartIndex + i - baselineAge < rangeStartAge) {
                point.x = originX - (rangeStartAge - (rangeStartIndex + i - baselineAge)) * 3;
            } else {
                // On the default axes, age 45 gives progress (45 - 20) / 50 = 0.5, halfway across
                // availableWidth.
                float progress = (float) (rangeStartIndex + i - baselineAge - rangeStartAge) / (float) (rangeEndAge - rangeStartAge);
                point.x = originX + progress * availableWidth;
            }

            topPoint.x = point.x;
            topPoint.y = origin.y - (DeviceTypeUtils.upperBounds[i] - minY) / (float) (maxY - minY) * yRangeHeight;

            if (point.x <= contentRect.right) {
                lowerPoints.add(point);
                upperPoints.add(topPoint);
            }
        }

        // Extends each curve flat to the right edge at its last kept height.
        lowerPoints.add(new PointF(contentRect.right, lowerPoints.get(lowerPoints.size() - 1).y));
        upperPoints.add(new PointF(contentRect.right, upperPoints.get(upperPoints.size() - 1).y));

        // 年龄超过70时，前三个点与第四个点取同一高度
        if (age > 70) {
            // With rangeStartIndex 38, indices 0 to 3 are the anchor and ages 38, 39 and 40, so
            // the anchor and ages 38 and 39 take age 40's height.
            float lowerFlat = lowerPoints.get(3).y;
            float upperFlat = upperPoints.get(3).y;

            for (int k = 0; k < 3; k++) {
                lowerPoints.get(k).y = lowerFlat;
                upperPoints.get(k).y = upperFlat;
            }
        }

        upperAreaPath.reset();
        lowerAreaPath.reset();

        // Curve paths are rebuilt from the point lists; drawAreas later resets the area paths from
        // them.
        drawSmoothCurve(lowerPoints, lowerCurvePath);
        lowerAreaPath.addPath(lowerCurvePath);
        drawSmoothCurve(upperPoints, upperCurvePath);
        upperAreaPath.addPath(upperCurvePath);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);
        backgroundPaint.setColor(getContext().getColor(R.color.lib_res_color_CCEEEEEE));
        // Grey band from the axis up to the upper curve's last height, across the plot width.
        canvas.drawRect(origin.x, upperPoints.get(upperPoints.size() - 1).y, contentRect.right, origin.y, backgroundPaint);
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        labelPaint.setTextSize(titleTextSize * scaleY);
        labelPaint.setColor(getContext().getColor(R.color.lib_res_color_8C000000));
        // Draws the label at the top-left corner of the content area.
        canvas.drawText(pulseWaveLabel, contentRect.left, contentRect.top + getBaselineOffset(labelPaint), labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The scale is the height relative to a 172dp reference; for example, a 344dp-tall view
        // gives 2.
        float newScale = getMeasuredHeight() * 1f / DisplayUtils.dp2pxWithContext(getContext(), 172);
        if (scaleY != newScale) {
            scaleY = newScale;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size changes origin and yStep, so the curves and gradients are rebuilt here.
        scaleY = h * 1f / DisplayUtils.dp2pxWithContext(getContext(), 172);
        updateGradients();
    }

    @Override
    protected void drawDecorations(Canvas canvas) {
        // Areas are drawn first, so grid lines and curves sit on top of the fills.
        drawAreas(canvas);

        // One line per y label, from the axis up three steps.
        for (int i = 0; i < 4; i++) {
            float gridY = origin.y - i * yStep;
            canvas.drawLine(origin.x, gridY, contentRect.right, gridY, gridPaint);
        }

        linePaint.setColor(normalColor);
        canvas.drawPath(lowerCurvePath, linePaint);

        linePaint.setColor(abnormalColor);
        canvas.drawPath(upperCurvePath, linePaint);
    }

    private void drawAreas(Canvas canvas) {
        // An offscreen layer keeps DST_OVER blending only between the two fills, not with what is
        // already on the canvas.
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);

        fillPaint.setShader(hardGradient);
        fillPaint.setXfermode(dstOverMode);
        // Region between the upper curve and the horizontal line through its last point.
        upperAreaPath.set(upperCurvePath);
        upperAreaPath.lineTo(origin.x, upperPoints.get(upperPoints.size() - 1).y);
        upperAreaPath.lineTo(upperPoints.get(0).x, upperPoints.get(0).y);
        upperAreaPath.close();

        canvas.drawPath(upperAreaPath, fillPaint);

        fillPaint.setShader(softGradient);
        // Region between the lower curve and the x axis.
        lowerAreaPath.set(lowerCurvePath);
        lowerAreaPath.lineTo(contentRect.right, origin.y);
        lowerAreaPath.lineTo(origin.x, origin.y);
        lowerAreaPath.lineTo(origin.x, lowerPoints.get(0).y);
        lowerAreaPath.close();

        canvas.drawPath(lowerAreaPath, fillPaint);
        // Clears the mode so later uses of fillPaint draw normally.
        fillPaint.setXfermode(null);
        canvas.restore();
    }

    @Override
    protected void drawTopLayer(Canvas canvas) {
        // markerPoint stays null until setData3 is called.
        if (markerPoint != null) {
            drawLocationMarker(canvas);
        }
    }

    private void drawLocationMarker(Canvas canvas) {
        if ((age != 0) && (pwvValue != 0.0f)) {
            int minY = Integer.parseInt(yLabels[0]);
            int maxY = Integer.parseInt(yLabels[3]);

            // Index 0 is the anchor, so age a sits at a - rangeStartIndex + 1; for example, age 45
            // on the default axes reads index 28. Only x comes from the curve.
            markerPoint.x = lowerPoints.get(age - rangeStartIndex + 1).x;
            // Same mapping as the curves, e.g. 8.5 on 4..13 sits half of yRangeHeight above the axis.
            markerPoint.y = origin.y - (pwvValue - minY) / (float) (maxY - minY) * yRangeHeight;

            locationRect.set(markerPoint.x - (markerWidth * scaleY / 2.0f),
                    markerPoint.y - (markerHeight * scaleY),
                    markerPoint.x + (markerWidth * scaleY / 2.0f),
                    markerPoint.y);

            // Bubble centred above the pin with a 4dp gap, bubbleOffset tall and markerBubbleWidth
            // wide, both scaled.
            markerBubbleRect.set(markerPoint.x - (markerBubbleWidth * scaleY / 2.0f),
                    (markerPoint.y - (markerHeight * scaleY) - (bubbleOffset * scaleY))
                            - (DisplayUtils.dp2pxWithContext(getContext(), 4) * scaleY),
                    markerPoint.x + (markerBubbleWidth * scaleY / 2.0f),
                    (markerPoint.y - (markerHeight * scaleY)) - (DisplayUtils.dp2pxWithContext(getContext(), 4) * scaleY)
            );

            canvas.drawBitmap(locationBitmap, null, locationRect, bitmapPaint);
            canvas.drawBitmap(bubbleBitmap, null, markerBubbleRect, bitmapPaint);

            labelPaint.setTextSize(DisplayUtils.sp2px(11) * scaleY);
            labelPaint.setColor(Color.WHITE);
            float labelWidth = labelPaint.measureText(getContext().getString(com.heytap.research.vascular.R.string.measure_your_position));
            // Text is centred horizontally on the pin and placed 5dp below the bubble's top.
            canvas.drawText(getContext().getString(com.heytap.research.vascular.R.string.measure_your_position),
                    markerPoint.x - (labelWidth / 2.0f),
                    markerBubbleRect.top + (DisplayUtils.dp2pxWithContext(getContext(), 5) * scaleY) + getBaselineOffset(labelPaint),
                    labelPaint);
        }
    }

    /**
     * Returns the soft, hard or standard message by comparing the truncated value with the bounds
     * for the clamped age.
     */
    public String getCompareText(int inputAge, float inputValue) {
        // Age is clamped to 18..90; for example, 95 becomes 90 and 10 becomes 18.
        int targetAge = 18;
        if (inputAge >= 18) {
            targetAge = 90;
            if (inputAge <= 90) {
                targetAge = inputAge;
            }
        }

        // Truncates to one decimal, e.g. 7.89 becomes 7.8; the float's shortest decimal form is
        // used, so a value such as 7.1 keeps its tenth.
        float finalValue = new BigDecimal(Float.toString(inputValue)).setScale(1, RoundingMode.DOWN).floatValue();
        float softThreshold = DeviceTypeUtils.getLowerBound(targetAge);
        float hardThreshold = DeviceTypeUtils.getUpperBound(targetAge);

        // A value equal to either bound counts as standard.
        if (finalValue < softThreshold) {
            return getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_compare_soft);
        } else if (finalValue > hardThreshold) {
            return getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_compare_hard);
        } else {
            return getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_compare_standard);
        }
    }

    /**
     * Stores the marker input and picks the axis range; the age is clamped to 18..90 and the value
     * truncated to one decimal, as in getCompareText.
     */
    public void setData3(int inputAge, float inputValue) {
        if (inputAge < 18) {
            inputAge = 18;
        } else if (inputAge > 90) {
            inputAge = 90;
        }
        float finalValue = new BigDecimal(Float.toString(inputValue)).setScale(1, RoundingMode.DOWN).floatValue();
        // A fresh point enables drawTopLayer; its x and y are filled in at draw time.
        markerPoint = new PointF();
        age = inputAge;
        pwvValue = finalValue;
        // Above 70, the chart switches to ages 40–90 and values 5–20, then recomputes curves and
        // axes.
        if (inputAge > 70) {
            yLabels = new String[]{"5", "10", "15", "20"};
            xLabels = new String[]{"40岁", "50岁", "60岁", "70岁", "80岁", "90岁"};
            rangeStartAge = 40;
            rangeEndAge = 90;
            rangeStartIndex = 38;
            updateGradients();
            layoutAxes();
        } else if (rangeStartIndex != 18) {
            yLabels = new String[]{"4", "7", "10", "13"};
            xLabels = new String[]{"20岁", "30岁", "40岁", "50岁", "60岁", "70岁"};
            rangeStartAge = 20;
            rangeEndAge = 70;
            rangeStartIndex = 18;
            updateGradients();
            layoutAxes();
        }
        // Forces a redraw so the marker follows the new values.
        invalidate();
    }

}
