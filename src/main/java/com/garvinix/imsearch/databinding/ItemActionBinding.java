/*
 * Base binding for an action row. It keeps a created-on text and three display texts, and holds
 * the actor user as a bindable property read through getActorUser.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.UserEntity;

public abstract class ItemActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final TextView displayText0;

  @NonNull
  public final TextView displayText1;

  @NonNull
  public final TextView displayText2;

  @Bindable
  protected UserEntity mActorUser;

  /**
   * The subclass passes the four texts by position, and each is assigned once.
   */
  protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createdOnText,
      TextView displayText0,
      TextView displayText1,
      TextView displayText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createdOnText = createdOnText;
    this.displayText0 = displayText0;
    this.displayText1 = displayText1;
    this.displayText2 = displayText2;
  }

  /**
   * The implementation stores the user, which may be null, and requests a rebind so the row shows
   * it.
   */
  public abstract void setActorUser(@Nullable UserEntity actorUser);

  @Nullable
  public UserEntity getActorUser() {
    return mActorUser;
  }
}
