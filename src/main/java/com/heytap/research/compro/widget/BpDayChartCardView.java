/*
 * Shows a blood-pressure card made of one bar chart and five property rows: average, load,
 * dynamic, morning and variation. Inflating the layout binds every view once, and each row starts
 * with a "--" placeholder. Callers then push data through the public setters: setChartData turns
 * one day's readings into 25 hourly bars, and setStaticsData turns per-day statistics into a week
 * or month of bars. Each property setter shows, fills and grades its own row, or hides it when the
 * input is empty or not positive. resetValues hides all rows and restores the placeholders so the
 * card can be reused.
 */
package com.heytap.research.compro.widget;

import com.heytap.research.compro.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.research.common.bean.BpBarChartBean;
import com.heytap.research.common.bean.BpStaticsBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.StatusTextView;
import com.heytap.research.common.view.chart.BpDetailBarChart;
import com.heytap.research.compro.bean.BloodPressureRecentBean;
import com.heytap.research.compro.bean.BpRecentDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The setters rely on the view fields bound in initView, which each of the three constructors
 * calls before returning.
 */
public class BpDayChartCardView extends LinearLayout {
    /**
     * Receives the bar list from both bar builders; its x-axis range and height are set again on
     * every data call.
     */
    private BpDetailBarChart chart;
    private ConstraintLayout avgLayout;
    private StatusTextView avgStatus;
    private AppCompatTextView avgBpText;
    private ConstraintLayout loadLayout;
    private AppCompatTextView loadText;
    private StatusTextView loadStatus;
    private ConstraintLayout variationLayout;
    private AppCompatTextView variationText;
    private StatusTextView variationStatus;
    private ConstraintLayout dynamicLayout;
    private AppCompatTextView dynamicText;
    private StatusTextView dynamicStatus;
    private ConstraintLayout morningLayout;
    private AppCompatTextView morningText;
    private StatusTextView morningStatus;
    /**
     * Kept from initView and used for string lookups alongside getContext(), which the bar
     * builders also call.
     */
    private Context context;

    public BpDayChartCardView(Context context) {
        super(context);
        initView(context);
    }

