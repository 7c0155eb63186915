/*
 * Base type for a loading layout. Its constructor receives the circular ProgressBar and passes the
 * binding bookkeeping arguments to ViewDataBinding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressCircular) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
