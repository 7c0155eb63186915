/*
 * Holds the About screen's two agreement buttons and its current-version label as non-null fields,
 * which a subclass fills with views it has found in the inflated layout.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrivateProtocol;

  @NonNull
  public final Button btnUserProtocol;

  @NonNull
  public final TextView tvCurrentVersion;

  /**
   * Views arrive by position, so if the two Button arguments were swapped here, the protocol
   * fields would be cross-wired without any compile error.
   */
  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPrivateProtocol, Button btnUserProtocol, FrameLayout flVersion,
      TextView tvCurrentVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrivateProtocol = btnPrivateProtocol;
    this.btnUserProtocol = btnUserProtocol;
    this.tvCurrentVersion = tvCurrentVersion;
  }
}
