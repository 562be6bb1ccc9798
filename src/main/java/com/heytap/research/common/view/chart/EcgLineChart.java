/*
 * Custom View that draws a list of MPAndroidChart Entry values as an ECG trace, using each Entry
 * only for its x and y. The setters store axis limits, gain, colours, offsets and data in fields
 * and then call invalidate. onDraw recomputes everything from those fields on each pass: first the
 * plot rectangle from the view size, the offsets and the label height, then the grid, the second
 * labels, the optional clipped fill, and finally the trace. The x and y helpers map seconds and
 * millivolts into that rectangle.
 */
package com.heytap.research.common.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG waveform on the usual paper grid: x in seconds (0 .. x maximum), y in mV (y minimum ..
 * y maximum, scaled by the gain, 10 mm/mV being 1:1), one label per second from the formatter
 * (every few seconds where they would overlap), the trace in the line colour with an optional fill
 * between it and the 0 mV line.
 */
public class EcgLineChart extends View {
    /** Label of the x axis at second {@code index} (value in seconds). */
    public interface XAxisValueFormatter {
        String format(int index, double value);
    }

    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Entry> entries = new ArrayList<>();
    /**
     * The default label is the second as an integer, so second 3 gives "3".
     */
    private XAxisValueFormatter formatter = (index, value) -> String.valueOf((int) value);
    private Drawable fillDrawable;
    private boolean drawFill = true;
    private boolean fullBackground = true;
    private boolean legendEnabled;
    private boolean interactive = true;
    private float xMax = 10f;
    private float yMax = 1.5f;
    private float yMin = -1.5f;
    private float gain = 10f;
    private float intervalScaleRatio = 1f;
    private final float[] padding = new float[4];

    public EcgLineChart(Context context) {
        this(context, null);
    }

