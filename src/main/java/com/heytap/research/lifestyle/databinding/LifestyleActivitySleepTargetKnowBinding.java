/*
 * Exposes the four text views of the sleep target layout as public final fields, so a screen can
 * set their text directly. The subclass finds the views and passes them to the protected
 * constructor, which only stores them.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_activity_sleep_target_know: the views it looks up, passed in by LifestyleActivitySleepTargetKnowBindingImpl. */
public abstract class LifestyleActivitySleepTargetKnowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title01Text;

    @NonNull
    public final AppCompatTextView content01Text;

    @NonNull
    public final AppCompatTextView title02Text;

    @NonNull
    public final AppCompatTextView content02Text;

    /**
     * Arguments arrive in field order, and the subclass casts slots 1 to 4 of its lookup array
     * into them, so reordering these parameters means reordering those casts too.
     */
    protected LifestyleActivitySleepTargetKnowBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title01Text, AppCompatTextView content01Text, AppCompatTextView title02Text, AppCompatTextView content02Text) {
        super(bindingComponent, root, localFieldCount);
        this.title01Text = title01Text;
        this.content01Text = content01Text;
        this.title02Text = title02Text;
        this.content02Text = content02Text;
    }
}
