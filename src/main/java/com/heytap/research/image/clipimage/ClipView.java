/*
 * Draws a crop overlay: a translucent dark layer over the whole view with a clear hole in the
 * middle, shaped as a circle, a full-width rectangle, or a square with a thirds grid and thick
 * corner brackets. setHorizontalPadding derives the hole size from the screen width, and
 * setClipType picks the shape. Neither setter calls invalidate, so their effect shows on the next
 * draw. onDraw works inside an offscreen layer: it fills the layer dark, cuts the hole with a
 * DST_OUT paint, and then strokes the outlines on top.
 */
package com.heytap.research.image.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ClipView extends View {
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Gap in pixels on each side of the rectangular hole; setHorizontalPadding also derives
     * clipRadius and clipHeight from it.
     */
    private float horizontalPadding;
    private Xfermode xfermode;
    /**
     * Circle radius, or half the side of the square, in pixels; stays 0 until setHorizontalPadding
     * runs, so no hole is cut before that.
     */
    private int clipRadius;
    /**
     * Always twice clipRadius; used as the height of the rectangular hole.
     */
    private int clipHeight;
    private ClipType clipType = ClipType.CIRCLE;
    private Paint linePaint;
    private Paint gridPaint;
    private Paint cornerPaint;
    private Context context;
    private float cornerLength;
    private float cornerStrokeWidth;
    private float lineStrokeWidth;
    /**
     * Distance in pixels that each corner arm reaches along the edge into the square, from 25dp.
     */
    private float cornerOffset;
    private int borderWidth;

    public ClipView(Context context) {
        this(context, null);
    }

    /**
     * Maps 1 to CIRCLE and 2 to RECTANGLE; any other number, including 3, 0 and negatives, falls
     * through to PALACE.
     */
    public void setClipType(int value) {
        switch (value) {
            case 1:
                this.setClipType(ClipType.CIRCLE);
                break;
            case 2:
                this.setClipType(ClipType.RECTANGLE);
                break;
            default:
                this.setClipType(ClipType.PALACE);
        }

    }


    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置用于clip操作的画笔
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // 设置用于绘制边框的画笔
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);

        // 使得占位的矩形图像完全透明
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // Kept so initPaints can convert dp sizes with this view's display density.
        this.context = context;
        initPaints();
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 3, 3.5dp gives 10.5
     * + 0.5 = 11 px and 25dp gives 75 px.
     */
    public static int dpToPx(final Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void drawBorder(Canvas canvas, Rect clipRect) {
        canvas.drawRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, linePaint);
    }

    /**
     * Draws two arms per corner, eight lines in all. halfStroke pushes each thick arm outward so
     * its inner edge lines up with the inner edge of the thin border. At density 3 the corner
     * stroke is 11 px and the border 3 px, so halfStroke is 4, and the left arm spans left-9.5 to
     * left+1.5, matching the border's inner edge at left+1.5.
     */
    private void drawCorners(Canvas canvas, Rect rect) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        float halfStroke = (cornerStrokeWidth - lineStrokeWidth) / 2;
        // The arm starts beyond the corner by cornerStrokeWidth - lineStrokeWidth/2 (9.5 px in
        // that example), which exactly reaches the outer edge of the crossing arm, so the two arms
        // meet square.
        canvas.drawLine(left - halfStroke, bottom + (cornerStrokeWidth - (lineStrokeWidth / 2)), left - halfStroke, bottom - cornerOffset, cornerPaint);
        canvas.drawLine(right + halfStroke, bottom + (cornerStrokeWidth - (lineStrokeWidth / 2)), right + halfStroke, bottom - cornerOffset, cornerPaint);
        canvas.drawLine(left - (cornerStrokeWidth - (lineStrokeWidth / 2)), bottom + halfStroke, left + cornerOffset, bottom + halfStroke, cornerPaint);
        canvas.drawLine(right + (cornerStrokeWidth - (lineStrokeWidth / 2)), bottom + halfStroke, right - cornerOffset, bottom + halfStroke, cornerPaint);
        canvas.drawLine(left - halfStroke, top - (cornerStrokeWidth - (lineStrokeWidth / 2)), left - halfStroke, top + cornerOffset, cornerPaint);
        canvas.drawLine(right + halfStroke, top - (cornerStrokeWidth - (lineStrokeWidth / 2)), right + halfStroke, top + cornerOffset, cornerPaint);
        canvas.drawLine(left - (cornerStrokeWidth - (lineStrokeWidth / 2)), top - halfStroke, left + cornerOffset, top - halfStroke, cornerPaint);
        canvas.drawLine(right + (cornerStrokeWidth - (lineStrokeWidth / 2)), top - halfStroke, right - cornerOffset, top - halfStroke, cornerPaint);
    }

    /**
     * Two vertical and two horizontal lines split the rect into thirds; for a 960 px side they
     * fall 320 px in from each edge.
     */
    private void drawGrid(Canvas canvas, Rect rect) {
        float top = rect.top;
        float left = rect.left;
        float bottom = rect.bottom;
        float right = rect.right;
        float width = right - left;
        float x1 = left + width / 3;
        float x2 = right - width / 3;
        canvas.drawLine(x1, top, x1, bottom, gridPaint);
        canvas.drawLine(x2, top, x2, bottom, gridPaint);
        float height = bottom - top;
        float y1 = top + height / 3;
        float y2 = bottom - height / 3;
        canvas.drawLine(left, y1, right, y1, gridPaint);
        canvas.drawLine(left, y2, right, y2, gridPaint);
    }

    /**
     * Returns the default display's full width in pixels, not this view's width.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(context, 1));
        linePaint.setColor(Color.parseColor("#FFFFFF"));

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dpToPx(context, 1));
        gridPaint.setColor(Color.parseColor("#FFFFFF"));

        cornerPaint = new Paint();
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(dpToPx(context, 3.5f));
        cornerPaint.setColor(Color.WHITE);

        cornerLength = dpToPx(context, 24);
        // Cached because drawCorners derives its offsets from the difference between these two
        // stroke widths.
        lineStrokeWidth = linePaint.getStrokeWidth();
        cornerStrokeWidth = cornerPaint.getStrokeWidth();
        cornerOffset = dpToPx(context, 25);
    }

    /**
     * Returns a square of side 2*clipRadius centred on the view. For a 1080 px wide view with
     * clipRadius 480, left is 540 - 480 = 60 and right is 1020.
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - clipRadius;
        rect.top = getHeight() / 2 - clipRadius;
        rect.right = getWidth() / 2 + clipRadius;
        rect.bottom = getHeight() / 2 + clipRadius;
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 创建canvas绘制层
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 为View添加半透明灰色
        canvas.drawColor(Color.parseColor("#a8000000"));

        // 准备用于clip操作的画笔
        fillPaint.setXfermode(xfermode);
        // Every shape is drawn into the layer saved above, so DST_OUT erases only the dark fill
        // and not what lies behind the view.
        if (clipType == ClipType.CIRCLE) {
            // The outline is drawn before the hole. Because the stroke straddles the edge, the
            // fill then erases its inner half, and only the outer half stays visible.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, clipRadius, borderPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, clipRadius, fillPaint);
        } else if (clipType == ClipType.PALACE) {
            // The hole spans the view width minus the padding and is clipHeight tall, while the
            // grid and corners use getClipRect, a square centred on the view; the two match when
            // the view is as wide as the screen.
            canvas.drawRect(horizontalPadding, getHeight() / 2 - clipHeight / 2,
                    getWidth() - horizontalPadding, getHeight() / 2 + clipHeight / 2, fillPaint);

            Rect clipRect = getClipRect();
            drawBorder(canvas, clipRect);
            drawGrid(canvas, clipRect);
            drawCorners(canvas, clipRect);
        } else if (clipType == ClipType.RECTANGLE) {
            // Uses the same outline-then-erase order as the circle.
            canvas.drawRect(horizontalPadding, getHeight() / 2 - clipHeight / 2,
                    getWidth() - horizontalPadding, getHeight() / 2 + clipHeight / 2, borderPaint);
            canvas.drawRect(horizontalPadding, getHeight() / 2 - clipHeight / 2,
                    getWidth() - horizontalPadding, getHeight() / 2 + clipHeight / 2, fillPaint);
        }
        // Composites the layer, with its hole, back onto the view's canvas.
        canvas.restore();
    }


    /**
     * 设置圆形边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        // Only borderPaint takes this width, so it changes the circle and rectangle outlines; the
        // square's border uses linePaint.
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    /**
     * On a 1080 px screen with padding 60, clipRadius is (1080 - 120) / 2 = 480 and clipHeight is
     * 960. The cast to int happens before halving, so padding 60.5 gives 959 / 2 = 479.
     */
    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        int screenWidth = getScreenWidth(getContext());
        clipRadius = (int) (screenWidth - horizontalPadding * 2) / 2;
        clipHeight = clipRadius * 2;
    }

    /**
     * The numbers for CIRCLE and RECTANGLE match the codes that setClipType(int) accepts.
     */
    public enum ClipType {
        CIRCLE(1),
        RECTANGLE(2),

        PALACE(3);

        private ClipType(int value) {
        }

        private int value;

    }
}
