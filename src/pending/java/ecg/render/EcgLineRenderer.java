/*
 * Renders the line datasets of an EcgLineChart into an offscreen bitmap, then copies that bitmap
 * onto the view canvas. b() rebuilds the bitmap when it is missing or has the wrong size, and
 * hands each visible dataset to q(). q() sets the stroke and picks o(), r() or s() by the
 * dataset's mode. Those methods scale entry Y by phaseY and map points to pixels with the chart
 * transformer. Most of their drawing paths also pass the points through fillTransformer before
 * stroking. o() also records where points leave the left axis limits, so drawTransparentGradient
 * can mark them after the line and any fill are drawn.
 */
package ecg.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.heytap.research.common.view.chart.EcgLineChart;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import l3.e_2;
import l3.g_2;

import m3.c_2;

import p3.j;

import q3.f_2;
import q3.i_2;

import app.chart.LineWidthDataSet;
import ui.scale.DisplayScaler;

/// ecglinechart的renderer
/// 为了在Y值超出有效范围的点上画渐变，重写了数据绘制、三次贝塞尔、水平贝塞尔、直线以及填充区域的绘制函数
public class EcgLineRenderer extends j {
    /**
     * Read once in the constructor. In o(), values above its l() or below its m() are recorded for
     * gradient marks, and m() is the base that distanceToMm measures from in p() and
     * drawTransparentGradient.
     */
    private final YAxis axisLeft;
    /**
     * Used by every drawing path, together with the chart transformer, to place points and to turn
     * value distances into offsets from a_6.f().
     */
    private DisplayScaler fillTransformer;
    private String simpleClassName;
    /**
     * Reused across calls to s() and replaced by a larger array when a dataset needs more room; it
     * starts at four floats, which is one line segment.
     */
    private float[] lineBuffer;

    public EcgLineRenderer(DisplayScaler displayScaler, g_2 dataProvider, h3.a_2 chartAnimator, i_2 viewPortHandler) {
        super(dataProvider, chartAnimator, viewPortHandler);
        // The cast throws ClassCastException unless this.i holds an EcgLineChart, and later
        // methods repeat the same cast.
        this.axisLeft = ((EcgLineChart) this.i).getAxisLeft();
        this.simpleClassName = getClass().getSimpleName();
        this.lineBuffer = new float[4];
        this.fillTransformer = displayScaler;
    }

    /**
     * Draws every visible dataset into the bitmap held weakly in this.k, then copies it onto
     * canvas at the origin. The bitmap is recreated whenever it was collected or its size differs
     * from a_6.m() by a_6.l(). If either size is zero or negative, nothing is drawn this frame.
     * Erasing to colour 0 clears it to transparent, so lines from the previous frame do not
     * remain.
     */
    @Override
    public void b(Canvas canvas) {
        int chartWidth = (int) a_6.m();
        int chartHeight = (int) a_6.l();
        Reference bitmapReference = this.k;
        Bitmap bitmap;
        if (bitmapReference == null) {
            bitmap = null;
        } else {
            bitmap = (Bitmap) bitmapReference.get();
        }
        if (bitmap == null || bitmap.getWidth() != chartWidth || bitmap.getHeight() != chartHeight) {
            if (chartWidth <= 0 || chartHeight <= 0) {
                return;
            }
            bitmap = Bitmap.createBitmap(chartWidth, chartHeight, this.m);
            this.k = new WeakReference<>(bitmap);
            // this.l must be rebuilt with the bitmap, since the dataset methods draw into this.l
            // and would otherwise write into the old bitmap.
            this.l = new Canvas(bitmap);
        }
        bitmap.eraseColor(0);
        for (c_2 dataSet : (List<c_2>) this.i.getLineData().h()) {
            if (dataSet.isVisible()) {
                q(canvas, dataSet);
            }
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.c);
    }

