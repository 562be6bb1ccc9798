/*
 * Abstract OnChartGestureListener with empty bodies for b, d and e, so subclasses override only
 * the remaining callbacks.
 */
package app.chart2;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class ChartTouchAdapter implements OnChartGestureListener {
    @Override
    public void b(MotionEvent me, float x, float y) {
    }

    @Override
    public void d(MotionEvent me) {
    }

    @Override
    public void e(MotionEvent me) {
    }
}
