/*
 * Declares the four views of the user-info form as final public fields: two EditTexts, an
 * ImageView and a TextView. They are set once by the protected constructor, which also passes the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPerfectUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edRequestCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBirthday;

  /**
   * Parameters follow field-name order, so edRequestCode comes first even though it is the last id
   * in the layout's map.
   */
  protected ActivityPerfectUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edRequestCode,
      EditText etName,
      ImageView ivAvatar,
      TextView tvBirthday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edRequestCode = edRequestCode;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvBirthday = tvBirthday;
  }
}
