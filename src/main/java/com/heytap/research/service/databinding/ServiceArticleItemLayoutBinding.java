/*
 * Abstract binding for an article list item. It holds the article image, institution image,
 * institution name and title views handed in by the generated subclass, and the article whose
 * title that subclass shows.
 */
package com.heytap.research.service.databinding;

import binding.BR;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.bean.ArticleBean;

public abstract class ServiceArticleItemLayoutBinding extends ViewDataBinding {

  public final ImageView articleImage;

  public final ImageView institutionImage;

  public final AppCompatTextView institutionName;

  public final AppCompatTextView title;

  /**
   * Set through the subclass's setArticle and null until an article is bound.
   */
  protected ArticleBean article;

  protected ServiceArticleItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView articleImage, ImageView institutionImage,
      AppCompatTextView institutionName, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImage = articleImage;
    this.institutionImage = institutionImage;
    this.institutionName = institutionName;
    this.title = title;
  }
}
