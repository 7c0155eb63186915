/*
 * Holds typed references to the views of a user detail screen. These include an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, a NestedScrollView, three RecyclerViews and two
 * FlexboxLayouts, plus two bindable inputs: a UserEntity model and a CanTalkViewModel. A concrete
 * subclass must gather the views, including a nested PaymentItemBinding, and pass them through the
 * protected constructor in its parameter order. It must also implement the two abstract setters.
 * The getters only return what is held in the protected fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class UserDetailBaseBinding extends ViewDataBinding {
  /**
   * One of three RecyclerView fields, with photoGrid and tagList. Each shows nothing until code
   * elsewhere gives it an adapter and a layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView photoList;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.ImageView smallAvatar;

  @NonNull
  public final android.widget.ImageView bgAvatar;

  @NonNull
  public final android.widget.TextView btnAllMoment;

  /**
   * CenterButton comes from the app's ui.view package and types three fields here: btnChat,
   * btnLike and btnSeeIp. Swapping their constructor arguments would still compile.
   */
  @NonNull
  public final com.garvinix.imsearch.ui.view.CenterButton btnChat;

  @NonNull
  public final android.widget.TextView btnEstimate;

  @NonNull
  public final com.garvinix.imsearch.ui.view.CenterButton btnLike;

  @NonNull
  public final android.widget.ImageButton btnMore;

  @NonNull
  public final com.garvinix.imsearch.ui.view.CenterButton btnSeeIp;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAlbum;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final android.widget.TextView heightText;

  @NonNull
  public final android.widget.TextView countLabel;

  @NonNull
  public final android.widget.RelativeLayout bottomBar;

  @NonNull
  public final android.widget.TextView gallery;

  /**
   * A FlexboxLayout wraps its children onto new lines when they run out of width. interestLayout
   * and flexLayout are the two such containers in this binding.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout interestLayout;

  @NonNull
  public final android.widget.ImageView vipIcon;

  @NonNull
  public final android.widget.ImageView genderIcon;

  @NonNull
  public final android.widget.LinearLayout labelLayout;

  @NonNull
  public final android.widget.ImageView labelVideo;

  @NonNull
  public final android.widget.ImageView levelIcon;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.RelativeLayout headerLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView photoGrid;

  @NonNull
  public final android.widget.TextView distanceText;

  @NonNull
  public final android.widget.TextView carrierText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tagList;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.TextView footerText;

  /**
   * Unlike the other fields, this holds a binding for an included layout, not a View. Reach the
   * included views through that binding's own fields.
   */
  @NonNull
  public final PaymentItemBinding unlockLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView nameLabel;

  @NonNull
  public final android.widget.TextView ageLabel;

  @NonNull
  public final android.widget.TextView weightText;

  /**
   * This stays null until a subclass setter stores a model; getModel returns the field as is.
   */
  @Nullable
  protected com.garvinix.imsearch.entity.UserEntity mModel;

  /**
   * The same rule as mModel applies: this stays null until the subclass's setViewModel stores a
   * value.
   */
  @Nullable
  protected com.garvinix.imsearch.viewmodel.CanTalkViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes its collected views.
   * Many neighbouring parameters share the TextView, ImageView or CenterButton types. An
   * out-of-order argument therefore compiles and quietly binds the wrong view.
   */
  protected UserDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView photoList,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.ImageView avatar,
      android.widget.ImageView smallAvatar,
      android.widget.ImageView bgAvatar,
      android.widget.TextView btnAllMoment,
      com.garvinix.imsearch.ui.view.CenterButton btnChat,
      android.widget.TextView btnEstimate,
      com.garvinix.imsearch.ui.view.CenterButton btnLike,
      android.widget.ImageButton btnMore,
      com.garvinix.imsearch.ui.view.CenterButton btnSeeIp,
      androidx.constraintlayout.widget.ConstraintLayout clAlbum,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout,
      android.widget.TextView heightText,
      android.widget.TextView countLabel,
      android.widget.RelativeLayout bottomBar,
      android.widget.TextView gallery,
      com.google.android.flexbox.FlexboxLayout interestLayout,
      android.widget.ImageView vipIcon,
      android.widget.ImageView genderIcon,
      android.widget.LinearLayout labelLayout,
      android.widget.ImageView labelVideo,
      android.widget.ImageView levelIcon,
      android.widget.LinearLayout infoLayout,
      android.widget.RelativeLayout headerLayout,
      androidx.recyclerview.widget.RecyclerView photoGrid,
      android.widget.TextView distanceText,
      android.widget.TextView carrierText,
      androidx.recyclerview.widget.RecyclerView tagList,
      androidx.core.widget.NestedScrollView scrollView,
      com.google.android.flexbox.FlexboxLayout flexLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      android.widget.TextView priceText,
      android.widget.TextView descText,
      android.widget.TextView footerText,
      PaymentItemBinding unlockLayout,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.TextView nameLabel,
      android.widget.TextView ageLabel,
      android.widget.TextView weightText) {
    // ViewDataBinding is built first with the root and the count of observable fields it must
    // track. Each final field below is then written exactly once from its matching parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoList = photoList;
    this.appBar = appBar;
    this.avatar = avatar;
    this.smallAvatar = smallAvatar;
    this.bgAvatar = bgAvatar;
    this.btnAllMoment = btnAllMoment;
    this.btnChat = btnChat;
    this.btnEstimate = btnEstimate;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnSeeIp = btnSeeIp;
    this.clAlbum = clAlbum;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.heightText = heightText;
    this.countLabel = countLabel;
    this.bottomBar = bottomBar;
    this.gallery = gallery;
    this.interestLayout = interestLayout;
    this.vipIcon = vipIcon;
    this.genderIcon = genderIcon;
    this.labelLayout = labelLayout;
    this.labelVideo = labelVideo;
    this.levelIcon = levelIcon;
    this.infoLayout = infoLayout;
    this.headerLayout = headerLayout;
    this.photoGrid = photoGrid;
    this.distanceText = distanceText;
    this.carrierText = carrierText;
    this.tagList = tagList;
    this.scrollView = scrollView;
    this.flexLayout = flexLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.descText = descText;
    this.footerText = footerText;
    this.unlockLayout = unlockLayout;
    this.rootLayout = rootLayout;
    this.nameLabel = nameLabel;
    this.ageLabel = ageLabel;
    this.weightText = weightText;
  }

  /**
   * This is abstract, so the concrete binding decides what storing a model changes in the views.
   * getModel only reflects what that implementation writes into mModel.
   */
  public abstract void setModel(@Nullable com.garvinix.imsearch.entity.UserEntity model);

  @Nullable
  public com.garvinix.imsearch.entity.UserEntity getModel() {
    return mModel;
  }

  /**
   * This is abstract like setModel; getViewModel returns whatever the implementation stores in
   * mViewModel, or null if nothing was stored.
   */
  public abstract void setViewModel(@Nullable com.garvinix.imsearch.viewmodel.CanTalkViewModel viewModel);

  @Nullable
  public com.garvinix.imsearch.viewmodel.CanTalkViewModel getViewModel() {
    return mViewModel;
  }
}
