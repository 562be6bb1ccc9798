package app.util;

/**
 * Geometry of touch points.
 */
public final class PointUtils {
    private PointUtils() {
    }

    /** The straight-line distance between (x1, y1) and (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
