/*
 * Replaces the parent's straight segments with cubic Bézier curves between consecutive points and
 * draws no markers. Axes, scaling, touch handling and the value bubble are all inherited from
 * DrawLineChart.
 */
package com.heytap.research.vascular.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * <p>Description: 曲线图表/p>
 * 将点连接的直线更换为曲线
 */
public class CurveChart extends DrawLineChart {
    public CurveChart(Context context) {
        super(context);
    }

    public CurveChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用三次贝塞尔曲线连接各点
     */
    @Override
    public void drawBrokenLine(Canvas canvas) {
        Path path = new Path();
        for (Point[] points1 : points) {//分组
            for (int i = 0; i < points1.length; i++) {
                Point p1 = points1[i];
                // The last point only ends the previous curve, so a group with a single point adds
                // nothing to the path.
                if (i == points1.length - 1) {
                    break;
                }
                Point p2 = points1[i + 1];
                // Both control points sit at the integer midpoint x, one at each endpoint's
                // height, so the curve leaves and enters every point flat. From (0,100) to (40,20)
                // the controls are (20,100) and (20,20).
                int mid = (p1.x + p2.x) / 2;
                Point cp1 = new Point();
                Point cp2 = new Point();
                cp1.y = p1.y;
                cp1.x = mid;
                cp2.y = p2.y;
                cp2.x = mid;
                if (i == 0) {
                    path.moveTo(p1.x, p1.y);
                }
                //画贝塞尔曲线
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, p2.x, p2.y);
            }
        }
        // Set to stroke before drawing because the paint is shared and exposed through
        // getBrokenLinePaint.
        getBrokenLinePaint().setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, getBrokenLinePaint());
    }

    /**
     * 重置父类该方法
     * 不画线上点
     */
    @Override
    public void drawPoints(Canvas canvas) {

    }
}
