/*
 * Draws a horizontal ruler of ticks inside a rounded background and lets the user drag or fling it
 * under a fixed center cursor to pick a value between a minimum and maximum. All scrolling state
 * lives in the offset x. Touch moves and scroller steps feed pixel deltas through mMove into
 * applyScrollDelta, which shifts and clamps x and derives the value, while snapToStep also aligns
 * x to the nearest tick. Configuration from XML attributes or setRulerValues goes through
 * applyConfig, which sets lineCount, minX and the starting offset that drawing and clamping read.
 * Value changes go to one optional listener.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.heytap.research.common.R;
import com.heytap.research.common.utils.DisplayUtils;

/**
 * Horizontal scrollable ruler for weight/number selection.
 */
public class WeightScaleRulerView extends View {

    /**
     * Receives the value of the tick nearest the cursor on every scroll step, snap and listener
     * registration, so it can fire many times during one gesture.
     */
    public interface OnValueChangeListener {

        void onValueChanged(float value);
    }

    /**
     * Lower bound on the measured width; a narrower width spec is widened to this.
     */
    private static final int MIN_WIDTH = DisplayUtils.dp2px(100);

    /** Ticks per step of the value spacing; every tenth tick is long and labelled. */
    private static final int TICK_STEPS_PER_UNIT = 10;

    // Background colors
    private int strokeColor;
    /**
     * Fill color of the rounded background; strokeColor above outlines it, and both come from
     * attributes in init.
     */
    private int fillColor;

    // Measurements
    private int width;
    /**
     * Measured height, also the bottom bound used by isTouchInside.
     */
    private int height;
    /**
     * Top y of every tick and of the cursor bitmap; ticks extend downward from here.
     */
    private int cursorTopHeight;
    private int textY;
    /**
     * Pixel distance between adjacent ticks; offsets and tick indexes convert through it.
     */
    private int spacing;
    private int longLineHeight;
    private int shortLineHeight;
    /**
     * Stroke width of short ticks; long ticks use twice this.
     */
    private int width5;

    // Scale state
    private int lineCount;
    /**
     * Value covered by ten ticks (one labelled interval), so one tick is worth valueSpaceInTicks /
     * 10; applyConfig keeps it at least 1.
     */
    private int valueSpaceInTicks;
    private float minValue;
    private float maxValue;
    /**
     * Most negative allowed offset, reached when the last tick sits under the cursor.
     */
    private int minX;
    /**
     * Offset of tick 0 from the cursor, kept in [minX, 0]; tick i is centered when x is -i *
     * spacing, and 0 means minValue is selected.
     */
    private float x;
    /**
     * Value of the tick nearest the cursor: minValue plus the tick index times one tick's value.
     */
    private float currentValue;

    // Drawing
    private Paint linePaint;
    private Paint textPaint;
    private Paint paint;
    private Paint backPaint;
    private Bitmap cursor;

    // Scroller
    private VelocityTracker velocityTracker;
    /**
     * X of the previous touch event or scroller step, the base for the next delta; snapToStep
     * resets it to 0 to match a fling's start X.
     */
    private int mLastX;
    /**
     * Pending pixel delta subtracted from x; positive when the finger moves left, which raises the
     * value.
     */
    private int mMove;
    /**
     * Fling threshold in pixels per second; slower releases only snap.
     */
    private int minFlingVelocity;
    /**
     * Drives the fling; computeScroll turns its positions into deltas frame by frame.
     */
    private Scroller scroller;
    private OnValueChangeListener valueChangeListener;

    public WeightScaleRulerView(Context context) {
        this(context, null);
    }

