package ui;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Press feedback for text that works as a link or a text button (show more, cancel, fold): the
 * text dims to half its alpha while it is pressed. Also called as TextStyleUtils.applyStyle and
 * ViewEffects.apply.
 */
public final class AutoMigration3 {
    private AutoMigration3() {
    }

    public static void apply(TextView textView) {
        int color = textView.getCurrentTextColor();
        int pressed = (color & 0x00FFFFFF) | ((Math.max(1, (color >>> 24) / 2)) << 24);
        textView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressed, color}));
    }
}
