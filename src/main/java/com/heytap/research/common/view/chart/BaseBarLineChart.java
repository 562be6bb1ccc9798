/*
 * Abstract base View for bar and line charts: it lays out a left column of Y labels, an origin
 * above the bottom row of X labels, and X positions spaced xStep apart that can scroll sideways.
 * setData and updateData run bindData, then layoutAxes, then onDataChanged, then a redraw, so
 * whatever bindData leaves in xLabels and yLabels is what the layout measures. onDraw paints
 * background, grid, decorations, X labels, an optional reference line, a white Y-axis mask with Y
 * labels, overlay, bubble and top layer, in that order. Drags and flings move scrollOffset through
 * scrollBy, which clamps it. A tap that onChartClick accepts shows a bubble anchored at
 * touchPoint.
 */
package com.heytap.research.common.view.chart;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.heytap.research.common.bean.ChartBubbleBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.resource.R;

import java.util.Arrays;
import java.util.List;

/**
 * 柱状图和折线图的底层父类
 *
 * @param <T> 折线和柱状数据类型
 */
@SuppressWarnings("ALL")
public abstract class BaseBarLineChart<T> extends View {

    /**
     * Smallest horizontal move between two MOVE events that counts as a drag; lastTouchPoint is
     * updated before the check, so smaller moves are dropped rather than added up.
     */
    private static final int TOUCH_SLOP = DisplayUtils.dp2px(2);
    /**
     * Y轴和坐标轴的离的距离
     */
    protected static final int AXIS_GAP = DisplayUtils.dp2px(8);
    /**
     * X轴文字在坐标轴的下好距离
     */
    protected static final int LABEL_GAP = DisplayUtils.dp2px(6);
    /**
     * 坐标轴上字的大小
     */
    protected static final int AXIS_TEXT_SIZE = DisplayUtils.sp2px(10);
    protected static final int DEFAULT_SPACING = DisplayUtils.dp2px(15);

    /**
     * labelPaint is shared by X labels, Y labels and bubble text, and each draw or measure step
     * sets its own size, colour and typeface before using it.
     */
    protected Paint labelPaint;
    protected Paint gridPaint;
    protected Paint backgroundPaint;
    protected Paint bubblePaint;
    protected TextPaint titlePaint;

    protected int xLabelColor;
    protected int yLabelColor;
    /**
     * Starts from a resource colour and can be replaced by setRecommendationLineColor; it is put
     * on gridPaint only while the reference line is drawn.
     */
    private int recommendationLineColor;

    /**
     * 原点坐标
     */
    protected final PointF origin = new PointF();
    /**
     * 绘制区域
     */
    protected final RectF contentRect = new RectF();
    /**
     * Y轴区域
     */
    protected final RectF axisYRect = new RectF();

    /**
     * 气泡区域
     */
    protected final RectF bubbleRect = new RectF();

    /**
     * 是否显示水平网格线
     */
    @SuppressWarnings("FieldCanBeLocal")
    private boolean showYGrid = true;

    /**
     * 是否显示垂直网格线
     */
    protected boolean showXGrid = true;

    /**
     * Written by measureBubble; both keep their previous values when the bubble data has no
     * content lines.
     */
    protected float bubbleWidth;
    protected float bubbleHeight;
    /**
     * Pixel distance between neighbouring Y labels: getYMarkerSpace times scaleY, set in
     * layoutAxes.
     */
    protected float yStep;
    /**
     * Y轴的数组
     */
    protected String[] yLabels;

    /**
     * X轴标签
     */
    protected String[] xLabels;
    /**
     * Pixel distance between neighbouring X labels, from computeXStep.
     */
    protected float xStep;
    /**
     * 是否支持左右滑动，X轴标签数量超过最大显示数量时为true
     */

    private boolean scrollable = false;
    /**
     * 是否允许触摸，默认可以
     */
    protected boolean touchEnabled = true;
    /**
     * 间隔数量
     */
    protected int xInterval = 1;
    /**
     * True during a drag or a fling; it hides the bubble and stops ACTION_UP from counting as a
     * tap.
     */
    private boolean scrolling = false;
    /**
     * Inset of the first and last X label from the plot edges; computeXPadding replaces it with
     * half the widest end label.
     */
    protected int xPadding = DisplayUtils.dp2px(25);
    /**
     * Anchor for the bubble and its guide line; layoutBubble and drawBubble read it without a null
     * check, so it must be set before showBubble becomes true.
     */
    protected PointF touchPoint;