    public WeightScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the velocity tracker and the cursor bitmap; addVelocityMovement obtains a new
        // tracker if touches arrive later.
        releaseVelocityTracker();
        if (cursor != null) {
            cursor.recycle();
            cursor = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background first, then ticks and labels, then the cursor on top.
        drawBackground(canvas);
        drawTicks(canvas);
        drawCursor(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width takes the spec size whatever its mode and is raised to MIN_WIDTH; height ignores
        // its spec and is the label baseline plus 2 dp.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = textY + DisplayUtils.dp2px(2);
        if (width < MIN_WIDTH) {
            width = MIN_WIDTH;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        // Every event, DOWN included, goes to the tracker so the release velocity reflects the
        // gesture.
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling so the finger takes over from the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                mMove = 0;
                mLastX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchInside(event.getX(), event.getY())) {
                    // Dragging left by 5 px gives mMove 5, so x drops by 5, the ticks move left
                    // and the value rises.
                    mMove = mLastX - currentX;
                    applyScrollDelta();
                    mLastX = currentX;
                } else {
                    // Once the finger leaves the bounds the offset snaps to a tick, and each
                    // further move outside re-snaps.
                    snapToStep();
                    mLastX = currentX;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snapping comes before the fling because it aligns x and resets mLastX to 0, the
                // same start X the fling uses, so computeScroll's first delta is correct.
                snapToStep();
                if (isTouchInside(event.getX(), event.getY())) {
                    startFling();
                }
                break;
            default:
                mLastX = currentX;
                break;
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag while the finger is on the
                // ruler; a move outside the bounds lets the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchInside(ev.getX(), ev.getY())) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setScaleRulerValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
        // Reports the current value at once so the new listener starts in sync.
        notifyValueChanged();
    }

    public void setRulerValues(float defaultValue, float min, float max, int minDivision) {
        // Reconfigures range, value and spacing; unlike scrolling, this does not notify the
        // listener.
        applyConfig(defaultValue, min, max, minDivision);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True while a fling runs; each step calls invalidate, which leads to another
        // computeScroll and keeps the animation going.
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                // At the final position the offset snaps to a tick so the fling ends on a valid
                // value.
                snapToStep();
            } else {
                int remain = scroller.getCurrX();
                // Same delta convention as dragging; the fling started at X 0 and mLastX holds the
                // previous step.
                mMove = mLastX - remain;
                applyScrollDelta();
                mLastX = remain;
            }
        }
    }

