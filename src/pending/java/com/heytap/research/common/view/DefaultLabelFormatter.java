/*
 * Provides LabelsView label text by delegating to LabelsView.defaultLabelText with the given view
 * and index, passing null in place of the item.
 */
package com.heytap.research.common.view;

import android.widget.TextView;

public final class DefaultLabelFormatter implements LabelsView.LabelTextProvider {
    @Override
    public final CharSequence getLabelText(TextView textView, int index, Object obj) {
        com.airbnb.lottie.d_2.a(obj);
        return LabelsView.defaultLabelText(textView, index, null);
    }
}
