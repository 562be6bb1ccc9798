/*
 * Supplies LabelsView with label text by returning each string item unchanged, ignoring view and
 * position.
 */
package com.heytap.research.sollelor.widget

import android.widget.TextView
import com.heytap.research.common.view.LabelsView

internal class LabelFormatter : LabelsView.LabelTextProvider<String> {
    override fun getLabelText(label: TextView, position: Int, data: String): CharSequence {
        return data
    }
}
