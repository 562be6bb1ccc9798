/*
 * Draws a measurement badge: a dashed circle, a light grey ring and a watch image, with a picture
 * on top chosen by the state code. State 1 shows a spinning loading image, states 2, 4 and 9 show
 * a stop image, and state 5 shows a finish image. An endless three-second animator, started in the
 * constructor, stores progress and asks for a redraw on every frame, and onDraw turns that
 * progress into the spinner's angle. setState, and the lifecycle callbacks once observeLifecycle
 * registers the view, pause, resume or end that animator. onSizeChanged works out the center,
 * radius and rectangles that onDraw reads.
 */
package com.heytap.research.vascular.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.vascular.R;

/**
 * Describe:测量状态视图
 */
public class MeasurementStateView extends View implements LifecycleObserver {

    /**
     * State code; it picks the overlay in onDraw, and resume restarts the animator only while it
     * is 1.
     */
    private int state;

    /**
     * Sizes in pixels converted from dp; the width and height defaults apply only to an AT_MOST
     * measure spec, the others place the drawn shapes around the center.
     */
    public static final int DEFAULT_WIDTH = DisplayUtils.dp2px(310);
    public static final int DEFAULT_HEIGHT = DisplayUtils.dp2px(310);
    public static final int INNER_RADIUS = DisplayUtils.dp2px(105);
    public static final int DEFAULT_RADIUS = DisplayUtils.dp2px(130);
    public static final int ARC_SIZE = DisplayUtils.dp2px(200);
    public static final int LOADING_HALF_SIZE = DisplayUtils.dp2px(101);
    public static final int ARC_STROKE_WIDTH = DisplayUtils.dp2px(25);
    public static final int ICON_MARGIN = DisplayUtils.dp2px(9);
    public static final int WATCH_HALF_WIDTH = DisplayUtils.dp2px(80);
    public static final int WATCH_HEIGHT = DisplayUtils.dp2px(140);

    private Paint dashPaint;
    private Paint fillPaint;
    private Paint arcPaint;
    private Paint bitmapPaint;
    private float centerX;
    private float centerY;

    private int rotateAngle = 0;
    /**
     * Starts at the cap and is recomputed in onSizeChanged, never above DEFAULT_RADIUS.
     */
    private float radius = DEFAULT_RADIUS;

    private final RectF arcRect = new RectF();
    private final RectF watchRect = new RectF();
    private final RectF loadingRect = new RectF();

    private Path firstPath;
    private Path secondPath;
    private PathMeasure firstMeasure;
    private PathMeasure secondMeasure;
    private float[] firstPos;
    private float[] secondPos;
    private Paint circlePaint;
    private Bitmap watchBitmap;
    private Bitmap loadingBitmap;
    private Bitmap stopBitmap;
    private Bitmap finishBitmap;

    private ValueAnimator animator;
    private float progress;

    public MeasurementStateView(Context context) {
        this(context, null);
    }

    public MeasurementStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasurementStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        //Attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeasurementStateView);
        state = typedArray.getInt(R.styleable.MeasurementStateView_m_default_state, 1);
        // The TypedArray goes back to the shared pool once the one value is read.
        typedArray.recycle();



