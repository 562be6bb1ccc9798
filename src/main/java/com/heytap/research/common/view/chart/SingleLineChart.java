/*
 * Draws a single smoothed line chart of timestamped values over a fixed-scale grid, with a
 * gradient fill under the line and a bubble that labels the maximum. Callers set the x labels, the
 * x range in minutes and the start timestamp, then pass data through setChartData, which caches it
 * so onSizeChanged can rebuild the points. bindData finds the maximum and may rescale the y
 * labels. onDataChanged turns each bean into a pixel point. The draw methods combine those points
 * with the inherited origin, steps and scrollOffset.
 */
package com.heytap.research.common.view.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.heytap.research.common.bean.LineChartBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.resource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一折线图
 */
public class SingleLineChart extends BaseBarLineChart<LineChartBean> {

    /**
     * 起始时间戳
     */
    private long startTimestamp = 0;
    /**
     * 表上数据的数据范围
     */
    private long axisXRangeMillis = 0;

    /**
     * 数据最大值
     */
    private int maxValue;
    /**
     * 原始数据，缓存起来，重新计算位置时需要用到
     */
    private List rawData;


    /**
     * Mapped pixel positions of the current data, one per bean in input order. They are cleared on
     * every data or size change and read by the draw methods.
     */
    private final List chartPoints = new ArrayList();

    /**
     * 填充区域路径
     */
    private final Path fillPath = new Path();
    /**
     * 线条路径
     */
    private final Path linePath = new Path();
    /**
     * 折线上的点
     */
    private List linePoints;
    /**
     * Pixel position of the bean whose value equals maxValue; when values tie, the last such bean
     * wins. It anchors the bubble, its guide line and the top of the fill gradient.
     */
    private final PointF maxPoint = new PointF();

    private Paint linePaint;
    private Paint fillPaint;
    private Bitmap leftBubble, rightBubble;
    private final RectF bubbleRect2 = new RectF();

