/*
 * Abstract base for the profile card binding. It keeps the card's text, icon and tag-layout views
 * as fields and stores the user and followed values that the subclass's setters assign. The
 * getters return those stored values directly, or null if they were never set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garvinix.imsearch.entity.UserEntity;

public abstract class ItemPaiziBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView carrierText;

  @NonNull
  public final ImageView certBadge;

  @NonNull
  public final ImageView certIcon;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView weightText;

  /**
   * Assigned by the subclass's setUser and read back unchanged by getUser.
   */
  @Nullable
  protected UserEntity mUser;

  @Nullable
  protected Boolean mFollowed;

  /**
   * Sixteen views arrive but only ten are kept. Several consecutive parameters share the TextView
   * type, so a subclass that passes them out of order still compiles yet binds the wrong views.
   */
  protected ItemPaiziBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, FrameLayout avatarLayout, TextView carrier, TextView nameText,
      FlexboxLayout tagLayout, TextView height, ImageView certBadge, LinearLayout llMenu,
      TextView ageText, TextView heightText, TextView weightText, TextView carrierText,
      TextView jobText, TextView educationText, ImageView certIcon, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.carrierText = carrierText;
    this.certBadge = certBadge;
    this.certIcon = certIcon;
    this.educationText = educationText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.nameText = nameText;
    this.tagLayout = tagLayout;
    this.weightText = weightText;
  }

  public abstract void setUser(@Nullable UserEntity user);

  @Nullable
  public UserEntity getUser() {
    return mUser;
  }

  /**
   * Takes a boxed Boolean, so null is allowed alongside true and false.
   */
  public abstract void setFollowed(@Nullable Boolean followed);

  @Nullable
  public Boolean getFollowed() {
    return mFollowed;
  }
}
