/*
 * Binds a weight record row. It shows the weight, the body-fat rate and a reformatted timestamp,
 * and hides the body-fat views when the rate is not positive.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.WeightDataBean;
import com.heytap.research.compro.databinding.ComProItemWeightRecordBinding;

public class HomeWeightItemAdapter extends BaseBindAdapter<WeightDataBean, ComProItemWeightRecordBinding> {

    private Context mContext;

    public HomeWeightItemAdapter(Context context, ObservableArrayList<WeightDataBean> items) {
        super(context, items);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_item_weight_record;
    }

    @Override
    protected void bindItem(ComProItemWeightRecordBinding binding, WeightDataBean item, int position) {
        // INVISIBLE rather than GONE keeps the space of the four body-fat views, so rows keep the
        // same layout whether or not a rate exists.
        binding.indicator.setVisibility(item.getBfr() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.bfrIcon.setVisibility((item.getBfr() > 0 ? View.VISIBLE : View.INVISIBLE));
        binding.bfrText.setVisibility((item.getBfr() > 0 ? View.VISIBLE : View.INVISIBLE));
        binding.bfrLabel.setVisibility((item.getBfr() > 0 ? View.VISIBLE : View.INVISIBLE));
        binding.weightText.setText(""+item.getWeight());
        binding.bfrText.setText(""+item.getBfr());
        // Converts a "yyyy-MM-dd HH:mm:ss" input into a year-month-day, hour and minute display
        // pattern.
        binding.dateText.setText(DateUtil.convertDateFormat(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
    }
}
