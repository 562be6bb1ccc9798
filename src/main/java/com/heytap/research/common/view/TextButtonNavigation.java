/*
 * A horizontal, scrollable row of text buttons backed by a RecyclerView, in which one button at a
 * time is marked selected. The buttons live in an observable list shared with the adapter, and a
 * list-changed callback built from the adapter is registered on that list, so replacing the list
 * goes through that callback. The selection is stored twice: as selectedIndex here and as the
 * select flag on each item. Clicks and setCurrentSelection clear the old item's flag before
 * setting the new one.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.R;
import com.heytap.research.common.adapter.TextButtonAdapter;
import com.heytap.research.common.bean.TextButtonBean;
import com.heytap.research.common.utils.ObservableListUtil;

import java.util.List;

public class TextButtonNavigation extends LinearLayout {

    public interface OnButtonClickListener {
        void onItemSelected(int index, TextButtonBean item);
    }

    /**
     * Raw type, so items are cast to TextButtonBean when read.
     */
    private final ObservableArrayList buttonList = new ObservableArrayList<>();
    private Context context;
    private TextButtonAdapter adapter;
    private int selectedIndex;


    public TextButtonNavigation(Context context) {
        super(context);
        initView(context);
    }

    public TextButtonNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextButtonNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.lib_common_text_button_navi, this);
        // This local RecyclerView shadows the field of the same name; the field is reached through
        // this.buttonList.
        RecyclerView buttonList = view.findViewById(R.id.text_button_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new TextButtonAdapter(this.context, this.buttonList);
        this.buttonList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));
        buttonList.setAdapter(adapter);
        buttonList.setLayoutManager(manager);
    }

    /**
     * The old index must still be valid in the list. The full refresh redraws every row, and the
     * listener runs after selectedIndex has been updated.
     */
    private void selectItem(OnButtonClickListener listener, TextButtonBean item, int index) {
        ((TextButtonBean) this.buttonList.get(this.selectedIndex)).setSelect(false);
        item.setSelect(true);
        adapter.notifyDataSetChanged();
        this.selectedIndex = index;
        if (listener != null) {
            listener.onItemSelected(index, item);
        }
    }

    /**
     * The flag is set on the caller's item before copying, so currentIndex must lie within a
     * non-empty list. Other items keep whatever flag they already carried.
     */
    public void setButtonTextListWithIndex(List list, int currentIndex) {
        this.buttonList.clear();
        this.selectedIndex = currentIndex;
        if (!list.isEmpty()) {
            ((TextButtonBean) list.get(this.selectedIndex)).setSelect(true);
        }
        this.buttonList.addAll(list);
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        // Wraps the listener so that a click in the adapter first moves the selection and then
        // reports it.
        this.adapter.setItemClickListener((item, index) -> selectItem(listener, item, index));
    }

    public void setButtonTextList(List<TextButtonBean> list) {
        this.buttonList.clear();
        this.selectedIndex = 0;
        if (!list.isEmpty()) {
            list.get(this.selectedIndex).setSelect(true);
        }
        this.buttonList.addAll(list);
    }

    /**
     * Only the two changed rows are refreshed, and unlike a click, the listener is not called.
     */
    public void setCurrentSelection(int selection) {
        if (selection == this.selectedIndex) {
            return;
        }
        ((TextButtonBean) this.buttonList.get(this.selectedIndex)).setSelect(false);
        ((TextButtonBean) this.buttonList.get(selection)).setSelect(true);
        this.adapter.notifyItemChanged(this.selectedIndex);
        this.adapter.notifyItemChanged(selection);
        this.selectedIndex = selection;
    }
}
