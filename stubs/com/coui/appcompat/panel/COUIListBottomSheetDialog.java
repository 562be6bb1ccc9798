// Stands in for the phone maker's closed COUI SDK class com.coui.appcompat.panel.COUIListBottomSheetDialog:
// a bottom sheet with a title and a single-choice list, built by its Builder.
package com.coui.appcompat.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class COUIListBottomSheetDialog extends COUIBottomSheetDialog {

    public COUIListBottomSheetDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private int checkedItem = -1;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;
            this.listener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        public COUIListBottomSheetDialog create() {
            COUIListBottomSheetDialog dialog = new COUIListBottomSheetDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            titleView.setPadding(padding, padding, padding, padding);
            content.addView(titleView);
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                    items == null ? new CharSequence[0] : items));
            if (checkedItem >= 0) {
                list.setItemChecked(checkedItem, true);
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
            });
            content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(content);
            return dialog;
        }
    }
}
