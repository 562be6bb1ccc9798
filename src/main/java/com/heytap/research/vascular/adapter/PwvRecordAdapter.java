/*
 * Renders pulse wave velocity records into list rows: a date label whose format depends on the
 * record source, the value truncated to one decimal with its unit, and a coloured level badge. The
 * base adapter inflates the record item layout and calls bindItem for each position. A tap on a
 * row's root layout goes through onItemClick to the adapter listener, along with the bound record
 * and its position.
 */
package com.heytap.research.vascular.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.databinding.VascularPwvRecordItemBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 脉搏波速度记录列表适配器
 */
public class PwvRecordAdapter extends BaseBindAdapter<PwvBean, VascularPwvRecordItemBinding> {
    public PwvRecordAdapter(Context context, ObservableArrayList<PwvBean> items) {
        super(context, items);

    }

    /**
     * Only the item and position are passed to the listener; the tapped view is not forwarded.
     * Without a listener the tap is ignored.
     */
    private void onItemClick(PwvBean item, int position, View view) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vascular_pwv_record_item;
    }

    @Override
    protected void bindItem(final VascularPwvRecordItemBinding binding, PwvBean bean, final int position) {
        //日期
        if (bean.getSource() != null && bean.getSource() == 3) {
            StringBuilder date = new StringBuilder().append(DateUtil.formatTime(bean.getDate(), "yyyy-M-d"))
                    .append(" ").append(context.getString(R.string.vascular_all_day_vascular_elasticity_item));
            binding.pwvRecordTag.setText(date);
        } else {
            binding.pwvRecordTag.setText(DateUtil.formatTime(bean.getDate(), "yyyy-M-d HH:mm"));
        }
        //数值
        if (bean.getPwv() <= 0) {
            binding.pwvRecordDataTime.setText("--");
        } else {
            // Truncates to one decimal instead of rounding: 8.46 shows as 8.4. The float's own
            // decimal string is used, so 8.7 is not first widened to 8.6999....
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(bean.getPwv()));
            // The unit string is appended to the format pattern, and String.format uses the
            // device's default locale, so the decimal separator follows that locale.
            binding.pwvRecordDataTime.setText(String.format("%.1f" + context.getString(R.string.measure_pulse_wave_velocity_unit),
                    bigDecimal.setScale(1, RoundingMode.DOWN).floatValue()));
        }

        // The background is cast to GradientDrawable and recoloured in place, so the row's
        // background must be a shape drawable or this cast throws.
        GradientDrawable bg = (GradientDrawable) binding.pwvRecordData.getBackground();
        //未测量
        if (bean.getPwv() <= 0) {
            bg.setColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_0A000000));
            binding.pwvRecordData.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            binding.pwvRecordData.setText(context.getString(R.string.measure_pwv_no_value));
        }
        //软
        else if (bean.getPwv() < 8.5) {
            bg.setColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_E6F9F0));
            binding.pwvRecordData.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD081));
            binding.pwvRecordData.setText(context.getString(R.string.measure_pwv_soft));
        }
        //硬
        else if (bean.getPwv() > 10.0) {
            bg.setColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FFF6F7));
            binding.pwvRecordData.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
            binding.pwvRecordData.setText(context.getString(R.string.measure_pwv_hard));
        }
        //标准
        else {
            bg.setColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FDF3E2));
            binding.pwvRecordData.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF9100));
            binding.pwvRecordData.setText(context.getString(R.string.measure_pwv_standard));
        }
        // The lambda captures this bind's bean and position; rebinding the row replaces it.
        binding.rootLayout.setOnClickListener(view -> onItemClick(bean, position, view));
    }
}