    /**
     * Draws cubic-bezier mode, but the stroked path is built from straight lineTo segments
     * softened by a 5-pixel CornerPathEffect. Points in this.g's range are scaled by phaseY and
     * mapped by the transformer, and the stroked path is built from scaledPoints, which
     * fillTransformer receives with them. Points outside the left axis limits are collected so
     * their gradients can be drawn last.
     */
    @Override
    protected void o(c_2 dataSet) {
        e_2 chart = this.i;
        // Uses the left axis minimum for an EcgLineChart and the chart's Y minimum otherwise;
        // fillTransformer uses it as its base value.
        float yMin;
        if (chart instanceof EcgLineChart) {
            yMin = ((EcgLineChart) chart).getAxisLeft().m();
        } else {
            yMin = chart.getYChartMin();
        }
        float phaseY = this.b.b();
        f_2 transformer = this.i.a(dataSet.R());
        this.g.a(this.i, dataSet);
        List<Entry> aboveEntries = new ArrayList<>();
        List<Entry> belowEntries = new ArrayList<>();
        // The gradient runs vertically between the pixel rows of dataSet.f() and dataSet.q(). The
        // shader stays on the paint until q() clears it.
        if (dataSet.s() != null) {
            o3.a_2 fillGradient = dataSet.s();
            float[] gradientPoints = {0.0f, dataSet.f(), 0.0f, dataSet.q()};
            transformer.h(gradientPoints);
            this.c.setShader(new LinearGradient(a_6.h(), gradientPoints[1], a_6.h(), gradientPoints[3], fillGradient.b(), fillGradient.a(), Shader.TileMode.CLAMP));
        }
        int range = this.g.c;
        // Each array holds range + 1 points of two floats: with this.g.c = 3 that is 8 floats, the
        // first entry plus three more.
        float[] points = new float[(range + 1) * 2];
        float[] scaledPoints = new float[(range + 1) * 2];
        this.n.reset();
        p3.c_2.a_2 xBounds = this.g;
        if (xBounds.c >= 1) {
            int min = xBounds.a;
            dataSet.y(Math.max(min - 1, 0));
            Entry current = dataSet.y(Math.max(min, 0));
            // A missing first entry returns before anything is drawn, so the dataset is absent for
            // this frame.
            if (current == null) {
                return;
            }
            this.n.moveTo(current.getX(), current.getY() * phaseY);
            scaledPoints[0] = current.getX();
            scaledPoints[1] = current.getY() * phaseY;
            points[0] = current.getX();
            points[1] = current.getY() * phaseY;
            // Walks entries from a + 1 through a + c inclusive. nextIndex records which entry was
            // fetched as next, so current is not fetched twice.
            int index = this.g.a + 1;
            int scaledIndex = 2;
            int pointIndex = 2;
            int nextIndex = -1;
            while (true) {
                p3.c_2.a_2 bounds = this.g;
                if (index > bounds.c + bounds.a) {
                    break;
                }
                if (nextIndex != index) {
                    current = dataSet.y(index);
                }
                int followingIndex = index + 1;
                // At the dataset's last entry, nextIndex stays on index, so next repeats current
                // instead of reading past S().
                if (followingIndex < dataSet.S()) {
                    nextIndex = followingIndex;
                } else {
                    nextIndex = index;
                }
                Entry next = dataSet.y(nextIndex);
                this.n.lineTo(current.getX(), current.getY() * phaseY);
                // 记录超出Y轴范围的点，之后在这些位置画渐变
                if (current.getY() * phaseY > this.axisLeft.l()) {
                    float[] abovePoint = {current.getX(), 0.0f};
                    transformer.h(abovePoint);
                    aboveEntries.add(new Entry(abovePoint[0], a_6.j()));
                } else if (current.getY() * phaseY < this.axisLeft.m()) {
                    float[] belowPoint = {current.getX(), current.getY() * phaseY};
                    transformer.h(belowPoint);
                    belowEntries.add(new Entry(belowPoint[0], a_6.f()));
                }
                scaledPoints[scaledIndex] = current.getX();
                scaledPoints[scaledIndex + 1] = current.getY() * phaseY;
                scaledIndex += 2;
                points[pointIndex] = current.getX();
                points[pointIndex + 1] = current.getY() * phaseY;
                pointIndex += 2;
                current = next;
                index = followingIndex;
            }
        }

        // points is mapped to pixels before it is passed to transformPoints with scaledPoints; the
        // stroked path is then read from scaledPoints.
        transformer.h(points);
        this.fillTransformer.transformPoints(a_6.f(), yMin, scaledPoints, points);
        Path path = new Path();
        path.moveTo(scaledPoints[0], scaledPoints[1]);
        for (int index = 1; index <= this.g.c; index++) {
            path.lineTo(scaledPoints[index * 2], scaledPoints[(index * 2) + 1]);
        }
        this.c.setColor(dataSet.U());
        this.c.setStyle(Paint.Style.STROKE);
        this.c.setPathEffect(new CornerPathEffect(5.0f));

        this.c.setStrokeCap(Paint.Cap.ROUND);
        transformer.f(this.n);

        this.l.drawPath(path, this.c);
        // The fill works on a copy in this.o, because p() appends closing segments to the path it
        // receives, and the stroked path must stay open.
        if (dataSet.A()) {
            this.o.reset();
            this.o.addPath(path);
            p(this.l, dataSet, this.o, transformer, this.g);
        }
        // The gradient marks are drawn after the line and fill, so they lie on top of both in the
        // bitmap.
        if (((EcgLineChart) this.i).getTransparentEnabled()) {
            for (int index = 0; index < aboveEntries.size(); index++) {
                drawTransparentGradient(this.l, aboveEntries.get(index).getX(), aboveEntries.get(index).getY(), true);
            }
            for (int index = 0; index < belowEntries.size(); index++) {
                drawTransparentGradient(this.l, belowEntries.get(index).getX(), belowEntries.get(index).getY(), false);
            }
        }
    }

