/*
 * Binds a single Boolean variable, checked, to the checkbox inside a NestedScrollView root. The
 * other eight views are mapped by id. setChecked or setVariable stores the value, sets flag bit
 * 0x1 and requests a rebind. executeBindings then copies and clears the flags under the lock and,
 * if bit 0x1 or 0x2 was set, pushes the unboxed value onto the checkbox. invalidateAll sets bit
 * 0x2, so a full refresh re-applies the current value.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class StepsBindingImpl extends StepsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is missing from this table because the checkbox carries a binding expression and
        // is found by its binding tag instead of its id. The eight ids take slots 2 to 9, which
        // gives a count of 10.
        sViewsWithIds.put(R.id.tvStep1, 2);
        sViewsWithIds.put(R.id.ivStep1, 3);
        sViewsWithIds.put(R.id.tvStep2, 4);
        sViewsWithIds.put(R.id.ivStep2, 5);
        sViewsWithIds.put(R.id.tvStep3, 6);
        sViewsWithIds.put(R.id.step_three_image, 7);
        sViewsWithIds.put(R.id.step_four_text, 8);
        sViewsWithIds.put(R.id.image_list, 9);
    }
    // views
    @NonNull
    private final NestedScrollView scrollRoot;
    /**
     * The flag starts with every bit set, so the first pass applies checked even if setChecked is
     * never called.
     */
    private long mDirtyFlags = -1L;

    public StepsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[2]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[4]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[6]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[8]
            );
        // The checkbox's tag was only needed to find it during mapBindings, so it is cleared here,
        // as the root's tag is.
        this.checkBox.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // This runs after every field is set, so the first pass can safely read checkBox.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-variables flag described at the bottom of the class. It lies
                // inside the 0x3 mask, so a full invalidate also re-applies the checkbox.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setChecked that arrives after the
        // copy sets a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = null;
        boolean checkedBoolean = false;

        checked = this.checked;
        // For example, after setChecked(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // box is checked. After setChecked(null), safeUnbox gives false and the box is unchecked.
        // A pass with neither bit set leaves the box unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // read checked
            checkedBoolean = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter only changes the box when its current state differs, so re-applying the
            // same value does not fire the box's change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedBoolean);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the checked id is accepted; any other id returns false and changes nothing. A
        // non-Boolean value for checked throws ClassCastException at the cast.
        if (com.garvinix.imsearch.BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // The field is written before the flag bit is set, so any pass that sees the bit also
        // reads the new value.
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers of this binding about property 1 before scheduling the rebind.
        // The checkbox itself changes only when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The checked variable is a plain Boolean, not an observable, so there is no field to watch
     * and every id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): variable._all
    flag mapping end*/
}
