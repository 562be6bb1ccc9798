/*
 * Draws a chart of blood-pressure ranges, one column per entry: each entry with a bubble title
 * gets a diastolic and a systolic gradient bar at the same x, and two dashed target lines run
 * across the grid. bindData picks five y labels that cover both 60–160 and the data. onDataChanged
 * reads those labels to turn each titled entry into a pair of BubbleSegments in pixel space.
 * drawDecorations paints the segments shifted by scrollOffset, and onChartClick hit-tests them to
 * fill the shared touchPoint and bubbleData for the bubble. setChartData and onSizeChanged both
 * clear the segments and rebuild them through updateData, because segment positions depend on the
 * view size.
 */
package com.heytap.research.common.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.research.common.bean.BpBarChartBean;
import com.heytap.research.common.bean.ChartBubbleBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.resource.R;

import java.util.ArrayList;
import java.util.List;

public class BpDetailBarChart extends BaseBarLineChart<BpBarChartBean> {
    /**
     * The bar width.
     */
    private static final int bubbleWidth2 = DisplayUtils.dp2px(8f);
    /** A day's bar is at least this tall, so one reading or a small range still reads as a bar. */
    private static final int minBarHeight = DisplayUtils.dp2px(16f);
    private static final int bubbleCornerRadius = DisplayUtils.dp2px(4f);
    /**
     * Half-size of the square tap area around a bar, added beyond its top, bottom and both sides
     * in onChartClick.
     */
    private static final int markerRadius = DisplayUtils.dp2px(15f);

    private Paint fillPaint;
    private Paint linePaint;
    /**
     * Private copy of the last list given to setChartData; onSizeChanged rebuilds from it.
     */
    private List chartData;
    /**
     * Value spanned by one y grid step; drawGrid divides by it to place the target lines, so it
     * must match the labels bindData writes.
     */
    private int tickStep = 25;

    /**
     * Two entries per titled data item, diastolic first and systolic second, in pixel coordinates
     * without scrollOffset.
     */
    private final List<BubbleSegment> bubbleSegments = new ArrayList<>();
    private final RectF barRect = new RectF();

