/*
 * Base type for a specification screen binding. It holds five bindings of an included item layout
 * instead of plain views, so callers reach each item's views through the matching specItem field.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SollelorActivitySpecificationBinding extends ViewDataBinding {
    public final SollelorSpecificationItemBinding specItem1;
    public final SollelorSpecificationItemBinding specItem2;
    public final SollelorSpecificationItemBinding specItem3;
    public final SollelorSpecificationItemBinding specItem4;
    public final SollelorSpecificationItemBinding specItem5;

    /**
     * The five child bindings are stored in parameter order. The subclass decides which included
     * slot feeds each one.
     */
    protected SollelorActivitySpecificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SollelorSpecificationItemBinding specItem1
        , SollelorSpecificationItemBinding specItem2
        , SollelorSpecificationItemBinding specItem3
        , SollelorSpecificationItemBinding specItem4
        , SollelorSpecificationItemBinding specItem5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.specItem1 = specItem1;
        this.specItem2 = specItem2;
        this.specItem3 = specItem3;
        this.specItem4 = specItem4;
        this.specItem5 = specItem5;
    }
}
