/*
 * Keeps twenty-one views of a profile editing form and a bindable UserProfileViewModel for a
 * generated subclass. The subclass finds the views, passes them once through the constructor, and
 * implements setViewModel. getViewModel returns whatever value was last stored, which is null
 * before any set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.ui.view.SquareImageView;
import com.garvinix.imsearch.viewmodel.UserProfileViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView avatarImage;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flHeight;

  @NonNull
  public final FrameLayout flJob;

  @NonNull
  public final FrameLayout flVoice;

  @NonNull
  public final FrameLayout flWeight;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView ivCarema;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final TextView tvJobKey;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceBtn;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final TextView weightText;

  @Bindable
  protected UserProfileViewModel mViewModel;

  /**
   * The parameters are grouped by view type (EditText, FrameLayout, RecyclerView, SquareImageView,
   * ImageView, TextView), unlike the alphabetical field order. A subclass must follow this
   * parameter order, and views of the same type, such as the five FrameLayouts, can be swapped
   * without a compile error.
   */
  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText descInput, EditText usernameInput, FrameLayout flBirthday, FrameLayout flHeight,
      FrameLayout flJob, FrameLayout flVoice, FrameLayout flWeight, RecyclerView imageList,
      SquareImageView avatarImage, ImageView ivCarema, ImageView ivDelete, ImageView ivMore,
      ImageView ivVoice, TextView photoCount, TextView birthdayText, TextView heightText,
      TextView jobText, TextView tvJobKey, TextView tvVoice, TextView tvVoiceBtn,
      TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descInput = descInput;
    this.usernameInput = usernameInput;
    this.flBirthday = flBirthday;
    this.flHeight = flHeight;
    this.flJob = flJob;
    this.flVoice = flVoice;
    this.flWeight = flWeight;
    this.imageList = imageList;
    this.avatarImage = avatarImage;
    this.ivCarema = ivCarema;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivVoice = ivVoice;
    this.photoCount = photoCount;
    this.birthdayText = birthdayText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.tvJobKey = tvJobKey;
    this.tvVoice = tvVoice;
    this.tvVoiceBtn = tvVoiceBtn;
    this.weightText = weightText;
  }

  public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);

  @Nullable
  public UserProfileViewModel getViewModel() {
    return mViewModel;
  }
}
