/*
 * Keeps seven views of a profile step form plus a bindable canClick flag. A generated subclass
 * passes the views once through the constructor and implements setCanClick, and callers read the
 * views through the final fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PerfectFeManStepFourBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCityPermissions;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvVerifyTip;

  @Bindable
  protected Boolean mCanClick;

  protected PerfectFeManStepFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerify,
      EditText etName,
      ImageView ivAvatar,
      TextView tvBirthday,
      TextView tvCityPermissions,
      TextView tvError,
      TextView tvVerifyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvBirthday = tvBirthday;
    this.tvCityPermissions = tvCityPermissions;
    this.tvError = tvError;
    this.tvVerifyTip = tvVerifyTip;
  }

  public abstract void setCanClick(@Nullable Boolean canClick);

  @Nullable
  public Boolean getCanClick() {
    return mCanClick;
  }
}
