/*
 * Click listener that holds a blood-pressure input dialog, an input string, a start and an end
 * select picker and a time picker from construction. On a click it passes all of them, plus the
 * clicked view, to the dialog's static onSystolicValueClick.
 */
package dortavel;

import android.view.View;

import com.coui.appcompat.picker.COUITimeLimitPicker;
import com.heytap.research.common.view.dialog.BaseSelectPicker;
import com.heytap.research.common.view.dialog.BpInputDialog;

public final class BpInputSubmitListener implements View.OnClickListener {
    public final BpInputDialog dialog;
    public final BaseSelectPicker endPicker;
    public final String inputValue;
    public final BaseSelectPicker startPicker;
    public final COUITimeLimitPicker timePicker;

    public BpInputSubmitListener(BpInputDialog dialog, String inputValue, BaseSelectPicker startPicker, BaseSelectPicker endPicker, COUITimeLimitPicker timePicker) {
        this.dialog = dialog;
        this.inputValue = inputValue;
        this.startPicker = startPicker;
        this.endPicker = endPicker;
        this.timePicker = timePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fields are final, so every click forwards the same objects captured when the
        // listener was built.
        BpInputDialog.onSystolicValueClick(this.dialog, this.inputValue, this.startPicker, this.endPicker, this.timePicker, view);
    }
}
