/*
 * Abstract binding exposing the course item's id text and content text views. The subclass
 * supplies both views, and both fields are final, so they stay fixed for the binding's life.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepLearningCourseItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView courseIdText;

    @NonNull
    public final AppCompatTextView courseContentText;

    protected SleepLearningCourseItemBinding(Object bindingComponent, View root,
            int localFieldCount,
            TextView courseIdText, AppCompatTextView courseContentText) {
        super(bindingComponent, root, localFieldCount);
        this.courseIdText = courseIdText;
        this.courseContentText = courseContentText;
    }
}