    /**
     * Closes path down to the fill line and fills it. The fill value's distance from axisLeft.m()
     * is converted by distanceToMm and subtracted from a_6.f(), so both closing corners share one
     * pixel Y. Their X values come from the last and first entries in bounds. For example, with
     * a_6.f() at 500 and a distance of 40, the path closes along Y 460.
     */
    @Override
    protected void p(Canvas canvas, c_2 dataSet, Path path, f_2 transformer, p3.c_2.a_2 bounds) {
        float fillLine = dataSet.e().a(dataSet, this.i);
        float distanceToMm = this.fillTransformer.distanceToMm(this.axisLeft.m(), fillLine, false);

        float[] fillPoints = {dataSet.y(bounds.a + bounds.c).getX(), fillLine, dataSet.y(bounds.a).getX(), fillLine};
        transformer.h(fillPoints);
        path.lineTo(fillPoints[0], a_6.f() - distanceToMm);
        path.lineTo(fillPoints[2], a_6.f() - distanceToMm);
        path.close();
        Drawable drawable = dataSet.u();
        // A drawable fill wins; otherwise l() fills the path using the dataset's b() and c()
        // values.
        if (drawable != null) {
            m(canvas, path, drawable);
        } else {
            l(canvas, path, dataSet.b(), dataSet.c());
        }
    }

    /**
     * Returns for datasets with no entries. The stroke width comes from LineWidthDataSet's own h()
     * when the dataset is one, and the mode chooses the routine: CUBIC_BEZIER goes to o(),
     * HORIZONTAL_BEZIER to r(), and every other mode, STEPPED included, to s().
     */
    @Override
    protected void q(Canvas canvas, c_2 dataSet) {
        if (dataSet.S() < 1) {
            return;
        }
        this.c.setStrokeWidth(dataSet instanceof LineWidthDataSet ? ((LineWidthDataSet) dataSet).h() : dataSet.h());
        this.c.setPathEffect(dataSet.t());
        switch (dataSet.C()) {
            case CUBIC_BEZIER:
                o(dataSet);
                break;
            case HORIZONTAL_BEZIER:
                r(dataSet);
                break;
            default:
                s(canvas, dataSet);
                break;
        }
        // Clears the path effect and shader so they do not carry over to the next dataset.
        this.c.setPathEffect(null);
        this.c.setShader(null);
    }