    private final int systolicStartColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_37E5A2);
    private final int systolicEndColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_03C76F);

    private final int diastolicStartColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_82B1FF);
    private final int diastolicEndColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_2979FF);

    private final int lowLineColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_2AD081);
    private final int highLineColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_5997FF);
    /**
     * Drawn in lowLineColor at this value; the default of 140 sits above the default
     * highTargetValue of 90.
     */
    private float lowTargetValue = 140;
    private float highTargetValue = 90;
    private boolean hideBubbleArea = false;

    public BpDetailBarChart(Context context) {
        this(context, null);
    }

    public BpDetailBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BpDetailBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        chartData = new ArrayList();
        // Default scale from 60 to 160 in steps of 25, used until bindData sees data with a bubble
        // title.
        yLabels = new String[]{"60", "85", "110", "135", "160"};

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
        linePaint.setPathEffect(new DashPathEffect(new float[]{DisplayUtils.dp2px(4f), DisplayUtils.dp2px(4f)}, 0));
    }

    /**
     * Anchors the bubble at the segment's top on screen, adding scrollOffset as drawDecorations
     * does. Contents list systolic then diastolic descriptions, with one icon colour for each.
     */
    private void setSelectedMarkerInfo(BubbleSegment bubbleSegment) {
        if (touchPoint == null) {
            touchPoint = new PointF();
        }
        touchPoint.x = bubbleSegment.getTop().x + scrollOffset;
        touchPoint.y = bubbleSegment.getTop().y;

        if (bubbleData == null) {
            bubbleData = new ChartBubbleBean();
        }
        bubbleData.setTitle(bubbleSegment.getTitle());
        bubbleData.setContents(bubbleSegment.getContents());
        List<Integer> iconColorList = new ArrayList<>();
        iconColorList.add(lowLineColor);
        iconColorList.add(highLineColor);
        bubbleData.setIconColors(iconColorList);
    }

    @Override
    public boolean isYGridEnabled() {
        return true;
    }

    @Override
    protected boolean onChartClick(float x, float y) {
        // Returns the first match; for one entry the diastolic segment is tested before the
        // systolic one, so it wins where their boxes overlap.
        for (BubbleSegment bubbleSegment : bubbleSegments) {
            float l = bubbleSegment.getTop().x + scrollOffset - markerRadius;
            float t = bubbleSegment.getTop().y - markerRadius;
            float r = bubbleSegment.getTop().x + scrollOffset + markerRadius;
            float b = bubbleSegment.getBottom().y + markerRadius;
            //只响应位于Y轴区域右侧的数据点
            if ((l + markerRadius - bubbleWidth2 / 2.f) >= axisYRect.width() && x >= l && x <= r && y >= t && y <= b) {
                setSelectedMarkerInfo(bubbleSegment);
                return true;
            }
        }

        return false;
    }

    public void setTargetValues(float lowTargetValue, float highTargetValue) {
        this.lowTargetValue = lowTargetValue;
        this.highTargetValue = highTargetValue;
    }

    @Override
    public float getYMarkerSpace() {
        return DisplayUtils.dp2px(40f);
    }

    @Override
    protected void bindData(List list) {
        if (null == list || list.isEmpty()) {
            xLabels = null;
            yLabels = new String[]{"60", "85", "110", "135", "160"};
            tickStep = 25;
            return;
        }

        xLabels = new String[list.size()];
        int maxValue = Integer.MIN_VALUE;
        int minValue = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            xLabels[i] = ((BpBarChartBean) list.get(i)).getLabel();
            if (TextUtils.isEmpty(((BpBarChartBean) list.get(i)).getBubbleTitle())) {
                continue;
            }

            maxValue = Math.max(maxValue, ((BpBarChartBean) list.get(i)).getSystolicHighValue());
            maxValue = Math.max(maxValue, ((BpBarChartBean) list.get(i)).getDiastolicHighValue());
            minValue = Math.min(minValue, ((BpBarChartBean) list.get(i)).getDiastolicLowValue());
            minValue = Math.min(minValue, ((BpBarChartBean) list.get(i)).getSystolicLowValue());
        }

        // Every entry lacked a title, so the default scale is kept.
        if (maxValue == Integer.MIN_VALUE || minValue == Integer.MAX_VALUE) {
            yLabels = new String[]{"60", "85", "110", "135", "160"};
            tickStep = 25;
            return;
        }
        // The range always includes 60 to 160, so the axis never shrinks below that band.
        maxValue = Math.max(maxValue, 160);
        minValue = Math.min(minValue, 60);

        // Example: max 160 and min 60 give 1 + ceil(100 / 4) = 26.
        tickStep = (int) (1 + Math.ceil((maxValue - minValue) / 4.D));
        String tick = String.valueOf(tickStep);

        int power = tick.length();
        // One-digit steps snap to 5 or 10; longer ones keep the leading digit plus one, followed
        // by zeros, so 26 becomes 30 and 130 becomes 200.
        if (power == 1) {
            tickStep = tickStep < 5 ? 5 : 10;
        } else {
            tickStep = (int) ((Integer.parseInt((String.valueOf(tickStep).substring(0, 1))) + 1) * Math.pow(10, power - 1));
        }

        // Integer division rounds the start down to a multiple of ten, e.g. 65 becomes 60.
        minValue = (minValue / 10) * 10;
        //Y轴刻度只有5个
        for (int i = 0; i < 5; i++) {
            yLabels[i] = String.valueOf(minValue);
            minValue += tickStep;
        }
    }

    @Override
    protected void onDataChanged(List list) {
        bubbleSegments.clear();

        if (null == list || list.isEmpty()) {
            return;
        }

        BubbleSegment bubbleSegment;
        float x, y1, y2, a;
        // Height of the four grid steps; yLabels[4] - yLabels[0] spans four tickSteps, so a
        // value's fraction of the label range times this gives its pixel offset.
        a = yStep * 4;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(((BpBarChartBean) list.get(i)).getBubbleTitle())) {
                continue;
            }

            //先添加低压段，highlighted为true时是高压段
            bubbleSegment = new BubbleSegment();
            bubbleSegment.setTitle(((BpBarChartBean) list.get(i)).getBubbleTitle());
            List contentList = new ArrayList();
            contentList.add(((BpBarChartBean) list.get(i)).getSystolicDescription());
            contentList.add(((BpBarChartBean) list.get(i)).getDiastolicDescription());
            bubbleSegment.setContents(contentList);
            bubbleSegment.setHighlighted(false);
            x = originX + i * xStep;
            // Higher values map to smaller y, so y1 is the bar's upper end. Example: with labels
            // 60..180, a value of 120 sits half of a above origin.y.
            y1 = origin.y - (((BpBarChartBean) list.get(i)).getDiastolicHighValue() - Integer.parseInt(yLabels[0])) / (float) (Integer.parseInt(yLabels[4]) - Integer.parseInt(yLabels[0])) * a;
            y2 = origin.y - (((BpBarChartBean) list.get(i)).getDiastolicLowValue() - Integer.parseInt(yLabels[0])) / (float) (Integer.parseInt(yLabels[4]) - Integer.parseInt(yLabels[0])) * a;
            //保证数据点最小显示
            if (y2 - y1 < minBarHeight) {
                float centerY = (y1 + y2) / 2.f;
                y2 = centerY + minBarHeight / 2.f;
                y1 = centerY - minBarHeight / 2.f;
            }
            bubbleSegment.setTop(new PointF(x, y1));
            bubbleSegment.setBottom(new PointF(x, y2));
            // Vertical gradient from the top to the bottom of the bar; the x value only matters
            // for the direction of the gradient.
            bubbleSegment.setShader(new LinearGradient(x - bubbleWidth2 / 2.f, y1, x - bubbleWidth2 / 2.f, y2, diastolicStartColor, diastolicEndColor, Shader.TileMode.CLAMP));
            this.bubbleSegments.add(bubbleSegment);

            bubbleSegment = new BubbleSegment();
            bubbleSegment.setTitle(((BpBarChartBean) list.get(i)).getBubbleTitle());
            contentList = new ArrayList();
            contentList.add(((BpBarChartBean) list.get(i)).getSystolicDescription());
            contentList.add(((BpBarChartBean) list.get(i)).getDiastolicDescription());
            bubbleSegment.setContents(contentList);
            bubbleSegment.setHighlighted(true);
            // Same x as the diastolic bar above, so the systolic bar is drawn over it.
            x = originX + i * xStep;
            y1 = origin.y - (((BpBarChartBean) list.get(i)).getSystolicHighValue() - Integer.parseInt(yLabels[0])) / (float) (Integer.parseInt(yLabels[4]) - Integer.parseInt(yLabels[0])) * a;
            y2 = origin.y - (((BpBarChartBean) list.get(i)).getSystolicLowValue() - Integer.parseInt(yLabels[0])) / (float) (Integer.parseInt(yLabels[4]) - Integer.parseInt(yLabels[0])) * a;
            //保证数据点最小显示
            if (y2 - y1 < minBarHeight) {
                float centerY = (y1 + y2) / 2.f;
                y2 = centerY + minBarHeight / 2.f;
                y1 = centerY - minBarHeight / 2.f;
            }
            bubbleSegment.setTop(new PointF(x, y1));
            bubbleSegment.setBottom(new PointF(x, y2));
            bubbleSegment.setShader(new LinearGradient(x - bubbleWidth2 / 2.f, y1, x - bubbleWidth2 / 2.f, y2, systolicStartColor, systolicEndColor, Shader.TileMode.CLAMP));
            this.bubbleSegments.add(bubbleSegment);
        }

        // With touch enabled, the last systolic segment is preselected so the bubble opens on the
        // newest titled entry.
        if (!touchEnabled || bubbleSegments.isEmpty()) {
            return;
        }

        setSelectedMarkerInfo(bubbleSegments.get(bubbleSegments.size() - 1));
        showBubble = true;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Left and top padding are cleared before super.onSizeChanged, so the chart area is laid
        // out without them.
        if (hideBubbleArea) {
            setPadding(0, 0, getPaddingRight(), getPaddingBottom());
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (hideBubbleArea) {
            contentRect.top = 0;
        }
        // Segment pixels depend on the view size, so they are rebuilt from chartData.
        bubbleSegments.clear();
        updateData(chartData, true);
    }

    @Override
    protected void drawDecorations(Canvas canvas) {
        for (BubbleSegment bubbleSegment : bubbleSegments) {
            // A segment with no height is drawn as a dot with a solid colour instead of a gradient
            // bar.
            if (bubbleSegment.getBottom().y == bubbleSegment.getTop().y) {
                fillPaint.setShader(null);
                fillPaint.setColor(bubbleSegment.isHighlighted() ? lowLineColor : highLineColor);
                canvas.drawCircle(bubbleSegment.getTop().x + scrollOffset, bubbleSegment.getTop().y, bubbleWidth2 / 2.f, fillPaint);
            } else {
                // Bar is bubbleWidth2 wide, centred on the segment's x after scrolling.
                barRect.set(bubbleSegment.getTop().x - bubbleWidth2 / 2.f + scrollOffset, bubbleSegment.getBottom().y, bubbleSegment.getTop().x + bubbleWidth2 / 2.f + scrollOffset, bubbleSegment.getTop().y);
                fillPaint.setShader(bubbleSegment.getShader());
                canvas.drawRoundRect(barRect, bubbleCornerRadius, bubbleCornerRadius, fillPaint);
            }
        }
    }

    @Override
    protected void drawGrid(Canvas canvas) {
        super.drawGrid(canvas);
        if (yLabels.length > 0) {
            // Converts the target value to grid steps above yLabels[0]. Example: 140 on a 60..180
            // scale with step 30 is 2.67 steps above origin.y.
            float y = origin.y - yStep * ((lowTargetValue - Integer.parseInt(yLabels[0])) / (float) tickStep);
            linePaint.setColor(lowLineColor);
            canvas.drawLine(origin.x, y, contentRect.right, y, linePaint);
            y = origin.y - yStep * ((highTargetValue - Integer.parseInt(yLabels[0])) / (float) tickStep);
            linePaint.setColor(highLineColor);
            canvas.drawLine(origin.x, y, contentRect.right, y, linePaint);
        }
    }

    /**
     * Copies the list so later changes to the caller's list do not move the chart. Clearing the
     * segments first keeps stale bars from mixing with the new ones.
     */
    public synchronized void setChartData(List<BpBarChartBean> list) {
        chartData.clear();
        bubbleSegments.clear();
        chartData.addAll(list);
        updateData(chartData, true);
    }

    /**
     * Zeroes all padding now; onSizeChanged then also keeps the left and top padding and the
     * content top at zero.
     */
    public void setHideBubbleArea(boolean hide) {
        hideBubbleArea = hide;
        if (hide) {
            setPadding(0, 0, 0, 0);
        }
    }

    /**
     * One bar of one entry. The flag marks the systolic bar; top and bottom hold the bar's upper
     * and lower ends, with top.y smaller once onDataChanged has set them.
     */
    private static class BubbleSegment {
        private String title;
        private List contents;
        private boolean highlighted;
        private PointF top;
        private PointF bottom;
        private LinearGradient shader;

        public String getTitle() {
            return title;
        }

        public List getContents() {
            return contents;
        }

        public PointF getBottom() {
            return bottom;
        }

        public LinearGradient getShader() {
            return shader;
        }

        public PointF getTop() {
            return top;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContents(List contents) {
            this.contents = contents;
        }

        public void setBottom(PointF bottom) {
            this.bottom = bottom;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        public void setShader(LinearGradient shader) {
            this.shader = shader;
        }

        public void setTop(PointF top) {
            this.top = top;
        }
    }
}
