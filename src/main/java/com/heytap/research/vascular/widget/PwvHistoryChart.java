/*
 * Draws a pulse wave velocity history chart on top of BaseBarLineChart and colours each reading by
 * band: below 8.5 m/s, between 8.5 and 10 m/s, or above 10 m/s. updateChartData stores the chart
 * type and builds one placeholder bean per x column (7, 6, 12 or 31, depending on type). It then
 * fills those columns either from raw readings grouped by day (type 1) or from per-scope dashboard
 * entries, and records the lowest and highest values. bindData picks a y scale from the highest
 * value, and onDataChanged turns values into pixel points and the pixel y of the 8.5 and 10 m/s
 * lines. The draw, hit-test and bubble methods all share those points and lines. drawDecorations
 * renders each point as a coloured range bar, a dot linked to the next day's dot, or a plain dot;
 * a tap, or the default selection of the last point, fills the bubble shown above it.
 */
package com.heytap.research.vascular.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.ChartBubbleBean;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.chart.BaseBarLineChart;
import com.heytap.research.resource.R;
import com.heytap.research.vascular.entity.PwvDataDashboardBean.DashboardByScope;
import com.heytap.research.vascular.entity.PwvDataDashboardBean.DashboardDetail;
import com.heytap.research.vascular.entity.PwvHistoryChartBean;
import com.heytap.research.vascular.entity.PwvHistoryChartBean.DataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * PwvHistoryChart - PWV趋势图
 */
public class PwvHistoryChart extends BaseBarLineChart<PwvHistoryChartBean> {
    /**
     * 10m/s以上区域半透明矩形
     */
    private final RectF topZone = new RectF();
    /**
     * 8.5~10m/s区域半透明矩形
     */
    private final RectF middleZone = new RectF();
    /**
     * 8.5m/s以下区域半透明矩形
     */
    private final RectF bottomZone = new RectF();
    /**
     * Set by buildChartData. While true, bindData keeps the current y labels and onDataChanged
     * returns after laying out the background bands, so no points are built or drawn.
     */
    private boolean dataEmpty = true;
    /**
     * Holds the placeholder beans, one per x column, oldest first. updateChartData rebuilds it,
     * and onSizeChanged feeds it to updateData again.
     */
    private List chartData;
    /**
     * 数据源类型
     */
    private int chartType;
    /**
     * Fill paint used for the dots. It also draws the 2dp line between linked dots, so
     * setPaintColor must run after any line before a dot is drawn.
     */
    private Paint pointPaint;
    /**
     * Fill paint for range bars; its colour is set before each segment is drawn.
     */
    private Paint barPaint;
    /**
     * 数据点白色描边画笔
     */
    private Paint outlinePaint;
    /**
     * 数据点外圈光晕画笔
     */
    private Paint haloPaint;
    /**
     * 数据点半径
     */
    private int barRadius;
    /**
     * 数据点白色描边宽度
     */
    private int outlineWidth;
    /**
     * 光晕半径
     */
    private int haloRadius;
    /**
     * 数据点光晕颜色
     */
    private int haloColor;
    /**
     * 8.5m/s对应的y坐标
     */
    private float upperThreshold;
    /**
     * 10m/s对应的y坐标
     */
    private float lowerThreshold;
    /**
     * 图表顶部y坐标
     */
    private float chartTop;
    /**
     * 相邻有效数据点连接线颜色
     */
    private int lineColor;
    /**
     * 数据点正常颜色
     */
    private int colorSoft;
    /**
     * 数据点良好颜色
     */
    private int colorStandard;
    /**
     * 数据点较差颜色
     */
    private int colorHard;
    /**
     * 光晕正常颜色
     */
    private int colorSoftFaded;
    /**
     * 光晕良好颜色
     */
    private int colorStandardFaded;
    /**
     * 光晕较差颜色
     */
    private int colorHardFaded;
    /**
     * Highest value in the current data, rounded up to one decimal in buildChartData; bindData
     * chooses the y scale from it.
     */
    private float maxValue;
    /**
     * Lowest value in the current data, rounded down to one decimal in buildChartData.
     */
    private float minValue;
    /**
     * Scratch path shared by drawTopRounded and drawBottomRounded. Each of them resets it before
     * building a segment.
     */
    private Path path = new Path();
    /**
     * Y轴刻度，单位m/s
     */
    private final static String[] yLabels1 = new String[]{"4", "6", "8", "10", "12"};
    /**
     * Default scale, 4 to 16 m/s. It is used before any data arrives, when there is no data, and
     * when maxValue is above 11 and at most 15.
     */
    private final static String[] yLabels2 = new String[]{"4", "6", "8", "10", "12", "14", "16"};
    /**
     * Scale of 4 to 20 m/s in steps of 4, chosen when maxValue is above 15.
     */
    private final static String[] yLabels3 = new String[]{"4", "8", "12", "16", "20"};
    /**
     * PwvPoint objects in pixel coordinates (without scrollOffset), in column order and oldest
     * first. onDataChanged appends to this list; updateChartData and onSizeChanged empty it first.
     */
    private final List points = new ArrayList<>();

    /**
     * Each constructor calls initPaints2 after super, so paints, colours, chartData and the
     * default y labels exist before any size change, data or drawing.
     */
    public PwvHistoryChart(Context context) {
        super(context);
        initPaints2(context);
    }

