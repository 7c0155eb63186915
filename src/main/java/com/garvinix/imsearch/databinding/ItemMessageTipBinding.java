/*
 * Binds a tip message row. The root LinearLayout is slot 0, and a time text and a content text are
 * found by id in slots 1 and 2. setMessage stores the message in the inherited mMessage, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings only clears
 * the flags, so both bits just mark pending work until the next pass.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.tencent.imsdk.v2.V2TIMMessage;

public class ItemMessageTipBinding extends MessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_text, 1);
        sViewsWithIds.put(R.id.content_text, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first. invalidateAll in the constructor replaces this value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMessageTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The time text goes first and the content text second, matching both the base parameter
        // order and the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, so a 0x1 left by setMessage is replaced. No
                // pass reads the bits anyway.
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
        // The layout's only variable, "message", has no id in BR: it is set through setMessage.
        return false;
    }

    @Override
    public void setMessage(@Nullable V2TIMMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The message drives no view expression: the adapter writes timeText itself.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
