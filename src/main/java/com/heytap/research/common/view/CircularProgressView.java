/*
 * Draws a ring gauge made of a full background circle and a progress arc whose sweep is the
 * progress as a percentage of 360 degrees, both stroked with round caps. The constructor reads the
 * stroke widths, the colours, two optional gradient colours and the starting progress from XML
 * attributes. onSizeChanged derives the square drawing rectangle and the gradient from the view
 * size, and onDraw strokes both arcs inside that rectangle. The setters change progress or colours
 * and then call invalidate so the next draw uses the new values.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.heytap.research.common.R;
import com.heytap.research.common.utils.DisplayUtils;

/**
 * Ring progress view (written for the missing common CircularProgressView): a background ring and a
 * progress arc from 12 o'clock, clockwise, progress in percent. Subclasses draw over it through
 * mRectF, mBackPaint and mProgPaint.
 */
public class CircularProgressView extends View {

    protected final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first onSizeChanged; onDraw draws nothing while it is null.
     */
    protected RectF mRectF;
    private float progress;
    private int progStartColor;
    private int progFirstColor;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_backWidth, DisplayUtils.dp2px(5f)));
        mBackPaint.setColor(a.getColor(R.styleable.CircularProgressView_backColor, Color.parseColor("#FFEBEDF3")));
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidth, DisplayUtils.dp2px(5f)));
        mProgPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColor, Color.parseColor("#FF2AD181")));
        // -1 means the gradient colour is not set, and onSizeChanged installs a gradient only when
        // both ends are set.
        progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, -1);
        progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, -1);
        progress = a.getFloat(R.styleable.CircularProgressView_progress, 0f);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle is inset by the thicker stroke so that neither stroke, which is centred on
        // the path, spills past the padding. Example: a 200x160 view with no padding and 10 px
        // strokes gives size 150, left 25 and top 5, so the circle spans 25..175 across and 5..155
        // down.
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mRectF = new RectF(left, top, left + size, top + size);
        // The gradient runs diagonally across the ring's bounding square. setProgColor removes it
        // later by clearing the shader.
        if (progStartColor != -1 && progFirstColor != -1) {
            mProgPaint.setShader(new LinearGradient(left, top, left + size, top + size,
                    progStartColor, progFirstColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRectF == null) {
            return;
        }
        canvas.drawArc(mRectF, 0f, 360f, false, mBackPaint);
        // Android measures angles clockwise from 3 o'clock, so 270 degrees is 12 o'clock. A
        // progress of 25 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(mRectF, 270f, 360f * progress / 100f, false, mProgPaint);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Paints the progress arc in the given colour resource. */
    public void setProgColor(int colorRes) {
        // The shader is cleared first because a shader that is still set would paint over the
        // plain colour.
        mProgPaint.setShader(null);
        mProgPaint.setColor(getContext().getColor(colorRes));
        invalidate();
    }

    /** Colour of the background ring, as a colour resource id. */
    public void setBackColor(int colorRes) {
        mBackPaint.setColor(getContext().getColor(colorRes));
        invalidate();
    }
}
