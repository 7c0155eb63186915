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

/**
 * Abstract binding for the user profile layout. It holds the profile views as final fields and
 * exposes the user as the bindable variable, so the view references never change after
 * construction.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final LinearLayout layoutStats;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnMail;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final Button btnSpare;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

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

  /**
   * Current user behind the profile views. It is written only through setUser and may be null.
   */
  @Bindable
  protected UserEntity mUser;

  /**
   * Views are matched to parameters by position, so every caller must pass the views in exactly
   * this order. Only the views assigned below are kept as fields.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppBarLayout appBarLayout, ImageView coverImage, FrameLayout topLayout,
      Button btnEdit, LinearLayout layoutActions, Button btnMessage, Button btnFollow,
      Button btnBlock, LinearLayout layoutTags, LinearLayout layoutStats, Button btnShare,
      TextView tvDesc, Button btnReport, Button btnCopy, Button btnCall, Button btnMail,
      Button btnSettings, Button btnLogout, Button btnDelete, TextView tvNickname, Button btnLike,
      Button btnSpare, ConstraintLayout swipeRefresh, CollapsingToolbarLayout collapsingToolbar,
      ImageView ivBadge, LinearLayout linearSpare, NestedScrollView nestedScrollView,
      LinearLayout layoutInfo, FlexboxLayout flexTags, Toolbar toolbar, TextView tvActions,
      TextView tvAge, CornerTextView tvLocation, TextView tvSign, TextView tvFans, TextView tvFollow,
      ImageView ivVip, TextView tvLevel, ConstraintLayout mainContent) {
    // The parent class receives the binding component, the root view and the count of observed
    // local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.appBarLayout = appBarLayout;
    this.coverImage = coverImage;
    this.btnEdit = btnEdit;
    this.layoutActions = layoutActions;
    this.btnMessage = btnMessage;
    this.btnFollow = btnFollow;
    this.btnBlock = btnBlock;
    this.layoutTags = layoutTags;
    this.layoutStats = layoutStats;
    this.btnShare = btnShare;
    this.btnReport = btnReport;
    this.btnCopy = btnCopy;
    this.btnCall = btnCall;
    this.btnMail = btnMail;
    this.btnSettings = btnSettings;
    this.btnLogout = btnLogout;
    this.btnDelete = btnDelete;
    this.tvNickname = tvNickname;
    this.btnLike = btnLike;
    this.btnSpare = btnSpare;
    this.ivBadge = ivBadge;
    this.layoutInfo = layoutInfo;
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
   * Accepts null, so the implementation must handle the case where no user is set.
   */
  public abstract void setUser(@Nullable UserEntity user);
}
