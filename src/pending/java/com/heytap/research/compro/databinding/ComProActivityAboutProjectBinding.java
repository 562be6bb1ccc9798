/*
 * Abstract binding for the about-project screen. It exposes the views the layout fills and the
 * bindable view model, while ComProActivityAboutProjectBindingImpl maps the inflated views and
 * computes their text and visibility.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.research.compro.mvvm.viewmodel.ProjectAboutViewModel;

public abstract class ComProActivityAboutProjectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final TextView descriptionText;

  /**
   * Nested binding for the included cognition-introduce layout; the subclass registers it so that
   * its rebinds run together with this one's.
   */
  @NonNull
  public final ComProCognitionIntroduceBinding cognitionIntroduce;

  @NonNull
  public final NearButton joinButton;

  @NonNull
  public final TextView joinDateText;

  @NonNull
  public final TextView companyText;

  /**
   * Read by the subclass when binding. It is set through setViewModel so that dirty flags and
   * property notifications follow each change.
   */
  @Bindable
  protected ProjectAboutViewModel mViewModel;

  protected ComProActivityAboutProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProject, TextView descriptionText,
      ComProCognitionIntroduceBinding cognitionIntroduce, LinearLayout llExitProject,
      NearButton joinButton, TextView joinDateText, TextView companyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProject = clProject;
    this.descriptionText = descriptionText;
    this.cognitionIntroduce = cognitionIntroduce;
    this.joinButton = joinButton;
    this.joinDateText = joinDateText;
    this.companyText = companyText;
  }
}
