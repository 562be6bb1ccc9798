/*
 * Draws a two-series line chart: labelled grid rows, two dashed reference lines, time labels along
 * the bottom, and two polylines whose points are drawn as rings. setData stores the bean, only
 * ever widens the value range to multiples of 40, and builds pixel points. onMeasure records the
 * view size, recomputes the value scale and drawing area, and rebuilds the points from the stored
 * bean. onDraw then paints the axis, the lines and the points, in that order. Shared fields such
 * as maxValue, minValue, valueSpan, drawHeight and totalMinutes carry results from one step to the
 * next.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.bean.ChartDataBean;
import com.heytap.research.compro.bean.DoubleLineChartBean;
import com.heytap.research.resource.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawDoubleLineChart extends View {
    //View高度
    private int viewHeight;
    //View宽度
    private int viewWidth;

    /**
     * Pixel positions of the high series, filled by buildPoints from setData and onMeasure; null
     * until data is set, and the draw methods skip a null array.
     */
    public Point[] highPoints;
    public Point[] lowPoints;
    /**
     * Maps each point's truncated pixel x to its source bean. buildPoints clears it on every call,
     * so after onMeasure or setData it holds only the entries of the series built last, the low
     * one. Two entries landing on the same pixel x keep the later one.
     */
    public Map<Integer, ChartDataBean> pointByX = new HashMap<>();
    /**
     * Set once a move event reports an x different from the down x; while it is false,
     * onTouchEvent consumes every event.
     */
    private boolean touchMoved;
    private boolean needsRefresh;
    private DoubleLineChartBean chartBean;
    private float touchDownX;
    /**
     * An 80 dp wide box around the last touch-down x, recomputed only in onMeasure.
     */
    private RectF showRectF;

    //圆的宽度
    private final float circleWidth = 2;

    private Paint textPaint, axisPaint; // 线条的画笔
    private Paint highLinePaint, lowLinePaint; // 血压线条的画笔
    private Paint highLabelPaint, lowLabelPaint; // 折线文字的画笔
    private Paint highPointPaint, lowPointPaint; // 数据点的画笔
    private Paint gridPaint, highDashPaint, lowDashPaint; // 网格线的画笔
    private Paint maskPaint; // 遮罩层画笔
    private Paint smallTextPaint, boldTextPaint; // 文字的画笔

    private float drawWidth; //需要绘制的宽高
    private float drawHeight; //需要绘制的宽高
    /**
     * These initialisers may call getContext() because field initialisers run after the View super
     * constructor has stored the context.
     */
    private final float pointRadius = dpToPx(4); // 数据点的半径
    private float chartLeft = dpToPx(25); // 绘制左边的x坐标
    private final float chartTop = dpToPx(10); // 绘制坐标的y坐标
    private final float chartBottom = dpToPx(15); // 绘制下方留的距离
    private final float chartRight = dpToPx(30); // 绘制右方留的距离
    private final float paddingX = dpToPx(10); // 数据点距离Y轴的距离
    /**
     * setMaxValue and setMinValue only widen these defaults, never narrow them.
     */
    private float maxValue = 160; // 比如最高的160
    private float minValue = 60; // 比如最低的60
    private float valueStep; // 血压之间的距离
    private float valueSpan; // 最大最小的跨度
    /**
     * Number of grid rows including the bottom one, kept as a float so the divisions stay floating
     * point; with 5 rows and 60..160 each row step is 25.
     */
    private float lineCount = 5; // y轴要显示的行数
    private float borderTextSize = dpToPx(10); // 表框数据的大小
    private int gridColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_EEEEEE); // 表框横线的颜色
    private float gridWidth = dpToPx(0.5f); // 表框横线的宽度
    private final int highColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_2AD181); // 高血压的颜色
    private final int lowColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_FABD3A); // 低血压的颜色
    private final int textColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_8C000000); // 文字的颜色
    private final int backgroundColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_background); // 背景的颜色
    private float brokenLineWidth = dpToPx(1.5f); // 线条宽度
    private float brokenLineTextSize = 15; // 文字大小
    private int horizontalTextCount = 7; // 底部横向展示文字的数量
    /**
     * Width of the x range in minutes, spread across drawWidth by buildPoints; setTimeRange and
     * setData overwrite it.
     */
    private int totalMinutes = 24 * 60; // 自定义总时间（分钟）
    private final Rect labelBounds = new Rect();
    private final Rect tempBounds = new Rect();

    /**
     * drawAxis draws these only when their count equals horizontalTextCount.
     */
    private List<String> xLabels = new ArrayList<>();

    public DrawDoubleLineChart(Context context) {
        super(context);
        initPaints();
        // Defaults the x range to 24 hours from DateUtil's start of the current day, which makes
        // totalMinutes 1440.
        long l = DateUtil.getStartOfDay(System.currentTimeMillis());
        setTimeRange(l, l + (24 * 60 * 60 * 1000L));
    }

    public DrawDoubleLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        long l = DateUtil.getStartOfDay(System.currentTimeMillis());
        setTimeRange(l, l + (24 * 60 * 60 * 1000L));
    }

    private void drawAxis(Canvas canvas) {
        // 底部X轴
        canvas.drawLine(chartLeft, viewHeight - chartBottom, viewWidth, viewHeight - chartBottom, axisPaint);

        // 绘制Y轴选项值和网格线
        float step = drawHeight / (lineCount - 1);
        // Row 0 sits at chartTop and shows maxValue, and the last row shows minValue; with 60..160
        // and 5 rows the labels read 160, 135, 110, 85, 60.
        for (int i = 0; i < lineCount; i++) {

            float y = i * step;
            float currentValue = minValue + valueStep * (lineCount - 1 - i);
            String label = formatLabel(currentValue);

            // 绘制Y轴标签
            canvas.drawText(label + "", chartLeft - dpToPx(8), chartTop + y + (borderTextSize / 4), textPaint);

            // 绘制网格线
            if (i != lineCount - 1) {
                // The last row is skipped because chartTop + drawHeight equals viewHeight -
                // chartBottom, where the X axis line is already drawn.
                canvas.drawLine(chartLeft, y + chartTop, viewWidth, y + chartTop, gridPaint);
            }
        }
        //高低得的点线
        float highLy = (maxValue - 140) / valueSpan * drawHeight;
        canvas.drawLine(chartLeft, highLy + chartTop, viewWidth, highLy + chartTop, highDashPaint);

        float lowLy = (maxValue - 90) / valueSpan * drawHeight;
        canvas.drawLine(chartLeft, lowLy + chartTop, viewWidth, lowLy + chartTop, lowDashPaint);
        // 绘制底部的x轴文字

        float xLabelWidth = textPaint.measureText("00:00");
        // textPaint is right-aligned, so the first label ends at chartLeft plus one label width
        // and the last ends exactly at viewWidth: chartLeft + w + 6 * ((viewWidth - chartLeft - w)
        // / 6) = viewWidth.
        float sliceWidth = (viewWidth - chartLeft - xLabelWidth) / (horizontalTextCount - 1);
        //使用之前必须先调用setTimeRange(XLabels)设置x轴坐标
        int xLabelCount = horizontalTextCount;
        // 辨别是否相等
        if (xLabelCount != xLabels.size()) {
            // A label list of any other length, for example one passed to setXTimeRange, hides
            // every bottom label while the grid stays drawn.
            return;

        }

        for (int i = 0; i < horizontalTextCount; i++) {
            // The baseline drawHeight + chartBottom + chartTop equals viewHeight, so the labels
            // sit in the bottom margin under the axis.
            canvas.drawText(xLabels.get(i), chartLeft + xLabelWidth + (i * sliceWidth), drawHeight + chartBottom + chartTop, textPaint);
        }
    }

    private void updateValueScale() {
        // Must run after any min or max change; 60..160 gives span 100 and, with 5 rows, step 25.
        valueSpan = maxValue - minValue;
        valueStep = valueSpan / (lineCount - 1);
    }

    //dp转化px
    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 1.5 dp at density 3 gives
        // 4.5 + 0.5 = 5 px.
        return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    private String formatLabel(float value) {
        // Pattern "0" prints no decimal places, rounding half-even as DecimalFormat does by
        // default, so 132.5 becomes "132".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(value);
    }

    private void updateDrawArea() {
        // Leaves chartLeft on each side: 1080 px wide with chartLeft 69 px gives 942 px.
        drawWidth = viewWidth - (2 * chartLeft);
        drawHeight = viewHeight - chartTop - chartBottom;
    }

    /**
     * Paints are created once and reconfigured from the current fields on every run. This method
     * is private; the constructors and the style setters call it, so values changed later by the
     * setters reach the paints.
     */
    private void initPaints() {
        //基本绘制
        // 表框文字的画笔
        if (textPaint == null) {
            textPaint = new Paint();
            setupPaint(textPaint);
        }
        textPaint.setTextSize(borderTextSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(false);
        textPaint.setStrokeWidth(dpToPx(0.5f));       // 线条宽度
        textPaint.setColor(textColor);        // 文字的颜色


        // 基本坐标轴的画笔
        if (axisPaint == null) {
            axisPaint = new Paint();
            setupPaint(axisPaint);
        }
        axisPaint.setTextSize(borderTextSize);
        axisPaint.setStrokeWidth(gridWidth);       // 线条宽度
        axisPaint.setColor(gridColor);        // 线条的颜色

        // 高血压线条的画笔
        if (highLinePaint == null) {
            highLinePaint = new Paint();
            setupPaint(highLinePaint);
        }
        highLinePaint.setStrokeWidth(brokenLineWidth);      // 线条宽度
        highLinePaint.setColor(highColor);        // 线条的颜色

        // 高血压数据点的画笔
        if (highPointPaint == null) {
            highPointPaint = new Paint();
            setupPaint(highPointPaint);
        }
        // Raw pixels; drawDataPoints sets the stroke width again before every ring.
        highPointPaint.setStrokeWidth(2);         // 线条的宽度
        highPointPaint.setColor(highColor);       // 线条的颜色

        // 低血压线条的画笔
        if (lowLinePaint == null) {
            lowLinePaint = new Paint();
            setupPaint(lowLinePaint);
        }
        lowLinePaint.setStrokeWidth(brokenLineWidth);      // 线条宽度
        lowLinePaint.setColor(lowColor);        // 线条的颜色

        // 低血压数据点的画笔
        if (lowPointPaint == null) {
            lowPointPaint = new Paint();
            setupPaint(lowPointPaint);
        }
        lowPointPaint.setStrokeWidth(2);          // 线条的宽度
        lowPointPaint.setColor(lowColor);         // 数据点的颜色

        // 高血压文字的画笔
        if (highLabelPaint == null) {
            highLabelPaint = new Paint();
            setupPaint(highLabelPaint);
        }
        highLabelPaint.setTextAlign(Paint.Align.CENTER);
        highLabelPaint.setColor(highColor);
        highLabelPaint.setTextSize(brokenLineTextSize);

        // 低血压文字的画笔
        if (lowLabelPaint == null) {
            lowLabelPaint = new Paint();
            setupPaint(lowLabelPaint);
        }
        lowLabelPaint.setTextAlign(Paint.Align.CENTER);
        lowLabelPaint.setColor(lowColor);
        lowLabelPaint.setTextSize(brokenLineTextSize);

        // 网格线画笔
        if (gridPaint == null) {
            gridPaint = new Paint();
            setupPaint(gridPaint);
        }
        gridPaint.setStrokeWidth(gridWidth);
        gridPaint.setColor(gridColor);

        // 高血压网格线画笔
        if (highDashPaint == null) {
            highDashPaint = new Paint();
            setupPaint(highDashPaint);
        }
        highDashPaint.setStrokeWidth(gridWidth);
        highDashPaint.setColor(highColor);
        // Dash and gap of 4 raw pixels each; a new effect object is made on every initPaints run.
        highDashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        // 低血压网格线画笔
        if (lowDashPaint == null) {
            lowDashPaint = new Paint();
            setupPaint(lowDashPaint);
        }
        lowDashPaint.setStrokeWidth(gridWidth);
        lowDashPaint.setColor(lowColor);
        lowDashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));


        // 蒙版画笔
        if (maskPaint == null) {
            maskPaint = new Paint();
            setupPaint(maskPaint);
        }
        maskPaint.setStyle(Paint.Style.FILL);
        // TRANSPARENT has RGB 0, so after setAlpha(128) the colour is half-opaque black.
        maskPaint.setColor(Color.TRANSPARENT);
        maskPaint.setAlpha(128);
        // 文字画笔-非粗体
        if (smallTextPaint == null) {
            smallTextPaint = new Paint();
            setupPaint(smallTextPaint);
        }
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(dpToPx(12));
        smallTextPaint.setStyle(Paint.Style.FILL);

        // 文字画笔-粗体
        if (boldTextPaint == null) {
            boldTextPaint = new Paint();
            setupPaint(boldTextPaint);
        }
        boldTextPaint.setColor(Color.WHITE);
        boldTextPaint.setTextSize(dpToPx(14));
        boldTextPaint.setStyle(Paint.Style.FILL);
        boldTextPaint.setFakeBoldText(true);
    }

    // 抽取通用配置
    private void setupPaint(Paint paint) {
        // Shared base for every paint; initPaints overrides style and width per paint afterwards.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制血压线条
     */
    public void drawBrokenLines(Canvas canvas) {
        // Segments join points in array order, not x order; an empty array yields an empty path
        // that draws nothing.
        if (highPoints != null) {
            Path highPath = new Path();
            for (int i = 0; i < highPoints.length; i++) {
                Point highPoint = highPoints[i];
                if (i == 0) {
                    highPath.moveTo(highPoint.x, highPoint.y);
                } else {
                    highPath.lineTo(highPoint.x, highPoint.y);
                }
            }
            canvas.drawPath(highPath, highLinePaint);
            canvas.save();
        }
        if (lowPoints != null) {
            Path highPath = new Path();
            for (int i = 0; i < lowPoints.length; i++) {
                Point highPoint = lowPoints[i];
                if (i == 0) {
                    highPath.moveTo(highPoint.x, highPoint.y);
                } else {
                    highPath.lineTo(highPoint.x, highPoint.y);
                }
            }
            canvas.restore();
            canvas.drawPath(highPath, lowLinePaint);
        }
    }

    /**
     * 绘制血压数据点
     */
    public void drawDataPoints(Canvas canvas) {
        // Each point is drawn twice, a disc in the background colour and then a ring in the series
        // colour, so the line passing under it is hidden inside the ring; this relies on onDraw
        // calling this after drawBrokenLines.
        if (highPoints != null) {
            for (int i = 0; i < highPoints.length; i++) {
                Point highPoint = highPoints[i];

                // 数据点实心
                highPointPaint.setColor(backgroundColor);
                highPointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(highPoint.x, highPoint.y, pointRadius, highPointPaint);

                // 数据点描边
                highPointPaint.setColor(highColor);
                // This width stays on the paint until the next initPaints run.
                highPointPaint.setStrokeWidth(dpToPx(1.5f));
                highPointPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(highPoint.x, highPoint.y, pointRadius, highPointPaint);

            }
        }
        if (lowPoints != null) {
            for (int i = 0; i < lowPoints.length; i++) {
                Point lowPoint = lowPoints[i];

                lowPointPaint.setColor(backgroundColor);
                lowPointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(lowPoint.x, lowPoint.y, pointRadius, lowPointPaint);

                lowPointPaint.setColor(lowColor);
                lowPointPaint.setStrokeWidth(dpToPx(1.5f));
                lowPointPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(lowPoint.x, lowPoint.y, pointRadius, lowPointPaint);

            }
        }

    }

    public RectF calculateShowRect() {
        RectF rectF = new RectF();
        // The box is 80 dp wide, centred on touchDownX and 10..60 dp from the top. It is clamped
        // first at the left and then at the right: a touch at 20 px with 40 dp = 110 px gives left
        // -90, reset to 0, and right 220.
        rectF.left = touchDownX - dpToPx(40);
        rectF.right = touchDownX + dpToPx(40);
        rectF.top = dpToPx(10);
        rectF.bottom = dpToPx(60);

        if (rectF.left < 0) {
            rectF.left = 0;
            rectF.right = dpToPx(80);
        }
        if (rectF.right > viewWidth) {
            rectF.right = viewWidth;
            rectF.left = viewWidth - dpToPx(80);
        }
        Log.i("DrawLineChart", "calculateShowView rectF.left :" + rectF.left + ", rectF.right:" + rectF.right + ", rectF.top:" + rectF.top + ", rectF.bottom:" + rectF.bottom);
        return rectF;
    }

    /**
     * 获取血压线条底部距离
     */
    public float getBrokenLineBottom() {
        return chartBottom;
    }


    /**
     * 获取血压线条左边距
     */
    public float getBrokenLineLeft() {
        return chartLeft;
    }

    /**
     * 获取血压线条顶部距离
     */
    public float getBrokenLineTop() {
        return chartTop;
    }

    /**
     * 获取血压线条右边距
     */
    public float getBrokenLinerRight() {
        return chartRight;
    }

    /**
     * 获取圆的宽度
     */
    public float getCircleWidth() {
        return circleWidth;
    }

    /**
     * 获取X轴(底部横轴)的文字数量
     */
    public int getHorizontalTextCount() {
        return horizontalTextCount;
    }

    /**
     * 获取实际需要绘制的高度
     */
    public float getNeedDrawHeight() {
        // Stays 0 until onMeasure has run.
        return drawHeight;
    }

    public float getNeedDrawWidth() {
        return drawWidth;
    }

    public float getRadius() {
        return pointRadius;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public Point[] buildPoints(List<ChartDataBean> list, float drawHeight, float drawWidth, float valueSpan, float minValue, float paddingX, float chartTop) {
        // Pixels per minute over totalMinutes - 1 intervals: 942 px over 1440 minutes is about
        // 0.654 px per minute, so minute 720 lands about 471 px past paddingX.
        float width = drawWidth / (totalMinutes - 1);
        pointByX.clear();
        Point[] points = new Point[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // The value's distance above minValue, scaled by drawHeight / valueSpan, is taken up
            // from the bottom line. With min 60, span 100, drawHeight 300 and chartTop 28, the
            // value 140 gives 300 + 28 - 240 = 88. The cast truncates.
            int y = (int) (drawHeight + chartTop - (float) ((list.get(i).getYIndex() - minValue) / ((double) valueSpan / drawHeight)));
            // Callers pass chartLeft + paddingX as paddingX, so x counts from the left margin plus
            // the gap to the Y axis.
            int x = (int) (list.get(i).getXIndex() * width + paddingX);
            Point point = new Point(x, y);
            pointByX.put(x, list.get(i));
            points[i] = point;
        }
        return points;
    }

    /**
     * 按起止时间设置总分钟数，并生成等间距的横轴时间文字
     */
    public void setTimeRange(long startDate, long endDate) {
        // Partial minutes are dropped. For 24 hours and 7 labels the interval is 4 hours, giving
        // 00:00, 04:00 … 20:00 and a last label of 24:00.
        long totalMillis = endDate - startDate;
        totalMinutes = (int) (totalMillis / (60 * 1000));

        // A horizontalTextCount of 1 makes this long division throw ArithmeticException.
        long intervalMillis = totalMillis / (horizontalTextCount - 1);
        xLabels.clear();
        for (int i = 0; i < horizontalTextCount; i++) {
            long currentTime = startDate + (i * intervalMillis);
            String timeLabel = DateUtil.formatTime(currentTime, "HH:mm");
            // Only the final label is renamed, so a range ending at midnight reads 24:00 instead
            // of wrapping to 00:00.
            if (i == horizontalTextCount - 1 && timeLabel.equals("00:00")) {
                timeLabel = "24:00";
            }
            xLabels.add(timeLabel);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order is axis, then lines, then points, so later layers cover earlier ones.
        drawAxis(canvas);
        canvas.save();
        canvas.restore();
        canvas.save();
        canvas.restore();
        //画两根折线
        drawBrokenLines(canvas);
        canvas.save();
        canvas.restore();
        //画各个点
        drawDataPoints(canvas);
        canvas.save();
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is read after super.onMeasure has stored it; the scale, draw area,
        // touch box and points below all depend on it.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 重新计算绘制参数
        updateValueScale();
        updateDrawArea();
        showRectF = calculateShowRect();
        if (chartBean != null) {
            // Both series use the same scale and x offset, so their points align on the shared
            // axes.
            highPoints = buildPoints(chartBean.getDataBeanHighList(), drawHeight, drawWidth, valueSpan, minValue, chartLeft + paddingX, chartTop);
            lowPoints = buildPoints(chartBean.getDataBeanLowList(), drawHeight, drawWidth, valueSpan, minValue, chartLeft + paddingX, chartTop);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a move changes x, every event is consumed by returning true, which keeps the
        // gesture here. Once x changes, the remaining events go to the default View handling.
        // touchDownX feeds calculateShowRect on the next measure.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchMoved = false;
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchMoveX = event.getX();
                if (!touchMoved && touchDownX != touchMoveX) {
                    touchMoved = true;
                }
                break;
        }
        if (!touchMoved) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setBorderTextSize(float borderTextSize) {
        // Setters of this kind take dp, convert it, reapply the paints through initPaints and
        // request a redraw.
        this.borderTextSize = dpToPx(borderTextSize);
        initPaints();
        invalidate();
    }

    public void setBorderTransverseLineColor(int borderTransverseLineColor) {
        this.gridColor = borderTransverseLineColor;
        initPaints();
        invalidate();
    }

    public void setBorderTransverseLineWidth(float borderTransverseLineWidth) {
        this.gridWidth = dpToPx(borderTransverseLineWidth);
        initPaints();
        invalidate();
    }

    /**
     * The default of 15 is raw pixels, while this setter converts its dp argument.
     */
    public void setBrokenLineTextSize(float brokenLineTextSize) {
        this.brokenLineTextSize = dpToPx(brokenLineTextSize);
        initPaints();
        invalidate();
    }

    public void setBrokenLineWidth(float brokenLineWidth) {
        this.brokenLineWidth = dpToPx(brokenLineWidth);
        initPaints();
        invalidate();
    }


    public void setData(DoubleLineChartBean bean) {
        if (bean == null) {
            return;
        }

        // Max is set before min because setMinValue compares against the current maxValue.
        setMaxValue(bean.getMaxValue());
        setMinValue(bean.getMinValue());
        // Uses the bean's list in place of setTimeRange, so totalMinutes comes from getXTotal on
        // the next line instead.
        setXTimeRange(bean.getHorizontalStringList());
        totalMinutes = bean.getXTotal(bean.getType());
        // Must follow the min and max updates so that buildPoints gets the new span.
        updateValueScale();
        // Points are built from the drawHeight and drawWidth known now, which stay 0 until
        // onMeasure has run; onMeasure rebuilds them from the stored bean.
        this.chartBean = bean;
        highPoints = buildPoints(bean.getDataBeanHighList(), drawHeight, drawWidth, valueSpan, minValue, chartLeft + paddingX, chartTop);
        lowPoints = buildPoints(bean.getDataBeanLowList(), drawHeight, drawWidth, valueSpan, minValue, chartLeft + paddingX, chartTop);
        this.needsRefresh = false;
        invalidate();
    }

    /**
     * Labels are not rebuilt here; drawAxis hides them until the list size matches this count.
     */
    public void setHorizontalTextCount(int horizontalTextCount) {
        this.horizontalTextCount = horizontalTextCount;
    }

    public void setMaxValue(float maxValue) {
        if (maxValue > this.maxValue) {
            // Rounds up to the next multiple of 40 strictly above the value's integer part: with
            // current 160, passing 175 gives (4 + 1) * 40 = 200.
            this.maxValue = ((((int) maxValue / 40) + 1) * 40.0f);
        }
    }

    public void setMinValue(float minValue) {
        if (this.maxValue > minValue && minValue < this.minValue) {
            // Rounds down to a multiple of 40, only when the value is below both the current max
            // and the current min: 55 gives 40.
            this.minValue = (((int) minValue / 40) * 40.0f);
        }
    }

    public void setNumberLine(float numberLine) {
        // The scale is not recomputed here; the new count applies at the next setData or
        // onMeasure.
        this.lineCount = numberLine;
    }

    public void setXTimeRange(List<String> xTimeRange) {
        this.xLabels = xTimeRange;
    }


}
