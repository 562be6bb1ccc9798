/*
 * Abstract binding for collect_status_view with one public final AppCompatTextView. The
 * constructor forwards the component, root and field count to ViewDataBinding and stores that
 * view.
 */
package com.heytap.research.collect.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CollectStatusViewBinding extends ViewDataBinding {
  public final AppCompatTextView statusText;

  protected CollectStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
  }
}
