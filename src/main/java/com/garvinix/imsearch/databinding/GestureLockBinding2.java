package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.widget.gesture.LockIndicator;

/**
 * Base for the gesture lock layout. It exposes the container, the user header image and the message text as
 * fields.
 */
public abstract class GestureLockBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final TextView messageText;

  protected GestureLockBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivUserHeader, LockIndicator indicator, TextView messageText,
      TextView resetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivUserHeader = ivUserHeader;
    this.messageText = messageText;
  }
}
