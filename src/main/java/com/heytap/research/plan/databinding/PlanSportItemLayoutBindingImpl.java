/*
 * Binds a sport item layout. mapBindings gathers the LinearLayout root, the tagged name text and
 * the icon found by id, and the name text follows the sportType variable. setSportType, or
 * setVariable with the matching id, stores the value, sets bit 0 and requests a rebind, while
 * invalidateAll sets bit 1. executeBindings copies the sport name into the text view whenever
 * either bit is set.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.SportTypeInfo;


public class PlanSportItemLayoutBindingImpl extends PlanSportItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;

    // bit 0: sportType changed, bit 1: full rebind requested
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    private final AppCompatTextView sportName;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only the icon is looked up by id; the name text sits in slot 1 through its binding tag,
        // so it needs no entry here.
        sparseIntArray.put(R.id.sport_icon, 2);
    }

    public PlanSportItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    private PlanSportItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The icon in slot 2 goes to the parent's sportIcon field; the name text in slot 1 stays
        // private because only this class writes to it.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[1];
        this.sportName = appCompatTextView;
        // The name text's binding tag is cleared once mapping is done, just as the root's is.
        appCompatTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter that runs during the pass
            // marks a fresh bit for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SportTypeInfo sportTypeInfo = this.sportType;
        // Mask 3 covers both bits: flags of 1 after setSportType or 2 after invalidateAll both
        // give a nonzero result, and the text is rewritten.
        long j2 = j & 3;
        // A null sportType yields null, which clears the text instead of throwing.
        String sportName = (j2 == 0 || sportTypeInfo == null) ? null : sportTypeInfo.getSportName();
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.sportName, sportName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setSportType(SportTypeInfo sportTypeInfo) {
        this.sportType = sportTypeInfo;
        synchronized (this) {
            // Bit 0 is ORed in so that a pending full rebind on bit 1 is kept.
            this.dirtyFlags |= 1;
        }
        // Notifies listeners on BR.sportType before the rebind is scheduled.
        notifyPropertyChanged(BR.sportType);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any other variable id is refused with false; a value of the wrong type for sportType
        // fails the cast below with ClassCastException.
        if (BR.sportType != i) {
            return false;
        }
        setSportType((SportTypeInfo) obj);
        return true;
    }
}