    protected void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.WeightScaleRulerView);
        // Attributes are read as integers with defaults 60, 20, 100 and 1; applyConfig below
        // checks them.
        currentValue = typedArray.getInteger(R.styleable.WeightScaleRulerView_default_value, 60);
        minValue = typedArray.getInteger(R.styleable.WeightScaleRulerView_min_value, 20);
        maxValue = typedArray.getInteger(R.styleable.WeightScaleRulerView_max_value, 100);
        valueSpaceInTicks = typedArray.getInteger(R.styleable.WeightScaleRulerView_value_spacing, 1);

        //Get resources
        int lineColor = typedArray.getColor(R.styleable.WeightScaleRulerView_line_color,
                Color.parseColor("#26000000"));
        int textColor = typedArray.getColor(R.styleable.WeightScaleRulerView_text_color,
                Color.parseColor("#8C000000"));
        int cursorID = typedArray.getResourceId(R.styleable.WeightScaleRulerView_cursor_img,
                R.drawable.ruler_cursor);
        strokeColor = typedArray.getColor(R.styleable.WeightScaleRulerView_bg_stroke_color, Color.parseColor("#1E000000"));
        fillColor = typedArray.getColor(R.styleable.WeightScaleRulerView_bg_fill_color, Color.parseColor("#F5F5F5"));

        typedArray.recycle();

        scroller = new Scroller(context);
        // Fixed geometry in dp: tick spacing, stroke unit, tick heights, label baseline and the
        // top margin shared by ticks and cursor.
        spacing = DisplayUtils.dp2px(7);                  //7
        width5 = DisplayUtils.dp2px(1);                   //1
        longLineHeight = DisplayUtils.dp2px(24);          //24
        shortLineHeight = DisplayUtils.dp2px(15);         //15
        textY = DisplayUtils.dp2px(80);                   //80
        cursorTopHeight = DisplayUtils.dp2px(13);         //13
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(width5);
        linePaint.setColor(lineColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtils.sp2px(14));
        textPaint.setColor(textColor);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DisplayUtils.sp2px(1));
        // loadBitmap rasterizes vector resources, so any supported cursor drawable ends up as a
        // bitmap for drawCursor.
        cursor = loadBitmap(context, cursorID);
        // Runs the same checks as setRulerValues so lineCount, minX and x are set before the first
        // draw.
        applyConfig(currentValue, minValue, maxValue, valueSpaceInTicks);
    }

    private void applyConfig(float defaultValue, float min, float max, int minDivision) {
        // A non-positive spacing falls back to 1 so the divisions below never divide by zero.
        valueSpaceInTicks = minDivision > 0 ? minDivision : 1;
        // An empty or reversed range (min >= max) is replaced by 20 to 100.
        if (min < max) {
            this.maxValue = max;
            this.minValue = min;
        } else {
            this.minValue = 20;
            this.maxValue = 100;
        }
        // A default of 0, NaN or outside the range is replaced: above max becomes max, below min
        // becomes min, otherwise (0 inside the range, or NaN) the midpoint. With range 20 to 100,
        // 150 gives 100 and 0 gives 20; with range 0 to 100, 0 gives 50.
        if (defaultValue == 0 || !(defaultValue >= this.minValue) || !(defaultValue <= this.maxValue)) {
            if (defaultValue > this.maxValue) {
                this.currentValue = this.maxValue;
            } else if (defaultValue < this.minValue) {
                this.currentValue = this.minValue;
            } else {
                this.currentValue = this.minValue + (this.maxValue - this.minValue) / 2;
            }
        } else {
            this.currentValue = defaultValue;
        }
        // Range 20 to 100 with valueSpaceInTicks 1 gives (80 * 10) / 1 = 800, so 801 ticks and
        // minX = -800 * spacing; valueSpaceInTicks 2 halves this to 400.
        int lastIndex = ((int) ((maxValue - minValue) * TICK_STEPS_PER_UNIT)) / valueSpaceInTicks;
        this.lineCount = lastIndex + 1;
        this.minX = -lastIndex * spacing;
        // Puts the current value under the cursor: 60 in 20 to 100 with valueSpaceInTicks 1 gives
        // (20 - 60) / 1 * spacing * 10 = -400 * spacing, tick 400; the value is not rounded to a
        // tick here.
        this.x = (this.minValue - this.currentValue) / valueSpaceInTicks * spacing * TICK_STEPS_PER_UNIT;
    }

    private void drawBackground(Canvas canvas) {
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(fillColor);
        // Pill shape 56 dp tall with 28 dp corner radius: fill first, then an outline using the
        // same paint restyled.
        int radius = DisplayUtils.dp2px(28);
        RectF backgroundRect = new RectF(0, 0, width, DisplayUtils.dp2px(56));
        canvas.drawRoundRect(backgroundRect, radius, radius, backPaint);

        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(strokeColor);
        canvas.drawRoundRect(backgroundRect, radius, radius, backPaint);
    }

    private void drawTicks(Canvas canvas) {
        // Ticks live in a band inset 20 dp on each side; positions are computed inside the band
        // and shifted by 20 dp just before drawing.
        int currentWidth = width - DisplayUtils.dp2px(40);
        int halfWidth = currentWidth / 2;
        for (int i = 0; i < this.lineCount; i++) {
            // Tick i sits at band center plus x plus i * spacing, so with x = -i * spacing it
            // lands at the center, under the cursor.
            float lineX = (halfWidth + x) + spacing * i;
            // Ticks outside the band are not drawn.
            if (lineX < 0 || lineX > currentWidth) {
                continue;
            }
            float lineHeight;
            if (i % 10 == 0) {
                lineHeight = longLineHeight;
                linePaint.setStrokeWidth(width5 * 2f);
            } else {
                lineHeight = shortLineHeight;
                linePaint.setStrokeWidth(width5);
            }
            lineX = lineX + DisplayUtils.dp2px(20);
            canvas.drawLine(lineX, cursorTopHeight, lineX, lineHeight + cursorTopHeight,
                    linePaint);
            // Draw number below line
            if (i % 10 == 0) {
                // Integer division: with valueSpaceInTicks 1, tick 10 gives 20 + 10 / 10 = 21 and
                // tick 20 gives 22; with valueSpaceInTicks 2, tick 10 gives 22. The sum is
                // truncated to int.
                String text = String.valueOf((int) (minValue + (i * valueSpaceInTicks) / TICK_STEPS_PER_UNIT));
                float measureText = textPaint.measureText(text);
                // Centered horizontally on the tick at the fixed baseline textY.
                canvas.drawText(text, lineX - measureText / 2f,
                        textY,
                        textPaint);
            }
        }
    }

    private void drawCursor(Canvas canvas) {
        // Drawn at a fixed x near the view center with the same top as the ticks; it does not move
        // when the ruler scrolls.
        canvas.drawBitmap(cursor, width / 2f - spacing + DisplayUtils.dp2px(1.5f), cursorTopHeight,
                paint);
    }

    private Bitmap loadBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            // Vector drawables are rasterized at their intrinsic size into a new ARGB_8888 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // Any other drawable type falls back to the default cursor resource.
            return loadBitmap(context, R.drawable.ruler_cursor);
        }
    }

    private boolean isTouchInside(float x, float y) {
        // Bounds are in view coordinates; an x or y of exactly 0 counts as outside.
        return x > 0 && x <= width && y > 0 && y <= height;
    }

    /** Clamps the offset, snaps it to the nearest tick and updates the value. */
    private void snapToStep() {
        // Applies any pending delta first, then clamps to [minX, 0].
        x -= mMove;
        // Fix x
        if (x <= minX) {
            x = minX;
        } else if (x >= 0) {
            x = 0;
        }
        // Resetting mLastX to 0 matches the start X of a fling that may follow.
        mLastX = 0;
        mMove = 0;
        // Rounds to the nearest tick and re-derives x from the value so x sits exactly on it. With
        // spacing 21 px and valueSpaceInTicks 1, x = -30 gives 30 / 21 = 1.43, index 1, value
        // minValue + 0.1 and x = -21.
        int index = Math.round(Math.abs(x) / spacing);
        currentValue = minValue + (index * valueSpaceInTicks) / (float) TICK_STEPS_PER_UNIT;
        x = (minValue - currentValue) * TICK_STEPS_PER_UNIT / valueSpaceInTicks * spacing;
        notifyValueChanged();
        invalidate();
    }

    private void applyScrollDelta() {
        // Scroll
        x -= mMove;
        mMove = 0;
        // Fix x
        if (x <= minX) {
            x = minX;
            mMove = 0;
            scroller.forceFinished(true);
        } else if (x >= 0) {
            x = 0;
            mMove = 0;
            scroller.forceFinished(true);
        }
        // Unlike snapToStep, x keeps its unrounded position so dragging stays smooth, while the
        // reported value is the nearest tick.
        int index = Math.round(Math.abs(x) / spacing);
        currentValue = minValue + (index * valueSpaceInTicks) / (float) TICK_STEPS_PER_UNIT;
        notifyValueChanged();
        invalidate();
    }

    private void notifyValueChanged() {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(currentValue);
        }
    }

    private void addVelocityMovement(MotionEvent event) {
        // Obtained on first use and kept until the view is detached.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void startFling() {
        // Units of 1000 give pixels per second, the same unit as the scaled minimum fling
        // velocity.
        velocityTracker.computeCurrentVelocity(1000);
        float initialVelocity = velocityTracker.getXVelocity();
        if (Math.abs(initialVelocity) > minFlingVelocity) {
            // The fling starts at X 0 with unbounded limits; applyScrollDelta stops it at the ends
            // of the range.
            scroller.fling(0, 0, (int) initialVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }
}