        // Dash
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DisplayUtils.dp2px(1));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        //Fill
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        //inner circle
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DisplayUtils.dp2px(25));
        arcPaint.setColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_F2F5F8));

        //bitmap
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        //measure path circle
        firstPath = new Path();
        secondPath = new Path();
        firstMeasure = new PathMeasure();
        secondMeasure = new PathMeasure();
        firstPos = new float[2];
        secondPos = new float[2];

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        // The 30 is raw pixels, not dp; onSizeChanged takes half of it, 15, off the radius so the
        // stroke stays inside the content area.
        circlePaint.setStrokeWidth(30);
        circlePaint.setColor(Color.parseColor("#EEEEEE"));
        circlePaint.setPathEffect(new DashPathEffect(new float[]{4, 5}, 0));
        watchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vascular_ic_watch_mearsuring);
        loadingBitmap = BitmapFactory.decodeResource(getResources(), com.heytap.research.resource.R.drawable.loading_src);
        stopBitmap = BitmapFactory.decodeResource(getResources(), com.heytap.research.resource.R.drawable.loading_stop_src);
        finishBitmap = BitmapFactory.decodeResource(getResources(), com.heytap.research.resource.R.drawable.loading_finish_src);
        // Runs from 0 to 1 linearly every 3000 ms and repeats forever; it starts here whatever the
        // initial state is, and setState or the lifecycle calls pause or resume it later.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Stores the fraction for drawLoading; postInvalidate schedules the redraw and, unlike
     * invalidate, may be called off the UI thread.
     */
    private void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        progress = value;
        postInvalidate();
    }

    /**
     * After the owner is destroyed the animator is ended and cleared, so any later pause, resume
     * or setState finds it null and leaves it alone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        animator = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /**
     * Resuming is limited to state 1, so coming back to the screen does not restart the spinner
     * while a stop or finish image is shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        if (animator != null && animator.isPaused() && state == 1) {
            animator.resume();
        }

    }

    /**
     * The lifecycle callbacks fire only after this registration; a null owner is ignored.
     */
    public void observeLifecycle(LifecycleOwner lifecycle) {
        if (lifecycle != null) {
            lifecycle.getLifecycle().addObserver(this);
        }
    }

    public void setState(int state) {
        this.state = state;
        // Leaving state 1 pauses a running spinner; otherwise a paused animator is resumed, and
        // invalidate schedules a redraw with the new overlay.
        if (state != 1 && animator != null && animator.isRunning()) {
            animator.pause();
        } else if (animator != null && animator.isPaused()) {
            animator.resume();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        firstPath.reset();
        secondPath.reset();
        //draw dashed circle
        canvas.drawCircle(centerX, centerY, radius > 0 ? radius : DEFAULT_RADIUS, circlePaint);
        canvas.drawArc(arcRect, 0, 360, false, arcPaint);

        //draw watch
        canvas.drawBitmap(watchBitmap, null, watchRect, bitmapPaint);
        switch (state) {
            case 1:
                //draw loading view
                drawLoading(canvas);
                break;
            case 2:
            case 4:
            case 9:
                //draw stop
                canvas.drawBitmap(stopBitmap, null, loadingRect, bitmapPaint);
                break;
            case 5:
                //draw measure result
                canvas.drawBitmap(finishBitmap, null, loadingRect, bitmapPaint);
                break;
            // Codes not listed draw no overlay and only set the dash and fill colors.
            default:
                //draw default state
                dashPaint.setColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_E0E0E0));
                fillPaint.setColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_E0E0E0));
                break;
        }
    }

    private void drawLoading(Canvas canvas) {
        //rotate + progress
        Matrix matrix = getMatrix();
        // Progress becomes whole degrees, e.g. 0.25 gives 90 and 0.999 gives 359, so one animator
        // cycle is one full turn.
        int angle = (int) (progress * 360f);
        rotateAngle = angle;
        matrix.setRotate(rotateAngle, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        // The rotation pivots on the canvas center and replaces the canvas matrix; because this
        // runs after everything else in onDraw, only the loading bitmap turns.
        canvas.setMatrix(matrix);
        canvas.drawBitmap(loadingBitmap, null, loadingRect, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // An AT_MOST side, as from wrap_content, takes the 310 dp default; EXACTLY and UNSPECIFIED
        // sides use the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = DEFAULT_WIDTH;
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = widthSize;
            height = DEFAULT_HEIGHT;
        } else {
            width = widthSize;
            height = heightSize;
        }

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is the middle of the padded content box, e.g. width 600 with left padding 20
        // and right padding 40 gives content 540 and centerX 290.
        int outWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int outHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        centerX = outWidth / 2f + getPaddingLeft();
        centerY = outHeight / 2f + getPaddingTop();
        int inset = circlePaint != null ? (int) (circlePaint.getStrokeWidth() / 2f) : 0;
        int minR = Math.min(outWidth, outHeight);
        // Radius is half the smaller content side minus half the circle stroke, then capped:
        // content 540 by 800 gives 270 - 15 = 255, kept unless DEFAULT_RADIUS is smaller.
        radius = (minR / 2f) - inset;
        radius = Math.min(DEFAULT_RADIUS, radius);

        //Watch
        watchRect.set(centerX - WATCH_HALF_WIDTH, centerY - WATCH_HEIGHT / 2f, centerX + WATCH_HALF_WIDTH, centerY + WATCH_HEIGHT / 2f);
        loadingRect.set(centerX - LOADING_HALF_SIZE, centerY - LOADING_HALF_SIZE, centerX + LOADING_HALF_SIZE, centerY + LOADING_HALF_SIZE);
        // Each side is pulled in by half the stroke width, so the 25 dp stroke, drawn centered on
        // the oval, fills the band from 75 dp to 100 dp out from the center.
        arcRect.set(
                centerX - ARC_SIZE / 2f + ARC_STROKE_WIDTH / 2f,
                centerY - ARC_SIZE / 2f + ARC_STROKE_WIDTH / 2f,
                centerX + ARC_SIZE / 2f - ARC_STROKE_WIDTH / 2f,
                centerY + ARC_SIZE / 2f - ARC_STROKE_WIDTH / 2f);
    }

}
