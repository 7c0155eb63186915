/*
 * Holds the personal profile screen's views: the app bar and toolbar, the avatar, VIP and badge
 * icons, the age, location, sign, fan, follow and level texts, the tag flexbox, the recycler list
 * and the many action buttons and entries. The user on show is kept in mUser. A concrete subclass
 * implements setUser, and getUser returns the last value stored. Every view field is final and
 * assigned once in the constructor, so the same view objects serve for the binding's whole life.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvinix.imsearch.entity.UserEntity;
import com.garvinix.imsearch.widget.CornerTextView;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button btnEdit;

  /**
   * Some entries, such as this one, btnMyDiamond and btnMyLike, are typed as LinearLayout rather
   * than Button. Code handling their clicks works on the whole container.
   */
  @NonNull
  public final LinearLayout btnLikeMe;

  @NonNull
  public final Button btnMineScore;

  @NonNull
  public final Button btnModifyWechat;

  @NonNull
  public final Button btnModifyWechatOppo;

  @NonNull
  public final LinearLayout btnMyDiamond;

  @NonNull
  public final LinearLayout btnMyLike;

  @NonNull
  public final Button btnMyMoment;

  @NonNull
  public final Button btnOnlineService;

  @NonNull
  public final Button btnQrcode;

  @NonNull
  public final Button btnQuestionFeedback;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnSettingDou;

  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Button btnVisitHistory;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout shareLinkLayout;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

  /**
   * Typed as CornerTextView, a widget of this app, so its own methods are reachable through this
   * field.
   */
  @NonNull
  public final CornerTextView tvLocation;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvLevel;

  @Bindable
  protected UserEntity mUser;

  /**
   * The views arrive in a fixed parameter order, and a subclass must pass them in that same order.
   * Swapping two parameters of the same type would still compile but would bind the wrong view to
   * a field.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppBarLayout appBarLayout, ImageView avatar, FrameLayout topLayout,
      Button btnEdit, LinearLayout btnLikeMe, Button btnMineScore, Button btnModifyWechat,
      Button btnModifyWechatOppo, LinearLayout btnMyDiamond, LinearLayout btnMyLike, Button btnMyMoment,
      TextView tvDesc, Button btnOnlineService, Button btnQrcode, Button btnQuestionFeedback, Button btnRecharge,
      Button btnSetting, Button btnSettingDou, Button btnShareLink, TextView btnUpload, Button btnVerify,
      Button btnVisitHistory, ConstraintLayout swipeRefresh, CollapsingToolbarLayout collapsingToolbar,
      ImageView ivBadge, LinearLayout linearSpare, NestedScrollView nestedScrollView,
      LinearLayout shareLinkLayout, FlexboxLayout flexTags, Toolbar toolbar, TextView tvActions,
      TextView tvAge, CornerTextView tvLocation, TextView tvSign, TextView tvFans, TextView tvFollow,
      ImageView ivVip, TextView tvLevel, ConstraintLayout mainContent) {
    // The base constructor takes the binding component, the root and the count of watched fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.btnEdit = btnEdit;
    this.btnLikeMe = btnLikeMe;
    this.btnMineScore = btnMineScore;
    this.btnModifyWechat = btnModifyWechat;
    this.btnModifyWechatOppo = btnModifyWechatOppo;
    this.btnMyDiamond = btnMyDiamond;
    this.btnMyLike = btnMyLike;
    this.btnMyMoment = btnMyMoment;
    this.btnOnlineService = btnOnlineService;
    this.btnQrcode = btnQrcode;
    this.btnQuestionFeedback = btnQuestionFeedback;
    this.btnRecharge = btnRecharge;
    this.btnSetting = btnSetting;
    this.btnSettingDou = btnSettingDou;
    this.btnShareLink = btnShareLink;
    this.btnUpload = btnUpload;
    this.btnVerify = btnVerify;
    this.btnVisitHistory = btnVisitHistory;
    this.ivBadge = ivBadge;
    this.shareLinkLayout = shareLinkLayout;
    this.flexTags = flexTags;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvSign = tvSign;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.ivVip = ivVip;
    this.tvLevel = tvLevel;
  }

  /**
   * Abstract, so how a new user reaches the avatar, texts and icons is left to the subclass. Null
   * is accepted.
   */
  public abstract void setUser(@Nullable UserEntity user);

  /**
   * Returns mUser as last set, or null before setUser has been called.
   */
  @Nullable
  public UserEntity getUser() {
    return mUser;
  }
}
