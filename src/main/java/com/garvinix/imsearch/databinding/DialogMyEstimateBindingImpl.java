/*
 * Shows a nullable average score as labelled text in the unnamed text view at slot 1, while the
 * close image and the RecyclerView go to the base class. setAvgScore, or setVariable with the
 * avgScore id, stores the value, raises bit 0x1 and requests a rebind. invalidateAll raises bit
 * 0x2 instead. executeBindings tests both bits with the 0x3 mask, builds the label text and writes
 * it through TextViewBindingAdapter.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class DialogMyEstimateBindingImpl extends DialogMyEstimateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 and 3 because slot 0 is the root and slot 1 is the bound text view,
        // which has no id. Four slots are requested in total.
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables

    public DialogMyEstimateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMyEstimateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id returns false. A value that is not a Float throws ClassCastException at the
        // cast.
        if (com.garvinix.imsearch.BR.avgScore == variableId) {
            setAvgScore((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvgScore(@Nullable java.lang.Float AvgScore) {
        // The value is stored before the flag is raised, so the pass scheduled below reads the new
        // score.
        this.mAvgScore = AvgScore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garvinix.imsearch.BR.avgScore);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is snapshotted into a local, so one pass formats a single value.
        java.lang.Float avgScore = mAvgScore;
        java.lang.String avgScoreText = null;

        // safeUnbox turns a null Float into 0, so the text becomes the fixed label followed by
        // "0.0". A score of 4.5f gives the label followed by "4.5", Java's usual float-to-string
        // form.
        if ((dirtyFlags & 0x3L) != 0) {
                // read "综合评分: " + avgScore
                avgScoreText = ("\u7efc\u5408\u8bc4\u5206: ") + (androidx.databinding.ViewDataBinding.safeUnbox(avgScore));
        }
        // Either bit rewrites the text, so invalidateAll alone is enough to refresh it.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, avgScoreText);
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avgScore
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
