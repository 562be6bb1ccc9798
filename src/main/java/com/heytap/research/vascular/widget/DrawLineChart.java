/*
 * Custom View that plots groups of values against time: a value axis with numberLine labelled
 * gridlines, a row of time labels, a polyline per group with circle markers, and a value and time
 * bubble that taps toggle. The constructors build the paints and a one-day label set. onMeasure
 * records the size and derives the value step and plot area. setData rounds the value range to
 * multiples of 40, sets xTotal and converts each ChartDataBean into a pixel Point, reading the
 * measured area, so it must come after measurement. onDraw paints everything from that shared
 * state, and subclasses replace drawBrokenLine or drawPoints.
 */
package com.heytap.research.vascular.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.vascular.entity.ChartDataBean;
import com.heytap.research.vascular.entity.LineChartBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 绘制曲线、折线图</p>
 */
public class DrawLineChart extends View {
    /**
     * Stroke width of the marker ring in pixels; setCircleWidth converts from dp, and the new
     * value reaches circlePaint only when initPaints next runs.
     */
    private float circleWidth = 2;

    private Paint textPaint;
    private Paint borderLinePaint;
    private Paint brokenLinePaint;
    private Paint brokenLineTextPaint;
    private Paint circlePaint;
    private Paint horizontalLinePaint;
    //折线上各个点的圆的半径
    private float radius = 10;
    //折线图到边框的距离
    private float brokenLineLeft = dpToPx(15);
    /**
     * These margins are pixels from dpToPx; field initialisers run after the View constructor has
     * stored the context, so the display density can be read here.
     */
    private float brokenLineTop = dpToPx(10);
    private float brokenLineBottom = dpToPx(30);
    private float brokenLinerRight = dpToPx(30);
    //距离左边框像素
    private float leftOffset = dpToPx(10);
    //边界线的颜色
    private int borderLineColor = 0xffe4e4e4;
    //边界线的宽度
    private int borderWidth = 2;
    //边界上数字的颜色
    private int borderTextColor = 0xff888888;
    //边界上数字的大小
    private float borderTextSize = 20;
    //横线的颜色
    private int borderTransverseLineColor = 0xffe4e4e4;
    //横线的宽度
    private float borderTransverseLineWidth = 2;
    //折线的颜色
    private int brokenLineColor = 0xff2fc29b;
    //折线-数字的颜色
    private int brokenLineTextColor = 0xff2fc29b;
    //折线的宽度
    private float brokenLineWidth = 4;
    //折线-数字的大小
    private float brokenLineTextSize = 15;
    //折线上各个点的圆的颜色
    private int circleColor = 0xff0000ff;

    /**
     * Measured size in pixels, zero until onMeasure has run.
     */
    private int viewWidth;
    private int viewHeight;
    //最大和最小值
    private float maxValue = 100;
    /**
     * The default range 40..100 with numberLine 5 gives a step of 15 and axis labels 100, 85, 70,
     * 55 and 40 from top to bottom.
     */
    private float minValue = 40;
    //需要画的数字个数
    private float numberLine = 5;
    //数字之间的step
    private float verticalStep;
    //横坐标需要画的数字个数
    private int horizontalTextCount = 7;
    //横坐标需要画的数字
    private List<String> horizontalStrings = new ArrayList<>();
    //最大值和最小值的间距
    private float dataWidth;
    //真实需要画的宽和高
    private float needDrawWidth;
    /**
     * Plot area set by calculateDrawArea; both stay 0 until the first measure.
     */
    private float needDrawHeight;

    //折线上点的位置
    public List<Point[]> points = new ArrayList<>();
    /**
     * Maps a point's pixel x to its bean for tap lookup. Points from different groups or from
     * adjacent indices that land on the same integer x share a key, and the one put last wins.
     */
    public Map<Integer, ChartDataBean> pointDataMap = new HashMap<>(); //< position , data>
    //横向长度总单元数（X轴总的刻度）
    private int xTotal = 24 * 60;
    /**
     * With 0, tapped values are shown as whole numbers.
     */
    private int valueDecimalNum;//数值保留的小数位数

    //折线图数据
    public List<List<ChartDataBean>> dataBeanList = new ArrayList<>();
    private LineChartBean mChartBean;
    /**
     * True while the bubble is on screen; taps toggle it and setData clears it.
     */
    private boolean pointShowing;
    private String valueUnit = ""; //值单位

