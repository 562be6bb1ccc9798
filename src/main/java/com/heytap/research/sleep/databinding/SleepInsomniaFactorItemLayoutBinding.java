/*
 * Abstract holder that exposes an insomnia factor item's single AppCompatTextView as a public
 * final field, assigned once in the constructor after the superclass receives the binding
 * component, root and observable field count.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SleepInsomniaFactorItemLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView factorText;
  protected SleepInsomniaFactorItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView factorText
        ) {
    super(_bindingComponent, _root, _localFieldCount);
            this.factorText = factorText;
  }

}
