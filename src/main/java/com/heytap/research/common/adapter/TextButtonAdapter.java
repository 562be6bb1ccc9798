/*
 * Binds each TextButtonBean into lib_common_text_button_item. The binding for that layout holds no
 * view fields, so bindItem finds text_button_name by id. Selection sets both the selected state
 * and the text colour. Moving the selection therefore needs the beans updated and the items
 * rebound.
 */
package com.heytap.research.common.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.R;
import com.heytap.research.common.bean.TextButtonBean;
import com.heytap.research.common.databinding.LibCommonTextButtonItemBinding;

/**
 * Text buttons of TextButtonNavigation (written for the missing common TextButtonAdapter): one text
 * per item, the selected one marked; a tap is handed to the item click listener.
 */
public class TextButtonAdapter extends BaseBindAdapter<TextButtonBean, LibCommonTextButtonItemBinding> {

    public TextButtonAdapter(Context context, ObservableArrayList<TextButtonBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.lib_common_text_button_item;
    }

    @Override
    protected void bindItem(LibCommonTextButtonItemBinding binding, TextButtonBean item, int position) {
        // Looked up on every bind, because the binding exposes only its root.
        TextView text = binding.getRoot().findViewById(R.id.text_button_name);
        text.setText(item.getText());
        text.setSelected(item.isSelect());
        // The colour follows isSelect on each bind, so a reused view is recoloured as well.
        text.setTextColor(context.getColor(item.isSelect() ? R.color.lib_res_color_2AD181 : R.color.lib_res_color_8C000000));
        // The listener is read at tap time; position is the one captured at this bind.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }
}