    public PwvHistoryChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints2(context);
    }

    public PwvHistoryChart(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints2(context);
    }

    /**
     * 将值转换为y轴坐标
     *
     * @param value     值
     * @param yMin      y轴最小值
     * @param yMax      y轴最大值
     * @param yRange    y轴范围
     * @return y轴坐标
     */
    private float valueToY(float value, float yMin, float yMax, float yRange) {
        // Linear mapping from value to screen y, where larger values sit higher, meaning a smaller
        // y. Example: origin.y 800, yMin 4, yMax 16, yRange 600, value 10 gives 800 - 6/12*600 =
        // 500.
        return this.origin.y - (value - yMin) / (yMax - yMin) * yRange;
    }

    /**
     * 绘制单点范围PWV
     */
    private void drawRangeBar(Canvas canvas, PwvPoint point) {
        // Range points keep x only in pointMin and pointMax, which share the same column x. The
        // stored x has no scroll, so scrollOffset is added here.
        float x = point.getPointMax().x + this.scrollOffset;
        // pointMax has the smaller y. Taking the larger of it and chartTop stops a value above the
        // scale's top at the chart top.
        float yMax = Math.max(point.getPointMax().y, this.chartTop);
        // Likewise, a minimum below the scale's bottom is cut off at the axis line.
        float yMin = Math.min(point.getPointMin().y, this.origin.y);

        // A smaller y means a higher value, so y < lowerThreshold means the bar's top is above the
        // 10 m/s line. Example: with the lines at y 500 (10 m/s) and 575 (8.5 m/s), a bar from y
        // 450 to 600 crosses both lines and is split into three colours.
        if (yMax < this.lowerThreshold) {
            // 最高点高于10m/s线
            if (yMin <= this.lowerThreshold) {
                // 最低点也高于10m/s线，整体一种颜色
                drawRoundRectBar(canvas, x, yMax, yMin, this.colorHard);
            } else if (yMin > this.upperThreshold) {
                // 最低点低于8.5m/s线，拆分三段
                drawSplitRange(canvas, x, yMax, yMin);
            } else {
                // 两段颜色
                drawTwoToneBar(
                        canvas, x, yMax, yMin, this.lowerThreshold, new int[]{this.colorHard, this.colorStandard}
                );
            }
        } else if (yMax >= this.upperThreshold) {
            // 最高点低于8.5m/s线，整体绿色
            drawRoundRectBar(canvas, x, yMax, yMin, this.colorSoft);
        } else if (yMin > this.upperThreshold) {
            // 最低点低于8.5m/s线，两段颜色
            drawTwoToneBar(
                    canvas, x, yMax, yMin, this.upperThreshold, new int[]{this.colorStandard, this.colorSoft}
            );
        } else {
            // 整体在8.5~10m/s之间，黄色
            drawRoundRectBar(canvas, x, yMax, yMin, this.colorStandard);
        }
    }

    /**
     * 绘制圆角矩形
     */
    private void drawRoundRectBar(Canvas canvas, float cx, float top, float bottom, int color) {
        // The corner radius equals half the bar width (2 × barRadius), so both ends become
        // semicircles.
        this.barPaint.setColor(color);
        RectF rect = new RectF(cx - this.barRadius, top, cx + this.barRadius, bottom);
        canvas.drawRoundRect(rect, this.barRadius, this.barRadius, this.barPaint);
    }

    /**
     * 绘制顶部圆角矩形
     */
    private void drawTopRounded(Canvas canvas, RectF area) {
        // The arc spans the top 2 × barRadius of the area, from 180° sweeping +180°, giving a
        // semicircular cap. The bottom corners stay square so the segment below it joins flush.
        // arcTo with forceMoveTo false links the arc to the starting point.
        this.path.reset();
        this.path.moveTo(area.left, area.top + this.barRadius);
        this.path.arcTo(area.left, area.top, area.right, area.top + this.barRadius * 2, 180, 180, false);
        this.path.lineTo(area.right, area.bottom);
        this.path.lineTo(area.left, area.bottom);
        this.path.close();
        canvas.drawPath(this.path, this.barPaint);
    }

    /**
     * 绘制底部圆角矩形
     */
    private void drawBottomRounded(Canvas canvas, RectF area) {
        // Mirror of drawTopRounded. The arc runs over the bottom 2 × barRadius, sweeping -180°
        // from 180°, and the top edge stays square so it joins the segment above.
        this.path.reset();
        this.path.moveTo(area.left, area.bottom - this.barRadius);
        this.path.arcTo(
                area.left, area.bottom - this.barRadius * 2, area.right, area.bottom, 180, -180, false
        );
        this.path.lineTo(area.right, area.top);
        this.path.lineTo(area.left, area.top);
        this.path.close();
        canvas.drawPath(this.path, this.barPaint);
    }

    /**
     * 绘制两段多边形
     */
    private void drawTwoToneBar(Canvas canvas, float cx, float yMax, float yMin, float splitValue, int[] colors) {
        // splitValue is the pixel y of a threshold line. colors[0] fills the rounded upper part
        // down to that line, and colors[1] fills the rounded lower part from it.
        this.barPaint.setColor(colors[0]);
        drawTopRounded(canvas, new RectF(cx - this.barRadius, yMax, cx + this.barRadius, splitValue));
        this.barPaint.setColor(colors[1]);
        drawBottomRounded(canvas, new RectF(cx - this.barRadius, splitValue, cx + this.barRadius, yMin));
    }

    /**
     * 绘制三段多边形
     */
    private void drawSplitRange(Canvas canvas, float cx, float yMax, float yMin) {
        // The three segments are: hard colour with a rounded top above the 10 m/s line, a plain
        // standard-colour rectangle between the two lines, and soft colour with a rounded bottom
        // below the 8.5 m/s line.
        this.barPaint.setColor(this.colorHard);
        drawTopRounded(canvas, new RectF(cx - this.barRadius, yMax, cx + this.barRadius, this.lowerThreshold));
        this.barPaint.setColor(this.colorStandard);
        canvas.drawRect(cx - this.barRadius, this.lowerThreshold, cx + this.barRadius, this.upperThreshold, this.barPaint);
        this.barPaint.setColor(this.colorSoft);
        drawBottomRounded(canvas, new RectF(cx - this.barRadius, this.upperThreshold, cx + this.barRadius, yMin));
    }

    /**
     * 绘制单点单值PWV
     */
    private void drawSinglePoint(Canvas canvas, PwvPoint point) {
        // The colour is chosen from the unclamped y, while the circle is drawn at the clamped y so
        // it stays fully inside the chart.
        setPaintColor(point.getY());
        canvas.drawCircle(
                point.getX() + this.scrollOffset,
                clampToChart(point.getY()),
                this.barRadius,
                this.pointPaint
        );
    }

    /**
     * 绘制单点PWV（精确值），与次日的点连线
     */
    private void drawLinkedPoint(Canvas canvas, PwvPoint point, int index) {
        float cxPixel = point.getX() + this.scrollOffset;
        float cxLeft = this.originX + this.scrollOffset;
        // x of the seventh column (index 6), measured from the first column in steps of xInterval
        // × xStep. Only a dot at exactly this x gets the halo.
        float cxRight = cxLeft + this.xInterval * this.xStep * 6f;
        float cy = clampToChart(point.getY());
        // Only the next point in the list is checked. The line is drawn when that point's time
        // falls on the calendar day after this point's day, both parsed from the "yyyy-M-d H:mm"
        // strings set in groupPwvByDay. A later reading on the same day gets no line.
        if (index + 1 < this.points.size()) {
            PwvPoint next = (PwvPoint) this.points.get(index + 1);
            long nextTime = DateUtil.parseTimeMillis(next.getDate(), "yyyy-M-d H:mm");
            long plusOneDay = DateUtil.plusDays(
                    DateUtil.parseTimeMillis(point.getDate(), "yyyy-M-d H:mm"), 1
            );
            if (DateUtil.isSameDay(nextTime, plusOneDay)) {
                float nextX = next.getX() + this.scrollOffset;
                float nextY = clampToChart(next.getY());
                this.pointPaint.setColor(this.lineColor);
                // The stroke width is set for this line only and put back to 0 afterwards. The
                // circles drawn with this fill paint then use the paint as it was.
                this.pointPaint.setStrokeWidth(DisplayUtils.dp2pxWithContext(getContext(), 2f));
                canvas.drawLine(cxPixel, cy, nextX, nextY, this.pointPaint);
                this.pointPaint.setStrokeWidth(0f);
            }
        }
        // Runs after the line because the line left lineColor on pointPaint. It also sets
        // haloColor, which the gradient below reads.
        setPaintColor(point.getY());
        // The halo and white outline are drawn only when the point's pixel x exactly equals the
        // seventh column's x, which is originX plus six column steps. Every other linked point gets
        // a plain dot.
        if (cxRight == cxPixel) {
            // The gradient fades from haloColor at the centre to fully transparent at barRadius +
            // haloRadius. The halo, then the white ring, then the dot are painted in that order so
            // each covers the one before.
            this.haloPaint.setShader(new RadialGradient(
                    cxPixel,
                    cy,
                    this.barRadius + this.haloRadius,
                    new int[]{this.haloColor, 0},
                    new float[]{0f, 1f},
                    Shader.TileMode.CLAMP
            ));
            canvas.drawCircle(cxPixel, cy, this.barRadius + this.haloRadius, this.haloPaint);
            // The ring is centred at barRadius + outlineWidth/2, so the inner edge of its stroke
            // meets the dot's edge.
            canvas.drawCircle(cxPixel, cy, this.barRadius + this.outlineWidth / 2f, this.outlinePaint);
            canvas.drawCircle(cxPixel, cy, this.barRadius, this.pointPaint);
        } else {
            canvas.drawCircle(cxPixel, cy, this.barRadius, this.pointPaint);
        }
    }

    /**
     * 把图表内坐标钳制在可绘制范围，避免传入点被绘制到图表外
     */
    private float clampToChart(float y) {
        // Keeps a dot centre at least barRadius inside the chart, so the whole dot shows. Example:
        // chartTop 200, origin.y 800, barRadius 8: y 150 becomes 208 and y 900 becomes 792.
        return Math.min(Math.max(y, this.chartTop + this.barRadius), this.origin.y - this.barRadius);
    }

    /**
     * 根据y坐标设置画笔颜色
     */
    private void setPaintColor(float y) {
        // y is a pixel value, so above the 10 m/s line means y < lowerThreshold and below the 8.5
        // m/s line means y > upperThreshold. A y exactly on either line falls into the standard
        // case. haloColor is set together with the paint colour for drawLinkedPoint.
        if (y < this.lowerThreshold) {
            this.pointPaint.setColor(this.colorHard);
            this.haloColor = this.colorHardFaded;
        } else if (y > this.upperThreshold) {
            this.pointPaint.setColor(this.colorSoft);
            this.haloColor = this.colorSoftFaded;
        } else {
            this.pointPaint.setColor(this.colorStandard);
            this.haloColor = this.colorStandardFaded;
        }
    }

    /**
     * 根据选中点设置气泡信息
     */
    private void setSelectedMarkerInfo(PwvPoint point) {
        // touchPoint and bubbleData are base-class fields and are created here on first use.
        if (this.touchPoint == null) {
            this.touchPoint = new PointF();
        }
        if (this.bubbleData == null) {
            this.bubbleData = new ChartBubbleBean();
        }
        this.bubbleData.setTitle(point.getDate());
        List<String> contents = new ArrayList<>();
        // For a range, the bubble anchors at the bar's clamped top. The text shows min–max to one
        // decimal, e.g. "9.1-10.4m/s" after the label.
        if (PwvPoint.showTypeOf(point) == 1) {
            this.touchPoint.x = point.getPointMin().x + this.scrollOffset;
            this.touchPoint.y = Math.max(point.getPointMax().y, this.chartTop);
            contents.add(String.format(
                    Locale.getDefault(),
                    "%s %.1f-%.1fm/s",
                    getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_range),
                    point.getValueMin(),
                    point.getValueMax()
            ));
            // No icon colours means measureBubble adds no dot width and drawBubbleContent draws no
            // dot.
            this.bubbleData.setIconColors(null);
        } else {
            // For a single value, the anchor is the clamped dot centre. The category and dot
            // colour are taken from that clamped y, using the same thresholds as setPaintColor.
            this.touchPoint.x = point.getX() + this.scrollOffset;
            this.touchPoint.y = clampToChart(point.getY());
            List<Integer> iconColors = new ArrayList<>();
            String typeName;
            if (this.touchPoint.y < this.lowerThreshold) {
                iconColors.add(this.colorHard);
                typeName = getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_hard);
            } else if (this.touchPoint.y > this.upperThreshold) {
                iconColors.add(this.colorSoft);
                typeName = getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_soft);
            } else {
                iconColors.add(this.colorStandard);
                typeName = getContext().getString(com.heytap.research.vascular.R.string.measure_pwv_standard);
            }
            contents.add(String.format(Locale.getDefault(), "%s %.1fm/s", typeName, point.getValue()));
            this.bubbleData.setIconColors(iconColors);
        }
        this.bubbleData.setContents(contents);
    }

    /**
     * 初始化画笔
     */
    private void initPaints2(Context context) {
        // chartData must exist here, because onSizeChanged passes it to updateData and can run
        // before any updateChartData call.
        this.chartData = new ArrayList();
        this.yLabels = yLabels2;
        // barRadius is not set here; updateBarRadius sets it from chartType at every
        // drawDecorations call.
        this.outlineWidth = DisplayUtils.dp2pxWithContext(getContext(), 3);
        this.haloRadius = DisplayUtils.dp2pxWithContext(getContext(), 12);
        this.colorSoft = context.getColor(R.color.lib_res_color_2AD181);
        this.colorStandard = context.getColor(R.color.lib_res_color_FABD3A);
        this.colorHard = context.getColor(R.color.lib_res_color_FF4C25);
        this.colorSoftFaded = context.getColor(R.color.lib_res_color_802AD181);
        this.colorStandardFaded = context.getColor(R.color.lib_res_color_80FABD3A);
        this.colorHardFaded = context.getColor(R.color.lib_res_color_80FF4B4B);
        this.lineColor = context.getColor(R.color.lib_res_color_1A000000);
        this.pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint.setStyle(Paint.Style.FILL);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(context.getColor(R.color.lib_res_color_FFFFFF));
        this.outlinePaint.setStrokeWidth(this.outlineWidth);
        this.haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Y轴宽度：日维度不预留
     */
    @Override
    protected float getAxisYMaximumWidth() {
        // The day view (type 1) reserves no width for y labels; drawYLabels draws none for this
        // type either.
        if (this.chartType == 1) {
            this.labelPaint.setTextSize(AXIS_TEXT_SIZE);
            // y坐标不预留，减去文字间距
            return -BaseBarLineChart.AXIS_GAP;
        }
        return super.getAxisYMaximumWidth();
    }

    /**
     * yMarkerSpace：根据Y轴刻度数量变化
     */
    @Override
    public float getYMarkerSpace() {
        // 25dp applies only when the current scale has the 7 labels of yLabels2. A 5-label scale
        // or null labels get 37dp.
        if (this.yLabels == null || this.yLabels.length != yLabels2.length) {
            return DisplayUtils.dp2pxWithContext(getContext(), 37);
        }
        return DisplayUtils.dp2pxWithContext(getContext(), 25);
    }

    @Override
    public boolean isYGridEnabled() {
        return true;
    }

    /**
     * 日维度使用固定的水平内边距
     */
    @Override
    protected void computeXPadding() {
        // Type 1 uses a fixed 16dp; the other types use the base class's padding.
        if (this.chartType == 1) {
            this.xPadding = DisplayUtils.dp2pxWithContext(getContext(), 16);
        } else {
            super.computeXPadding();
        }
    }

    /**
     * 判断触摸点是否落在数据点上，命中时设置气泡信息
     */
    @Override
    protected boolean onChartClick(float x, float y) {
        // Points are tested in list order and the first hit wins. The hit box is ±DEFAULT_SPACING
        // around a dot. For a range it is the bar's x ±DEFAULT_SPACING across and the clamped bar
        // span from top to bottom, with no extra vertical margin.
        for (PwvPoint point : (List<PwvPoint>) this.points) {
            float hitLeft;
            float hitRight;
            float hitTop;
            float hitBottom;
            if (PwvPoint.showTypeOf(point) == 1) {
                hitLeft = point.getPointMin().x + this.scrollOffset - DEFAULT_SPACING;
                hitTop = Math.max(point.getPointMax().y, this.chartTop);
                hitRight = point.getPointMin().x + this.scrollOffset + DEFAULT_SPACING;
                hitBottom = Math.min(point.getPointMin().y, this.origin.y);
            } else {
                hitLeft = point.getX() + this.scrollOffset - DEFAULT_SPACING;
                hitTop = clampToChart(point.getY()) - DEFAULT_SPACING;
                hitRight = point.getX() + this.scrollOffset + DEFAULT_SPACING;
                hitBottom = clampToChart(point.getY()) + DEFAULT_SPACING;
            }
            boolean isTouch = x >= hitLeft && x <= hitRight && y >= hitTop && y <= hitBottom;
            // On a hit the bubble data is replaced and true is returned. A miss returns false and
            // leaves the bubble data unchanged.
            if (isTouch) {
                setSelectedMarkerInfo(point);
                return true;
            }
        }
        return false;
    }

    /**
     * 计算气泡宽高
     */
    @Override
    protected void measureBubble() {
        if (this.bubbleData == null) {
            return;
        }
        if (this.bubbleData.getContents() != null && !this.bubbleData.getContents().isEmpty()) {
            // The title is measured before the text size and bold typeface below are applied, so
            // its width uses whatever size labelPaint already has.
            float contentWidth = this.labelPaint.measureText(this.bubbleData.getTitle());
            // 26dp is the base height above the first content line. Each content line adds the
            // grid text height, 4dp and the label baseline offset.
            int contentHeight = DisplayUtils.dp2pxWithContext(getContext(), 26);
            // 气泡内容字号片段先变更，用于气泡宽高度计算
            this.labelPaint.setTextSize(BaseBarLineChart.AXIS_TEXT_SIZE);
            this.labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
            for (int i = 0; i < this.bubbleData.getContents().size(); i++) {
                contentHeight = (int) (contentHeight + getTextHeight(this.gridPaint) + DisplayUtils.dp2pxWithContext(getContext(), 4) + getBaselineOffset(this.labelPaint));
                contentWidth = Math.max(
                        contentWidth,
                        this.labelPaint.measureText(this.bubbleData.getContents().get(i))
                );
            }
            this.bubbleHeight = contentHeight;
            // 30dp of horizontal padding is added to the widest of the title and content lines.
            this.bubbleWidth = contentWidth + DisplayUtils.dp2pxWithContext(getContext(), 30);
            if (this.bubbleData.getIconColors() != null && !this.bubbleData.getIconColors().isEmpty()) {
                // These extra 12dp match the 12dp that drawBubbleContent shifts the text right to
                // make room for the coloured dot.
                this.bubbleWidth = this.bubbleWidth + DisplayUtils.dp2pxWithContext(getContext(), 12);
            }
            // Only the typeface is restored; labelPaint keeps AXIS_TEXT_SIZE.
            this.labelPaint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 选中点气泡数据内容
     */
    @Override
    protected void drawBubbleContent(Canvas canvas) {
        if (this.bubbleData.getContents() != null && !this.bubbleData.getContents().isEmpty()) {
            // Text starts 6dp from the left edge. The first baseline sits 24dp below the top,
            // under the title, which drawBubble draws at 6dp.
            float textStartX = this.bubbleRect.left + DisplayUtils.dp2pxWithContext(getContext(), 6);
            float lastDataY = this.bubbleRect.top + DisplayUtils.dp2pxWithContext(getContext(), 24) + getBaselineOffset(this.labelPaint);
            if (this.bubbleData.getIconColors() != null && !this.bubbleData.getIconColors().isEmpty()) {
                // Each dot is centred halfway down its text line, at 10dp from the left with a 4dp
                // radius. Each next dot moves down by one text height plus 4dp, the same step used
                // for the text lines.
                float circleY = this.bubbleRect.top + DisplayUtils.dp2pxWithContext(getContext(), 24) + (getTextHeight(this.labelPaint) / 2f);
                for(int i = 0; i < this.bubbleData.getIconColors().size(); ++i) {
                    this.bubblePaint.setColor(this.bubbleData.getIconColors().get(i));
                    canvas.drawCircle(
                            this.bubbleRect.left + DisplayUtils.dp2pxWithContext(this.getContext(), 10),
                            circleY,
                            DisplayUtils.dp2pxWithContext(this.getContext(), 4),
                            this.bubblePaint
                    );
                    circleY += getTextHeight(this.labelPaint) + DisplayUtils.dp2pxWithContext(getContext(), 4);
                }
                textStartX = textStartX + DisplayUtils.dp2pxWithContext(this.getContext(), 12);
            }
            for(int i = 0; i < this.bubbleData.getContents().size(); ++i) {
                String textContent = this.bubbleData.getContents().get(i);
                // Empty content strings are skipped and do not move lastDataY down.
                if (!TextUtils.isEmpty(textContent)) {
                    this.labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    this.labelPaint.setColor(getContext().getColor(R.color.lib_res_color_D9000000));
                    canvas.drawText(textContent, textStartX, lastDataY, this.labelPaint);
                    lastDataY += getTextHeight(this.labelPaint) + DisplayUtils.dp2pxWithContext(this.getContext(), 4);
                }
            }
            // Puts labelPaint back to the default typeface and the 8C000000 label colour used by
            // drawBubble's title.
            this.labelPaint.setTypeface(Typeface.DEFAULT);
            this.labelPaint.setColor(this.getContext().getColor(R.color.lib_res_color_8C000000));
        }
    }

    /**
     * 选中点气泡背景矩形、标题及指示线
     */
    @Override
    protected void drawBubble(Canvas canvas) {
        // bubbleRect is used for painting right after this call.
        layoutBubble();
        this.bubblePaint.setColor(this.getContext().getColor(R.color.lib_res_color_FAFAFA));
        canvas.drawRoundRect(
                this.bubbleRect, DisplayUtils.dp2pxWithContext(this.getContext(), 8), DisplayUtils.dp2pxWithContext(this.getContext(), 8), this.bubblePaint
        );
        if (!TextUtils.isEmpty(this.bubbleData.getTitle())) {
            this.labelPaint.setColor(this.getContext().getColor(R.color.lib_res_color_8C000000));
            // The title is 12sp. drawBubbleContent then draws with this labelPaint size, since it
            // does not set a text size itself.
            this.labelPaint.setTextSize(DisplayUtils.sp2px(12.0F));
            canvas.drawText(
                    this.bubbleData.getTitle(),
                    this.bubbleRect.left + DisplayUtils.dp2pxWithContext(this.getContext(), 6),
                    this.bubbleRect.top + DisplayUtils.dp2pxWithContext(this.getContext(), 6) + getBaselineOffset(labelPaint),
                    this.labelPaint
            );
        }
        drawBubbleContent(canvas);
        // Draws a vertical guide from the selected point up to contentRect.top + bubbleHeight. The
        // grid colour is then restored to EEEEEE so the grid lines in drawOverlay keep their own
        // colour.
        this.gridPaint.setColor(this.getContext().getColor(R.color.lib_res_color_999999));
        canvas.drawLine(
                this.touchPoint.x, this.touchPoint.y, this.touchPoint.x, this.contentRect.top + this.bubbleHeight, this.gridPaint
        );
        this.gridPaint.setColor(this.getContext().getColor(R.color.lib_res_color_EEEEEE));
    }

    /**
     * pwv范围所用颜色块：使用半透明矩形添加背景区域
     */
    @Override
    protected void drawBackground(Canvas canvas) {
        // The three bands are drawn after the base background so they sit on top of it. The zone
        // rectangles start as empty RectF values until onDataChanged sets them, and nothing
        // visible is drawn before that.
        super.drawBackground(canvas);
        this.backgroundPaint.setColor(this.getContext().getColor(R.color.lib_res_color_66E6F9F0));
        canvas.drawRect(this.bottomZone, this.backgroundPaint);
        this.backgroundPaint.setColor(this.getContext().getColor(R.color.lib_res_color_66FDF3E2));
        canvas.drawRect(this.middleZone, this.backgroundPaint);
        this.backgroundPaint.setColor(this.getContext().getColor(R.color.lib_res_color_66FFF6F7));
        canvas.drawRect(this.topZone, this.backgroundPaint);
    }

    /**
     * Y轴顶部单位标签
     */
    @Override
    protected void drawTopLayer(Canvas canvas) {
        // Half the height of axis-size text is measured before the switch to 12sp. The unit
        // label's y starts at chartTop, moves up by that half-height, 10dp and one 12sp text
        // height, then down by the 12sp baseline offset.
        this.labelPaint.setTextSize(BaseBarLineChart.AXIS_TEXT_SIZE);
        float textHeight = getTextHeight(this.labelPaint) / 2f;
        this.labelPaint.setTextSize(DisplayUtils.sp2px(12f));
        this.labelPaint.setColor(this.getContext().getColor(R.color.lib_res_color_8A000000));
        float markerSpace = DisplayUtils.dp2pxWithContext(this.getContext(), 10);
        canvas.drawText(
                this.getContext().getString(com.heytap.research.vascular.R.string.measure_pulse_velocity_unit),
                this.contentRect.left,
                this.chartTop - textHeight - markerSpace - getTextHeight(this.labelPaint)
                        + getBaselineOffset(this.labelPaint),
                this.labelPaint
        );
    }

    /**
     * 尺寸变化后清空点位并重新计算
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The pixel coordinates in points depend on the view size, so they are discarded and
        // rebuilt from chartData. onDataChanged only appends, so the clear must come first.
        super.onSizeChanged(w, h, oldw, oldh);
        this.points.clear();
        this.updateData(this.chartData, true);
    }

    @Override
    protected void drawDecorations(Canvas canvas) {
        try {
            // barRadius is recomputed from chartType on every draw, before any point or bar uses
            // it.
            updateBarRadius();
            for (int i = 0; i < this.points.size(); i++) {
                PwvPoint point = (PwvPoint) this.points.get(i);
                // showType 1 is only set for range beans from buildScopeBeans. showType 2 is only
                // set in groupPwvByDay (type 1 data). Other beans, with showType 0, become plain
                // dots.
                switch (point.getShowType()) {
                    case 1:
                        // range（单点多值）
                        drawRangeBar(canvas, point);
                        break;
                    case 2:
                        // 单点单值，画线
                        drawLinkedPoint(canvas, point, i);
                        break;
                    default:
                        // 单点单值
                        drawSinglePoint(canvas, point);
                        break;
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining points for this frame and is only logged; no
            // exception is rethrown.
            LogUtils.logInfoWithTag("PwvHistoryChart", "drawDecorations:exception :" + e.getMessage());
        }
    }

    /**
     * 绘制水平网格线
     */
    @Override
    protected void drawOverlay(Canvas canvas) {
        // One line per y label at origin.y - yStep × i, so a 7-label scale draws 7 lines,
        // including one at the axis itself.
        this.gridPaint.setColor(getContext().getColor(R.color.lib_res_color_EEEEEE));
        for (int i = 0; i < this.yLabels.length; i++) {
            float lineY = this.origin.y - this.yStep * i;
            canvas.drawLine(this.origin.x, lineY, this.contentRect.right, lineY, this.gridPaint);
        }
    }

    /**
     * 设置图表数据并刷新
     */
    public synchronized void updateChartData(List pwaDetail, List pwaDashboardDetail, int type) {
        // chartType is set first because buildChartData, the column count, the x-axis settings and
        // the label formatting all read it.
        this.chartType = type;
        this.chartData.clear();
        // Both lists are emptied before rebuilding; otherwise onDataChanged would append the new
        // points to the old ones.
        this.points.clear();
        this.chartData.addAll(this.buildChartData(pwaDetail, pwaDashboardDetail));
        // 日维度无气泡不需触摸
        this.touchEnabled = this.chartType != 1;
        this.updateData(this.chartData, true);
    }

    /**
     * 根据横轴单位格式化X轴标签，第一列带"日"或"月"
     */
    private String formatAxisLabel(int column, int totalColumns) {
        // fillPlaceholderBeans passes columns from totalColumns down to 1, so the first (oldest)
        // bean is the one with the day or month suffix. Type 1: column c means today minus c days,
        // so the last bean is yesterday. Type 2: today minus (c - 1) days, so the last bean is
        // today. Other types count months back the same way.
        boolean selected = column == totalColumns;
        long targetTime;
        String inner;
        if (this.chartType == 1) {
            targetTime = DateUtil.minusDays(System.currentTimeMillis(), column);
            inner = selected ? "d\u65e5" : "d";
        } else if (this.chartType == 2) {
            targetTime = DateUtil.minusDays(System.currentTimeMillis(), column - 1);
            inner = selected ? "d\u65e5" : "d";
        } else {
            targetTime = DateUtil.minusMonths(System.currentTimeMillis(), column - 1);
            inner = selected ? "M\u6708" : "M";
        }
        return DateUtil.formatTime(targetTime, inner);
    }

    /**
     * PWV保留小数点后一位（向下截断）
     *
     * @param value 原始值
     * @return 截断到小数点后一位的值
     */
    private float roundToOneDecimal(Float value) {
        // String.valueOf keeps the float's short decimal form before scaling. RoundingMode.DOWN
        // truncates toward zero: 9.96 becomes 9.9, and a null input gives 0.
        return new BigDecimal(String.valueOf(value != null ? value : 0f))
                .setScale(1, RoundingMode.DOWN)
                .floatValue();
    }

    /**
     * 计算X轴从旧到新第index列对应的时间戳：chartType为2时按天，否则按月
     */
    private long getTimestampAt(int totalColumns, int index) {
        // Index 0 is the oldest column. With 31 columns, index 0 is 30 days ago and index 30 is
        // today, matching formatAxisLabel's column = totalColumns - index.
        if (this.chartType == 2) {
            return DateUtil.minusDays(System.currentTimeMillis(), totalColumns - index - 1);
        }
        return DateUtil.minusMonths(System.currentTimeMillis(), totalColumns - index - 1);
    }

    /**
     * 判断两个时间戳是否落在同一天（chartType为2）或同一月内
     */
    private boolean isSameUnit(long time, long referenceTime) {
        if (this.chartType == 2) {
            return DateUtil.isSameDay(time, referenceTime);
        }
        return DateUtil.isSameMonth(time, referenceTime);
    }

    /**
     * 初始化均匀铺入x轴所需的空点，按横轴单位格式化标签
     */
    private void fillPlaceholderBeans(List dataSet, int totalColumns) {
        // Adds totalColumns beans, oldest first. Their values stay null until groupPwvByDay or
        // assignScopeData fills a matching column.
        for (int column = totalColumns; column > 0; --column) {
            PwvHistoryChartBean bean = new PwvHistoryChartBean();
            bean.setDateLabel(this.formatAxisLabel(column, totalColumns));
            dataSet.add(bean);
        }
    }

    /**
     * 数据源为空
     */
    private boolean isDataEmpty(List pwaDetail, List pwaDashboardDetail) {
        // Type 1 checks only the raw readings; other types check only the dashboard list. The list
        // not used by the type is ignored.
        if (this.chartType == 1) {
            return pwaDetail == null || pwaDetail.isEmpty();
        } else {
            return pwaDashboardDetail == null || pwaDashboardDetail.isEmpty();
        }
    }

    /**
     * 构建图表数据，并统计最高值、最低值
     */
    private List buildChartData(List pwaDetail, List pwaDashboardDetail) {
        // The x axis and the placeholders are set up before the empty check, so an empty chart
        // still gets its full set of labelled columns.
        ArrayList chartData = new ArrayList();
        int totalColumns = this.getAxisXNumBySource();
        this.setAxisXProperties(totalColumns);
        this.fillPlaceholderBeans(chartData, totalColumns);
        if (this.isDataEmpty(pwaDetail, pwaDashboardDetail)) {
            // This flag tells bindData and onDataChanged to keep the 4 to 16 axis and draw
            // no points.
            this.dataEmpty = true;
            // The 4 to 16 scale is applied through the base class for the empty case.
            this.setFixedYAxis(yLabels2);
            return chartData;
        }
        this.dataEmpty = false;
        // The sentinels start at the largest float and its negative, so the first value seen
        // replaces both.
        this.minValue = Float.MAX_VALUE;
        this.maxValue = -3.4028235E38F;
        if (this.chartType == 1) {
            this.groupPwvByDay(pwaDetail, chartData, totalColumns);
        } else {
            this.assignScopeData(pwaDashboardDetail, chartData, totalColumns);
        }
        // The minimum is rounded down and the maximum rounded up, so the bounds enclose the data.
        // Example: a highest reading of 11.02 becomes 11.1, which moves bindData from the 4–12
        // scale to the 4–16 scale.
        this.minValue = BigDecimal.valueOf(this.minValue).setScale(1, RoundingMode.DOWN).floatValue();
        this.maxValue = BigDecimal.valueOf(this.maxValue).setScale(1, RoundingMode.UP).floatValue();
        StringBuilder append = new StringBuilder().append("mMinValue=").append(this.minValue);
        StringBuilder append2 = append.append(" mMaxValue=").append(this.maxValue);
        return chartData;
    }

    /**
     * 更新下限较小值，更新上限较大值
     */
    private void updateMinMax(float value) {
        // Compares raw values, not the truncated ones stored in the beans.
        this.minValue = Math.min(this.minValue, value);
        this.maxValue = Math.max(this.maxValue, value);
    }

    private void setAxisXProperties(int totalColumns) {
        this.setAxisXMaximumNum(totalColumns);
        // Types 1, 3 and 4 (7, 6 and 12 columns) use an x interval of 1; the 31-column view uses
        // 5.
        if (this.chartType == 1 || this.chartType == 3 || this.chartType == 4) {
            this.setAxisXInterval(1);
        } else {
            this.setAxisXInterval(5);
        }
    }

    /**
     * 把传入时间格式化拼装为范围展示
     * 同一天：M-d；跨天：M-d～M-d
     */
    private String formatDateRange(long startTime, long endTime) {
        // Same day gives "M-d"; otherwise the two days are joined with a full-width tilde.
        // Locale.US only affects the joining format, not the dates.
        String start = DateUtil.formatTime(startTime, "M-d");
        return DateUtil.isSameDay(startTime, endTime)
                ? start
                : String.format(Locale.US, "%s～%s", start, DateUtil.formatTime(endTime, "M-d"));
    }

    /**
     * 根据不同图例类型设置点位尺寸
     */
    private void updateBarRadius() {
        // Dots are 4dp for types 1 and 4, 5dp for type 3, and 2dp for the densest 31-column view.
        if (this.chartType == 1 || this.chartType == 4) {
            this.barRadius = DisplayUtils.dp2pxWithContext(getContext(), 4);
        } else if (this.chartType == 3) {
            this.barRadius = DisplayUtils.dp2pxWithContext(getContext(), 5);
        } else {
            this.barRadius = DisplayUtils.dp2pxWithContext(getContext(), 2);
        }
    }

    private int getAxisXNumBySource() {
        switch (this.chartType) {
            case 1:
                return 7;
            case 3:
                return 6;
            case 4:
                return 12;
            default:
                return 31;
        }
    }

    /**
     * 按日分组PWV数据
     */
    private void groupPwvByDay(List pwaDetail, List targetPoints, int totalColumns) {
        List<PwvBean> sorted = new ArrayList<PwvBean>(pwaDetail);
        // Readings are sorted by time because the column search below only moves forward from the
        // last matched column. A LinkedHashMap keeps the day groups in that ascending order.
        sorted.sort(Comparator.comparingLong(PwvBean::getDate));
        LinkedHashMap<String, List<PwvBean>> grouped = new LinkedHashMap<>();
        Iterator readingIterator = sorted.iterator();
        while (readingIterator.hasNext()) {
            PwvBean bean = (PwvBean) readingIterator.next();
            String key = DateUtil.formatTime(bean.getDate(), "yyyyMMdd");
            grouped.computeIfAbsent(key, dateKey -> new ArrayList<>()).add(bean);
            // Min and max include every reading, even one whose day matches no column, such as
            // today's readings in type 1.
            this.minValue = Math.min(this.minValue, bean.getPwv());
            this.maxValue = Math.max(this.maxValue, bean.getPwv());
        }
        int position = 0;
        Iterator dayIterator = grouped.entrySet().iterator();
        while (dayIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) dayIterator.next();
            long target = DateUtil.parseTimeMillis((String) entry.getKey(), "yyyyMMdd");
            for (int column = position; column < totalColumns; column++) {
                // Column n stands for today minus (totalColumns - n) days. With 7 columns, column
                // 0 is seven days ago and column 6 is yesterday, so today's readings match no
                // column.
                if (DateUtil.isSameDay(DateUtil.minusDays(System.currentTimeMillis(), totalColumns - column), target)) {
                    List dataBeans = new ArrayList();
                    Iterator beanIterator = ((List) entry.getValue()).iterator();
                    while (beanIterator.hasNext()) {
                        PwvBean bean = (PwvBean) beanIterator.next();
                        StringBuilder append = new StringBuilder().append("pwa detail=").append(bean);
                        DataBean dataBean = new DataBean();
                        dataBean.setDate(DateUtil.formatTime(bean.getDate(), "yyyy-M-d H:mm"));
                        dataBean.setValue(this.roundToOneDecimal(bean.getPwv()));
                        // Each reading gets showType 2, which drawDecorations draws as a dot
                        // linked to the next day. Values are truncated to one decimal.
                        dataBean.setShowType(2);
                        StringBuilder append2 = new StringBuilder().append("pwa bean=").append(new Gson().toJson(dataBean));
                        dataBeans.add(dataBean);
                    }
                    ((PwvHistoryChartBean) targetPoints.get(column)).setValues(dataBeans);
                    position = column + 1;
                    break;
                }
            }
        }
    }

    /**
     * 相同数值的数据合并，保留较新的时间
     */
    private void addOrUpdateDashboardBean(DataBean dataBean, long detailTimeMillis, List dataBeanList) {
        // Merges dashboard points by their truncated value using exact float equality. Example:
        // 9.93 and 9.97 both become 9.9, so only the first bean stays. It takes the later of the
        // two times, compared at the minute precision of the stored date string.
        float value = dataBean.getValue();
        boolean exists = false;
        Iterator iterator = dataBeanList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                DataBean existing = (DataBean) iterator.next();
                if (existing.getValue() == value) {
                    exists = true;
                    if (detailTimeMillis > DateUtil.parseTimeMillis(existing.getDate(), "yyyy-M-d H:mm")) {
                        existing.setDate(dataBean.getDate());
                        StringBuilder append = new StringBuilder().append("dashboard bean update=").append(new Gson().toJson(existing));
                    }
                    break;
                }
            } else {
                break;
            }
        }
        if (!exists) {
            dataBeanList.add(dataBean);
            StringBuilder append2 = new StringBuilder().append("dashboard bean add=").append(new Gson().toJson(dataBean));
        }
    }

    /**
     * 根据数据集按日期范围赋值
     */
    private void assignScopeData(List pwaDashboardDetail, List targetPoints, int totalColumns) {
        // As in groupPwvByDay, the search only moves forward, so entries are matched in list
        // order. An entry dated before an earlier match finds no column. Entries with a null
        // showType or detail list are skipped.
        int position = 0;
        Iterator iterator = pwaDashboardDetail.iterator();
        while (iterator.hasNext()) {
            DashboardByScope bean = (DashboardByScope) iterator.next();
            if (bean.getShowType() != null && bean.getDashboardDetail() != null) {
                long target = DateUtil.parseTimeMillis(bean.getXAxisDate(), "yyyyMMdd");
                for (int column = position; column < totalColumns; column++) {
                    if (this.isSameUnit(this.getTimestampAt(totalColumns, column), target)) {
                        List dataBeans = this.buildScopeBeans(bean);
                        ((PwvHistoryChartBean) targetPoints.get(column)).setValues(dataBeans);
                        position = column + 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 数据集转换为DataBean
     */
    private List buildScopeBeans(DashboardByScope scope) {
        ArrayList dataBeans = new ArrayList();
        if (scope.getShowType() != null && scope.getDashboardDetail() != null) {
            // A scope showType of 0 gives single points; any other non-null value gives ranges
            // (1).
            int showType = scope.getShowType() == 0 ? 0 : 1;
            Iterator iterator = scope.getDashboardDetail().iterator();
            while (iterator.hasNext()) {
                DashboardDetail detail = (DashboardDetail) iterator.next();
                DataBean dataBean = new DataBean();
                dataBean.setShowType(showType);
                if (showType == 0) {
                    this.addPointDetail(detail, dataBean, dataBeans);
                } else {
                    this.addRangeDetail(detail, dataBean, dataBeans);
                }
            }
        }
        return dataBeans;
    }

    /**
     * 点位数据添加
     */
    private void addPointDetail(DashboardDetail detail, DataBean dataBean, List dataBeanList) {
        StringBuilder append = new StringBuilder().append("point detail=").append(detail);
        // Times arrive in seconds and are converted to milliseconds. A missing time becomes 0 and
        // a missing speed 0 m/s, and that 0 also enters minValue.
        long timeMillis = detail.getTime() != null ? detail.getTime() * 1000L : 0L;
        float pwvSpeed = detail.getPwvSpeed() != null ? detail.getPwvSpeed() : 0f;
        dataBean.setDate(DateUtil.formatTime(timeMillis, "yyyy-M-d H:mm"));
        dataBean.setValue(this.roundToOneDecimal(pwvSpeed));
        this.updateMinMax(pwvSpeed);
        this.addOrUpdateDashboardBean(dataBean, timeMillis, dataBeanList);
    }

    /**
     * 矩形数据添加
     */
    private void addRangeDetail(DashboardDetail detail, DataBean dataBean, List dataBeanList) {
        StringBuilder append = new StringBuilder().append("line detail=").append(detail);
        long timeMillisMin = detail.getTimeMin() != null ? detail.getTimeMin() * 1000L : 0L;
        long timeMillisMax = detail.getTimeMax() != null ? detail.getTimeMax() * 1000L : 0L;
        float speedMin = detail.getSpeedMin() != null ? detail.getSpeedMin() : 0f;
        float speedMax = detail.getSpeedMax() != null ? detail.getSpeedMax() : 0f;
        // When min and max truncate to the same one-decimal value, the range collapses to a single
        // point at the max's time with showType 0. Example: 9.91 and 9.98 both give 9.9. Otherwise
        // a range is stored with a date-range title.
        if (this.roundToOneDecimal(Float.valueOf(speedMin)) == this.roundToOneDecimal(Float.valueOf(speedMax))) {
            dataBean.setDate(DateUtil.formatTime(timeMillisMax, "yyyy-M-d H:mm"));
            dataBean.setValue(this.roundToOneDecimal(speedMax));
            dataBean.setShowType(0);
            this.updateMinMax(speedMax);
        } else {
            dataBean.setDate(this.formatDateRange(timeMillisMin, timeMillisMax));
            dataBean.setValueMin(this.roundToOneDecimal(speedMin));
            dataBean.setValueMax(this.roundToOneDecimal(speedMax));
            this.updateMinMax(speedMin);
            this.updateMinMax(speedMax);
        }
        // Range details are always appended; unlike points, they are not merged by value.
        dataBeanList.add(dataBean);
        StringBuilder append2 = new StringBuilder().append("dashboard bean add=").append(new Gson().toJson(dataBean));
    }

    /**
     * 设置X轴标签，并根据最大值选择Y轴刻度
     */
    @Override
    protected void bindData(List hisBeans) {
        // One x label per placeholder bean, in column order.
        this.xLabels = new String[hisBeans.size()];
        for (int i = 0; i < hisBeans.size(); i++) {
            this.xLabels[i] = ((PwvHistoryChartBean) hisBeans.get(i)).getDateLabel();
        }
        // Without data it returns early and keeps whatever yLabels holds. Otherwise: maxValue ≤ 11
        // gives 4–12, ≤ 15 gives 4–16, and above 15 gives 4–20; for example, 12.3 picks 4–16.
        if (this.dataEmpty) {
            return;
        } else if (this.maxValue <= 11) {
            this.yLabels = yLabels1;
        } else if (this.maxValue <= 15) {
            this.yLabels = yLabels2;
        } else {
            this.yLabels = yLabels3;
        }
    }

    /**
     * 计算各区间背景范围及数据点坐标
     */
    @Override
    protected void onDataChanged(List hisBeans) {
        // The scale's bottom and top values come from the first and last labels, and its pixel
        // height is yStep × (labels - 1).
        float yMin = Float.parseFloat(this.yLabels[0]);
        float yMax = Float.parseFloat(this.yLabels[this.yLabels.length - 1]);
        float yRange = this.yStep * (this.yLabels.length - 1);
        float valueRange = yMax - yMin;
        // Same mapping as valueToY. Example: origin.y 800, 4–16 scale, yRange 600 gives the 8.5
        // m/s line at 575 and the 10 m/s line at 500. The bands then fill chartTop to 500, 500 to
        // 575, and 575 to the axis.
        this.upperThreshold = this.origin.y - (8.5F - yMin) / valueRange * yRange;
        this.lowerThreshold = this.origin.y - (10.0F - yMin) / valueRange * yRange;
        this.chartTop = this.origin.y - yRange;
        this.topZone.set(this.origin.x, this.chartTop, this.contentRect.right, this.lowerThreshold);
        this.middleZone.set(this.origin.x, this.lowerThreshold, this.contentRect.right, this.upperThreshold);
        this.bottomZone.set(this.origin.x, this.upperThreshold, this.contentRect.right, this.origin.y);
        if (this.dataEmpty) {
            return;
        }
        // onDataChanged only appends to points, so every caller must clear the list first or
        // points will be duplicated.
        for (PwvHistoryChartBean bean : (List<PwvHistoryChartBean>) hisBeans) {
            if (bean.getValues() != null && !bean.getValues().isEmpty()) {
                for (DataBean dataBean : bean.getValues()) {
                    PwvPoint point = new PwvPoint();
                    point.setDate(dataBean.getDate());
                    point.setShowType(dataBean.getShowType());
                    // x is the bean's column index times xStep from originX, so every value in one
                    // column shares that x.
                    float pointX = this.originX + hisBeans.indexOf(bean) * this.xStep;
                    // Range points store only pointMin, pointMax and the two values; their x, y
                    // and value stay 0. Single points store x, y and value instead.
                    if (point.getShowType() == 1) {
                        point.setValueMin(dataBean.getValueMin());
                        point.setValueMax(dataBean.getValueMax());
                        point.setPointMin(new PointF(pointX, valueToY(dataBean.getValueMin(), yMin, yMax, yRange)));
                        point.setPointMax(new PointF(pointX, valueToY(dataBean.getValueMax(), yMin, yMax, yRange)));
                    } else {
                        point.setValue(dataBean.getValue());
                        point.setX(pointX);
                        point.setY(valueToY(dataBean.getValue(), yMin, yMax, yRange));
                    }
                    this.points.add(point);
                }
            }
        }
        // 默认选中最后一个点
        if (this.touchEnabled && !this.points.isEmpty()) {
            setSelectedMarkerInfo((PwvPoint) this.points.get(this.points.size() - 1));
            this.showBubble = true;
        }
    }

    /**
     * 日维度自行绘制X轴标签，最后一个标签加粗
     */
    @Override
    protected void drawXLabels(Canvas canvas) {
        // In the day view the labels are drawn here, centred on their columns. xDraw moves by
        // xInterval × xStep only after a label is drawn.
        if (this.chartType == 1) {
            this.labelPaint.setTextSize(BaseBarLineChart.AXIS_TEXT_SIZE);
            this.labelPaint.setColor(this.xLabelColor);
            float axisY = this.origin.y + BaseBarLineChart.LABEL_GAP + getBaselineOffset(labelPaint);
            float xDraw = this.originX + this.scrollOffset;
            String[] daily = this.xLabels;
            String[] labels = Arrays.copyOf(daily, daily.length);
            for (int i = 0; i < labels.length; i++) {
                if (!TextUtils.isEmpty(labels[i]) && !this.shouldSkipLabel(i, labels.length)) {
                    // The last (newest) label is drawn bold in a darker colour. Colour and
                    // typeface are reset after the loop.
                    if (i == labels.length - 1) {
                        this.labelPaint.setColor(this.getContext().getColor(R.color.lib_res_color_E5000000));
                        this.labelPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    float labelWidth = this.labelPaint.measureText(labels[i]);
                    canvas.drawText(labels[i], xDraw - labelWidth / 2f,
                            axisY, this.labelPaint);
                    xDraw += this.xInterval * this.xStep;
                }
            }
            this.labelPaint.setColor(this.xLabelColor);
            this.labelPaint.setTypeface(Typeface.DEFAULT);
        } else {
            super.drawXLabels(canvas);
        }
    }

    /**
     * 日维度不绘制，其余维度沿用父类
     */
    @Override
    protected void drawYLabels(Canvas canvas) {
        // The day view (type 1) draws no y labels, matching the zero width returned by
        // getAxisYMaximumWidth.
        if (this.chartType != 1) {
            super.drawYLabels(canvas);
        }
    }

    /**
     * Holds one drawable entry in pixel coordinates without scroll. A range (showType 1) uses
     * pointMin, pointMax, valueMin and valueMax. Any other showType uses x, y and value. date is
     * the bubble title and, for linked points, the time compared with the next point.
     */
    private static class PwvPoint {
        private PointF pointMin;
        private PointF pointMax;
        private int showType;
        private float valueMin;
        private float valueMax;
        private float value;
        private float x;
        private float y;
        private String date;

        /**
         * Static accessor returning the same showType as getShowType.
         */
        static int showTypeOf(PwvPoint point) {
            return point.showType;
        }

        public String getDate() {
            return this.date;
        }

        public PointF getPointMax() {
            return this.pointMax;
        }

        public PointF getPointMin() {
            return this.pointMin;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }

        public int getShowType() {
            return this.showType;
        }

        public float getValue() {
            return this.value;
        }

        public float getValueMax() {
            return this.valueMax;
        }

        public float getValueMin() {
            return this.valueMin;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPointMax(PointF pointMax) {
            this.pointMax = pointMax;
        }

        public void setPointMin(PointF pointMin) {
            this.pointMin = pointMin;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setValueMax(float valueMax) {
            this.valueMax = valueMax;
        }

        public void setValueMin(float valueMin) {
            this.valueMin = valueMin;
        }
    }
}
