// Stands in for the phone maker's closed NearX UI kit bottom sheet
// (com.heytap.nearx.uikit.widget.panel.NearBottomSheetDialogFragment), the older name of the COUI
// one: a thin subclass of the COUI bottom-sheet stand-in, showing one panel.
package com.heytap.nearx.uikit.widget.panel;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;

public class NearBottomSheetDialogFragment extends COUIBottomSheetDialogFragment {
}
