/*
 * Keeps a loading ProgressBar and a WebView of a layout in public final fields, assigned once
 * after the base binding setup, so code that loads pages can reach both directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebBinding extends ViewDataBinding {
    public final ProgressBar loadingBar;
    public final WebView webView;

    protected WebBinding(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount, ProgressBar loadingBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingBar = loadingBar;
        this.webView = webView;
    }
}
