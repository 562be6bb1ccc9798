/*
 * Abstract binding for a report list item. It holds the report name, icon, time and action views
 * passed in by a generated subclass, and leaves it to that subclass how a report bean is bound
 * through setReport.
 */
package com.heytap.research.service.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.service.entity.ServiceReportBean;

public abstract class ServiceListitemReportBinding extends ViewDataBinding {

  public final AppCompatTextView reportName;

  public final ImageView reportIcon;

  public final AppCompatTextView reportTime;

  public final AppCompatTextView reportAction;

  protected ServiceReportBean report;

  protected ServiceListitemReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView reportName, ImageView reportIcon,
      AppCompatTextView reportTime, AppCompatTextView reportAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportName = reportName;
    this.reportIcon = reportIcon;
    this.reportTime = reportTime;
    this.reportAction = reportAction;
  }

  /**
   * Subclasses decide how the bean reaches the views, and the base only keeps the report field for
   * them.
   */
  public abstract void setReport(ServiceReportBean report);
}
