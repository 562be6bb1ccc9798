/*
 * Abstract binding for the service main fragment layout. It holds the button list, the
 * recommendation frame and the recommendation card handed in by the generated subclass, plus the
 * view model that the subclass stores.
 */
package com.heytap.research.service.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.service.mvvm.viewmodel.ServiceViewModel;

public abstract class ServiceFragmentMainBinding extends ViewDataBinding {

  public final RecyclerView buttonList;

  public final FrameLayout recommendFrame;

  public final CardView recommendCard;

  /**
   * Stored by the subclass's setViewModel and null until set.
   */
  protected ServiceViewModel viewModel;

  protected ServiceFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView buttonList, FrameLayout recommendFrame, CardView recommendCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonList = buttonList;
    this.recommendFrame = recommendFrame;
    this.recommendCard = recommendCard;
  }
}
