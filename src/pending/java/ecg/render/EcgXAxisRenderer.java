/*
 * Computes X-axis label values, and can use an interval set through setCustomLabelInterval. When
 * a_6.k() exceeds 10 and a_6.u() is false, a() replaces min and max with the X values that
 * this.c.d() returns for two points from a_6, swapping them when inverted. It then calls b(). b()
 * fills this.b's arrays l and m and its count n, and finishes with d().
 */
package ecg.render;

import com.github.mikephil.charting.components.XAxis;

import p3.q_2;

import q3.c_2;
import q3.f_2;
import q3.h_2;
import q3.i_2;

/// ecglinechart的XAxisRenderer，计算坐标轴刻度时支持自定义的标签间隔
public class EcgXAxisRenderer extends q_2 {
    /**
     * Zero means unset. It is read only when this.b.D() is true, and a non-zero value then
     * overrides this.b.o() as the interval.
     */
    private float customLabelInterval;
    private String simpleClassName = getClass().getSimpleName();

    public EcgXAxisRenderer(i_2 viewPortHandler, XAxis xAxis, f_2 transformer) {
        super(viewPortHandler, xAxis, transformer);
    }

    @Override
    public void a(float min, float max, boolean inverted) {
        if (a_6.k() > 10.0f && !a_6.u()) {
            c_2 valuesByTouchPoint = this.c.d(a_6.h(), a_6.j());

            c_2 valuesByTouchPoint2 = this.c.d(a_6.i(), a_6.j());

            if (inverted) {
                min = (float) valuesByTouchPoint2.c;
                max = (float) valuesByTouchPoint.c;
            } else {
                min = (float) valuesByTouchPoint.c;
                max = (float) valuesByTouchPoint2.c;
            }

            // Both objects are handed back through c_2.c() once their X values have been read.
            c_2.c(valuesByTouchPoint);
            c_2.c(valuesByTouchPoint2);
        }
        b(min, max);
    }

    @Override
    protected void b(float min, float max) {
        int labelCount = this.b.s();
        double range = Math.abs(max - min);
        if (labelCount != 0 && range > 0.0d && !Double.isInfinite(range)) {
            // The starting interval is the range divided by labelCount, passed through h_2.y().
            double interval = h_2.y(range / labelCount);
            if (this.b.D()) {
                interval = getCustomLabelInterval() != 0.0f ? getCustomLabelInterval() : this.b.o();
            }
            double intervalMagnitude = h_2.y(Math.pow(10.0d, (int) Math.log10(interval)));
            // If the interval's leading digit exceeds 5, it becomes ten times its magnitude: with
            // a magnitude of 10, an interval of 70 gives 7 and becomes 100.
            if ((int) (interval / intervalMagnitude) > 5) {
                interval = Math.floor(intervalMagnitude * 10.0d);
            }
            int entryCount = this.b.w() ? 1 : 0;
            // C() forces exactly labelCount evenly spaced values from min: a range of 10 with 6
            // labels gives an interval of 2 and values min through min + 10.
            if (this.b.C()) {
                interval = (float) range / (labelCount - 1);
                i3.a_2 axis = this.b;
                axis.n = labelCount;
                if (axis.l.length < labelCount) {
                    axis.l = new float[labelCount];
                }
                for (int index = 0; index < labelCount; index++) {
                    this.b.l[index] = min;
                    min = (float) (min + interval);
                }
            } else {
                double first;
                if (interval == 0.0d) {
                    first = 0.0d;
                } else {
                    // Values start at min rounded to a multiple of interval: min 3 with interval 5
                    // starts at 5, or at 0 when w() shifts it back one step.
                    first = Math.round(min / interval) * interval;
                }
                if (this.b.w()) {
                    first -= interval;
                }
                double last = interval == 0.0d ? 0.0d : h_2.w(Math.round(max / interval) * interval);
                if (interval != 0.0d) {
                    for (double value = first; value <= last; value += interval) {
                        entryCount++;
                    }
                }
                i3.a_2 axis = this.b;
                axis.n = entryCount;
                if (axis.l.length < entryCount) {
                    axis.l = new float[entryCount];
                }
                for (int index = 0; index < entryCount; index++) {
                    // 避免出现 -0.0
                    if (first == 0.0d) {
                        first = 0.0d;
                    }
                    this.b.l[index] = (float) first;
                    first += interval;
                }
                labelCount = entryCount;
            }
            // Decimal digits for labels: an interval of 0.05 gives ceil(1.30) = 2, and intervals
            // of 1 or more give 0.
            if (interval < 1.0d) {
                this.b.o = (int) Math.ceil(-Math.log10(interval));
            } else {
                this.b.o = 0;
            }
            // With w() set, m holds each value shifted half an interval, for labels centred
            // between positions.
            if (this.b.w()) {
                i3.a_2 axis = this.b;
                if (axis.m.length < labelCount) {
                    axis.m = new float[labelCount];
                }
                float halfInterval = ((float) interval) / 2.0f;
                for (int index = 0; index < labelCount; index++) {
                    i3.a_2 centeredAxis = this.b;
                    centeredAxis.m[index] = centeredAxis.l[index] + halfInterval;
                }
            }
        } else {
            // A label count of zero, a zero range or an infinite range leaves the axis with no
            // values.
            i3.a_2 axis = this.b;
            axis.l = new float[0];
            axis.m = new float[0];
            axis.n = 0;
        }
        d();
    }

    public float getCustomLabelInterval() {
        return this.customLabelInterval;
    }

    public void setCustomLabelInterval(float customLabelInterval) {
        this.customLabelInterval = customLabelInterval;
    }
}
