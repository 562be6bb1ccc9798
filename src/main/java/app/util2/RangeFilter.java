/*
 * Passes an integer through only if it lies in a fixed set of allowed values, otherwise returns 0.
 */
package app.util2;

public abstract class RangeFilter {
    public static int filterValue(int value) {
        // Allowed values are 1–3, 5–10, 12, 19 and 31–37; for example 4 gives 0 and 33 gives 33.
        // An input of 0 also gives 0.
        if ((1 <= value && value <= 3)
                || (5 <= value && value <= 10)
                || value == 12
                || value == 19
                || (31 <= value && value <= 37)) {
            return value;
        }
        return 0; // 默认值，如果不在指定范围内则返回 0
    }
}
