/*
 * Gives typed access to the no-projects screen's image and its three text views: main text,
 * code-scanning join and project. Each is set once by the constructor.
 */
package com.heytap.research.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoResearchProjectsBinding extends ViewDataBinding {
  public final ImageView ivNoProject;

  public final TextView mainTextView;

  public final TextView tvCodeScanningJoin;

  public final TextView tvProject;

  /**
   * The first three arguments go to ViewDataBinding, and the four views become the public final
   * fields.
   */
  protected ActivityNoResearchProjectsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNoProject, TextView mainTextView,
      TextView tvCodeScanningJoin, TextView tvProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoProject = ivNoProject;
    this.mainTextView = mainTextView;
    this.tvCodeScanningJoin = tvCodeScanningJoin;
    this.tvProject = tvProject;
  }
}
