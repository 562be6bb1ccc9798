/*
 * Declares the public views of a more-projects layout: a banner image, a section title, and a
 * project title and subtitle. The generated subclass pulls them from the inflated layout and
 * passes them to this constructor, which stores each once as a non-null final field. The layout
 * has no data variables, so callers set their content directly.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LibCommonMoreProjectViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView moreProjectBanner;
    @NonNull
    public final AppCompatTextView moreProjectTitle;
    @NonNull
    public final AppCompatTextView projectIntroduceSubTitle;
    @NonNull
    public final AppCompatTextView projectIntroduceTitle;

    protected LibCommonMoreProjectViewBinding(Object obj, View view, int i, ImageView moreProjectBanner,
                                              AppCompatTextView moreProjectTitle, AppCompatTextView projectIntroduceSubTitle, AppCompatTextView projectIntroduceTitle) {
        super(obj, view, i);
        this.moreProjectBanner = moreProjectBanner;
        this.moreProjectTitle = moreProjectTitle;
        this.projectIntroduceSubTitle = projectIntroduceSubTitle;
        this.projectIntroduceTitle = projectIntroduceTitle;
    }
}
