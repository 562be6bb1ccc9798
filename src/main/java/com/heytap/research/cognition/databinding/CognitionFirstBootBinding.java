/*
 * Base binding for the first-boot layout. It has no view fields, so only the root is exposed, and
 * inflate delegates to DataBindingUtil.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_first_boot.xml that CognitionFirstBootBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionFirstBootBinding extends ViewDataBinding {

    protected CognitionFirstBootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root may be null when attachToRoot is false.
     */
    @NonNull
    public static CognitionFirstBootBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_first_boot, root, attachToRoot);
    }
}
