/*
 * AlertDialog subclass whose protected constructor passes null to super.
 */
package com.heytap.research.zxing.view;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;

public class AlertDismissDialog extends AlertDialog {
    protected AlertDismissDialog() {
        super(null);
    }
}
