/* Stand-in for me.majiajie.pagerbottomtabstrip.NavigationController (library not on Maven Central):
 * selects tabs and keeps a ViewPager2 in step with them. */
package me.majiajie.pagerbottomtabstrip;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<TextView> tabs;
    private final List<Object[]> items;
    private final int defaultColor;
    private ViewPager2 pager;
    private int selected = -1;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();

    NavigationController(List<TextView> tabs, List<Object[]> items, int defaultColor) {
        this.tabs = tabs;
        this.items = items;
        this.defaultColor = defaultColor;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(v -> {
                if (index == selected) {
                    for (OnTabItemSelectedListener listener : listeners) {
                        listener.onRepeat(index);
                    }
                } else {
                    setSelect(index);
                }
            });
        }
        setSelect(0);
    }

    public void setSelect(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            PageNavigationView.paint(tabs.get(i), items.get(i), i == index, defaultColor);
        }
        if (pager != null && pager.getAdapter() != null && index < pager.getAdapter().getItemCount()
                && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
        if (old != index) {
            for (OnTabItemSelectedListener listener : listeners) {
                listener.onSelected(index, old);
            }
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelected() {
        return selected;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    setSelect(position);
                }
            }
        });
        setSelect(selected);
    }
}