    /**
     * DST_OVER draws the fill only where the layer is still empty, so the gradient ends up behind
     * the line that was drawn first.
     */
    private final Xfermode xfermode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OVER);


    public SingleLineChart(Context context) {
        super(context);

        initialize();
    }

    public SingleLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public SingleLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    /**
     * 画出最大值的气泡提示
     */
    private void drawMaxValueBubble(Canvas canvas) {
        // The bubble sits on the top grid line, yLabels.length - 1 steps above the origin.
        float y = origin.y - yStep * (yLabels.length - 1);
        float centerX = origin.x + (contentRect.right - origin.x) / 2;
        // In the left half of the plot the bubble starts at the max point and uses the
        // right-facing image. Otherwise it is moved left by the bubble width so that it ends at
        // the point.
        float x = maxPoint.x <= centerX ? maxPoint.x : maxPoint.x - leftBubble.getWidth();


        Bitmap bubble = maxPoint.x <= centerX ? rightBubble : leftBubble;

        bubbleRect2.set(x + scrollOffset, y, x + bubble.getWidth() + scrollOffset, y + bubble.getHeight());
        canvas.drawBitmap(bubble, null, bubbleRect2, bubblePaint);

        labelPaint.setTextSize(DisplayUtils.sp2px(12));
        labelPaint.setColor(getContext().getColor(R.color.lib_res_color_D9FFFFFF));

        float textX = bubbleRect2.left + DisplayUtils.dp2px(8);
        float textY = bubbleRect2.top + DisplayUtils.dp2px(3) + getBaselineOffset(labelPaint);
        canvas.drawText(String.valueOf(maxValue), textX, textY, labelPaint);

        // Vertical guide from the max point up to the top grid line, moved by the scroll offset
        // like the bubble.
        x = maxPoint.x + scrollOffset;

        gridPaint.setColor(getContext().getColor(R.color.lib_res_color_4D000000));
        canvas.drawLine(x, maxPoint.y, x, y, gridPaint);
    }

    /**
     * Defaults are at most five x labels, no x padding and y labels 40, 100, 160; bindData may
     * raise the upper labels.
     */
    private void initialize() {
        axisXMaximumNum = 5;
        xPadding = 0;
        rawData = new ArrayList<>();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(1.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(getContext().getColor(R.color.lib_res_color_FF4C25));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(xfermode);

        leftBubble = loadBitmap(com.heytap.research.common.R.drawable.lib_common_left_round_rect, 0, 0);
        rightBubble = loadBitmap(com.heytap.research.common.R.drawable.lib_common_right_round_rect, 0, 0);

        yLabels = new String[]{"40", "100", "160"};
    }

    @Override
    public boolean isYGridEnabled() {
        return true;
    }

    @Override
    public float getYMarkerSpace() {
        return DisplayUtils.dp2px(78);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindData(List data) {
        // Starts from Integer.MIN_VALUE, so empty data leaves maxValue there and no rescale
        // happens.
        maxValue = Integer.MIN_VALUE;
        for (LineChartBean bean : (List<LineChartBean>) data) {
            maxValue = Math.max(maxValue, bean.getValue());
        }

        if (yLabels != null && yLabels.length > 1) {
            int max = Integer.parseInt(yLabels[yLabels.length - 1]);
            // Rescales when the max comes within 20 of the top label. The new top takes maxValue
            // rounded down to tens and adds 40, and the step is rounded up to tens. Example:
            // labels 40/100/160 with a max of 150 give a new max of 190 and a step of
            // ((190-40)/2/10+1)*10 = 80, so the labels become 40/120/200. The first label never
            // changes, and the new labels stay in the array for later data.
            if (maxValue > (max - 20)) {
                max = (maxValue / 10 + 4) * 10;
                int min = (Integer.parseInt(yLabels[0]));

                int step = ((max - min) / (yLabels.length - 1) / 10 + 1) * 10;
                for (int i = 1; i < yLabels.length; i++) {
                    yLabels[i] = String.valueOf(min + step * i);
                }
            }
        }
    }

    @Override
    protected void onDataChanged(List data) {
        chartPoints.clear();

        if (data == null || data.isEmpty()) {
            return;
        }

        // The horizontal span runs from the first x label to the last. The vertical span is two y
        // steps, covering yLabels[0] to yLabels[2], which matches the three-label layout.
        float xScrollRange = xStep * (xLabels.length - 1);
        float yScrollRange = yStep * 2;
        ChartPoint chartPoint;
        linePoints = new ArrayList();
        for (LineChartBean bean : (List<LineChartBean>) data) {
            chartPoint = new ChartPoint();

            // x is the bean's share of axisXRangeMillis past startTimestamp; for example, 30
            // minutes into a 60-minute axis lands halfway across. setAxisXMax must have set a
            // nonzero range first.
            float offset = bean.getTimestamp() - startTimestamp;
            float x = xScrollRange * (offset / axisXRangeMillis) + originX;
            // Example: a value of 100 with labels 40..160 and a yStep of 50 gives (60/120) * 100 =
            // 50 pixels above the origin. This reads maxValue and yLabels as bindData left them.
            float y = origin.y - (float) (bean.getValue() - Integer.parseInt(yLabels[0])) / (Integer.parseInt(yLabels[2]) - Integer.parseInt(yLabels[0])) * yScrollRange;
            PointF pointF = new PointF(x, y);
            chartPoint.setPoint(pointF);
            linePoints.add(pointF);

            if (bean.getValue() == maxValue) {
                maxPoint.x = x;
                maxPoint.y = y;
            }

            chartPoints.add(chartPoint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Pixel positions depend on the view size, so the points are rebuilt from the cached raw
        // data.
        chartPoints.clear();
        updateData(rawData, false);
    }

    @Override
    protected void drawDecorations(Canvas canvas) {

        if (chartPoints.isEmpty()) {
            return;
        }

        // A single point cannot form a path, so it is drawn as a filled 1.5dp dot, and the stroke
        // style is restored for later draws.
        if (chartPoints.size() == 1) {//只有一个点
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pointOf((ChartPoint) chartPoints.get(0)).x + scrollOffset, pointOf((ChartPoint) chartPoints.get(0)).y, DisplayUtils.dp2px(1.5f), linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
        } else {//画线
            // Line and fill are drawn into an offscreen layer bounded by contentRect, so the
            // DST_OVER fill composites only against the line; restore merges the layer back.
            canvas.saveLayer(contentRect, null);

            drawSmoothCurve(linePoints, linePath);

            //画填充区域
            Shader axisShader = new LinearGradient(
                    maxPoint.x,
                    maxPoint.y, maxPoint.x,
                    origin.y,
                    getContext().getColor(R.color.lib_res_color_33FF4C25),
                    0x00000000, Shader.TileMode.CLAMP);
            // The gradient runs from the max point's height, in the tinted line colour, down to
            // transparent at the baseline.
            fillPaint.setShader(axisShader);

            // The fill outline follows the curve from the first point, drops to the baseline under
            // the last point, runs across to below the first point and goes back up to it.
            fillPath.reset();
            fillPath.moveTo(pointOf((ChartPoint) chartPoints.get(0)).x + scrollOffset, pointOf((ChartPoint) chartPoints.get(0)).y);
            fillPath.addPath(linePath);
            fillPath.lineTo(((ChartPoint) chartPoints.get(chartPoints.size() - 1)).getPoint().x + scrollOffset, origin.y);
            fillPath.lineTo(((ChartPoint) chartPoints.get(0)).getPoint().x + scrollOffset, origin.y);
            fillPath.lineTo(((ChartPoint) chartPoints.get(0)).getPoint().x + scrollOffset, ((ChartPoint) chartPoints.get(0)).getPoint().y);
            fillPath.close();

            // Order matters: the line is drawn first so the DST_OVER fill lands behind it.
            canvas.drawPath(linePath, linePaint);

            canvas.drawPath(fillPath, fillPaint);
            canvas.restore();

        }

        //气泡
        drawMaxValueBubble(canvas);
    }

    @Override
    protected void drawGrid(Canvas canvas) {

        gridPaint.setColor(getContext().getColor(R.color.lib_res_color_EEEEEE));

        // One horizontal line is drawn per y label, and y ends at the top line, which the vertical
        // x-label lines then reach. Vertical lines move with scrollOffset; horizontal ones do not.
        float y = 0f;

        for (int i = 0; i < yLabels.length; i++) {
            y = origin.y - yStep * i;
            canvas.drawLine(origin.x, y, contentRect.right, y, gridPaint);
        }

        if (xLabels != null) {
            float startX = origin.x + scrollOffset;
            for (int i = 0; i < xLabels.length; i++) {
                float x = startX + i * xStep;
                canvas.drawLine(x, origin.y, x, y, gridPaint);
            }
        }
    }

    /**
     * @param xLabels x轴坐标内容
     */
    public void setAxisXArray(String[] xLabels) {
        this.xLabels = xLabels;
    }

    /**
     * @param max x轴的最大范围
     */
    public void setAxisXMax(int max) {
        // Converts minutes to milliseconds; for example, 60 gives 3,600,000.
        this.axisXRangeMillis = max * 60 * 1000L;
    }

    /**
     * Copies the data into rawData so a later size change can rebuild the points; data must not be
     * null. The point mapping reads the values set by setAxisXMax, setStartTimestamp and
     * setAxisXArray.
     */
    public synchronized void setChartData(List<LineChartBean> data) {
        rawData.clear();
        chartPoints.clear();

        rawData.addAll(data);
        updateData(rawData, false);
    }

    public void setStartTimestamp(long min) {
        startTimestamp = min;
    }

    /**
     * @param canvas 画布对象
     * @desc 绘制 X 轴坐标标签
     */
    @Override
    protected void drawXLabels(Canvas canvas) {
        //X轴坐标文字设置
        labelPaint.setTextSize(DisplayUtils.sp2px(10));
        labelPaint.setColor(getContext().getColor(R.color.lib_res_color_8C000000));

        float y = origin.y + LABEL_GAP + getBaselineOffset(labelPaint);
        float originX = origin.x + scrollOffset;

        float markerX = 0f;

        // The first label is left-aligned to its tick. Index 4 and the last label are
        // right-aligned so they end at their tick, and the others are centred. With the default
        // limit of five labels, index 4 is the last one.
        for (int i = 0; i < xLabels.length; i++) {
            if (i == 0) { // 起始坐标标签绘制
                markerX = originX;
            } else if (i == 4 || i == xLabels.length - 1) { // 最末尾坐标标签绘制
                float x = i * xStep + originX;

                markerX = x - labelPaint.measureText(xLabels[i]);
            } else { // 其他坐标标签绘制
                float letterWidth = labelPaint.measureText(xLabels[i]);
                float x = i * xStep + originX;

                markerX = x - letterWidth / 2;
            }

            canvas.drawText(xLabels[i], markerX, y, labelPaint);
        }
    }


    /**
     * Holds one mapped pixel position; pointOf reads it directly.
     */
    private static class ChartPoint {
        private PointF point;

        public PointF getPoint() {
            return point;
        }

        public void setPoint(PointF point) {
            this.point = point;
        }
    }

    static PointF pointOf(ChartPoint chartPoint) {
        return chartPoint.point;
    }
}
