/*
 * Base binding for a layout that shows a sport icon and a SportTypeInfo; the subclass implements
 * setSportType and uses it to fill the name text.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.entity.SportTypeInfo;

public abstract class PlanSportItemLayoutBinding extends ViewDataBinding {

    public final ImageView sportIcon;
    protected SportTypeInfo sportType;

    protected PlanSportItemLayoutBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.sportIcon = imageView;
    }

    public abstract void setSportType(SportTypeInfo sportTypeInfo);
}