    public EcgLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.rgb(255, 214, 216));
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity); // 10sp
    }

    public void setXAxisValueFormatter(XAxisValueFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Shows or hides the paper grid. */
    public void setGridEnabled(boolean enabled) {
        // An alpha of 60 out of 255 keeps the grid faint, and an alpha of 0 makes the drawn lines
        // invisible.
        gridPaint.setAlpha(enabled ? 60 : 0);
        invalidate();
    }

    /** Grid line and label colours. */
    public void setAxisColors(int gridColor, int labelColor) {
        // setColor replaces the alpha with the colour's own alpha, so the faint or hidden state is
        // put back afterwards. A grid that is still opaque, with alpha 255 from the constructor,
        // becomes faint here.
        int alpha = gridPaint.getAlpha();
        gridPaint.setColor(gridColor);
        gridPaint.setAlpha(alpha == 0 ? 0 : 60);
        labelPaint.setColor(labelColor);
        invalidate();
    }

    public void setGradientColors(int gridColor, int labelColor) {
        setAxisColors(gridColor, labelColor);
    }

    public void setLineColors(int gridColor, int labelColor) {
        setAxisColors(gridColor, labelColor);
    }

    public void setColors(int gridColor, int labelColor) {
        setAxisColors(gridColor, labelColor);
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
        invalidate();
    }

    public void setDrawFillEnabled(boolean enabled) {
        drawFill = enabled;
        invalidate();
    }

    public void setXAxisMaximum(float max) {
        xMax = max;
        invalidate();
    }

    public void setYAxisMaximum(float max) {
        yMax = max;
        invalidate();
    }

    public void setYAxisMinimum(float min) {
        yMin = min;
        invalidate();
    }

    public void setEcgGain(float gain) {
        this.gain = gain;
        invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        legendEnabled = enabled;
    }

    public boolean isLegendEnabled() {
        return legendEnabled;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        setClickable(interactive);
    }

    public void setGestureEnabled(boolean enabled) {
        setInteractive(enabled);
    }

    public boolean isInteractive() {
        return interactive;
    }

    /** Space kept free around the plot: left, top, right, bottom (px). */
    public void setChartOffsets(float left, float top, float right, float bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        invalidate();
    }

    public void setContentPadding(float left, float top, float right, float bottom) {
        setChartOffsets(left, top, right, bottom);
    }

    public void setChartPadding(float left, float top, float right, float bottom) {
        setChartOffsets(left, top, right, bottom);
    }

    /** Whether the grid covers the whole view or only the span of the data. */
    public void setIsFullBackgroundEnabled(boolean enabled) {
        fullBackground = enabled;
        invalidate();
    }

    /** Scales the spacing of the grid lines. */
    public void setIntervalScaleRatio(float ratio) {
        // A zero or negative ratio falls back to 1, which keeps the step of the grid loops
        // positive.
        intervalScaleRatio = ratio <= 0 ? 1f : ratio;
        invalidate();
    }

    public void setData(List<Entry> data) {
        // The entries are copied into the chart's own list, so later changes to the caller's list
        // do not show. getData returns this internal list itself.
        entries.clear();
        if (data != null) {
            entries.addAll(data);
        }
        invalidate();
    }

    public List<Entry> getData() {
        return entries;
    }

    public void clearData() {
        entries.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no height constraint the chart asks for 160 dp. The width follows the parent's
        // spec, or the minimum width when the spec is unspecified.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (160 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = padding[0];
        float top = padding[1];
        float width = getWidth() - padding[0] - padding[2];
        // One text size of height is kept free at the bottom for the second labels.
        float height = getHeight() - padding[1] - padding[3] - labelPaint.getTextSize();
        // When the plot has no area or an axis range is empty, nothing is drawn, not even the
        // grid. This also keeps x and y from dividing by a zero range.
        if (width <= 0 || height <= 0 || xMax <= 0 || yMax <= yMin) {
            return;
        }
        // Without full background, the grid stops at the x of the last entry in the list, capped
        // at the plot width.
        float gridRight = left + (fullBackground || entries.isEmpty() ? width : Math.min(width, x(entries.get(entries.size() - 1).getX(), left, width) - left));
        // With ratio 1 there are 5 grid squares per second. Example: a 500 px plot with xMax 10
        // gives a 10 px step. The same step is used in both directions, so the squares stay
        // square.
        float step = width / (xMax * 5) * intervalScaleRatio; // a small square is 0.2 s
        // The half-pixel tolerance keeps the last line from being lost to float rounding in the
        // repeated additions.
        for (float gx = left; gx <= gridRight + 0.5f; gx += step) {
            canvas.drawLine(gx, top, gx, top + height, gridPaint);
        }
        for (float gy = top; gy <= top + height + 0.5f; gy += step) {
            canvas.drawLine(left, gy, gridRight, gy, gridPaint);
        }
        // Every n-th second, n the fewest that keep the widest label and a space apart.
        int every = Math.max(1, (int) Math.ceil(labelPaint.measureText(formatter.format((int) xMax, (int) xMax) + " ") * xMax / width));
        // Example: a label "10 " measuring 20 px, with xMax 10 and a 100 px plot, gives ceil(20 *
        // 10 / 100) = 2, so labels appear at 0, 2, 4 ... 10. Each label's baseline is at the
        // bottom offset and its left edge is at its second's x.
        for (int second = 0; second <= (int) xMax; second += every) {
            canvas.drawText(formatter.format(second, second), x(second, left, width), getHeight() - padding[3], labelPaint);
        }
        if (entries.isEmpty()) {
            return;
        }
        // The trace joins the entries in list order with straight segments.
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float px = x(entries.get(i).getX(), left, width);
            float py = y(entries.get(i).getY(), top, height);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        if (drawFill && fillDrawable != null) {
            fillDrawable.setBounds((int) left, (int) top, (int) (left + width), (int) (top + height));
            canvas.save();
            // The drawable covers the whole plot and is clipped to a copy of the trace that is
            // closed back along the baseline. save and restore remove the clip again so the trace
            // itself is not clipped.
            Path fill = new Path(path);
            fill.lineTo(x(entries.get(entries.size() - 1).getX(), left, width), y(0, top, height)); // down to the 0 mV line, as MPAndroidChart fills
            fill.lineTo(x(entries.get(0).getX(), left, width), y(0, top, height));
            fill.close();
            canvas.clipPath(fill);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.drawPath(path, linePaint);
    }

    private float x(float seconds, float left, float width) {
        return left + seconds / xMax * width;
    }

    private float y(float millivolts, float top, float height) {
        // The gain is relative to 10 mm/mV, so gain 20 doubles each value: 0.9 mV becomes 1.8 and
        // is then clamped to yMax, 1.5 by default.
        float scaled = Math.max(yMin, Math.min(yMax, millivolts * gain / 10f));
        // yMax maps to the top and yMin to the bottom, so with the default limits 0 mV falls at
        // mid-height.
        return top + (yMax - scaled) / (yMax - yMin) * height;
    }
}
