/*
 * Custom View that draws a circular cell: centred text (default "00"), an optional progress ring,
 * a filled selection disc and a small dot at the bottom. The integer type picks the colours and
 * the decorations: type 1 shows the ring, types 2 and 3 show the dot, and selection turns the text
 * white over a main-colour disc. Sizes start from dp defaults in init() and are recomputed from
 * the measured size in updateSizes(), which re-runs initPaints() so the paints pick up the new
 * stroke and text size. Setters store state, refresh colours where needed and call invalidate().
 */
package com.heytap.research.plan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.resource.R;

public class DatePlanTextView extends View {

    /**
     * Smaller of width and height once measured; zero before that, so the selection disc has no
     * radius until the first layout pass.
     */
    private int diameter;

    private Paint textPaint;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint selectedPaint;
    private Paint dotPaint;
    private int textSize;
    private int strokeWidth;
    /**
     * Display mode 0 to 3, read by updateColors() and onDraw(); any other value leaves the paints
     * with the colours they already have.
     */
    private int type;
    /**
     * Field initialisers run after the View super constructor, so getContext() is already set
     * here, and these colours exist before init() runs in the constructor body.
     */
    private final int textColorActive = ContextCompat.getColor(getContext(), R.color.lib_res_color_5F6E82);
    private final int textColorDefault = ContextCompat.getColor(getContext(), R.color.lib_res_color_B6C2D4);
    private final int ringColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_DCF5E9);
    private final int progressColorAlt = ContextCompat.getColor(getContext(), R.color.lib_res_color_A9DDC3);
    private final int mainColor = ContextCompat.getColor(getContext(), R.color.lib_res_color_main);
    private boolean selected;

    private int progress;
    /**
     * Zero or less turns off both the progress ring and the dot, which also keeps drawProgress()
     * from dividing by zero.
     */
    private int maxProgress;

    private int offset;
    private int dotRadius;
    private String text = "00";

    private int height;
    private int width;

    public DatePlanTextView(Context context) {
        super(context);
        init();
    }

    public DatePlanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePlanTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawDot(Canvas canvas) {
        // The dot sits at the horizontal centre, with its bottom touching the view's bottom edge.
        canvas.drawCircle(width / 2f, height - dotRadius, dotRadius, dotPaint);
    }

    private void drawProgress(Canvas canvas) {
        // Inset by half the stroke on every side so the stroked ring stays inside the view instead
        // of being clipped at the edges.
        RectF rectF = new RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2
        );
        canvas.drawArc(rectF, 0, 360, false, ringPaint);
        canvas.save();
        canvas.restore();
        if (progress > 0) {
            // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise over the full
            // background ring; for example, progress 3 of 4 sweeps 270 degrees.
            canvas.drawArc(rectF, -90, (progress * 360f) / (float) maxProgress, false, progressPaint);
        }
    }

    private void drawText(Canvas canvas) {
        float textWidth = textPaint.measureText(text);
        float x = width / 2f - textWidth / 2;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Puts the middle of the font's top-to-bottom box at the view centre: with top -14 and
        // bottom 4, the baseline lands 18/2 - 4 = 5 px below the centre.
        float y = height / 2f + (fontMetricsInt.bottom - fontMetricsInt.top) / 2f - fontMetricsInt.bottom;
        canvas.drawText(text, x, y, textPaint);
    }

    private void init() {
        // Dp defaults used until a real size is known; updateSizes() replaces them.
        strokeWidth = DisplayUtils.dp2px(2f);
        textSize = DisplayUtils.dp2px(12f);
        dotRadius = DisplayUtils.dp2px(2f);
        initPaints();
    }

    private void initPaints() {
        // Each paint is created once and keeps the colour it was created with, while stroke width
        // and text size are reapplied on every call because updateSizes() changes them.
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFakeBoldText(false);
        }
        textPaint.setTextSize(textSize);

        if (ringPaint == null) {
            ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(ringColor);
        }
        ringPaint.setStrokeWidth(strokeWidth);

        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setColor(ringColor);
        }
        progressPaint.setStrokeWidth(strokeWidth);

        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setAntiAlias(true);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(mainColor);
        }

        if (selectedPaint == null) {
            selectedPaint = new Paint();
            selectedPaint.setAntiAlias(true);
            selectedPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setColor(mainColor);
        }
        // Reapplies the type and selection colours, since a newly created text paint has no colour
        // set yet.
        updateColors();
    }

    private void updateColors() {
        switch (type) {
            case 0:
                textPaint.setColor(textColorDefault);
                break;
            case 1:
                textPaint.setColor(textColorActive);
                progressPaint.setColor(progressColorAlt);
                break;
            case 2:
                textPaint.setColor(mainColor);
                progressPaint.setColor(mainColor);
                break;
            case 3:
                textPaint.setColor(textColorActive);
                break;
            default:
                break;
        }
        // Selection overrides the type's text colour with white so the text stands out on the
        // main-colour disc drawn behind it.
        if (selected) {
            textPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    private void updateSizes() {
        // Skipped until both sides are positive, so a zero-size pass cannot wipe out the dp
        // defaults.
        if (height > 0 && width > 0) {
            // Every size scales from the shorter side; for a 72 px diameter this gives stroke 4,
            // text size 30, offset 34 and dot radius 6.
            diameter = Math.min(width, height);
            strokeWidth = diameter / 18;
            textSize = 5 * diameter / 12;
            offset = (diameter - strokeWidth) / 2;
            dotRadius = diameter / 12;
            initPaints();
        }
    }

    public void setProgress(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn first, so the selection disc and the text paint over the ring.
        if (maxProgress > 0 && type == 1) {
            drawProgress(canvas);
        }

        if (selected) {
            canvas.drawCircle(width / 2f, height / 2f, diameter / 2f, selectedPaint);
        }
        drawText(canvas);

        // The dot is hidden while the cell is selected and while no progress maximum is set.
        if (!selected && maxProgress > 0) {
            if (type == 3 || type == 2) {
                drawDot(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both the measure pass and the size change refresh the cached size, so the sizes follow
        // whichever of them runs.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        updateSizes();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        updateSizes();
    }

    // Selection is tracked locally only; the View's own selected state is left untouched.
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateColors();
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        updateColors();
        invalidate();
    }
}
