/*
 * Binds the sport-record screen: a ConstraintLayout root holding a LinearLayout into which seven
 * list-item layouts and one feedback layout are included, plus a submit button found by id. The
 * constructor maps the inflated view tree into an 11-slot array, hands the included bindings and
 * the button to the base class, and registers each included binding as contained. mDirtyFlags
 * holds one bit per child change report plus one full-refresh bit. invalidateAll,
 * setLifecycleOwner, hasPendingBindings and executeBindings each fan out to all eight child
 * bindings, and this binding sets no view values of its own.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.compro.R;


public class ComProActivitySportRecordBindingImpl extends ComProActivitySportRecordBinding {

    /**
     * Says which layouts are included and where: slot 1 (the LinearLayout) holds includes placed
     * in slots 2 to 8 as list items and in slot 9 as the feedback layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bits 0x1 to 0x80 mark a change reported for local field 0 to 7, and 0x100 marks a full
     * refresh. It starts at -1L, with every bit set, but the constructor's invalidateAll replaces
     * it with 0x100 before construction ends. It is read and written only inside synchronized
     * (this).
     */
    private long mDirtyFlags = -1L;

    static {
        // Capacity 11 matches the slot count passed to mapBindings: root at 0, LinearLayout at 1,
        // includes at 2 to 9, button at 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The three arrays line up by position: the first seven entries are the list-item layout
        // at slots 2 to 8, and the eighth is the feedback layout at slot 9. Changing one array
        // without the others would put a binding of the wrong type in a slot and fail a cast in
        // the private constructor.
        sIncludes.setIncludes(1, new String[]{"com_pro_sport_record_list_item", "com_pro_sport_record_list_item", "com_pro_sport_record_list_item", "com_pro_sport_record_list_item", "com_pro_sport_record_list_item", "com_pro_sport_record_list_item", "com_pro_sport_record_list_item", "com_pro_sport_feedback"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_record_list_item, R.layout.com_pro_sport_feedback});
        sViewsWithIds = new SparseIntArray();
        // The submit button comes from no include, so it is found by resource id and stored in
        // slot 10.
        sViewsWithIds.put(R.id.sport_record_submit_button, 10);
    }

    public ComProActivitySportRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the Object[11] that the private constructor unpacks,
        // with slot numbers taken from the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ComProActivitySportRecordBindingImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // 8 is the local field count, matching ids 0 to 7 in onFieldChange. The argument order
        // must match the base constructor's parameter order. Seven arguments share one type, so a
        // swap would still compile and bind the wrong row.
        super(bindingComponent, root, 8
                , (ComProSportRecordListItemBinding) bindings[8]
                , (ComProSportRecordListItemBinding) bindings[2]
                , (ComProSportRecordListItemBinding) bindings[5]
                , (ComProSportFeedbackBinding) bindings[9]
                , (ComProSportRecordListItemBinding) bindings[7]
                , (ComProSportRecordListItemBinding) bindings[6]
                , (ComProSportRecordListItemBinding) bindings[4]
                , (ComProSportRecordListItemBinding) bindings[3]
                , (COUIButton) bindings[10]
        );
        // Marks each included binding as owned by this one. These eight calls cover the same
        // fields that invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
        // later touch.
        setContainedBinding(this.recordItemOne);
        setContainedBinding(this.recordItemTwo);
        setContainedBinding(this.recordItemThree);
        setContainedBinding(this.feedbackLayout);
        setContainedBinding(this.recordItemFive);
        setContainedBinding(this.recordItemSix);
        setContainedBinding(this.recordItemSeven);
        setContainedBinding(this.recordItemEight);
        // Clearing the tag removes the marker the processed layout put on the view for
        // mapBindings, so getTag() on it returns null.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root so it can be looked up from the view. invalidateAll comes
        // last because it calls into the child bindings assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 is bit 8, one above the eight per-field bits, so a full refresh is told apart from
        // any child change. Plain assignment, not OR, drops any earlier bits.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // Children are invalidated after the lock is released, so no child call runs while this
        // binding is locked. requestRebind then schedules executeBindings.
        recordItemTwo.invalidateAll();
        recordItemEight.invalidateAll();
        recordItemSeven.invalidateAll();
        recordItemThree.invalidateAll();
        recordItemSix.invalidateAll();
        recordItemFive.invalidateAll();
        recordItemOne.invalidateAll();
        feedbackLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock. Children are then asked in a fixed order,
            // and the first one with pending work ends the search, so false means this binding and
            // all eight children are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recordItemTwo.hasPendingBindings()) {
            return true;
        }
        if (recordItemEight.hasPendingBindings()) {
            return true;
        }
        if (recordItemSeven.hasPendingBindings()) {
            return true;
        }
        if (recordItemThree.hasPendingBindings()) {
            return true;
        }
        if (recordItemSix.hasPendingBindings()) {
            return true;
        }
        if (recordItemFive.hasPendingBindings()) {
            return true;
        }
        if (recordItemOne.hasPendingBindings()) {
            return true;
        }
        if (feedbackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n maps to bit 1 << n: for example, id 4 with fieldId BR.variable goes to
        // onFeedbackChanged and ORs in 0x10. An id outside 0 to 7 falls through and returns false,
        // meaning no change was recorded.
        switch (localFieldId) {
            case 0:
                return onItem0Changed((ComProSportRecordListItemBinding) object, fieldId);
            case 1:
                return onItem1Changed((ComProSportRecordListItemBinding) object, fieldId);
            case 2:
                return onItem2Changed((ComProSportRecordListItemBinding) object, fieldId);
            case 3:
                return onItem3Changed((ComProSportRecordListItemBinding) object, fieldId);
            case 4:
                return onFeedbackChanged((ComProSportFeedbackBinding) object, fieldId);
            case 5:
                return onItem5Changed((ComProSportRecordListItemBinding) object, fieldId);
            case 6:
                return onItem6Changed((ComProSportRecordListItemBinding) object, fieldId);
            case 7:
                return onItem7Changed((ComProSportRecordListItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItem0Changed(ComProSportRecordListItemBinding object, int fieldId) {
        // Only a change to BR.variable is recorded. Any other fieldId returns false and leaves the
        // flags untouched, and the seven handlers below repeat this with bits 0x2 to 0x80.
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItem1Changed(ComProSportRecordListItemBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onItem2Changed(ComProSportRecordListItemBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onItem3Changed(ComProSportRecordListItemBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFeedbackChanged(ComProSportFeedbackBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onItem5Changed(ComProSportRecordListItemBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onItem6Changed(ComProSportRecordListItemBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onItem7Changed(ComProSportRecordListItemBinding object, int fieldId) {
        if (fieldId == BR.variable) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base class is updated first, then each of the eight children gets the same owner
        // object, null included, unchanged.
        super.setLifecycleOwner(lifecycleOwner);
        recordItemTwo.setLifecycleOwner(lifecycleOwner);
        recordItemEight.setLifecycleOwner(lifecycleOwner);
        recordItemSeven.setLifecycleOwner(lifecycleOwner);
        recordItemThree.setLifecycleOwner(lifecycleOwner);
        recordItemSix.setLifecycleOwner(lifecycleOwner);
        recordItemFive.setLifecycleOwner(lifecycleOwner);
        recordItemOne.setLifecycleOwner(lifecycleOwner);
        feedbackLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run, so a child change reported
        // during this pass sets its bit again and is kept for the next pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // executeBindingsOn brings each child up to date inside this pass, in the same child order
        // that invalidateAll uses.
        ViewDataBinding.executeBindingsOn(recordItemTwo);
        ViewDataBinding.executeBindingsOn(recordItemEight);
        ViewDataBinding.executeBindingsOn(recordItemSeven);
        ViewDataBinding.executeBindingsOn(recordItemThree);
        ViewDataBinding.executeBindingsOn(recordItemSix);
        ViewDataBinding.executeBindingsOn(recordItemFive);
        ViewDataBinding.executeBindingsOn(recordItemOne);
        ViewDataBinding.executeBindingsOn(feedbackLayout);
    }
}
