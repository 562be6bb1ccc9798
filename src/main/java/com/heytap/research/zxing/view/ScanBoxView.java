/*
 * Draws a square scan frame with corner brackets and a thin inner outline, sized as a fraction of
 * the height the parent offers. An optional child view acts as a scan line that an animator sweeps
 * repeatedly from top to bottom. Styling is read from XML attributes in the constructor and
 * applied to the two paints. Through ViewHolder, release() starts the sweep and refresh() stops
 * it; detaching discards the animator so that the next start builds one for the current height.
 */
package com.heytap.research.zxing.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.zxing.R;

import ui.holder.ViewHolder;

public class ScanBoxView extends FrameLayout implements ViewHolder {

    /**
     * Fraction of the parent's height used as the square's side.
     */
    float scale = 0.25f;
    int side;
    Paint cornerPaint = new Paint();
    Paint boxPaint = new Paint();
    /**
     * Length of each corner stub as a fraction of the side.
     */
    float cornerRatio = 0.1f;
    int boxColor;
    float boxWidth = 9.f;
    int boxLineColor;
    float boxLineWidth = 3.f;
    private ValueAnimator scanAnimator;
    private float loadingHeight = 100;
    /**
     * -1 means no scan-line resource, so no scan line is created.
     */
    private int loadingRes = -1;
    int loadingDuration = 1000;
    private View scanLine;

    public ScanBoxView(@NonNull Context context) {
        this(context, null);
    }

    public ScanBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background, even a transparent one, makes this ViewGroup run onDraw, which it
        // otherwise skips.
        setBackgroundColor(Color.TRANSPARENT);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ScanBoxView);
            scale = a.getFloat(R.styleable.ScanBoxView_camera_scale, scale);
            boxColor = a.getColor(R.styleable.ScanBoxView_camera_box_color, Color.WHITE);
            boxWidth = a.getDimension(R.styleable.ScanBoxView_camera_box_width, boxWidth);
            cornerRatio = a.getFloat(R.styleable.ScanBoxView_camera_box_scale, cornerRatio);
            boxLineColor = a.getColor(R.styleable.ScanBoxView_camera_boxline_color, Color.WHITE);
            boxLineWidth = a.getDimension(R.styleable.ScanBoxView_camera_boxline_width, boxLineWidth);
            loadingRes = a.getResourceId(R.styleable.ScanBoxView_camera_scanloading_res, loadingRes);
            loadingHeight = a.getDimension(R.styleable.ScanBoxView_camera_scanloading_height, loadingHeight);
            loadingDuration = a.getInt(R.styleable.ScanBoxView_camera_scanloading_duration, loadingDuration);
        } catch (Exception e) {
            LogUtils.logErrorWithTag("ScanBoxView", e.toString());
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        // The scan line spans the full width at loadingHeight tall and sits at the top of the
        // frame until it is translated.
        if (loadingRes != -1) {
            scanLine = new View(context);
            scanLine.setBackgroundResource(loadingRes);
            scanLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) loadingHeight));
            addView(scanLine);
        }
        // Runs after the attributes are read, because the paints take their colours and widths
        // from them.
        initPaints();
    }

    private void drawCorners(Canvas canvas) {
        // Example: side 400 with ratio 0.1 gives 40-pixel stubs, so each corner is two 40-pixel
        // strokes meeting at the box edge.
        float stubSide = side * cornerRatio;

        // The strokes run along the view's edges, so about half of each stroke's width falls
        // outside the view.
        Path corners = new Path();
        corners.moveTo(0, stubSide);
        corners.lineTo(0, 0);
        corners.lineTo(stubSide, 0);
        corners.moveTo(side - stubSide, 0);
        corners.lineTo(side, 0);
        corners.lineTo(side, stubSide);
        corners.moveTo(side, side - stubSide);
        corners.lineTo(side, side);
        corners.lineTo(side - stubSide, side);
        corners.moveTo(stubSide, side);
        corners.lineTo(0, side);
        corners.lineTo(0, side - stubSide);
        canvas.drawPath(corners, cornerPaint);

        RectF rect = new RectF(0, 0, side, side);
        // With the default width of 9, the outline is inset 2.25 pixels from each edge, so it sits
        // under the corner strokes.
        float pad = boxWidth / 4;
        rect.inset(pad, pad);
        canvas.drawRect(rect, boxPaint);
    }

    private void initPaints() {
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(boxColor);
        cornerPaint.setStrokeWidth(boxWidth);

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(boxLineColor);
        boxPaint.setStrokeWidth(boxLineWidth);
    }

    private void moveScanLine(ValueAnimator animator) {
        float moveY = (float) animator.getAnimatedValue();
        // 未配置扫描线资源时没有扫描线
        if (scanLine != null) {
            scanLine.setTranslationY(moveY);
        }
    }

    private void startScan() {
        // Guards prevent a double start and a start before measurement; an early call does
        // nothing, so it must be repeated after layout.
        if (scanAnimator != null && scanAnimator.isRunning()) {
            return;
        }
        if (getMeasuredHeight() == 0) {
            return;
        }
        if (scanAnimator == null) {
            // The range is fixed when the animator is first built. For example, height 400 and a
            // 100-pixel line sweep from -100 to 300, so the line slides in from above and its
            // bottom reaches the box bottom.
            scanAnimator = ValueAnimator.ofFloat(-loadingHeight, getMeasuredHeight() - loadingHeight).setDuration(loadingDuration);
            scanAnimator.addUpdateListener(valueAnimator -> moveScanLine(valueAnimator));
            // RESTART with a near-maximum repeat count makes the sweep jump back to the top and
            // repeat for as long as the view stays attached.
            scanAnimator.setRepeatCount(Integer.MAX_VALUE - 1);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        scanAnimator.start();
    }

    private void stopScan() {
        if (scanAnimator != null) {
            // Cancelling keeps the animator, so a later start reuses the same range.
            scanAnimator.cancel();
        }
    }


    @Override
    public void refresh() {
        stopScan();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        startScan();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scanAnimator != null) {
            scanAnimator.cancel();
            // Nulling the animator makes the next start rebuild it with the height measured at
            // that time.
            scanAnimator.removeAllUpdateListeners();
            scanAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCorners(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The parent's width is ignored, and both dimensions are forced to this exact size; a
        // parent height of 1600 with scale 0.25 gives a 400×400 box.
        int side = (int) (scale * parentHeight);
        super.onMeasure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width equals height after onMeasure, so this single value drives all the drawing.
        side = getMeasuredWidth();
    }
}