    /**
     * Last pointer position, used both for drag deltas and as the tap position on release; it is
     * cleared to 0,0 after ACTION_UP.
     */
    private final PointF lastTouchPoint = new PointF();
    /**
     * 是否显示气泡图
     */
    protected boolean showBubble = false;
    protected ChartBubbleBean bubbleData;
    /**
     * Unscrolled x of the first X label, origin.x + xPadding.
     */
    protected float originX;
    /**
     * Shift added to every X position when drawing; 0 at the start and negative after the content
     * moves left.
     */
    protected float scrollOffset;
    /**
     * Ratio of the final height to viewHeight, computed in onSizeChanged.
     */
    protected float scaleY = 1f;
    /**
     * Height in pixels from the latest onMeasure; the literal applies only before the first
     * measure.
     */
    protected int viewHeight = 184;

    /**
     * 参照线数值
     */
    private float recommendationValue = 0f;

    /**
     * 如果不想自动计算Y轴变化，可以通过{@link #setFixedYAxis(String[])} 设置为true,否则选项选择等变化时Y轴可能会跳动
     */
    protected boolean fixedYAxis = false;

    /**
     * X显示标签的最大数量
     */
    protected int axisXMaximumNum = 25;
    /**
     * Lowest value scrollBy allows for originX + scrollOffset; 0 when the chart does not scroll.
     */
    private float minScrollOffset;
    private GestureDetector gestureDetector;
    private ValueAnimator flingAnimator;
    /**
     * Where the current gesture started; dispatchTouchEvent compares later moves with it to decide
     * the direction.
     */
    private float downX;
    private float downY;
    /**
     * Dash pattern of 4dp on, 4dp off, used for the grid and the reference line.
     */
    protected PathEffect dashEffect;
    /**
     * Extra width taken off minScrollOffset, which lets the content scroll further left by that
     * amount; set through setRightAxisWidth.
     */
    private float rightAxisWidth;

    /**
     * All three constructors run initPaints, so the paints, default colours and gesture detector
     * exist before the first measure or draw.
     */
    protected BaseBarLineChart(Context context) {
        super(context);
        initPaints(context);
    }

    protected BaseBarLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    protected BaseBarLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        xLabelColor = context.getColor(R.color.lib_res_color_8C000000);
        yLabelColor = context.getColor(R.color.lib_res_color_8C000000);
        recommendationLineColor = context.getColor(R.color.lib_res_color_2AD081);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(context.getColor(R.color.lib_res_color_EEEEEE));
        gridPaint.setStrokeWidth(DisplayUtils.dp2px(0.5f));

        float[] floats = {DisplayUtils.dp2px(4), DisplayUtils.dp2px(4)};
        dashEffect = new DashPathEffect(floats,0);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(context.getColor(R.color.lib_res_color_D9FFFFFF));
        titlePaint.setTextSize(DisplayUtils.sp2px(12));

        // The listener only overrides onFling, so the detector is used only to catch flings.
        FlingListener flingListener = new FlingListener();

