package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the two visitor rows, item_me_visit (VisitorItemBinding) and item_visit_me
 * (ItemVisitMeBinding): an avatar, a name and a visit time. MeVisitAdapter and VisitAdapter fill
 * the rows through their BaseViewHolder by id.
 */
public abstract class IconTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  protected IconTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView userName, TextView visitTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }
}
