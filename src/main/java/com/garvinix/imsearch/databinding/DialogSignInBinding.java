/*
 * Abstract base that keeps a RecyclerView and two text views, passed in by a subclass, as public
 * final fields. It declares no variables, so holding these references is all it does.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSignInBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvStreak;

  protected DialogSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvReward,
      TextView tvSignIn,
      TextView tvStreak) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReward = rvReward;
    this.tvSignIn = tvSignIn;
    this.tvStreak = tvStreak;
  }
}
