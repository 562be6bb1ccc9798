/*
 * Paint subclass whose constructors can preset a Porter-Duff transfer mode. Its alpha setter
 * clamps the value to 0–255, and below API 30 it writes that value into the colour's top byte
 * instead of calling the platform setter. Its locale-list setter ignores its argument.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class CompatPaint extends Paint {
    public CompatPaint() {
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // Keeps the RGB bits and replaces only the alpha byte. For example, alpha 300 clamps
            // to 255, so colour 0x80123456 becomes 0xFF123456.
            setColor(MathUtils.clamp(alpha, 0, 255) << 24 | (color & 0x00FFFFFF));
        } else {
            super.setAlpha(MathUtils.clamp(alpha, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
    }
}
