package device;

import android.content.Context;
import android.util.Pair;

import com.heytap.research.vascular.R;

/**
 * PWV reference values and device kinds of the PWV study: the elastic-to-stiff range by age (m/s), the level of a
 * value, the peer comparison text, and which watches and record sources give a vascular age or a waveform.
 */
public final class DeviceTypeUtils {
    /** Below this PWV (m/s) the arteries count as elastic; above the upper bound as stiff; in between as normal. */
    public static final float[] lowerBounds = new float[101];
    public static final float[] upperBounds = new float[101];
    private static final float SOFT = 7.0f;
    private static final float HARD = 8.5f;
    /** All-day (PWA) records, measured in the background: kept on the server, with no local waveform. */
    private static final int SOURCE_ALL_DAY = 3;
    private static volatile boolean wearSupported;

    static {
        for (int age = 0; age <= 100; age++) {
            lowerBounds[age] = 4.5f + 0.05f * age;
            upperBounds[age] = 6.5f + 0.07f * age;
        }
    }

    private DeviceTypeUtils() {
    }

    private static int ageIndex(int age) {
        return Math.max(0, Math.min(100, age));
    }

    public static float getLowerBound(int age) {
        return lowerBounds[ageIndex(age)];
    }

    public static float getUpperBound(int age) {
        return upperBounds[ageIndex(age)];
    }

    /** The level of a PWV value: its text and colour (elastic, normal, stiff). */
    public static Pair<String, Integer> getPwvStatus(Context context, float pwv) {
        if (pwv < SOFT) {
            return new Pair<>(context.getString(R.string.measure_pwv_soft), context.getColor(R.color.lib_res_color_2AD081));
        } else if (pwv > HARD) {
            return new Pair<>(context.getString(R.string.measure_pwv_hard), context.getColor(R.color.lib_res_color_FF4C25));
        }
        return new Pair<>(context.getString(R.string.measure_pwv_standard), context.getColor(R.color.lib_res_color_FF9100));
    }

    /** The peer comparison as the watch reports it (the share of peers, in percent, with stiffer arteries). */
    public static String getPeerComparisonText(int level) {
        if (level <= 0) {
            return null;
        }
        Context context = com.heytap.research.base.BaseApplication.getInstance();
        return String.format(context.getString(R.string.measure_pwv_compare_format), level + "%");
    }

    public static boolean isCloudSource(int source) {
        return source == SOURCE_ALL_DAY;
    }

    public static boolean isNoWaveformSource(int source) {
        return source == SOURCE_ALL_DAY;
    }

    /** Watches that report a vascular age with the measurement. */
    public static boolean isVascularAgeDevice(String model) {
        return "OWW262".equals(model) || "OWW263".equals(model) || "OWW264".equals(model);
    }

    /** The RTOS watch, whose results are shown against the normal range only. */
    public static boolean isSpecialDevice(String model) {
        return "OWW262".equals(model);
    }

    public static void setWearSupported(boolean supported) {
        wearSupported = supported;
    }

    public static boolean isWearSupported() {
        return wearSupported;
    }
}
