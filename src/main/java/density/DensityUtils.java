package density;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the app lays out for a design width of 360 dp, so the density of the
 * application and of each activity is set to (short screen side in px) / 360. In multi-window
 * mode an activity goes back to the system density.
 */
public final class DensityUtils {
    public static final float DESIGN_WIDTH_DP = 360f;

    private DensityUtils() {
    }

    /** The density that makes the short side of the screen {@code designWidthDp} wide. */
    public static float getTargetDensity(float designWidthDp) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int shortSide = Math.min(system.widthPixels, system.heightPixels);
        return shortSide / designWidthDp;
    }

    /** Applies the 360 dp density to an activity (the third argument is kept for callers; 0 = default). */
    public static void restoreDensity(Activity activity, float designWidthDp, int flags) {
        apply(activity.getResources().getDisplayMetrics(), designWidthDp);
    }

    /** Applies the 360 dp density to the application's resources. */
    public static void applyApplicationDensity(Application application) {
        if (application != null) {
            apply(application.getResources().getDisplayMetrics(), DESIGN_WIDTH_DP);
        }
    }

    /** In multi-window mode the activity uses the system's own density. */
    public static void adaptMultiWindow(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
    }

    /** True when the application's resources already carry the 360 dp density. */
    public static boolean isScreenInfoSame(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi == (int) (getTargetDensity(DESIGN_WIDTH_DP) * 160f);
    }

    public static void applyScreenInfo(Application application) {
        applyApplicationDensity(application);
    }

    private static void apply(DisplayMetrics metrics, float designWidthDp) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = getTargetDensity(designWidthDp);
        float fontRatio = system.density == 0 ? 1f : system.scaledDensity / system.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontRatio;
        metrics.densityDpi = (int) (density * 160f);
    }
}