    public BpDayChartCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BpDayChartCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Builds 25 bars labelled "0时", then 1 to 24, and drops each reading into the bar for its
     * hour, found from the milliseconds since the start of that reading's own day. For example, a
     * reading at 14:35:10 is 52,510,000 ms past midnight, and dividing by 3,600,000 gives bar 14.
     * A null or empty list returns the 25 bare bars.
     */
    private List<BpBarChartBean> buildDayBars(List<BloodPressureRecentBean> data) {
        List<BpBarChartBean> chartBeans = new ArrayList<>();
        for(int i=0;i<=24;i++) {
            BpBarChartBean barChartBean = new BpBarChartBean();
            if(i==0) {
                barChartBean.setLabel("0时");
            }else {
                barChartBean.setLabel(String.valueOf(i));
            }
            chartBeans.add(barChartBean);
        }

        if(data==null||data.isEmpty()) {
            return chartBeans;
        }

        for(BloodPressureRecentBean bean : data) {
            long time = DateUtil.parseTimeMillis(bean.getMeasureTime(), "yyyy-MM-dd HH:mm:ss");
            long startTime = DateUtil.getStartOfDay(time) ;
            long diff = time - startTime;

            long HourCount = diff/3600_000L;
            int hour = (int) HourCount;

            BpBarChartBean chartBean = chartBeans.get(hour);
            // Zero means "not set yet", so the first reading in an hour seeds both ends of the
            // time span and of each pressure range, and later readings only widen them; a reading
            // whose value is 0 is treated as unset.
            chartBean.setStartTimestamp(chartBean.getStartTimestamp()==0?time: Math.min(time,chartBean.getStartTimestamp()));
            chartBean.setEndTimestamp(chartBean.getEndTimestamp()==0?time:Math.max(time,chartBean.getEndTimestamp()));

            chartBean.setDiastolicHighValue(chartBean.getDiastolicHighValue()==0?bean.getDiastolic():Math.max(chartBean.getDiastolicHighValue(),bean.getDiastolic()));
            chartBean.setDiastolicLowValue(chartBean.getDiastolicLowValue()==0?bean.getDiastolic():Math.min(chartBean.getDiastolicLowValue(),bean.getDiastolic()));

            chartBean.setSystolicHighValue(chartBean.getSystolicHighValue()==0?bean.getSystolic():Math.max(chartBean.getSystolicHighValue(),bean.getSystolic()));
            chartBean.setSystolicLowValue(chartBean.getSystolicLowValue()==0?bean.getSystolic():Math.min(chartBean.getSystolicLowValue(),bean.getSystolic()));
        }

        // A second pass writes tooltip text only for bars that got data: one reading, or several
        // with equal values, gives a single value, otherwise a low-high range, e.g. times 08:05
        // and 08:40 give "08:05-08:40".
        for(BpBarChartBean chartBean:chartBeans) {
            if(chartBean.getStartTimestamp()>0&&chartBean.getEndTimestamp()>0) {
                if(chartBean.getStartTimestamp()==chartBean.getEndTimestamp()) {
                    chartBean.setBubbleTitle(DateUtil.formatTime(chartBean.getStartTimestamp(),"HH:mm"));
                }else {
                    chartBean.setBubbleTitle(String.format(Locale.getDefault(),"%s-%s",DateUtil.formatTime(chartBean.getStartTimestamp(),"HH:mm"),DateUtil.formatTime(chartBean.getEndTimestamp(),"HH:mm")));
                }
            }
            // Diastolic and systolic text follow the same rule: a title, then one value or
            // low-high, then the pressure unit.
            if(chartBean.getDiastolicLowValue()>0&&chartBean.getDiastolicHighValue()>0) {
                if(chartBean.getDiastolicLowValue()==chartBean.getDiastolicHighValue()) {
                    chartBean.setDiastolicDescription(String.format(Locale.getDefault(),"%s%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_diastolic_title),chartBean.getDiastolicLowValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
                }else {
                    chartBean.setDiastolicDescription(String.format(Locale.getDefault(),"%s%d-%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_diastolic_title),chartBean.getDiastolicLowValue(),chartBean.getDiastolicHighValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
                }
            }
            if(chartBean.getSystolicLowValue()>0&&chartBean.getSystolicHighValue()>0) {
                if(chartBean.getSystolicLowValue()==chartBean.getSystolicHighValue()) {
                    chartBean.setSystolicDescription(String.format(Locale.getDefault(),"%s%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_systolic_title),chartBean.getSystolicLowValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
                }else {
                    chartBean.setSystolicDescription(String.format(Locale.getDefault(),"%s%d-%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_systolic_title),chartBean.getSystolicLowValue(),chartBean.getSystolicHighValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
                }
            }

        }
        return chartBeans;
    }


    /**
     * Builds one bar per day, type bars in all, then copies each day's statistics into its bar.
     * When type is 7, each label is the date of that day, stepping one day at a time from
     * startTime. Any other type is treated as a month view: the first label is month-1, and days
     * past the month's length restart at 1. For example, with a 28-day month and type 31, bars 29
     * to 31 are labelled 1, 2 and 3.
     */
    private List<BpBarChartBean> buildStaticsBars(List<BpStaticsBean> data,int type,long startTime) {
        List<BpBarChartBean> chartBeans = new ArrayList<>();
        //先初始化全部的柱子，防止缺失一部分数据
        if(type==7) {
            long time = startTime;
            for(int i=0;i<type;i++) {
                BpBarChartBean barChartBean = new BpBarChartBean();
                barChartBean.setLabel(DateUtil.formatTime(time,"M-d"));
                chartBeans.add(barChartBean);
                time+=86_400_000L;
            }
        }else {
            int month = DateUtil.getMonth(startTime);
            int monthDay = DateUtil.getDaysInMonth(DateUtil.getYear(startTime),month);
            for(int i=1;i<=type;i++) {
                BpBarChartBean barChartBean = new BpBarChartBean();

                if(i==1) {
                    barChartBean.setLabel(String.format(Locale.getDefault(),"%d-%d",month,i));
                }else if (i>monthDay){
                    barChartBean.setLabel(String.valueOf(i-monthDay));
                }else {
                    barChartBean.setLabel(String.valueOf(i));
                }

                chartBeans.add(barChartBean);
            }
        }

        // Unlike buildDayBars, data must not be null here; setStaticsData returns before calling
        // when it is.
        if(data.isEmpty()) {
            return chartBeans;
        }

        for(BpStaticsBean bean:data) {
            long time = DateUtil.parseTimeMillis(bean.getDate(),"yyyyMMdd");
            // The bar index is the whole days between startTime's day and the entry's date, so an
            // entry dated two days after startTime lands in bar 2; the entry's extremes overwrite
            // that bar instead of merging with it.
            long daysCount = (time - DateUtil.getStartOfDay(startTime))/(86_400_000);
            BpBarChartBean chartBean = chartBeans.get((int) daysCount);
            chartBean.setBubbleTitle(DateUtil.formatTime(time, "M月d日"));
            chartBean.setDiastolicHighValue(bean.getMaxDiastolic());
            chartBean.setDiastolicLowValue(bean.getMinDiastolic());
            chartBean.setSystolicHighValue(bean.getMaxSystolic());
            chartBean.setSystolicLowValue(bean.getMinSystolic());
            // Here the descriptions are always set, with no zero check: equal low and high give
            // one value, anything else a range.
            chartBean.setDiastolicDescription(chartBean.getDiastolicLowValue()==chartBean.getDiastolicHighValue()?
                    String.format(Locale.getDefault(),"%s%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_diastolic_title),chartBean.getDiastolicLowValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)):
                    String.format(Locale.getDefault(),"%s%d-%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_diastolic_title),chartBean.getDiastolicLowValue(),chartBean.getDiastolicHighValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
            chartBean.setSystolicDescription(chartBean.getSystolicLowValue()==chartBean.getSystolicHighValue()?
                    String.format(Locale.getDefault(),"%s%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_systolic_title),chartBean.getSystolicLowValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)):
                    String.format(Locale.getDefault(),"%s%d-%d%s",getContext().getString(com.heytap.research.resource.R.string.lib_res_systolic_title),chartBean.getSystolicLowValue(),chartBean.getSystolicHighValue(),context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));

        }

        return chartBeans;
    }

    /**
     * Strips every "%" and parses the rest, so "12.5%" gives 12.5; null or empty gives 0, while
     * other non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    private float parsePercent(String value) {
        if(TextUtils.isEmpty(value)) {
            return 0;
        }
        return Float.parseFloat(value.replace("%",""));
    }

    /**
     * Each of the five rows reuses the same child ids inside its own container, so every lookup
     * goes through that container. Rows are not hidden here: each gets a "--" placeholder and a
     * hidden status badge, and only the average and load rows show their subtitle.
     */
    private void bindPropertyViews(View view) {
        avgLayout = view.findViewById(R.id.home_bp_day_chart_property_1);
        AppCompatTextView title = avgLayout.findViewById(R.id.home_bp_detail_propertyt_title);
        title.setText(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_property_avenge);
        avgBpText = avgLayout.findViewById(R.id.home_bp_detail_propertyt_data);
        avgBpText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
        avgStatus = avgLayout.findViewById(R.id.home_bp_detail_property_status);
        avgStatus.setVisibility(GONE);
        View avgTip = avgLayout.findViewById(R.id.home_bp_detail_propertyt_sub_title);
        avgTip.setVisibility(VISIBLE);


        loadLayout = view.findViewById(R.id.home_bp_day_chart_property_2);
        title = loadLayout.findViewById(R.id.home_bp_detail_propertyt_title);
        title.setText(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_property_load);
        loadText = loadLayout.findViewById(R.id.home_bp_detail_propertyt_data);
        loadText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_percent_unit)));
        loadStatus = loadLayout.findViewById(R.id.home_bp_detail_property_status);
        loadStatus.setVisibility(GONE);
        View loadTip = loadLayout.findViewById(R.id.home_bp_detail_propertyt_sub_title);
        loadTip.setVisibility(VISIBLE);


        dynamicLayout = view.findViewById(R.id.home_bp_day_chart_property_3);
        title = dynamicLayout.findViewById(R.id.home_bp_detail_propertyt_title);
        title.setText(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_property_dynamic);
        dynamicText = dynamicLayout.findViewById(R.id.home_bp_detail_propertyt_data);
        dynamicText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
        dynamicStatus = dynamicLayout.findViewById(R.id.home_bp_detail_property_status);
        dynamicStatus.setVisibility(GONE);

        morningLayout = view.findViewById(R.id.home_bp_day_chart_property_4);
        title = morningLayout.findViewById(R.id.home_bp_detail_propertyt_title);
        title.setText(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_property_morning);
        morningText = morningLayout.findViewById(R.id.home_bp_detail_propertyt_data);
        // The morning row has no unit, so both its placeholder and its value are bare numbers.
        morningText.setText("--");
        morningStatus = morningLayout.findViewById(R.id.home_bp_detail_property_status);
        morningStatus.setVisibility(GONE);

        variationLayout = view.findViewById(R.id.home_bp_day_chart_property_5);
        title = variationLayout.findViewById(R.id.home_bp_detail_propertyt_title);
        title.setText(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_property_variation);
        variationText = variationLayout.findViewById(R.id.home_bp_detail_propertyt_data);
        variationText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_percent_unit)));
        variationStatus = variationLayout.findViewById(R.id.home_bp_detail_property_status);
        variationStatus.setVisibility(GONE);
    }

    /**
     * Called by every constructor; the layout is inflated into this view, so the chart and row
     * containers are found under it.
     */
    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.com_pro_bp_detail_chart_card_view,this);
        chart = rootView.findViewById(R.id.home_bp_day_chart_line);
        bindPropertyViews(rootView);
    }

    //重置为初始状态
    public void resetValues() {
            // Unlike the state after construction, every row is hidden here as well as reset, so a
            // row shows again only when its setter gets usable input.
            avgLayout.setVisibility(GONE);
            avgBpText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
            avgStatus.setVisibility(GONE);

            loadLayout.setVisibility(GONE);
            loadText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_percent_unit)));
            loadStatus.setVisibility(GONE);

            dynamicLayout.setVisibility(GONE);
            dynamicText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
            dynamicStatus.setVisibility(GONE);

            morningLayout.setVisibility(GONE);
            morningText.setText("--");
            morningStatus.setVisibility(GONE);

            variationLayout.setVisibility(GONE);
            variationText.setText(String.format(Locale.getDefault(),"--%s",context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_percent_unit)));
            variationStatus.setVisibility(GONE);
    }


