/*
 * Wraps a NearCheckBox and holds a PrivacyItem that only this class can assign. State-change
 * listeners go straight to the checkbox, which must be assigned before any listener is set because
 * it is lateinit.
 */
package com.heytap.nearx.uikit.widget.statement

import android.widget.LinearLayout
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox
import com.heytap.nearx.uikit.widget.NearCheckBox
import com.oplus.ocs.talvetor.core.PrivacyItem

class NearCheckBoxItemView protected constructor() : LinearLayout(null) {

    private lateinit var checkBox: NearCheckBox
    lateinit var  privacyItem: PrivacyItem
        private set

    fun setOnStateChangeListener(listener: InnerCheckBox.OnStateChangeListener) {
        checkBox.setOnStateChangeListener(listener)
    }

}