    /**
     * Draws horizontal-bezier mode. Both control points of a segment sit at the X midway between
     * the previous and current entry, at the previous Y and the current Y. For entries at x 0 and
     * 4 with y 1 and 3, the controls are (2, 1) and (2, 3). Control points are mapped by the
     * transformer only, while end points are also passed to fillTransformer.
     */
    @Override
    protected void r(c_2 dataSet) {
        e_2 chart = this.i;
        float yMin;
        if (chart instanceof EcgLineChart) {
            yMin = ((EcgLineChart) chart).getAxisLeft().m();
        } else {
            yMin = chart.getYChartMin();
        }
        float phaseY = this.b.b();
        f_2 transformer = this.i.a(dataSet.R());
        this.g.a(this.i, dataSet);
        this.n.reset();
        p3.c_2.a_2 xBounds = this.g;
        int range = xBounds.c;
        float[] points = new float[(range + 1) * 2];
        float[] scaledPoints = new float[(range + 1) * 2];
        // Four floats per segment. Segment i is stored at 4 * i starting from i = 1, so slots 0 to
        // 3 stay zero and match the read loop below.
        float[] controlPoints = new float[(range + 1) * 4];
        if (range >= 1) {
            Entry previous = dataSet.y(xBounds.a);
            this.n.moveTo(previous.getX(), previous.getY() * phaseY);
            scaledPoints[0] = previous.getX();
            scaledPoints[1] = previous.getY() * phaseY;
            points[0] = previous.getX();
            points[1] = previous.getY() * phaseY;
            int index = this.g.a + 1;
            int scaledIndex = 2;
            int pointIndex = 2;
            int controlIndex = 4;
            while (true) {
                p3.c_2.a_2 bounds = this.g;
                if (index > bounds.c + bounds.a) {
                    break;
                }
                Entry current = dataSet.y(index);
                float controlX = previous.getX() + ((current.getX() - previous.getX()) / 2.0f);
                this.n.cubicTo(controlX, previous.getY() * phaseY, controlX, current.getY() * phaseY, current.getX(), current.getY() * phaseY);
                controlPoints[controlIndex] = controlX;
                controlPoints[controlIndex + 1] = previous.getY() * phaseY;
                controlPoints[controlIndex + 2] = controlX;
                controlPoints[controlIndex + 3] = current.getY() * phaseY;
                controlIndex += 4;
                // Point writes stop once scaledIndex reaches twice the dataset's entry count.
                if (scaledIndex < dataSet.S() * 2) {
                    scaledPoints[scaledIndex] = current.getX();
                    scaledPoints[scaledIndex + 1] = current.getY() * phaseY;
                    scaledIndex += 2;
                    points[pointIndex] = current.getX();
                    points[pointIndex + 1] = current.getY() * phaseY;
                    pointIndex += 2;
                }
                index++;
                previous = current;
            }
        }
        transformer.h(points);
        transformer.h(controlPoints);
        this.fillTransformer.transformPoints(a_6.f(), yMin, scaledPoints, points);
        Path path = new Path();
        path.moveTo(scaledPoints[0], scaledPoints[1]);
        for (int index = 1; index <= this.g.c; index++) {
            path.cubicTo(controlPoints[index * 4], controlPoints[(index * 4) + 1], controlPoints[(index * 4) + 2], controlPoints[(index * 4) + 3], scaledPoints[index * 2], scaledPoints[(index * 2) + 1]);
        }
        this.c.setColor(dataSet.U());
        this.c.setStyle(Paint.Style.STROKE);
        transformer.f(this.n);
        this.l.drawPath(path, this.c);
        if (dataSet.A()) {
            this.o.reset();
            this.o.addPath(path);
            p(this.l, dataSet, this.o, transformer, this.g);
        }
        this.c.setPathEffect(null);
    }

