/*
 * Draws a circular ring split into colored arcs whose angles are proportional to their values.
 * Callers fill it through setSegments, which sums the values into total, or setSegmentsWithTotal,
 * which takes the divisor as given. Both recompute activeIndex and invalidate. ringBounds stays
 * empty until onSizeChanged sizes it. onDraw paints a full gray background ring, then the segments
 * clockwise from the top inside an offscreen layer. The shared paint carries color and transfer
 * mode from step to step, so its mode is reset at the end of each draw.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;

/**
 * 支持不同色段的progress
 *
 * 策略说明
 * 圆圈由背景和进度条两部分组成
 * 背景采用纯灰色
 * 进度部分，每个块采用单独颜色，选中的块分两半绘制
 * 采用DST_OVER策略将背景和进度实现融合
 *
 */
public class SegmentsProgressView extends View {

    /**
     * Clamped to at most 5 only when read from the attribute; setSegments and setSegmentsWithTotal
     * take the array length as is.
     */
    private int segmentCount;

    //进度值和对应颜色
    private float[] values;
    private int[] colors;

    //环宽
    private float ringWidth;

    private Paint paint;

    //大小
    private RectF ringBounds;
    /**
     * Content area inside the padding, used as the bounds of the offscreen layers opened in onDraw
     * and drawSegment.
     */
    private final RectF layerBounds = new RectF();

    /**
     * Divisor for sweep angles: each segment gets 360 * value / total degrees.
     */
    private float total = 0f;

    /**
     * DST_OVER puts each new arc underneath what the layer already holds, so earlier segments stay
     * on top where their round caps overlap.
     */
    private final Xfermode dstOverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
    private final Xfermode srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    //最后一块为0时，其前面最后一个非0块的下标
    private int activeIndex = -1;

    /**
     * Walks down from the second-to-last index to 1 and picks the highest nonzero one, but only
     * when the last value is zero or less; otherwise it stays -1. Example: {3,2,0} gives 1,
     * {3,0,0} gives -1 because index 0 is never checked, and {3,2,5} gives -1.
     */
    private void updateActiveIndex(){
        activeIndex = -1;
        for(int i = segmentCount-1; i>0; i--){
            if(i < segmentCount - 1 && values[i] > 0 && values[segmentCount - 1] <= 0){
                activeIndex = i;
                break;
            }
        }
    }

    /**
     * An active segment is drawn in two halves. The first half uses the paint's current mode. Then
     * a new layer is opened and the second half goes on with SRC_OVER, so it sits above arcs drawn
     * before it. That layer is not restored here: onDraw's restoreToCount closes it, and any later
     * segment is also drawn into it with SRC_OVER.
     */
    private void drawSegment(Canvas canvas, int start, float sweep, boolean active){
        if(active) {
            canvas.drawArc(ringBounds, start, sweep / 2, false, paint);
            canvas.saveLayer(layerBounds, null);
            paint.setXfermode(srcOverMode);
            canvas.drawArc(ringBounds, start + sweep / 2, sweep / 2, false, paint);
        }else{
            canvas.drawArc(ringBounds, start, sweep, false, paint);
        }
    }

    public SegmentsProgressView(Context context) {
        this(context, null);
    }

