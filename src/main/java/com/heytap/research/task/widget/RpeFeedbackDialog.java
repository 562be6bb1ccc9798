/*
 * Shows a picker of exertion ratings (indices 0 to 14, labelled from a string array resource)
 * inside a bottom-sheet panel and hands the chosen index back. initView builds the toolbar, the
 * picker and the two buttons in one pass, so setSelectedValue only takes effect if it is called
 * before initView. Confirm and cancel act only when the parent fragment is a
 * COUIBottomSheetDialogFragment, and they report through the registered listener without closing
 * the sheet. The toolbar navigation button instead posts the index as a fragment result and
 * dismisses the parent itself.
 */
package com.heytap.research.task.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.picker.COUINumberPicker;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.task.R;

/**
 * RPE rating
 */
public class RpeFeedbackDialog extends COUIPanelFragment {

    /**
     * RPE tag
     */
    public static final String REQUEST_KEY = "RPE";
    /**
     * RPE feedback result key
     */
    public static final String RPE_SELECTED_RESULT = "RPE_RESULT";
    /**
     * Default selected item index
     */
    private static final int DEFAULT_SELECT_INDEX = 10 - 8;
    /**
     * Currently selected item index
     */
    private int valueIndex = DEFAULT_SELECT_INDEX;
    /**
     * Assigned only in initView; the toolbar and confirm callbacks read it, so they rely on
     * initView having run first.
     */
    private transient COUINumberPicker numberPicker;
    /**
     * RPE click event callback
     */
    private RpeDialogClickListener onDialogClickListener;

    @Override
    public void initView(View view) {
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.task_pre_estimate_title);
            toolbar.setTitleTextSize(16);
            toolbar.setIsTitleCenterStyle(true);
            // Unlike the buttons, this path skips the listener: it publishes the picker index
            // under REQUEST_KEY through the parent fragment manager and then dismisses the parent
            // sheet directly.
            toolbar.setNavigationOnClickListener(v -> {
                if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(RPE_SELECTED_RESULT, numberPicker.getValue());
                    getParentFragmentManager().setFragmentResult(REQUEST_KEY, bundle);
                    ((COUIBottomSheetDialogFragment) getParentFragment()).dismiss();
                }
            });
        }

        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.task_pre_estimate_dialog_view, null, false);
        numberPicker = dialogView.findViewById(R.id.pre_estimate_picker);

        // Picker values map one-to-one onto array positions, so value 0 shows rpeArray[0] and the
        // range 0..14 uses the first fifteen labels.
        String[] rpeArray = getResources().getStringArray(com.heytap.research.resource.R.array.lib_res_pre_status);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(14);
        numberPicker.setDisplayedValues(rpeArray);
        // valueIndex is 2 (10 - 8) unless setSelectedValue changed it beforehand.
        numberPicker.setValue(valueIndex);
        numberPicker.setHasBackground(true);

        getDraggableLinearLayout().setButtons(false,
                StringUtils.getStringResource(com.heytap.research.resource.R.string.lib_res_cancel),
                v -> {
                    if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
                        Bundle bundle = new Bundle();
                        // Cancel reports -1 instead of the picker value so a receiver can tell
                        // that nothing was chosen; closing the sheet is left to the listener.
                        bundle.putInt(RPE_SELECTED_RESULT, -1);
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onCancel(bundle);
                        }
                    }
                },
                null,
                null,
                StringUtils.getStringResource(com.heytap.research.resource.R.string.lib_res_confirm),
                v -> {
                    if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
                        Bundle bundle = new Bundle();
                        // The result is the picker index, not the label text or a numeric rating;
                        // receivers map it back through the same string array.
                        bundle.putInt(RPE_SELECTED_RESULT, numberPicker.getValue());
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onConfirm(bundle);
                        }
                    }
                });
        getLeftButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        getRightButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        if (getContentView() instanceof ViewGroup) {
            ViewGroup contentView = ((ViewGroup) getContentView());
            contentView.addView(dialogView);
        }
    }

    public void setOnDialogClickListener(@Nullable RpeDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Set the item index selected by the control
     *
     * @param selectedValue item index; a negative value selects the default
     */
    public void setSelectedValue(int selectedValue) {
        // Negative input, such as the -1 a cancel reports, falls back to index 2.
        if (selectedValue < 0) {
            selectedValue = DEFAULT_SELECT_INDEX;
        }
        valueIndex = selectedValue;
    }


    /**
     * Both callbacks receive a Bundle whose RPE_SELECTED_RESULT entry holds the picker index on
     * confirm and -1 on cancel.
     */
    public interface RpeDialogClickListener {

        void onConfirm(Bundle bundle);

        void onCancel(Bundle bundle);
    }
}
