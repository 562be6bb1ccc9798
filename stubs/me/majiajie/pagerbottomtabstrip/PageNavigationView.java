/* Stand-in for the bottom tab bar library me.majiajie:pager-bottom-tab-strip (not on Maven Central):
 * PageNavigationView with its material() builder, called members only. Each item is a TextView with
 * its icon above the title; the checked item shows the checked icon and colour. */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public final class MaterialBuilder {
        final List<Object[]> items = new ArrayList<>();
        int defaultColor = 0xFF888888;
        boolean tintIcon = true;

        public MaterialBuilder addItem(int drawableRes, int checkedDrawableRes, String title, int checkedColor) {
            items.add(new Object[]{drawableRes, checkedDrawableRes, title, checkedColor});
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        /**
         * In this stub, dontTintIcon only sets a flag that nothing reads, and paint never tints an
         * icon. The library instead tints each item's icon with the default colour and its checked
         * icon with the checked colour, unless dontTintIcon is called.
         */
        public MaterialBuilder dontTintIcon() {
            tintIcon = false;
            return this;
        }

        public MaterialBuilder enableAnimateLayoutChanges() {
            setLayoutTransition(new android.animation.LayoutTransition());
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            List<TextView> tabs = new ArrayList<>();
            for (Object[] item : items) {
                TextView tab = new TextView(getContext());
                tab.setText((String) item[2]);
                tab.setGravity(Gravity.CENTER);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                tabs.add(tab);
            }
            return new NavigationController(tabs, items, defaultColor);
        }
    }

    static void paint(TextView tab, Object[] item, boolean checked, int defaultColor) {
        Drawable icon = ContextCompat.getDrawable(tab.getContext(), (Integer) item[checked ? 1 : 0]);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tab.setTextColor(checked ? (Integer) item[3] : defaultColor);
        tab.setSelected(checked);
    }
}
