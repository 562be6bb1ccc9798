/*
 * Binds blood-pressure measurement records into list rows. Each row shows its source label, a date
 * or date range, and systolic and diastolic readings as single values or min-max ranges. It also
 * shows a status level, which is the larger of a systolic grade and a diastolic grade, each taken
 * from the record's highest and lowest readings. Row taps and delete taps go to an optional
 * OnItemActionListener set through setListener. Only records whose source equals the manual-entry
 * string resource show the edit and delete buttons.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.BpMeasureRecordBean;
import com.heytap.research.compro.databinding.ComProRecordBpItemBinding;

import java.util.Locale;

public class BpRecordAdapter extends BaseBindAdapter<BpMeasureRecordBean, ComProRecordBpItemBinding> {

    private Context mContext;

    /**
     * Null until setListener is called; the click handlers check it on every tap, so with no
     * listener a tap does nothing, and the listener can be set after rows are bound.
     */
    private OnItemActionListener actionListener;

    public interface OnItemActionListener {
        void onRecordClick(BpMeasureRecordBean bean, int position);

        void onDeleteClick(BpMeasureRecordBean bean, int position);
    }

    public BpRecordAdapter(Context context, ObservableArrayList<BpMeasureRecordBean> list) {
        super(context, list);
        this.mContext = context;
    }

    // Level 0..5 from the highest diastolic value; 1 means the lowest value is too low
    private int getDiastolicLevel(int max, int min) {
        // The high thresholds are checked before the low one, so max 85 with min 55 gives 2, not
        // 1; level 1 only applies when max is under 80.
        if (max >= 110) {
            return 5;
        } else if (max >= 100) {
            return 4;
        } else if (max >= 90) {
            return 3;
        } else if (max >= 80) {
            return 2;
        } else if (min < 60) {
            return 1;
        } else {
            return 0;
        }
    }

    // Level 0..5 from the highest systolic value; 1 means the lowest value is too low
    private int getSystolicLevel(int max, int min) {
        // Example: max 150 and min 130 give 3; max 115 and min 85 give 1, since 115 is under 120
        // and 85 is under 90.
        if (max >= 180) {
            return 5;
        } else if (max >= 160) {
            return 4;
        } else if (max >= 140) {
            return 3;
        } else if (max >= 120) {
            return 2;
        } else if (min < 90) {
            return 1;
        } else {
            return 0;
        }
    }

    private void onRecordClick(BpMeasureRecordBean bean, int position, View view) {
        if (actionListener != null) {
            actionListener.onRecordClick(bean, position);
        }
    }

    private void onDeleteClick(BpMeasureRecordBean bean, int position, View view) {
        if (actionListener != null) {
            actionListener.onDeleteClick(bean, position);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_record_bp_item;
    }

    @Override
    protected void bindItem(ComProRecordBpItemBinding binding, BpMeasureRecordBean item, int position) {
        // Both lambdas capture the position given to this bind call, and that position is what the
        // listener receives.
        binding.recordLayout.setOnClickListener(v -> onRecordClick(item, position, v));
        binding.deleteButton.setOnClickListener(v -> onDeleteClick(item, position, v));
        binding.sourceTextView.setText(TextUtils.isEmpty(item.getSource()) ? "--" : item.getSource());

        // Rows are reused, so both branches set visibility and padding explicitly; without the
        // else branch, a device record bound into a former manual row would keep its buttons.
        if (StringUtils.getStringResource(R.string.home_input_bp_manual).equals(item.getSource())) {
            binding.manualEditButton.setVisibility(View.VISIBLE);
            binding.deleteButton.setVisibility(View.VISIBLE);
            binding.recordLayout.setPadding(0, 0, 0, 0);
        } else {
            binding.manualEditButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
            binding.recordLayout.setPadding(0, 0, 0, DisplayUtils.dp2px(32.0F));
        }

        // When either time is empty the date text is cleared.
        if (!TextUtils.isEmpty(item.getCreateTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            // Equal start and end times show one timestamp; otherwise both are formatted with the
            // same pattern and joined by a hyphen as start-end.
            if (item.getCreateTime().equals(item.getEndTime())) {
                binding.dateTextView.setText(DateUtil.reformatDateString(item.getCreateTime(), mContext.getString(R.string.home_date_string_yyyyMMddHHmm)));
            } else {
                binding.dateTextView.setText(String.format(Locale.getDefault(), "%s-%s",
                        DateUtil.reformatDateString(item.getCreateTime(), mContext.getString(R.string.home_date_string_yyyyMMddHHmm)),
                        DateUtil.reformatDateString(item.getEndTime(), mContext.getString(R.string.home_date_string_yyyyMMddHHmm))));
            }
        } else {
            binding.dateTextView.setText("");
        }

        // The range is written lowest first: min 118 and max 132 show as 118-132.
        if (item.getMaxSystolic() != item.getMinSystolic()) {
            binding.systolicTextView.setText(String.format(Locale.getDefault(), "%d-%d", item.getMinSystolic(), item.getMaxSystolic()));
        } else {
            binding.systolicTextView.setText(String.valueOf(item.getMaxSystolic()));
        }

        if (item.getMaxDiastolic() != item.getMinDiastolic()) {
            binding.diastolicTextView.setText(String.format(Locale.getDefault(), "%d-%d", item.getMinDiastolic(), item.getMaxDiastolic()));
        } else {
            binding.diastolicTextView.setText(String.valueOf(item.getMaxDiastolic()));
        }

        int systolicPressureStatus = getSystolicLevel(item.getMaxSystolic(), item.getMinSystolic());
        int diastolicPressureStatus = getDiastolicLevel(item.getMaxDiastolic(), item.getMinDiastolic());
        // The worse grade wins: systolic 3 with diastolic 2 gives 3.
        int level = Math.max(systolicPressureStatus, diastolicPressureStatus);
        binding.bpStatusView.setBpStatusText(level);
    }

    public void setListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }
}