    //动画 滑行显示点的信息的变量
    private String pointTime;
    private String pointValue;
    /**
     * X of the last ACTION_DOWN in view pixels; calculateInfoRect centres the bubble on it.
     */
    private float touchDownX;
    private boolean touchMoved;
    private Paint pointTimePaint;
    private Paint pointValuePaint;
    private Paint pointBgPaint;

    public DrawLineChart(Context context) {
        super(context);
        initPaints();
        // Until setData supplies labels, the chart covers today from local midnight to the next
        // one: xTotal 1440 and seven labels four hours apart.
        long start = DateUtil.getStartOfDay(System.currentTimeMillis());
        long end = start + 1000 * 60 * 60 * 24;
        updateTimeLabels(start, end);
    }

    public DrawLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        long start = DateUtil.getStartOfDay(System.currentTimeMillis());
        long end = start + 1000 * 60 * 60 * 24;
        updateTimeLabels(start, end);
    }

    /**
     * Paints are created once and then restyled from the current fields. The colour, width and size
     * setters change the fields and then run this again to restyle the paints.
     */
    private void initPaints() {
        if (textPaint == null) {
            textPaint = new Paint();
            setupPaint(textPaint);
        }
        textPaint.setTextSize(borderTextSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(borderTextColor);

        if (borderLinePaint == null) {
            borderLinePaint = new Paint();
            setupPaint(borderLinePaint);
        }
        borderLinePaint.setTextSize(borderTextSize);
        borderLinePaint.setStrokeWidth(borderWidth);
        borderLinePaint.setColor(borderLineColor);

        if (brokenLinePaint == null) {
            brokenLinePaint = new Paint();
            setupPaint(brokenLinePaint);
        }
        brokenLinePaint.setStrokeWidth(brokenLineWidth);
        brokenLinePaint.setColor(brokenLineColor);

        if (circlePaint == null) {
            circlePaint = new Paint();
            setupPaint(circlePaint);
        }
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setColor(circleColor);

        if (brokenLineTextPaint == null) {
            brokenLineTextPaint = new Paint();
            setupPaint(brokenLineTextPaint);
        }
        brokenLineTextPaint.setTextAlign(Paint.Align.CENTER);
        brokenLineTextPaint.setColor(brokenLineTextColor);
        brokenLineTextPaint.setTextSize(brokenLineTextSize);

        if (horizontalLinePaint == null) {
            horizontalLinePaint = new Paint();
            setupPaint(horizontalLinePaint);
        }
        horizontalLinePaint.setStrokeWidth(borderTransverseLineWidth);
        horizontalLinePaint.setColor(borderTransverseLineColor);

        if (pointBgPaint == null) {
            pointBgPaint = new Paint();
            setupPaint(pointBgPaint);
        }
        pointBgPaint.setStyle(Paint.Style.FILL);
        // setAlpha keeps the RGB of TRANSPARENT, which is 0, so the bubble fill ends up as black
        // at half opacity (0x80000000).
        pointBgPaint.setColor(Color.TRANSPARENT);
        pointBgPaint.setAlpha(128);

        if (pointTimePaint == null) {
            pointTimePaint = new Paint();
            setupPaint(pointTimePaint);
        }
        pointTimePaint.setColor(Color.WHITE);
        pointTimePaint.setTextSize(dpToPx(12));
        pointTimePaint.setStyle(Paint.Style.FILL);

        if (pointValuePaint == null) {
            pointValuePaint = new Paint();
            setupPaint(pointValuePaint);
        }
        pointValuePaint.setColor(Color.WHITE);
        pointValuePaint.setTextSize(dpToPx(14));
        pointValuePaint.setStyle(Paint.Style.FILL);
        pointValuePaint.setFakeBoldText(true);
    }

    /**
     * Every paint starts antialiased and stroked; the fill and text paints override the style
     * afterwards.
     */
    private void setupPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void drawAxes(Canvas canvas) {
        //绘制横轴
        canvas.drawLine(brokenLineLeft, viewHeight - brokenLineBottom, viewWidth, viewHeight - brokenLineBottom, borderLinePaint);
        //绘制纵横坐标，分为numberLine份
        float step = needDrawHeight / (numberLine - 1);
        // Row i is drawn top-down at brokenLineTop + step * i and labelled with the value at that
        // height, so row 0 shows maxValue and the last row shows minValue. Labels are
        // right-aligned 2dp left of the plot and rounded by formatInt.
        for (int i = 0; i < numberLine; i++) {
            String value = formatInt(minValue + verticalStep * (numberLine - 1 - i));
            canvas.drawText(value + "", brokenLineLeft - dpToPx(2), brokenLineTop + step * i, textPaint);
            // The last row falls exactly on the axis line drawn above (brokenLineTop +
            // needDrawHeight equals viewHeight - brokenLineBottom), so no gridline is drawn there.
            if (i != numberLine - 1) {
                canvas.drawLine(brokenLineLeft, brokenLineTop + step * i, viewWidth, brokenLineTop + step * i, horizontalLinePaint);
            }
        }
        //绘制横坐标数字
        float xNumStart = brokenLineLeft + textPaint.measureText("00:00");
        // Labels are right-aligned, so the first one ends one label width into the plot and the
        // rest follow at equal spacing to the right edge. horizontalTextCount must be at least 2,
        // or this divides by zero.
        float space = (viewWidth - brokenLineLeft - textPaint.measureText("00:00")) / (horizontalTextCount - 1);
        // When the label list and the expected count differ, only the value axis is drawn; for
        // example, a bean supplying five labels while the count is still 7.
        if (horizontalTextCount != horizontalStrings.size()) {
            return;
        }
        for (int i = 0; i < horizontalTextCount; i++) {
            // The baseline equals viewHeight - 2 * brokenLineTop; with the default margins it lies
            // 10dp below the axis line and 20dp above the bottom edge.
            canvas.drawText(horizontalStrings.get(i), xNumStart + i * space, needDrawHeight + brokenLineBottom - brokenLineTop, textPaint);
        }
    }


    /**
     * 绘制折线
     */
    public void drawBrokenLine(Canvas canvas) {
        Path path = new Path();
        // Each group begins with moveTo, so separate groups are never joined by a line; a group
        // with one point draws nothing visible.
        for (Point[] points1 : points) {
            for (int i = 0; i < points1.length; i++) {
                Point p1 = points1[i];
                if (i == 0) {
                    path.moveTo(p1.x, p1.y);
                } else {
                    path.lineTo(p1.x, p1.y);
                }
            }
        }
        canvas.drawPath(path, brokenLinePaint);
    }

    /**
     * 画点
     * 首先绘制白色区域，再绘制点的边界
     */
    public void drawPoints(Canvas canvas) {
        for (Point[] points : points) {
            for (int i = 0; i < points.length; i++) {
                Point p1 = points[i];
                // A white fill first hides the line under the marker, then the ring is stroked in
                // circleColor; the paint is left in that stroke state.
                circlePaint.setColor(Color.WHITE);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(p1.x, p1.y, radius, circlePaint);
                circlePaint.setColor(circleColor);
                circlePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(p1.x, p1.y, radius, circlePaint);
            }
        }
    }

    public void drawPointInfo(Canvas canvas) {
        // Only called while pointShowing is true, which the tap handler sets after assigning both
        // pointTime and pointValue, so neither is null here.
        RectF rectF = calculateInfoRect();
        canvas.drawRoundRect(rectF, dpToPx(8), dpToPx(8), pointBgPaint);

        //画时间
        canvas.save();
        canvas.restore();
        Rect rect = new Rect();
        pointTimePaint.getTextBounds(pointTime, 0, pointTime.length(), rect);
        Paint.FontMetricsInt fontMetricsInt = pointValuePaint.getFontMetricsInt();
        // Both texts share this reference line, an eighth of the box height below its centre; for
        // the default 10dp..60dp box it lies at 41.25dp. Both texts use the value paint's metrics.
        float baseline  = rectF.centerY() + rectF.height() / 8;
        int valHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        // Subtracting the metrics' bottom puts the time text's lower edge half a text height above
        // the shared line.
        float y = baseline - valHeight / 2 - fontMetricsInt.bottom;
        canvas.drawText(pointTime, rectF.left + (rectF.width() - rect.width()) / 2, y, pointTimePaint);

        //画值
        canvas.save();
        canvas.restore();
        Rect rect1 = new Rect();
        pointValuePaint.getTextBounds(pointValue, 0, pointValue.length(), rect1);
        Paint.FontMetricsInt v = pointValuePaint.getFontMetricsInt();
        float baseline1  = rectF.centerY() + rectF.height() / 8;
        int valHeight1 = v.bottom - v.top;
        // top is negative, so the value's upper edge lands at the same height as the time's lower
        // edge, stacking the value directly beneath the time.
        float y1 = baseline1 - valHeight1 / 2 - v.top;
        canvas.drawText(pointValue, rectF.left + (rectF.width() - rect1.width()) / 2, y1, pointValuePaint);
    }

    public RectF calculateInfoRect() {
        RectF rectF = new RectF();

        // The box is 80dp wide, centred on the touch, and pushed back inside the view at either
        // edge. At density 1 with viewWidth 300, a touch at 15 gives 0..80 and a touch at 290
        // gives 220..300.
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

        Log.i("DrawLineChart","calculateShowView rectF.left :" + rectF.left + ", rectF.right:" + rectF.right + ", rectF.top:" + rectF.top + ", rectF.bottom:" + rectF.bottom);

        return rectF;
    }

    /**
     * 计算纵轴数值的间距
     */
    private void calculateStep() {
        // With max 120, min 40 and five lines, dataWidth is 80 and verticalStep is 20, so the
        // labels run 120, 100, 80, 60, 40. numberLine must exceed 1.
        dataWidth = maxValue - minValue;
        verticalStep = dataWidth / (numberLine - 1);
    }

    /**
     * 计算数据需要显示的区域
     */
    private void calculateDrawArea() {
        // The width leaves brokenLineLeft on both sides, so a 360px view with a 15px margin yields
        // 330px; the height removes the top and bottom margins.
        needDrawWidth = viewWidth - brokenLineLeft * 2;
        needDrawHeight = viewHeight - brokenLineTop - brokenLineBottom;
    }

    public List buildPoints(List<List<ChartDataBean>> dataBeanList, float drawHeight, float drawWidth, float dataRange, float customMinValue, float mLeftOffset, float mHeightOffset) {
        // One x unit is drawWidth / (xTotal - 1) pixels, so index 0 lands at mLeftOffset and index
        // xTotal - 1 at the end of drawWidth. With 1000px and 1440 units, index 720 sits at about
        // 500px plus the offset.
        float step = drawWidth / (xTotal - 1);
        pointDataMap.clear();
        List array = new ArrayList<>();
        for (List<ChartDataBean> dataBeans : dataBeanList) {
            Point[] points1 = new Point[dataBeans.size()];
            for (int i = 0; i < dataBeans.size(); i++) {
                // Values scale linearly from customMinValue at the bottom to customMinValue +
                // dataRange at the top, measured down from mHeightOffset. With drawHeight 400,
                // range 60, min 40 and offset 10, a value of 70 gives 410 - 30 / 0.15 = 210, 40
                // gives 410 and 100 gives 10. Both coordinates are truncated to int.
                int y = (int) ((drawHeight + mHeightOffset) - (float) ((dataBeans.get(i).getYIndex() - customMinValue) / ((double) dataRange / drawHeight)));
                int x = (int) (step * dataBeans.get(i).getXIndex() + mLeftOffset);
                Point point1 = new Point(x, y);
                pointDataMap.put(x, dataBeans.get(i));
                points1[i] = point1;
            }
            array.add(points1);
        }
        return array;
    }

    /**
     * Matches within half an x step or the point radius on either side, whichever is wider, and the
     * first group in order wins. Returns null when nothing is that close. With needDrawWidth 1000
     * and xTotal 1440, half a step is about 0.35px, so the radius decides.
     */
    private ChartDataBean findPointAt(float x) {
        float step = needDrawWidth / (xTotal - 1);
        float halfWindow = Math.max(step / 2, radius);
        for (Point[] points1 : points) {
            for (Point point1 : points1) {
                int centerX = point1.x;
                if (centerX + halfWindow > x && centerX - halfWindow < x) {
                    return pointDataMap.get(centerX);
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later steps paint over earlier ones: gridlines first, then the line, markers over the
        // line, and the bubble on top.
        super.onDraw(canvas);

        //画坐标
        drawAxes(canvas);

        canvas.save();
        canvas.restore();

        //画折线
        canvas.save();
        canvas.restore();
        drawBrokenLine(canvas);

        //画点
        canvas.save();
        canvas.restore();
        drawPoints(canvas);

        canvas.save();
        canvas.restore();

        //画点上的数值、时间
        if (pointShowing) {
            drawPointInfo(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only size-derived values are refreshed here; points keep the pixel positions from the
        // last setData, so a size change after setData does not move them.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        calculateStep();
        calculateDrawArea();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture counts as a tap only if no ACTION_MOVE reports an x different from the
                // down position; taps toggle the bubble on ACTION_UP.
                touchMoved = false;
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchMoved) {
                    // Exact float comparison: any horizontal shift, even a fraction of a pixel,
                    // marks the gesture as moved, while vertical-only movement does not.
                    if (touchDownX != event.getX()) {
                        touchMoved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!touchMoved) {
                    Log.i("DrawLineChart","onTouchEvent event.getX:" + event.getX());
                    // When the bubble is hidden, it is shown only if chart data is set and a point
                    // is near the tap; otherwise nothing changes. When it is shown, any tap hides
                    // it, wherever it lands.
                    if (!pointShowing) {
                        ChartDataBean chartDataBean = findPointAt(event.getX());
                        if (mChartBean != null && chartDataBean != null) {
                            // The time is the chart start plus xIndex times timeUnit; for example,
                            // a start at midnight, timeUnit 60000 and xIndex 90 give 01:30. Type 0
                            // formats as hours and minutes, any other type as month and day.
                            long pointTimeLong = mChartBean.getStartTime() + (long) (chartDataBean.getXIndex() * mChartBean.getTimeUnit());

                            if (mChartBean.getType() == 0) {
                                pointTime = DateUtil.formatTime(pointTimeLong, "HH:mm");
                            } else {
                                pointTime = DateUtil.formatTime(pointTimeLong, "MM月dd日");
                            }
                            pointValue = formatValue(chartDataBean.getYIndex()) + valueUnit;
                            pointShowing = true;
                            invalidate();
                            Log.i("DrawLineChart","onTouchEvent mPointShowTime:" + pointTime + ", mPointShowValue:" + pointValue);
                        }
                    } else {
                        pointShowing = false;
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event until movement keeps the down/up sequence for tap detection; once
        // moved, events fall back to View's default handling.
        if (!touchMoved) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setData(LineChartBean lineChartBean) {
        mChartBean = lineChartBean;
        // A null bean is still stored, and the method returns early, leaving the previous points,
        // labels and bubble state in place.
        if (lineChartBean == null) {
            return;
        }
        List<List<ChartDataBean>> line = lineChartBean.getDataBeanList();
        dataBeanList = line;
        // Max is applied first and checked against the old min; min is then checked against the
        // new max. A raw max of 95 and min of 52 become 120 and 40.
        setMaxValue(lineChartBean.getMaxValue());
        setMinValue(lineChartBean.getMinValue());
        // The bean's label list is used as it is and appears only if its size matches
        // horizontalTextCount; the xTotal set below replaces the value from updateTimeLabels.
        setXTimeRange(lineChartBean.getHorizontalStringList());
        setValueUnit(lineChartBean.getValueUnit());
        // 横向刻度数量
        xTotal = lineChartBean.getXTotal(lineChartBean.getType());

        calculateStep();

        // Uses the measured area, with brokenLineTop as the vertical offset; before the first
        // onMeasure that area is zero and every point collapses to the top-left corner of the
        // plot.
        points = buildPoints(dataBeanList, needDrawHeight, needDrawWidth, dataWidth, minValue, brokenLineLeft + leftOffset, brokenLineTop);
        pointShowing = false;
        invalidate();
    }

    public void setRadius(float radius) {
        // Takes dp and stores pixels; findPointAt also uses the radius as its tap tolerance.
        this.radius = dpToPx(radius);
    }

    private int dpToPx(float size) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25
        // and gives 41.
        return (int) (size * scale + 0.5f);
    }

    public float getBrokenLineBottom() {
        return brokenLineBottom;
    }

    public float getBrokenLineLeft() {
        return brokenLineLeft;
    }

    public float getBrokenLinerRight() {
        return brokenLinerRight;
    }

    public float getBrokenLineTop() {
        return brokenLineTop;
    }

    public void setBorderLineColor(int borderLineColor) {
        this.borderLineColor = borderLineColor;
        initPaints();
    }

    public void setBorderTextColor(int borderTextColor) {
        this.borderTextColor = borderTextColor;
        initPaints();
    }

    public void setBorderTransverseLineColor(int borderTransverseLineColor) {
        this.borderTransverseLineColor = borderTransverseLineColor;
        initPaints();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = dpToPx(borderWidth);
        initPaints();
    }

    public void setBorderTextSize(float borderTextSize) {
        this.borderTextSize = dpToPx(borderTextSize);
        initPaints();
    }

    public void setBorderTransverseLineWidth(float borderTransverseLineWidth) {
        this.borderTransverseLineWidth = dpToPx(borderTransverseLineWidth);
        initPaints();
    }

    public void setBrokenLineTextSize(float brokenLineTextSize) {
        this.brokenLineTextSize = dpToPx(brokenLineTextSize);
        initPaints();
    }

    public void setBrokenLineColor(int brokenLineColor) {
        this.brokenLineColor = brokenLineColor;
        initPaints();
    }

    public void setBrokenLineWidth(float brokenLineWidth) {
        this.brokenLineWidth = dpToPx(brokenLineWidth);
        initPaints();
    }

    public void setBrokenLineTextColor(int brokenLineTextColor) {
        this.brokenLineTextColor = brokenLineTextColor;
        initPaints();
    }

    public void setMaxValue(float maxValue) {
        if (maxValue > minValue) {
            // Rounds up to the next multiple of 40 strictly above the input, so 95 and 80 both
            // become 120. Ignored unless the input exceeds the current minValue.
            this.maxValue = ((int) maxValue / 40 + 1) * 40;
        }
    }

    public void setMinValue(float minValue) {
        if (this.maxValue > minValue) {
            // For positive input, rounds down to a multiple of 40, so 52 becomes 40 and 40 stays
            // 40. Ignored unless the input is below the current maxValue.
            this.minValue = (int) minValue / 40 * 40;
        }
    }


    public float getNeedDrawWidth() {
        return needDrawWidth;
    }

    public float getNeedDrawHeight() {
        return needDrawHeight;
    }

    public void setXTimeRange(List<String> stringList) {
        // Stores the caller's list itself; updateTimeLabels later clears and refills whatever list
        // is held here.
        this.horizontalStrings = stringList;
    }

    public int getHorizontalTextCount() {
        return horizontalTextCount;
    }

    public void setHorizontalTextCount(int horizontalTextCount) {
        // Does not rebuild the labels; the label list must have this many entries for drawAxes to
        // draw them.
        this.horizontalTextCount = horizontalTextCount;
    }

    public void setNumberLine(float numberLine) {
        // Read by calculateStep and drawAxes; takes effect after the next onMeasure or setData.
        this.numberLine = numberLine;
    }

    public void setCircleColor(int color) {
        // drawPoints reapplies circleColor on every draw, so a new colour shows after the next
        // invalidate.
        this.circleColor = color;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = dpToPx(circleWidth);
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getBorderLinePaint() {
        return borderLinePaint;
    }

    public Paint getBrokenLinePaint() {
        return brokenLinePaint;
    }

    public Paint getCirclePaint() {
        return circlePaint;
    }

    public Paint getHorizontalLinePaint() {
        return horizontalLinePaint;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public Paint getBrokenLineTextPaint() {
        return brokenLineTextPaint;
    }

    public float getRadius() {
        return radius;
    }

    public float getCircleWidth() {
        return circleWidth;
    }

    public List<Point[]> getPoints() {
        // Returns the live list that drawing reads, not a copy.
        return points;
    }

    public void setValueDecimalNum(int valueDecimalNum) {
        this.valueDecimalNum = valueDecimalNum;
    }

    private String formatValue(float value) {
        //保留小数
        if (valueDecimalNum == 0) {
            // The cast truncates toward zero, so 72.9 shows as "72".
            return "" + (int) value;
        } else {
            // String.format uses the default locale, so two decimals give "72.90", or "72,90" in
            // locales that use a comma.
            return String.format("%." + valueDecimalNum + "f", value);
        }
    }

    private String formatInt(float value) {
        //取整
        DecimalFormat df = new DecimalFormat("0");
        return df.format(value);
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    // 更新X轴时间范围
    public void updateTimeLabels(long startTime, long endTime) {
        long totalDuration = endTime - startTime; // 总时长
        // One unit per minute: a full day gives 1440, matching the default, and any remainder
        // below a minute is dropped.
        xTotal = (int) (totalDuration / (1000 * 60)); // 总单元数（每分钟为一个单位）
        // With seven labels over one day the interval is 86,400,000 / 6 ms, four hours, producing
        // 00:00, 04:00 and so on up to 24:00. A horizontalTextCount below 2 divides by zero here.
        long timeInterval = totalDuration / (horizontalTextCount - 1); // 时间间隔

        horizontalStrings.clear();
        for (int i = 0; i < horizontalTextCount; i++) {
            long labelTime = startTime + i * timeInterval;
            String timeLabel = DateUtil.formatTime(labelTime, "HH:mm"); // 格式化为时间标签
            // The end of a one-day range formats as the next midnight, so the final label is shown
            // as 24:00 instead of 00:00.
            if (i == horizontalTextCount - 1 && timeLabel.equals("00:00")) {
                timeLabel = "24:00";
            }
            horizontalStrings.add(timeLabel);
        }
    }

}
