/*
 * Abstract binding for the project data-authorization screen that exposes the item text view and
 * the next and not-join buttons as public fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearButton;

public abstract class ComProActivityProjectDataAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dataAuthItemText;

  @NonNull
  public final NearButton nextButton;

  @NonNull
  public final AppCompatTextView notJoinButton;

  /**
   * Receives all eleven id-bearing views of the layout in the order the subclass passes them, but
   * keeps only three, so the other views can be reached only through the root view.
   */
  protected ComProActivityProjectDataAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView commonProjectIntroduce, ImageView dataAuthImg,
      AppCompatTextView dataAuthItemTv, AppCompatTextView dataAuthTip01TitileTv,
      AppCompatTextView dataAuthTip01Tv, AppCompatTextView dataAuthTip02TitileTv,
      AppCompatTextView dataAuthTip02Tv, AppCompatTextView dataAuthTip03TitileTv,
      AppCompatTextView dataAuthTip03Tv, NearButton projectNextButton,
      AppCompatTextView projectNotJoinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataAuthItemText = dataAuthItemTv;
    this.nextButton = projectNextButton;
    this.notJoinButton = projectNotJoinButton;
  }
}
