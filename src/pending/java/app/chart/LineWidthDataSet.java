/*
 * Line data set that clamps a caller-set line width to the range 0 to 10 and serves it through its
 * h() override.
 */
package app.chart;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineWidthDataSet extends LineDataSet {

    private boolean checked = false;
    private float lineWidth;

    public LineWidthDataSet(List yVals, String label) {
        super(yVals, label);
    }

    // Returns the width stored by setLineWidth
    @Override
    public float h() {
        return lineWidth;
    }

    /**
     * For example, -3 is stored as 0, 14 as 10, and 2.5 as 2.5; before any call, the width is 0.
     */
    public void setLineWidth(float width) {
        if (width < 0) {
            width = 0;
        }

        if (width > 10) {
            width = 10;
        }

        this.lineWidth = width;
    }


}
