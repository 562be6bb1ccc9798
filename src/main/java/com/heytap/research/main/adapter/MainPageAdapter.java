/*
 * Serves a list of fragments as ViewPager pages. Each getter returns 0 or null when the list is
 * null or empty. Because getItemPosition always reports POSITION_NONE, every data-set change makes
 * the pager drop its pages and fetch them again.
 */
package com.heytap.research.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {

    /**
     * A raw list whose elements are cast to Fragment on access.
     */
    private List fragments;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A non-empty list still needs an in-range position, or List.get throws.
        return fragments != null && fragments.size() > 0 ? (Fragment) fragments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment's own hashCode, so a different fragment at the same
        // position gets a new id.
        return fragments != null && fragments.size() > 0 ? ((Fragment) fragments.get(position)).hashCode() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }

    protected MainPageAdapter() {
        super(null);
    }
}
