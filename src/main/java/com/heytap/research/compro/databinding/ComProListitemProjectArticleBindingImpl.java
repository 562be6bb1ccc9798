/*
 * Fills the article list item's title and type text views from an ArticleBean. Calling setArticle,
 * or setVariable with BR.item, stores the bean, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes a copy of the bits and clears them under the
 * lock. When either bit is set it copies the bean's type and title into the views, writing null
 * when no article is set.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.bean.ArticleBean;
import com.heytap.research.compro.R;


public class ComProListitemProjectArticleBindingImpl extends ComProListitemProjectArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only tv_data is registered, at slot 3. Slots 1 and 2 (title and type) are found by
        // mapBindings from the layout's own view tags, which is why those tags are cleared in the
        // constructor.
        sViewsWithIds.put(R.id.tv_data, 3);
    }

    private long dirtyFlags = -1L;

    public ComProListitemProjectArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComProListitemProjectArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
        // Removes the tags mapBindings used to locate these views, so that they keep no binding
        // tag.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setArticle((ArticleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable ArticleBean article) {
        this.article = article;
        synchronized(this) {
            // 0x1 marks the article as changed. It is ORed in so that a pending 0x2 from
            // invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that BR.item changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter running during binding sets
        // a fresh bit that triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String articleArticleType = null;
        String articleTitle = null;
        ArticleBean article = this.article;

        // 0x3 covers both the article bit and the invalidate bit. Example: right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs; with a null
        // article both strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && article != null) {
            // read article.articleType
            articleArticleType = article.getArticleType();
            // read article.title
            articleTitle = article.getTitle();
        }
        // Checked separately from the null test, so that a null article still clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, articleArticleType);
        }
    }
}