    /**
     * Either value empty hides the average row. Both strings are parsed as floats and cut to whole
     * numbers, then shown systolic first: diastolic "79.6" and systolic "121.2" give "121/79" plus
     * the unit. Non-numeric text throws NumberFormatException.
     */
    public void setBpValue(String diastolic,String systolic) {
        if(TextUtils.isEmpty(diastolic)||TextUtils.isEmpty(systolic)) {
            avgLayout.setVisibility(GONE);
        }else {
            avgLayout.setVisibility(VISIBLE);
            int firstValue = (int) Float.parseFloat(diastolic);
            int secondValue = (int) Float.parseFloat(systolic);
            avgBpText.setText(String.format(Locale.getDefault(),"%d/%d%s",secondValue,firstValue,context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
        }
    }

    /**
     * A null list leaves the chart untouched. type sets both the x-axis length and the bar count,
     * and the axis interval is 1 for a week and 3 otherwise. The chart is 254 dp tall with data
     * and 184 dp for an empty list, whose bars are still rebuilt so the empty days show.
     */
    public void setStaticsData(List<BpStaticsBean> data,int type,long startTime) {
        if(data==null) {
            return;
        }
        chart.setAxisXMaximumNum(type);
        chart.setAxisXInterval(type==7?1:3);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chart.getLayoutParams();
        if(data.isEmpty()) {
            layoutParams.height = DisplayUtils.dp2px(184.0F);
        }else {
            layoutParams.height = DisplayUtils.dp2px(254.0F);
        }
        chart.setLayoutParams(layoutParams);
        chart.setChartData(buildStaticsBars(data,type,startTime));
    }

    /**
     * Shows total before value, each to one decimal place. The status is high when either exceeds
     * 15, normal when both lie from 5 to 15, and low otherwise; for example, value "10%" with
     * total "4%" shows "4.0/10.0" and low.
     */
    public void setLoadValue(String value,String total) {
        if(TextUtils.isEmpty(value)||TextUtils.isEmpty(total)) {
            loadLayout.setVisibility(GONE);
        }else {
            loadLayout.setVisibility(VISIBLE);
            float loadValue = parsePercent(value);
            float dayAvg = parsePercent(total);
            loadText.setText(String.format(Locale.getDefault(),"%.1f/%.1f%s",dayAvg,loadValue,context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_percent_unit)));
            loadStatus.setVisibility(VISIBLE);
            if(!(loadValue > 15) && !(dayAvg > 15)) {
                if(loadValue>=5&&dayAvg>=5) {
                    loadStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_normal));
                }else {
                    loadStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_low));
                }
            }else {
                loadStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_high));
            }
        }
    }

    /**
     * Same display as the load row, total then value, but no status badge is shown or graded.
     */
    public void setVariationValue(String value,String total) {
        if(TextUtils.isEmpty(value)||TextUtils.isEmpty(total)) {
            variationLayout.setVisibility(GONE);
        }else {
            variationLayout.setVisibility(VISIBLE);
            float variationValue = parsePercent(value);
            float sumValue = parsePercent(total);
            variationText.setText(String.format(Locale.getDefault(),"%.1f/%.1f%s",sumValue,variationValue,context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_percent_unit)));
        }
    }

    /**
     * Always sets 25 hour bars with axis interval 3. The height is 254 dp only when the bean has
     * readings, otherwise 184 dp, and null details still give the empty hour bars.
     */
    public void setChartData(BpRecentDetailBean bean) {

        if(bean==null) {
            return;
        }
        chart.setAxisXMaximumNum(25);
        chart.setAxisXInterval(3);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chart.getLayoutParams();
        if(bean.getDetails()!=null&&!bean.getDetails().isEmpty()) {
            layoutParams.height = DisplayUtils.dp2px(254.0F);
        }else {
            layoutParams.height = DisplayUtils.dp2px(184.0F);
        }
        chart.setLayoutParams(layoutParams);
        chart.setChartData(buildDayBars(bean.getDetails()));
    }

    /**
     * Zero or negative hides the row. Below 20 is low, 20 to 60 is normal and above 60 is high, so
     * 60 is normal and 61 is high.
     */
    public void setDynamic(int value) {
        if(value<=0) {
            dynamicLayout.setVisibility(GONE);
        }else {
            dynamicLayout.setVisibility(VISIBLE);
            dynamicText.setText(String.format(Locale.getDefault(),"%d%s",value,context.getString(com.heytap.research.compro.R.string.home_bp_day_chart_card_bp_unit)));
            dynamicStatus.setVisibility(VISIBLE);
            if(value<20) {
                dynamicStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_low));
            }else {
                if(value<=60) {
                    dynamicStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_normal));
                }else {
                    dynamicStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_high));
                }
            }
        }
    }

    /**
     * Zero or negative hides the row. The value is shown as Java prints a float, so 12 appears as
     * "12.0"; up to 35 is normal, anything above is high.
     */
    public void setMorningProperty(float morningProperty) {
        if(morningProperty<=0) {
            morningLayout.setVisibility(GONE);
        }else {
            morningLayout.setVisibility(VISIBLE);
            morningText.setText(String.valueOf(morningProperty));
            morningStatus.setVisibility(VISIBLE);
            if(morningProperty<=35) {
                morningStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_normal));
            }else {
                morningStatus.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_high));
            }
        }
    }

}
