package com.umeng.umverify.view;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Umeng one-tap login's custom view delegate (com.umeng.umsdk:uverify, not served
 * here): the app's own layout laid over the auth page; onViewCreated runs once it is inflated.
 */
public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Called by the auth page when the layout is inflated. */
    public void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
