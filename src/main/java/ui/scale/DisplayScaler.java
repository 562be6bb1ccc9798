/*
 * Converts screen distances using pixels per millimetre derived from the display's dpi, with a
 * zoom factor. setScale recomputes both scaled densities from the base values,
 * setScaledYPixelsPerMm overrides only the y density, and distanceToMm and transformPoints read
 * the scaled values.
 */
package ui.scale;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayScaler {

    private DisplayMetrics metrics;

    private String tag = getClass().getSimpleName();

    private float offsetX = 0.0F;
    private float offsetY = 0.0F;
    private float scale = 1.0F;
    private float scaledYPixelsPerMm;
    private float scaledXPixelsPerMm;

    public final float xPixelsPerMm;
    public final float yPixelsPerMm;

    /**
     * 25.4 mm make one inch, so e.g. an xdpi of 254 gives 10 px per mm.
     */
    public DisplayScaler(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        float xdpi = metrics.xdpi;
        xPixelsPerMm = (float) (xdpi / 25.4);
        yPixelsPerMm = (float) (metrics.ydpi / 25.4);
        scaledXPixelsPerMm = xPixelsPerMm;
        scaledYPixelsPerMm = yPixelsPerMm;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returns the absolute difference times the chosen axis's scaled pixels per mm; e.g. 2 to 5 on
     * x at 10 px/mm gives 30.
     */
    public float distanceToMm(float startPoint, float endPoint,
                              boolean isXAxis) {
        float deltaPoint, pixelsPerMm;
        if (isXAxis) {
            deltaPoint = Math.abs(endPoint - startPoint);
            pixelsPerMm = getScaledXPixelsPerMm();
        } else {
            deltaPoint = Math.abs(endPoint - startPoint);
            pixelsPerMm = getScaledYPixelsPerMm();
        }
        return deltaPoint * pixelsPerMm;
    }

    public float getScaledXPixelsPerMm() {
        return this.scaledXPixelsPerMm;
    }

    public float getScaledYPixelsPerMm() {
        return this.scaledYPixelsPerMm;
    }

    /**
     * A scale of 2 at 10 px/mm gives 20, and it overwrites any value set by setScaledYPixelsPerMm.
     */
    public void setScale(float scale) {
        this.scale = scale;
        this.scaledXPixelsPerMm = this.xPixelsPerMm * scale;
        this.scaledYPixelsPerMm = this.yPixelsPerMm * scale;
    }

    public void setScaledYPixelsPerMm(float scaledYPixelsPerMm) {
        this.scaledYPixelsPerMm = scaledYPixelsPerMm;
    }

    /**
     * Odd entries of fArr become f - (value - f2) * scaledY; e.g. f=100, f2=0, scaledY=10 and 3
     * give 70. Even entries of fArr2 are then copied to the same index in fArr until the first
     * zero, which stops the copy; an index past fArr's end throws.
     */
    public void transformPoints(float f, float f2, float[] fArr, float[] fArr2) {
        for (int i = 1; i < fArr.length; i += 2) {
            fArr[i] = f - ((fArr[i] - f2) * this.scaledYPixelsPerMm);
        }
        for (int i2 = 0; i2 < fArr2.length; i2 += 2) {
            float f3 = fArr2[i2];
            if (f3 == 0.0f) {
                return;
            } else {
                fArr[i2] = f3;
            }
        }
    }
}
