// Stands in for the phone maker's closed NearX UI kit panel (com.heytap.nearx.uikit.widget.panel.NearPanelFragment),
// the older name of the COUI panel: a thin subclass of the COUI panel stand-in.
package com.heytap.nearx.uikit.widget.panel;

import com.coui.appcompat.panel.COUIPanelFragment;

public class NearPanelFragment extends COUIPanelFragment {
}