    /**
     * Draws linear and stepped modes. Stepped uses four coordinates per entry, because each step
     * adds a run at the previous Y before reaching the next point. When J() holds more than one
     * element, each segment is drawn alone in the colour D(index). The loop stops once a_6.z()
     * rejects a segment's start X. Otherwise all segments are packed into one buffer and drawn
     * with a single drawLines call.
     */
    @Override
    protected void s(Canvas canvas, c_2 dataSet) {
        int entryCount = dataSet.S();
        boolean isStepped = dataSet.C() == LineDataSet.Mode.STEPPED;
        int pointsPerEntry = isStepped ? 4 : 2;
        f_2 transformer = this.i.a(dataSet.R());
        float phaseY = this.b.b();
        this.c.setStyle(Paint.Style.STROKE);
        // When k() is false, lines go straight onto canvas, and the bitmap that b() copies
        // afterwards is drawn over them.
        Canvas targetCanvas = dataSet.k() ? this.l : canvas;
        this.g.a(this.i, dataSet);
        if (dataSet.A() && entryCount > 0) {
            t(canvas, dataSet, transformer, this.g);
        }
        if (dataSet.J().size() > 1) {
            int lineLength = pointsPerEntry * 2;
            if (this.lineBuffer.length <= lineLength) {
                this.lineBuffer = new float[pointsPerEntry * 4];
            }
            int index = this.g.a;

            while (true) {
                p3.c_2.a_2 bounds = this.g;
                if (index > bounds.c + bounds.a) {
                    break;
                }
                Entry entry = dataSet.y(index);
                if (entry != null) {
                    this.lineBuffer[0] = entry.getX();
                    this.lineBuffer[1] = entry.getY() * phaseY;
                    // Before index this.g.b a segment runs to the next entry. At that index the
                    // end repeats the start, which gives a zero-length segment.
                    if (index < this.g.b) {
                        Entry nextEntry = dataSet.y(index + 1);
                        if (nextEntry == null) {
                            break;
                        }
                        this.lineBuffer[2] = nextEntry.getX();
                        if (isStepped) {
                            float[] buffer = this.lineBuffer;
                            buffer[3] = buffer[1];
                            buffer[4] = buffer[2];
                            buffer[5] = buffer[3];
                            buffer[6] = nextEntry.getX();
                            this.lineBuffer[7] = nextEntry.getY() * phaseY;
                        } else {
                            this.lineBuffer[3] = nextEntry.getY() * phaseY;
                        }
                    } else {
                        float[] buffer = this.lineBuffer;
                        buffer[2] = buffer[0];
                        buffer[3] = buffer[1];
                    }
                    transformer.h(this.lineBuffer);
                    if (!a_6.z(this.lineBuffer[0])) {
                        break;
                    }
                    // A segment is drawn only when a_6.y() accepts its end X and either a_6.A() or
                    // a_6.x() accepts one of its Y values.
                    if (a_6.y(this.lineBuffer[2]) && (a_6.A(this.lineBuffer[1]) || a_6.x(this.lineBuffer[3]))) {
                        this.c.setColor(dataSet.D(index));
                        targetCanvas.drawLines(this.lineBuffer, 0, lineLength, this.c);
                    }
                }
                index++;
            }
        } else {
            int bufferLength = entryCount * pointsPerEntry;
            // The buffer is sized at twice the floats needed: 10 linear entries need 20, so a
            // buffer shorter than 40 is replaced by one of 80.
            if (this.lineBuffer.length < Math.max(bufferLength, pointsPerEntry) * 2) {
                this.lineBuffer = new float[Math.max(bufferLength, pointsPerEntry) * 4];
            }
            float[] scaledPoints = new float[this.lineBuffer.length];
            if (dataSet.y(this.g.a) != null) {
                int index = this.g.a;
                int bufferIndex = 0;
                int scaledIndex = 0;
                while (true) {
                    p3.c_2.a_2 bounds = this.g;
                    if (index > bounds.c + bounds.a) {
                        break;
                    }
                    // Each index adds a segment from the previous entry to itself. Index 0 pairs
                    // with itself, so the first segment has zero length.
                    Entry previous = dataSet.y(index == 0 ? 0 : index - 1);
                    Entry current = dataSet.y(index);
                    if (previous != null && current != null) {
                        this.lineBuffer[bufferIndex] = previous.getX();
                        this.lineBuffer[bufferIndex + 1] = previous.getY() * phaseY;
                        scaledPoints[scaledIndex] = previous.getX();
                        scaledPoints[scaledIndex + 1] = previous.getY() * phaseY;
                        int nextBufferIndex = bufferIndex + 2;
                        int nextScaledIndex = scaledIndex + 2;
                        if (isStepped) {
                            this.lineBuffer[bufferIndex + 2] = current.getX();
                            this.lineBuffer[bufferIndex + 3] = previous.getY() * phaseY;
                            this.lineBuffer[bufferIndex + 4] = current.getX();
                            this.lineBuffer[bufferIndex + 5] = previous.getY() * phaseY;
                            nextBufferIndex = bufferIndex + 6;
                            scaledPoints[scaledIndex + 2] = current.getX();
                            scaledPoints[scaledIndex + 3] = previous.getY() * phaseY;
                            scaledPoints[scaledIndex + 4] = current.getX();
                            scaledPoints[scaledIndex + 5] = previous.getY() * phaseY;
                            nextScaledIndex = scaledIndex + 6;
                        }
                        this.lineBuffer[nextBufferIndex] = current.getX();
                        this.lineBuffer[nextBufferIndex + 1] = current.getY() * phaseY;
                        scaledPoints[nextScaledIndex] = current.getX();
                        scaledPoints[nextScaledIndex + 1] = current.getY() * phaseY;
                        scaledIndex = nextScaledIndex + 2;
                        bufferIndex = nextBufferIndex + 2;
                    }
                    index++;
                }
                if (bufferIndex > 0) {
                    transformer.h(this.lineBuffer);
                    e_2 chart = this.i;
                    float yMin;
                    if (chart instanceof EcgLineChart) {
                        yMin = ((EcgLineChart) chart).getAxisLeft().m();
                    } else {
                        yMin = chart.getYChartMin();
                    }
                    this.fillTransformer.transformPoints(a_6.f(), yMin, scaledPoints, this.lineBuffer);
                    // Draws (c + 1) segments: with c = 4 in linear mode, max(5 * 2, 2) * 2 = 20
                    // floats, which is five lines of four floats.
                    int lineLength = Math.max((this.g.c + 1) * pointsPerEntry, pointsPerEntry) * 2;
                    this.c.setColor(dataSet.U());
                    targetCanvas.drawLines(scaledPoints, 0, lineLength, this.c);
                }
            }
        }
        this.c.setPathEffect(null);
    }