    public SegmentsProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentsProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs);
    }

    /**
     * Fills every slot with value 100 and one gray, so the ring starts as equal blocks; total
     * accumulates from its initial 0 and activeIndex stays -1.
     */
    private void initSegments(){
        for(int i=0; i<segmentCount; i++){
            values[i] = 100;
            colors[i] = getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_EBEDF3);

            total += values[i];
        }
    }

    private void initFromAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentsProgressView);

        segmentCount = ta.getInteger(R.styleable.SegmentsProgressView_segments, 1);
        // getDimension returns pixels, and the fallback 8 is taken as pixels, not dp.
        ringWidth = ta.getDimension(R.styleable.SegmentsProgressView_progress_ring_width, 8);

        //最多五个块
        if(segmentCount >= 5){
            segmentCount = 5;
        }

        values = new float[segmentCount];
        colors = new int[segmentCount];

        //设置画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // With STROKE and ROUND caps each arc is a band ringWidth wide whose ends bulge past its
        // angle by half the width, so draw order decides which segment covers a seam.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ringWidth);

        ringBounds = new RectF();

        ta.recycle();

        initSegments();
    }

    /**
     * Replaces the current segments with one lighter gray block of 100, which fills the whole
     * circle.
     */
    public void showEmptyProgress(){
        float[] vs = {100};
        int[] cs = {getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_F5F5F5)};
        setSegments(vs, cs);
    }

    /**
     * Keeps the given arrays themselves, so later edits by the caller show on the next draw. cs
     * needs at least vs.length entries because onDraw reads colors[i] for each value. An empty vs
     * leaves total at 0, so only the background is drawn.
     */
    public void setSegments(float[] vs, int[] cs){
        this.segmentCount = vs.length;

        this.values = vs;
        this.colors = cs;

        total = 0f;
        for(float v : vs){
            total+=v;
        }

        updateActiveIndex();

        invalidate();
    }

    /**
     * Uses the given total instead of summing vs: a total above the sum leaves a gap in the ring,
     * one below it makes the arcs run past 360 degrees.
     */
    public void setSegmentsWithTotal(float[] vs, int[] cs, float total){
        this.total = total;
        this.segmentCount = vs.length;

        this.values = vs;
        this.colors = cs;

        updateActiveIndex();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //首先绘制背景
        paint.setColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_F5F5F5));
        canvas.drawArc(ringBounds, 0, 360, false, paint);

        //开始绘制各个区块
        int saveCount = canvas.saveLayer(layerBounds, null);

        // With a zero or negative total the fresh layer is popped at once and only the background
        // shows.
        if(total <= 0){
            canvas.restoreToCount(saveCount);
            return;
        }else{
            paint.setXfermode(dstOverMode);
        }

        int startAngle = -90;
        for(int i=0; i<segmentCount; i++){
            //绘制
            if(i == segmentCount - 1){
                paint.setColor(colors[i]);

                float sweep = 360 * values[i] / total;
                drawSegment(canvas, startAngle, sweep, true);
            }else{
                float sweep = 360 * values[i] / total;
                paint.setColor(colors[i]);

                drawSegment(canvas, startAngle, sweep, (activeIndex == i) );

                // startAngle is an int, so the compound add truncates. Example: values {1,2,4}
                // give a first sweep of 51.43, and the start moves from -90 to -38 rather than
                // -38.57.
                startAngle += sweep;
            }
        }

        // Pops the segment layer together with any nested layer drawSegment opened.
        canvas.restoreToCount(saveCount);

        paint.setXfermode(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth, measureHeight;

        // AT_MOST, as from wrap_content, falls back to 68dp on that axis; EXACTLY and UNSPECIFIED
        // use the spec size as given.
        if(modeW == MeasureSpec.AT_MOST && modeH == MeasureSpec.AT_MOST ){
            measureWidth = measureHeight = DisplayUtils.dp2px(68f);
        }else if(modeW == MeasureSpec.AT_MOST){
            measureWidth = DisplayUtils.dp2px(68f);
            measureHeight = sizeH;
        }else if(modeH == MeasureSpec.AT_MOST){
            measureHeight = DisplayUtils.dp2px(68f);
            measureWidth = sizeW;
        }else{
            measureWidth = sizeW;
            measureHeight = sizeH;
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // The ring path is a square whose side is the smaller content dimension minus ringWidth,
        // because the stroke extends half its width on each side. Example: 200x120 with no padding
        // and width 8 gives side 112 at left 44, top 4, so the stroke's outer edge reaches 0 and
        // 120.
        int length = (int) (Math.min(availableWidth, availableHeight) - ringWidth);
        int left = getPaddingLeft() + (availableWidth - length) / 2;
        int top = getPaddingTop() + (availableHeight - length) / 2;

        ringBounds.set(left, top, (left + length), (top + length));

        layerBounds.set( getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + availableWidth, getPaddingTop() + availableHeight);
    }

}
