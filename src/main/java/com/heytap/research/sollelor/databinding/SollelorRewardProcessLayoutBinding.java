/*
 * Declares nine views of one layout as final non-null fields: a constraint Group, two plain Views,
 * a RecyclerView, two AppCompatTextViews and three TextViews. The constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding before storing each view.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SollelorRewardProcessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final View view;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Parameter order fixes the slot each field receives in the implementation; the two plain View
   * parameters are view and view2.
   */
  protected SollelorRewardProcessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group group, View view, RecyclerView recyclerView,
      AppCompatTextView firstTextView, AppCompatTextView secondTextView, View view2,
      TextView thirdTextView, TextView fourthTextView, TextView fifthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.view = view;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.view2 = view2;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }
}
