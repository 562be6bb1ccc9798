/*
 * Declares twelve views of one layout as final non-null fields: seven TextViews, two
 * AppCompatTextViews, two COUIButtons and a LinearLayout. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each view. A
 * subclass supplies the views, cast from its binding array.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class SollelorRiskPromptLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final COUIButton firstButton;

  @NonNull
  public final COUIButton secondButton;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final AppCompatTextView firstAppCompatText;

  @NonNull
  public final AppCompatTextView secondAppCompatText;

  @NonNull
  public final TextView seventhText;

  /**
   * Every view argument is stored as given and the fields are final, so a binding keeps the same
   * twelve views for its lifetime; the count of observed fields goes only to the superclass.
   */
  protected SollelorRiskPromptLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, LinearLayout linearLayout, COUIButton firstButton,
      COUIButton secondButton, TextView fifthText, TextView sixthText,
      AppCompatTextView firstAppCompatText, AppCompatTextView secondAppCompatText,
      TextView seventhText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.linearLayout = linearLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.firstAppCompatText = firstAppCompatText;
    this.secondAppCompatText = secondAppCompatText;
    this.seventhText = seventhText;
  }
}
