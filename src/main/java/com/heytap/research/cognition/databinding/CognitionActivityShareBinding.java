/*
 * Base binding for the share-screen layout. It exposes no view fields, so callers get only the
 * root through ViewDataBinding, and inflate builds the concrete binding through DataBindingUtil.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_activity_share.xml that CognitionActivityShareBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionActivityShareBinding extends ViewDataBinding {

    protected CognitionActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root may be null when attachToRoot is false.
     */
    @NonNull
    public static CognitionActivityShareBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_activity_share, root, attachToRoot);
    }
}
