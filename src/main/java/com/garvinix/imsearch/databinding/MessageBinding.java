/*
 * Declares a binding for a time text and a content text tied to a V2TIMMessage. Subclasses
 * implement setMessage, and mMessage is a protected field left for them. Both text views are fixed
 * at construction.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class MessageBinding extends ViewDataBinding {
    protected V2TIMMessage mMessage;
    public abstract void setMessage(@Nullable V2TIMMessage Message);
    public final TextView timeText;
    public final TextView contentText;

    protected MessageBinding(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount, TextView timeText, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.contentText = contentText;
    }
}
