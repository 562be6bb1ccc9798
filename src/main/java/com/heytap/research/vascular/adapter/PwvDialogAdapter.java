/*
 * Binds each status entry of a dialog list to a row, showing its name and an icon chosen from its
 * type and selected flag, and forwards row taps to the adapter's item listener. The base adapter
 * takes the row layout from getLayoutId and calls bindItem for each position. Each bind installs a
 * new click listener on the row root. That listener drops a second tap on the same view that comes
 * within one second of the last accepted tap.
 */
package com.heytap.research.vascular.adapter;

import android.util.Log;
import android.view.View;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.databinding.VascularPwvDialogItemBinding;
import com.heytap.research.vascular.entity.PwvStatusBean;

public class PwvDialogAdapter extends BaseBindAdapter<PwvStatusBean, VascularPwvDialogItemBinding> {

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vascular_pwv_dialog_item;
    }

    @Override
    protected void bindItem(VascularPwvDialogItemBinding binding, PwvStatusBean t, int position) {

        // A new listener object is created on every bind, so its debounce state (last accepted
        // time and view) belongs to that one binding and starts empty again when the row is
        // rebound.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // lastClickTime starts at 0, so the `last != 0L` test fails on the first tap and
                // that tap always passes.
                long last = lastClickTime;
                // ignore a repeated click on the same view within one second
                if (last != 0L && now - last < 1000L && lastClickView == view) {
                    // A blocked tap is only logged; the item listener is not called.
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/vascular/adapter/PwvDialogAdapter$1");
                    return;
                }
                // Time and view are recorded only for accepted taps, so a blocked tap does not
                // extend the window. Taps at 0 ms, 600 ms and 1100 ms deliver the first and third,
                // because 1100 - 0 is not below 1000.
                lastClickTime = now;
                lastClickView = view;
                // With no listener set, the tap is still recorded for debouncing but nothing is
                // delivered.
                if (null != listener) {
                    listener.onItemClick(t, position);
                }
            }
        });

        binding.text.setText(t.getName());
        // The type picks an icon pair and isSelected picks the _selected variant, e.g. type 1 with
        // selected true shows vascular_ic_status_tea_selected. Types outside 0–8 hit default,
        // where setImageResource is not called and the icon keeps whatever the view showed before.
        switch (t.getType()) {
            case 0:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_coffee_selected :
                        R.drawable.vascular_ic_status_coffee);
                break;
            case 1:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_tea_selected :
                        R.drawable.vascular_ic_status_tea);
                break;
            case 2:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_wine_selected :
                        R.drawable.vascular_ic_status_wine);
                break;
            case 3:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_eat_selected :
                        R.drawable.vascular_ic_status_eat);
                break;
            case 4:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_smoke_selected :
                        R.drawable.vascular_ic_status_smoke);
                break;
            case 5:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_sport_selected :
                        R.drawable.vascular_ic_status_sport);
                break;
            case 6:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_bath_selected :
                        R.drawable.vascular_ic_status_bath);
                break;
            case 7:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_medicine_selected :
                        R.drawable.vascular_ic_status_medicine);
                break;
            case 8:
                binding.icon.setImageResource(t.isSelected() ? R.drawable.vascular_ic_status_stay_up_selected :
                        R.drawable.vascular_ic_status_stay_up);
                break;
            default:
                break;
        }
    }

    /**
     * Protected, so instances are created by subclasses or by code in the same package.
     */
    protected PwvDialogAdapter() {
        super(null, null);
    }
}
