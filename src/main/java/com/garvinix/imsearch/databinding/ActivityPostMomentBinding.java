/*
 * Binds a scrollable search-style layout to SearchBinding. mapBindings fills a 16-slot array: slot
 * 0 holds the NestedScrollView root and slots 1 to 15 hold the id-tagged views. The private
 * constructor passes those fifteen views up in the superclass's parameter order, not slot order.
 * With no variables or observed fields, rebinding is only a one-bit dirty flag. invalidateAll sets
 * it and executeBindings clears it, both under the lock on this.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ActivityPostMomentBinding extends SearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view its slot, from edittext at 1 up to clear_history_text at 15; the
        // root keeps slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edittext, 1);
        sViewsWithIds.put(R.id.history_layout, 2);
        sViewsWithIds.put(R.id.clear_button, 3);
        sViewsWithIds.put(R.id.tag_layout, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.result_list, 6);
        sViewsWithIds.put(R.id.suggestion_list, 7);
        sViewsWithIds.put(R.id.fl_select_music, 8);
        sViewsWithIds.put(R.id.hint_text, 9);
        sViewsWithIds.put(R.id.tag_history_layout, 10);
        sViewsWithIds.put(R.id.recent_search_text, 11);
        sViewsWithIds.put(R.id.loading_bar, 12);
        sViewsWithIds.put(R.id.empty_text, 13);
        sViewsWithIds.put(R.id.popular_tags_text, 14);
        sViewsWithIds.put(R.id.clear_history_text, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPostMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPostMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order starts at slot 13 (empty_text, a TextView) and ends at slot 7
        // (suggestion_list, a RecyclerView). Each cast must match the view mapBindings found in
        // that slot, or construction throws ClassCastException. For example, slots 6 and 7 are
        // both RecyclerViews but go to different parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // The root here is a NestedScrollView, not a LinearLayout, so the cast type differs from
        // the other bindings.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view after its plain tag is cleared.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag, and schedules a rebind. The constructor's call leaves
                // a rebind pending from creation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId; no layout variables exist to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The 0 observed-field count means no localFieldId arrives, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
