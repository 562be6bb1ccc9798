/*
 * Debug overlay that draws a set of green points with one red target point, and separately a red
 * outlined rectangle, all in the view's own pixel coordinates. Only the rectangle has a setter
 * that redraws; points and targetPoint are package-visible fields that must be assigned directly
 * and followed by an invalidate.
 */
package com.heytap.research.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class QRCodePointView extends View {
    PointF[] points;
    PointF targetPoint;
    Rect rect;

    public QRCodePointView(Context context) {
        super(context);
    }

    public QRCodePointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The points are drawn only when the target is also set; a point's drawn size comes from
        // the stroke width, so 9 gives dots about 9 pixels across.
        if (points != null && targetPoint != null) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(9);
            for (PointF pointF : points) {
                canvas.drawPoint(pointF.x, pointF.y, paint);
            }
            paint.setColor(Color.RED);
            canvas.drawPoint(targetPoint.x, targetPoint.y, paint);
        }
        if (rect != null) {
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.RED);
            p.setStrokeWidth(9);
            canvas.drawRect(rect, p);
        }
    }

    /**
     * Passing null removes the rectangle on the next draw.
     */
    public void setRect(Rect rect) {
        this.rect = rect;
        invalidate();
    }
}
