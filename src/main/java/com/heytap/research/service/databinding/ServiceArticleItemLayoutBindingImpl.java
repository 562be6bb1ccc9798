/*
 * Concrete binding for an article item that shows the bound article's title in the title view.
 * setArticle sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings clears the bits and rewrites the title if either bit is set.
 */
package com.heytap.research.service.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;


import com.heytap.research.common.bean.ArticleBean;
import com.heytap.research.service.R;

public class ServiceArticleItemLayoutBindingImpl extends ServiceArticleItemLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views found by id take binding slots 2 to 4. Slot 0 is the root, and slot 1, the title,
        // is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_article_item_img, 2);
        sViewsWithIds.put(R.id.service_article_item_institution_img, 3);
        sViewsWithIds.put(R.id.service_article_item_institution_name, 4);
    }

    public ServiceArticleItemLayoutBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceArticleItemLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked.
        super(component, root, 0, (ImageView) bindings[2],
                (ImageView) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.title.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies under BR.bean, the same id that setVariable accepts for the article.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ArticleBean bean = this.article;
        String title = null;
        // Mask 3 covers a new article (1) and a full invalidate (2). A null article leaves the
        // title null, so the text view is set to null.
        if ((dirtyFlags & 3L) != 0L && bean != null) {
            title = bean.getTitle();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.title, title);
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change is never handled.
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setArticle((ArticleBean) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
