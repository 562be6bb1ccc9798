/*
 * Shows a swipeable set of line charts, one page per LineChartBean in the backing list. The inner
 * adapter inflates a page or reuses one that was taken off screen, then binds the chart and text
 * fields. Each time the pager settles on a primary page, the adapter records that view and calls
 * refreshChart, which sets the current bean on that page's chart again.
 */
package com.heytap.research.vascular.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.entity.LineChartBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LineChartViewPager extends ViewPager {

    private Context context;

    private LayoutInflater inflater = null;

    private ChartPagerAdapter adapter;

    /**
     * Live backing list read by the adapter: its size is the page count and each page binds
     * data.get(position).
     */
    private List<LineChartBean> data = new ArrayList<>();

    /**
     * Page views detached by destroyItem, handed out again oldest first by instantiateItem; each
     * keeps its ChartHolder as the view tag.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();

    public LineChartViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LineChartViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        adapter = new ChartPagerAdapter();
        setAdapter(adapter);
    }

    public void refreshChart() {
        // Nothing to do before any data exists or before setPrimaryItem has recorded a page view.
        if (data.isEmpty() || adapter.getCurrentView() == null) {
            return;
        }
        // With one bean the index is pinned to 0; with two or more it follows the current page,
        // e.g. page 2 of 3 reads data.get(2).
        LineChartBean chartBean = data.get(data.size() > 1 ? getCurrentItem() : 0);
        View currentView = adapter.getCurrentView();
        CurveChart curveChart = currentView.findViewById(R.id.measure_heart_rate_page_view);
        curveChart.setData(chartBean);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Telling the parent not to intercept keeps drags from being taken by an enclosing
            // scrolling container; an exception from the pager's own check is logged and the event
            // is not captured.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.logError("heart rate viewPage onInterceptTouchEvent:" + e.toString());
        }
        return false;
    }

    /**
     * Returns the list itself, not a copy, so callers fill or clear it in place.
     */
    public List<LineChartBean> getData() {
        return data;
    }

    private class ChartPagerAdapter extends PagerAdapter {

        private View currentView;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            currentView = (View) object;
            refreshChart();
        }

        public View getCurrentView() {
            return currentView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Reporting every page as gone makes the ViewPager destroy and re-create all pages on a
         * data-set change, so each is rebound from the current list.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Keeping the detached view lets the next instantiateItem skip inflation.
            recycledViews.add(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            ChartHolder viewHolder;
            // Inflate and build a holder only when no recycled page is waiting; the tag lets reuse
            // reach the child views without new lookups.
            if (recycledViews.size() == 0) {
                view = inflater.inflate(R.layout.vascular_fragment_line_chart, null, false);
                viewHolder = new ChartHolder(view);
                view.setTag(viewHolder);
            } else {
                view = recycledViews.removeFirst();
                viewHolder = (ChartHolder) view.getTag();
            }

            // Binding runs for new and recycled views alike, overwriting whatever an earlier page
            // left in the chart and texts.
            LineChartBean chartBean = data.get(position);
            viewHolder.bind(chartBean);
            container.addView(view);

            return view;
        }

        public class ChartHolder {
            public View rootView;
            public CurveChart chart;
            public TextView averageText;
            public TextView unitText;
            public TextView timeRangeText;

            public ChartHolder(View view) {
                rootView = view;
                chart = view.findViewById(R.id.measure_heart_rate_page_view);
                averageText = view.findViewById(R.id.measure_heart_rate_avenge);
                unitText = view.findViewById(R.id.measure_heart_rate_avenge_unit);
                timeRangeText = view.findViewById(R.id.measure_heart_rate_time_range);
            }

            public void bind(LineChartBean chartBean) {
                chart.setData(chartBean);

                averageText.setText("" + chartBean.getAvengeValue());
                unitText.setText(chartBean.getValueUnit());

                // Only type 0 shows a time range; any other type clears the text so a reused view
                // keeps no earlier range.
                int type = chartBean.getType();
                if (type == 0) {
                    timeRangeText.setText(chartBean.getTimeRange());
                } else {
                    timeRangeText.setText("");
                }

            }
        }
    }
}
