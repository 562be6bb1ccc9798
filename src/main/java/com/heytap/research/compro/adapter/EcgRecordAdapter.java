/*
 * Binds ECG record summaries into rows that show counts for four abnormal levels (serious, high,
 * mid and low), each as a number followed by a smaller unit label. The record bean is also handed
 * to the layout binding. A row tap goes to the base adapter's listener with the item and its bound
 * position. A static helper reports whether a record has no abnormal counts at all.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.RecordAdapterBean;
import com.heytap.research.compro.databinding.ComProRecordDataItemBinding;

public class EcgRecordAdapter extends BaseBindAdapter<RecordAdapterBean, ComProRecordDataItemBinding> {

    private Context mContext;

    public EcgRecordAdapter(Context context, ObservableArrayList<RecordAdapterBean> list) {
        super(context, list);
        this.mContext = context;
    }

    // Count followed by a smaller, normal-style unit; "--" when there is no count
    private SpannableStringBuilder buildCountText(int count, String unit) {
        // Zero or negative counts show --, and the unit is still appended after it.
        final String countText = count > 0 ? String.valueOf(count) : "--";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString unitText = new SpannableString(unit);
        // The size is 12 in density-independent units because the second argument is true; both
        // spans cover only the unit, so the count keeps the view's own size and style.
        unitText.setSpan(new AbsoluteSizeSpan(12, true), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        unitText.setSpan(new StyleSpan(Typeface.NORMAL), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(new SpannableString(countText));
        builder.append(unitText);
        return builder;
    }

    public static boolean hasNoAbnormalLevels(RecordAdapterBean item) {
        // True only when all four counts are zero or below; a single positive count makes it
        // false.
        return item.getHighLevelCount() <= 0 && item.getSeriousLevelCount() <= 0
                 && item.getMidLevelCount() <= 0 && item.getLowLevelCount() <= 0;
    }

    private void onRecordClick(RecordAdapterBean bean, int position, View view) {
        if (listener != null) {
            listener.onItemClick(bean, position);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_record_data_item;
    }

    @Override
    protected void bindItem(ComProRecordDataItemBinding binding, RecordAdapterBean item, int position) {
        binding.setRecord(item);
        binding.recordLayout.setOnClickListener(v -> onRecordClick(item, position, v));

        binding.seriousLevelText.setText(buildCountText(item.getSeriousLevelCount(), mContext.getString(com.heytap.research.resource.R.string.lib_res_unit_times)));
        binding.highLevelText.setText(buildCountText(item.getHighLevelCount(), mContext.getString(com.heytap.research.resource.R.string.lib_res_unit_times)));
        binding.midLevelText.setText(buildCountText(item.getMidLevelCount(), mContext.getString(com.heytap.research.resource.R.string.lib_res_unit_times)));
        binding.lowLevelText.setText(buildCountText(item.getLowLevelCount(), mContext.getString(com.heytap.research.resource.R.string.lib_res_unit_times)));
    }
}
