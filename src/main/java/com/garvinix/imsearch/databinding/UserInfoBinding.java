/*
 * Exposes the views of a user info layout as public final fields, together with a bindable
 * UserEntity. The fields include a RecyclerView, an avatar, an action button, a close icon, a VIP
 * icon and several text views. The protected constructor takes thirty-one views in a fixed order,
 * and a subclass must supply every one of them.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvinix.imsearch.entity.UserEntity;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  @Nullable
  protected UserEntity mUser;

  /**
   * Parameters of the same type sit next to each other, as in the runs of Button and LinearLayout
   * arguments. An out-of-order call therefore compiles and binds the wrong views.
   */
  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      AppBarLayout appbar,
      ImageView avatar,
      FrameLayout avatarContainer,
      Button btnEdit,
      LinearLayout btnLikeMe,
      Button btnMineScore,
      LinearLayout btnMyDiamond,
      LinearLayout btnMyLike,
      Button btnMyMoment,
      TextView btnMyUpload,
      Button btnQuestionFeedback,
      Button actionButton,
      Button btnSetting,
      Button btnShareLink,
      TextView btnUpload,
      ConstraintLayout clAlbum,
      CollapsingToolbarLayout collapsingToolbarLayout,
      ImageView closeIcon,
      LinearLayout numLayout,
      NestedScrollView scrollView,
      LinearLayout shareLinkLayout,
      FlexboxLayout tagLayout,
      Toolbar toolBar,
      TextView tvTitle,
      TextView titleText,
      TextView subtitleText,
      TextView priceText,
      ImageView vipIcon,
      TextView descriptionText,
      ConstraintLayout vipLayout) {
    // The base class is set up first; each final field is then assigned once from the parameter of
    // the same view.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.avatar = avatar;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.vipIcon = vipIcon;
    this.descriptionText = descriptionText;
  }
}
