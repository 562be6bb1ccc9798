/*
 * Declares the view fields and the article variable of the project article list item binding. The
 * Impl subclass supplies the views through the protected constructor and fills the title and type
 * text from the article.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.bean.ArticleBean;

public abstract class ComProListitemProjectArticleBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final TextView dataText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    /**
     * Set through the subclass's setArticle. Null is allowed and leads to both bound texts being
     * cleared.
     */
    @Nullable
    protected ArticleBean article;

    /**
     * Stores each passed view in the matching final field; the subclass passes them from its
     * mapped bindings array.
     */
    protected ComProListitemProjectArticleBinding(@Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull TextView dataText,
            @NonNull TextView titleText,
            @NonNull TextView typeText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout=rootLayout;
        this.dataText=dataText;
        this.titleText=titleText;
        this.typeText=typeText;
    }
}