        gestureDetector = new GestureDetector(context, flingListener);
    }

    /**
     * The animated value goes from 1 to 0, so each frame scrolls v/100 times what is left; with v
     * = 2000 px/s the first frame moves about 20 px, and later frames less. The total distance
     * depends on how many frames run.
     */
    private void applyAnimatedScroll(float v, ValueAnimator animator) {
        scrollBy(v / 100 * (float) animator.getAnimatedValue());
    }

    /**
     * Cancels any running fling, then animates for 1000 + |v|/4 ms; for v = -4000 that is 2000 ms.
     * The sign of v sets the direction through scrollBy.
     */
    private void startFlingAnimation(float v) {
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }

        flingAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1f, 0f);
        flingAnimator.setInterpolator(new DecelerateInterpolator());
        flingAnimator.addUpdateListener(animator -> applyAnimatedScroll(v, animator));
        flingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                scrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                scrolling = true;
            }
        });

        flingAnimator.setDuration((long) (1000 + Math.abs(v) / 4));
        flingAnimator.start();

        // Hides the bubble as soon as the fling starts, so a stale bubble never shows over moving
        // content.
        showBubble = false;
    }

    /**
     * Hook for taps. Returning true on ACTION_UP sets showBubble and redraws; the default returns
     * false, so no bubble appears.
     */
    protected boolean onChartClick(float x, float y) {
        return false;
    }

    /**
     * 更新数据
     *
     * @param dataSets 数据集合
     * @param reset    是否重置到初始状态
     */
    public synchronized void updateData(List<T> dataSets, boolean reset) {
        showBubble = false;
        bindData(dataSets);
        // layoutAxes sets scrollOffset back to 0, so with reset false the chart shows its first
        // label.
        layoutAxes();
        if (reset) {
            // With reset the chart jumps to its far end: for minScrollOffset -500 and originX 60
            // the offset becomes -560, so originX + scrollOffset equals the lower limit that
            // scrollBy enforces.
            scrollOffset = minScrollOffset < 0 ? minScrollOffset - originX : 0;
        }
        onDataChanged(dataSets);
        postInvalidate();
    }

    /**
     * Called before layoutAxes on every update, so the fields it sets feed the layout.
     */
    protected abstract void bindData(List<T> dataSets);

    /**
     * Spreads axisXMaximumNum slots evenly between originX and contentRect.right - xPadding,
     * whatever the real label count. Example: right 400, origin.x 40, xPadding 10, 25 slots gives
     * (400 - 40 - 20) / 24 ≈ 14.17 px.
     */
    protected float computeXStep() {
        //  根据统一的宽度计算步长
        return (contentRect.right - origin.x - xPadding * 2) / (axisXMaximumNum - 1);
    }

    /**
     * Recomputes every layout value from contentRect, viewHeight, scaleY and the labels.
     * onSizeChanged must have set contentRect first.
     */
    protected void layoutAxes() {
        yStep = getYMarkerSpace() * scaleY;
        showYGrid = isYGridEnabled();
        scrollOffset = 0f;
        // 计算原点
        origin.x = contentRect.left + AXIS_GAP + getAxisYMaximumWidth() + DisplayUtils.dp2px(2);
        // The origin sits above the bottom padding, one X label line and LABEL_GAP, and right of
        // the widest Y label plus AXIS_GAP and 2dp.
        origin.y = viewHeight - getPaddingBottom() - getTextHeight(labelPaint) - LABEL_GAP;

        if (xLabels != null && xLabels.length > 0) {
            computeXPadding();
            // 第一个标签在原点偏右偏移一点
            xStep = computeXStep();
            // xLabels.length：数据个数  axisXMaximumNum：规则里面默认支持的不滑动的个数
            scrollable = xLabels.length > axisXMaximumNum;
            originX = origin.x + xPadding;
            if (scrollable) {
                // At this limit the last label ends 2 * xPadding + rightAxisWidth left of
                // contentRect.right. Example: xStep 14, 30 labels, xPadding 10, right 400 gives
                // -(406 + 20) + 400 = -26, and -26 + 406 = 380.
                minScrollOffset = -(xStep * (xLabels.length - 1) + xPadding * 2 + rightAxisWidth) + contentRect.right;
            } else {
                minScrollOffset = 0;
            }
        }

        // The strip left of the Y axis, which drawYLabels fills white to cover X labels and lines
        // that scroll under it.
        axisYRect.set(contentRect.left, contentRect.top, origin.x, contentRect.bottom);
    }

    /**
     * Sets xPadding to half the first label's width when there are fewer labels than
     * axisXMaximumNum, otherwise half the wider of the first and last, rounded up, so edge labels
     * centred on their ticks stay inside. It runs only while xPadding is positive, so once it
     * becomes 0 (an empty first label) it stays 0. The caller guarantees xLabels is not empty.
     */
    protected void computeXPadding() {
        if (xPadding > 0) {
            labelPaint.setTextSize(AXIS_TEXT_SIZE);

            String firstLabel, lastLabel;

            firstLabel = nullToEmpty(xLabels[0]);
            if (xLabels.length < axisXMaximumNum) {
                xPadding = (int) Math.ceil(labelPaint.measureText(firstLabel) / 2);
            } else if (xLabels.length == axisXMaximumNum) {
                lastLabel = nullToEmpty(xLabels[xLabels.length - 1]);
                xPadding = (int) Math.ceil(Math.max(labelPaint.measureText(firstLabel), labelPaint.measureText(lastLabel)) / 2);
            } else {
                lastLabel = nullToEmpty(xLabels[xLabels.length - 1]);
                xPadding = (int) Math.ceil(Math.max(labelPaint.measureText(firstLabel), labelPaint.measureText(lastLabel)) / 2);
            }
        }
    }

    private String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    /**
     * Called after layoutAxes, so subclasses can rely on the new origin, xStep and yStep.
     */
    protected abstract void onDataChanged(List<T> dataSets);

    /**
     * Puts the bubble at the top of contentRect, centred on touchPoint.x and pushed inside the
     * edges. With contentRect 0..400 and width 120, a touch at 30 gives left 0, and a touch at 200
     * gives left 140.
     */
    protected void layoutBubble() {
        measureBubble();
        bubbleRect.top = contentRect.top;
        bubbleRect.bottom = contentRect.top + bubbleHeight;
        if (touchPoint.x <= contentRect.left + bubbleWidth / 2) {
            bubbleRect.left = contentRect.left;
        } else if (touchPoint.x >= contentRect.right - bubbleWidth / 2) {
            bubbleRect.left = contentRect.right - bubbleWidth;
        } else {
            bubbleRect.left = touchPoint.x - bubbleWidth / 2;
        }
        bubbleRect.right = bubbleRect.left + bubbleWidth;
    }

    /**
     * Width is the widest of the 12sp title and the bold content lines, plus 30dp, plus 12dp when
     * there are icons. Height is 26dp plus one text height and 4dp per line.
     */
    protected void measureBubble() {
        if (bubbleData == null) {
            return;
        }
        if (bubbleData.getContents() == null || bubbleData.getContents().isEmpty()) {
            return;
        }
        labelPaint.setTextSize(DisplayUtils.sp2px(12)); // drawBubble draws the title and contents at 12sp
        float width = labelPaint.measureText(bubbleData.getTitle());
        int height = DisplayUtils.dp2px(26);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < bubbleData.getContents().size(); i++) {
            height += getTextHeight(labelPaint) + DisplayUtils.dp2px(4);
            width = Math.max(width, labelPaint.measureText(bubbleData.getContents().get(i)));
        }
        bubbleHeight = height;
        bubbleWidth = width + DisplayUtils.dp2px(30);
        if (bubbleData.getIconColors() != null && !bubbleData.getIconColors().isEmpty()) {
            bubbleWidth += DisplayUtils.dp2px(12);
        }
        // Puts the regular typeface back so later label text is not drawn in bold.
        labelPaint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Read in layoutAxes to decide whether the horizontal grid lines are drawn.
     */
    public abstract boolean isYGridEnabled();

    /**
     * Keeps every xInterval-th index and always the last one. With xInterval 3 and 8 labels,
     * indices 0, 3, 6 and 7 are drawn.
     */
    protected boolean shouldSkipLabel(int index, int length) {
        return index != (length - 1) && index % xInterval > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawGrid(canvas);
        drawDecorations(canvas);

        // Reads each label array into a local once, so a new array set during the draw does not
        // split one frame between two sets.
        String[] labels = this.xLabels;

        if (labels != null && labels.length > 0) {
            drawXLabels(canvas);
        }
        labels = yLabels;

        // The reference line needs a positive value no higher than the top Y label. That label is
        // parsed with Float.parseFloat, so it must be numeric whenever a value is set.
        if (labels != null && labels.length > 0) {
            //  绘制Y轴坐标标签
            if (recommendationValue > 0 && recommendationValue <= Float.parseFloat(labels[labels.length - 1])) {
                drawRecommendationLine(canvas);
            }
            //  坐标轴标签后绘制，起到遮罩效果
            drawYLabels(canvas);
        }

        drawOverlay(canvas);

        // The bubble is hidden while scrolling, because touchPoint does not follow the shifted
        // content.
        if (showBubble && !scrolling) {
            //  气泡图绘制
            drawBubble(canvas);
        }
        drawTopLayer(canvas);
    }

    /**
     * Horizontal dashed lines sit at each Y label height. Vertical lines run from origin.y up to
     * y, which is the top grid line, or 0 when the Y grid is off. Vertical lines skip the same
     * indices as X labels. yLabels must be non-null when the Y grid is on.
     */
    protected void drawGrid(Canvas canvas) {
        gridPaint.setColor(getContext().getColor(R.color.lib_res_color_EEEEEE));
        gridPaint.setPathEffect(dashEffect);
        float y = 0f;
        if (showYGrid) {
            //  绘制水平网格线
            final int labelsY = yLabels.length;
            for (int i = 0; i < labelsY; i++) {
                y = origin.y - yStep * i;
                canvas.drawLine(origin.x, y, contentRect.right, y, gridPaint);
            }
        }
        if (showXGrid && xLabels != null) {
            //  绘制垂直网格线
            final int labelsX = xLabels.length;
            float x = originX + scrollOffset;
            for (int i = 0; i < labelsX; i++) {
                if (!shouldSkipLabel(i, labelsX)) {
                    float lineX = x + i * xStep;
                    canvas.drawLine(lineX, origin.y, lineX, y, gridPaint);
                }
            }
        }
        // Clears the dash because gridPaint also draws the bubble's solid guide line.
        gridPaint.setPathEffect(null);
    }

    protected void drawRecommendationLine(Canvas canvas) {
        gridPaint.setColor(recommendationLineColor);
        gridPaint.setPathEffect(dashEffect);
        // Maps the value linearly, with the bottom label taken as 0 and the top label as its
        // parsed value. Example: five labels up to 100 and yStep 30 put 50 at 50/100 × 30 × 4 = 60
        // px above the origin.
        float y = origin.y - recommendationValue / Float.parseFloat(yLabels[yLabels.length - 1]) * yStep * (yLabels.length - 1);
        canvas.drawLine(origin.x, y, contentRect.right, y, gridPaint);
        gridPaint.setPathEffect(null);
    }

    protected void drawXLabels(Canvas canvas) {
        labelPaint.setTextSize(AXIS_TEXT_SIZE);
        // X轴坐标文字颜色
        labelPaint.setColor(xLabelColor);//  坐标轴文字颜色
        //  绘制X轴坐标标签
        String label;
        float labelWidth;
        // origin.y + LABEL_GAP is the top of the label row, and adding the baseline offset turns
        // it into the drawText baseline.
        float span = origin.y + LABEL_GAP + getBaselineOffset(labelPaint);
        //  第一个标签的在原点的偏移量
        float offsetX = originX + scrollOffset;
        //  复制数组后再使用，不修改原数组。
        final String[] xArray = Arrays.copyOf(xLabels, xLabels.length);
        for (int i = 0; i < xArray.length; i++) {
            label = xArray[i];
            if (!TextUtils.isEmpty(label) && !shouldSkipLabel(i, xArray.length)) {
                labelWidth = labelPaint.measureText(label);
                // Each label is centred on its slot; empty or skipped labels still keep their
                // slot.
                canvas.drawText(label, offsetX + i * xStep - labelWidth / 2, span, labelPaint);
            }
        }
    }

    /**
     * Hook called after the grid and before the labels, so anything drawn here sits under the axis
     * text and the Y mask.
     */
    protected void drawDecorations(Canvas canvas) {
    }

    /**
     * Hook called after the Y labels and before the bubble.
     */
    protected void drawOverlay(Canvas canvas) {
    }

    /**
     * Y labels are right-aligned AXIS_GAP left of the axis. Index 0 is at origin.y, and each next
     * label is yStep higher.
     */
    protected void drawYLabels(Canvas canvas) {
        //  绘制一个和背景色与一致的矩形来遮挡X轴标签
        backgroundPaint.setColor(Color.parseColor("#ffffffff"));
        canvas.drawRect(axisYRect, backgroundPaint);

        labelPaint.setTextSize(AXIS_TEXT_SIZE);
        labelPaint.setColor(yLabelColor);//  坐标轴文字颜色
        //  绘制Y轴坐标标签
        String label;
        float labelWidth, offsetX;
        //  复制数组后再使用，不修改原数组。
        final String[] yArray = Arrays.copyOf(yLabels, yLabels.length);
        for (int i = 0; i < yArray.length; i++) {
            label = yArray[i];
            if (!TextUtils.isEmpty(label)) {
                labelWidth = this.labelPaint.measureText(label);
                offsetX = origin.x - AXIS_GAP - labelWidth;
                float span = origin.y - yStep * i - getTextHeight(labelPaint) / 2 + getBaselineOffset(labelPaint);   //  Y轴坐标文字的中心线
                canvas.drawText(label, offsetX, span, labelPaint);
            }
        }
    }

    /**
     * Fills only contentRect, so the padding area stays transparent.
     */
    protected void drawBackground(Canvas canvas) {
        backgroundPaint.setColor(Color.WHITE);
        canvas.drawRect(contentRect, backgroundPaint);
    }

    /**
     * Measures and places the bubble again on every frame, draws the title 6dp inside the corner,
     * then a guide line from the touch point up to the bubble's bottom. gridPaint's grid colour is
     * put back afterwards.
     */
    protected void drawBubble(Canvas canvas) {
        layoutBubble();
        bubblePaint.setColor(getContext().getColor(R.color.lib_res_color_FAFAFA));
        canvas.drawRoundRect(bubbleRect, DisplayUtils.dp2px(8), DisplayUtils.dp2px(8), bubblePaint);

        if (!TextUtils.isEmpty(bubbleData.getTitle())) {
            labelPaint.setColor(getContext().getColor(R.color.lib_res_color_8C000000));
            labelPaint.setTextSize(DisplayUtils.sp2px(12));
            canvas.drawText(bubbleData.getTitle(), bubbleRect.left + DisplayUtils.dp2px(6), bubbleRect.top + DisplayUtils.dp2px(6) + getBaselineOffset(labelPaint), labelPaint);
        }

        drawBubbleContent(canvas);

        gridPaint.setColor(getContext().getColor(R.color.lib_res_color_999999));
        canvas.drawLine(touchPoint.x, touchPoint.y, touchPoint.x, contentRect.top + bubbleHeight, gridPaint);
        gridPaint.setColor(getContext().getColor(R.color.lib_res_color_EEEEEE));
    }

    /**
     * Rows start 24dp below the bubble top and move down by one text height plus 4dp, the same
     * step measureBubble uses, at the 12sp size it set. Each icon colour gets a 4dp circle, and
     * the text moves 12dp right. A row such as "Steps:1200" is split after the first colon:
     * "Steps:" in bold, then "1200" in regular type right after it.
     */
    protected void drawBubbleContent(Canvas canvas) {
        if (bubbleData.getContents() == null || bubbleData.getContents().isEmpty()) {
            return;
        }
        float offsetLeft = bubbleRect.left + DisplayUtils.dp2px(6);
        float offsetTop = bubbleRect.top + DisplayUtils.dp2px(24) + getBaselineOffset(labelPaint);

        if (bubbleData.getIconColors() != null && !bubbleData.getIconColors().isEmpty()) {
            float iconCenterY = bubbleRect.top + DisplayUtils.dp2px(24) + getTextHeight(labelPaint) / 2;
            for (int i = 0; i < bubbleData.getIconColors().size(); i++) {
                bubblePaint.setColor(bubbleData.getIconColors().get(i));
                canvas.drawCircle(bubbleRect.left + DisplayUtils.dp2px(10), iconCenterY, DisplayUtils.dp2px(4), bubblePaint);
                iconCenterY += getTextHeight(labelPaint) + DisplayUtils.dp2px(4);
            }
            offsetLeft += DisplayUtils.dp2px(12);
        }

        for (int i = 0; i < bubbleData.getContents().size(); i++) {
            String content = bubbleData.getContents().get(i);
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            int pos = content.indexOf(":");
            if (pos > -1) {
                String label = content.substring(0, pos + 1);
                String value = content.substring(pos + 1);
                labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                labelPaint.setColor(getContext().getColor(R.color.lib_res_color_8C000000));
                canvas.drawText(label, offsetLeft, offsetTop, labelPaint);
                labelPaint.setTypeface(Typeface.DEFAULT);
                labelPaint.setColor(getContext().getColor(R.color.lib_res_color_D9000000));
                canvas.drawText(value, offsetLeft + labelPaint.measureText(label), offsetTop, labelPaint);
            } else {
                labelPaint.setTypeface(Typeface.DEFAULT);
                labelPaint.setColor(getContext().getColor(R.color.lib_res_color_8C000000));
                canvas.drawText(content, offsetLeft, offsetTop, labelPaint);
            }
            offsetTop += getTextHeight(labelPaint) + DisplayUtils.dp2px(4);
        }
    }

    /**
     * Builds cubic Bézier segments whose control points lie 0.2 of the neighbouring points'
     * difference away. The first point stands in for the missing previous point, and the last
     * point for the missing next point. Control y values are capped at origin.y so the curve
     * cannot sag below the X axis. Example: (0,100), (10,50), (20,80) gives control points (2,90)
     * and (6,54) for the first segment.
     */
    protected void drawSmoothCurve(List<PointF> pointList, Path linePath) {
        // With fewer than two points the path is returned without being reset, so it keeps its
        // previous contents.
        if (pointList.size() <= 1) {
            return;
        }
        final Path path = linePath;
        path.reset();
        int point = 0;
        if (pointList.get(0) == null) {
            return;
        }
        // point0: 前前一个点, point1: 前一个点, point2: 当前点, point3: 下一个点
        PointF point0 = pointList.get(point), point1 = pointList.get(point), point2, point3;
        path.moveTo(point1.x + scrollOffset, point1.y);
        while ((point + 1) < pointList.size()) {
            point++;
            point2 = pointList.get(point);
            if ((point + 1) < pointList.size()) {
                point3 = pointList.get(point + 1);
            } else {
                point3 = point2;
            }
            path.cubicTo(point1.x + (point2.x - point0.x) * 0.2f + scrollOffset,
                    Math.min(point1.y + (point2.y - point0.y) * 0.2f, origin.y),
                    point2.x - (point3.x - point1.x) * 0.2f + scrollOffset,
                    Math.min(point2.y - (point3.y - point1.y) * 0.2f, origin.y),
                    point2.x + scrollOffset,
                    point2.y);
            point0 = point1;
            point1 = point2;
        }
    }

    /**
     * Straight polyline through the points, shifted by scrollOffset. As in drawSmoothCurve, fewer
     * than two points leaves the path untouched.
     */
    protected void drawLinePath(List<PointF> pointList, Path linePath) {
        if (pointList.size() <= 1) {
            return;
        }
        final Path fillArea = linePath;
        fillArea.reset();
        fillArea.moveTo(pointList.get(0).x + scrollOffset, pointList.get(0).y);
        for (int i = 1; i < pointList.size(); i++) {
            fillArea.lineTo(pointList.get(i).x + scrollOffset, pointList.get(i).y);
        }
    }

    /**
     * Unscaled pixel spacing between Y labels; layoutAxes multiplies it by scaleY.
     */
    public abstract float getYMarkerSpace();

    /**
     * Widest Y label at the axis text size, or 0 with no labels; layoutAxes uses it to place the
     * origin.
     */
    protected float getAxisYMaximumWidth() {
        float maxWidth = 0;
        if (yLabels != null && yLabels.length > 0) {
            labelPaint.setTextSize(AXIS_TEXT_SIZE);
            for (String label : yLabels) {
                maxWidth = Math.max(labelPaint.measureText(label), maxWidth);
            }
        }
        return maxWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Must be set before layoutAxes, because yStep depends on it. viewHeight comes from the
        // latest onMeasure.
        scaleY = h / (float) viewHeight;
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom());
        layoutAxes();
    }

    /**
     * An AT_MOST height becomes a fixed 184dp; other modes use the spec size as given. Width
     * always uses the spec size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = DisplayUtils.dp2px(184);
        }
        viewHeight = heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event before the switch, so a fling is recognised on the same
        // ACTION_UP before the tap check.
        boolean result = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is cut to whole pixels, and only drags of at least TOUCH_SLOP move a
                // scrollable chart.
                int move = (int) (event.getX() - lastTouchPoint.x);

                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                if (scrollable && Math.abs(move) >= TOUCH_SLOP) {
                    scrollBy(move);
                    scrolling = true;
                    showBubble = false;
                }
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only when no drag or fling is active and touch is on.
                // It uses the last recorded position.
                if (!scrolling && touchEnabled && onChartClick(lastTouchPoint.x, lastTouchPoint.y)) {
                    showBubble = true;
                    invalidate();
                }
                lastTouchPoint.x = 0;
                lastTouchPoint.y = 0;
                scrolling = false;
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Works only for scrollable charts. On down it stops any fling and keeps the parent from
     * intercepting. On move it lets the parent take over once vertical travel from the start is
     * larger than horizontal travel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (flingAnimator != null && flingAnimator.isRunning()) {
                    flingAnimator.cancel();
                }

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 水平滑动为主时不让父控件拦截
                getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getY() - downY) <= Math.abs(ev.getX() - downX));
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps originX + scrollOffset between minScrollOffset and originX, so scrollOffset stays
     * between minScrollOffset - originX and 0. Example: originX 50, scrollOffset -60, limit -26,
     * move -30 gives -40, which is past the limit, so scrollOffset becomes -76. Reaching either
     * limit also ends a fling.
     */
    private void scrollBy(float x) {
        if (originX + scrollOffset + x <= minScrollOffset) {
            scrollOffset = minScrollOffset - originX;
            invalidate();
            if (flingAnimator != null && flingAnimator.isRunning()) {
                flingAnimator.cancel();
            }
        } else if (originX + scrollOffset + x >= originX) {
            scrollOffset = 0;
            invalidate();
            if (flingAnimator != null && flingAnimator.isRunning()) {
                flingAnimator.cancel();
            }
        } else {
            scrollOffset += x;
            invalidate();
        }
    }

    /**
     * X显示标签数量
     */
    public void setAxisXMaximumNum(int maximumNum) {
        // Values of zero or less are ignored; a new value takes effect at the next layoutAxes.
        if (maximumNum > 0) {
            axisXMaximumNum = maximumNum;
        }
    }

    /**
     * Controls only the tap that shows the bubble; drags and flings still work.
     */
    public void setEnableTouch(boolean enableTouch) {
        this.touchEnabled = enableTouch;
    }

    protected void drawTopLayer(Canvas canvas) {
    }

    class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (scrollable) {
                startFlingAnimation(velocityX);
            }
            // Returning false does not decide consumption, because onTouchEvent sets its own
            // result.
            return false;
        }
    }

    static class FloatEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (Float) startValue, (Float) endValue);
        }

        /**
         * Linear interpolation; with the fling's start 1 and end 0 it returns 1 - fraction.
         */
        public Float interpolate(float fraction, Float startValue, Float endValue) {
            float sv = startValue;
            return sv + (fraction * (endValue - sv));
        }
    }

    /**
     * Stores the given array itself as yLabels and sets fixedYAxis; the layout picks it up at the
     * next layoutAxes.
     */
    public void setFixedYAxis(String[] yLabels) {
        this.fixedYAxis = true;
        this.yLabels = yLabels;
    }

    /**
     * Same steps as updateData without reset, so the view returns to its first label.
     */
    public synchronized void setData(List<T> dataSets) {
        showBubble = false;
        bindData(dataSets);
        layoutAxes();
        onDataChanged(dataSets);
        postInvalidate();
    }

    /**
     * Values of zero or less are ignored, which also keeps the modulo in shouldSkipLabel from
     * using zero.
     */
    public void setAxisXInterval(int interval) {
        if (interval > 0) {
            this.xInterval = interval;
        }
    }

    /**
     * Used in minScrollOffset, so it takes effect at the next layoutAxes.
     */
    protected void setRightAxisWidth(float rightAxisWidth) {
        this.rightAxisWidth = rightAxisWidth;
    }

    /**
     * The value is in Y label units; zero or less hides the line.
     */
    public void setRecommendationLineYAxis(float value) {
        this.recommendationValue = value;
    }

    public void setRecommendationLineColor(int color) {
        this.recommendationLineColor = color;
    }

    //  加载Bitmap或者Vector格式图片为bitmap
    public Bitmap loadBitmap(@DrawableRes int imgResourceId, int img_width, int img_height) {
        // A bitmap resource is decoded and scaled to the requested size, and the unscaled copy is
        // recycled unless it already matches. A vector is drawn at its own intrinsic size, and the
        // requested size is not used. Any other drawable type returns null.
        Drawable drawable = ContextCompat.getDrawable(getContext(), imgResourceId);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgResourceId);
            if (bitmap.getWidth() == img_width && bitmap.getHeight() == img_height) {
                return bitmap;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, img_width, img_height, true);
            bitmap.recycle();
            return scaledBitmap;
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Ascent is negative, so descent minus ascent is the full line height.
     */
    public float getTextHeight(Paint paint) {
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    /**
     * Distance from the top of a text line to its baseline, including leading; adding it to a top
     * y gives the y for drawText.
     */
    public float getBaselineOffset(Paint paint) {
        return paint.getFontMetrics().leading - paint.getFontMetrics().ascent;
    }

}
