/*
 * Gesture listener on a source EcgLineChart that keeps linked charts horizontally aligned with it.
 * The g callback copies the x scale and x translation of the source viewport matrix into each
 * visible linked chart's matrix and leaves that chart's y values intact. The other overridden
 * callbacks only build a description string from the event and change no state.
 */
package app.chart2;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.view.chart.EcgLineChart;

public class EcgTouchSyncListener extends ChartTouchAdapter {
    private final EcgLineChart sourceChart;
    private final EcgLineChart[] linkedCharts;

    public EcgTouchSyncListener(EcgLineChart source, EcgLineChart[] linked) {
        sourceChart = source;
        linkedCharts = linked;
    }

    @Override
    public void a(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {
        new StringBuilder().append("onChartGestureStart motionEvent:").append(GsonUtils.toJson(me));
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        new StringBuilder()
                .append("onChartFling motionEvent:").append(GsonUtils.toJson(me1))
                .append(" \n motionEvent1:").append(GsonUtils.toJson(me2));
    }

    @Override
    public void f(MotionEvent me) {
        new StringBuilder()
                .append("onChartDoubleTapped motionEvent:").append(GsonUtils.toJson(me));
    }

    @Override
    public void g(MotionEvent me, float x, float y) {
        syncViewPorts();
    }

    // Copies the source chart's horizontal scale and translation to every visible linked chart.
    private void syncViewPorts() {
        Matrix siSrc = sourceChart.getViewPortHandler().p();

        float[] siMatrix = new float[9];
        siSrc.getValues(siMatrix);

        // One buffer serves all linked charts; it is refilled from each chart's own matrix, so
        // only the two x entries change.
        float[] di = new float[9];

        for (EcgLineChart chart : linkedCharts) {
            // Hidden charts are skipped and keep their old viewport until a later sync runs while
            // they are visible.
            if (chart.getVisibility() != View.VISIBLE){
                continue;
            }
            Matrix di_ = chart.getViewPortHandler().p();
            di_.getValues(di);

            // Example: source x scale 2.0 and x translation -300, with linked y scale 1.5 and y
            // translation 40, leave the linked matrix at 2.0, -300, 1.5, 40.
            di[Matrix.MTRANS_X] = siMatrix[Matrix.MTRANS_X];
            di[Matrix.MSCALE_X] = siMatrix[Matrix.MSCALE_X];

            di_.setValues(di);
            // Passing true makes the handler invalidate the chart so the new viewport is redrawn.
            chart.getViewPortHandler().refresh(di_, chart, true);
        }
    }

    @Override
    public void h(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {
        new StringBuilder().append("onChartGestureEnd motionEvent:").append(GsonUtils.toJson(me));
    }
}