    /**
     * Fills a rectangle of the given width, centred on x, with a gradient to mark a point outside
     * the left axis range. Colours, width and height come from the chart. When they are unset or
     * zero, the fallbacks are half-transparent and opaque white, 30 and 10. Above-range marks run
     * from 10 pixels over the row a_6.f() minus distanceToMm(m(), l()) to transparentHeight below
     * it. Below-range marks run from transparentHeight above a_6.f() down to y.
     */
    public void drawTransparentGradient(Canvas canvas, float x, float y, boolean above) {
        float width;
        o3.a_2 transparentColor = ((EcgLineChart) this.i).getTransparentColor();
        int rgb = Color.argb(125, 255, 255, 255);
        int rgb2 = Color.argb(255, 255, 255, 255);
        if (transparentColor != null) {
            rgb = transparentColor.b();
            rgb2 = transparentColor.a();
        }
        if (((EcgLineChart) this.i).getTransparentWidth() != 0.0f) {
            width = ((EcgLineChart) this.i).getTransparentWidth();
        } else {
            width = 30.0f;
        }
        float transparentHeight = ((EcgLineChart) this.i).getTransparentHeight() != 0.0f ? ((EcgLineChart) this.i).getTransparentHeight() : 10.0f;
        Paint paint = new Paint();
        if (above) {
            paint.setShader(new LinearGradient(x - (width / 2.0f), y, x + (width / 2.0f), y + transparentHeight, rgb, rgb2, Shader.TileMode.MIRROR));
            canvas.drawRect(x - (width / 2.0f), (a_6.f() - this.fillTransformer.distanceToMm(this.axisLeft.m(), this.axisLeft.l(), false)) - 10.0f, x + (width / 2.0f), (a_6.f() - this.fillTransformer.distanceToMm(this.axisLeft.m(), this.axisLeft.l(), false)) + transparentHeight, paint);
            return;
        }
        paint.setShader(new LinearGradient(x - (width / 2.0f), y, x + (width / 2.0f), y - transparentHeight, rgb2, rgb, Shader.TileMode.MIRROR));
        canvas.drawRect(x - (width / 2.0f), a_6.f() - transparentHeight, x + (width / 2.0f), y, paint);
    }
}
