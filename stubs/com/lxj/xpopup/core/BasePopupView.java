package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for XPopup's BasePopupView (li-xiaojun XPopup, not served here). A popup is a view
 * shown in its own full-screen Dialog over the current screen, above a dimmed background. Its
 * content is inflated from getImplLayoutId() the first time it is shown (then onCreate runs); each
 * show ends in onShow, each dismiss in onDismiss. It is a LifecycleOwner: created and resumed when
 * shown, destroyed when dismissed with isDestroyOnDismiss or when its screen is destroyed.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo();
    }

    /** The layout of the popup's content; 0 for a popup that builds its own views. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the content; subclasses place it. */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    /** Where the popup sits in the window. */
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Runs once, after the content is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** The content inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing || lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // A destroyed popup is not shown again; the app makes a new one.
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (!created) {
            created = true;
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            initPopupContent();
            onCreate();
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
            }
        }
        dialog = buildDialog();
        showing = true;
        dialog.show();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            openSoftInput();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        hideSoftInput();
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.setOnCancelListener(null);
            shown.dismiss();
        }
        FrameLayout container = getParent() instanceof FrameLayout ? (FrameLayout) getParent() : null;
        if (container != null) {
            container.removeView(this);
        }
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Ends the popup for good: it is dismissed and its lifecycle reaches DESTROYED. */
    public void destroy() {
        dismiss();
        if (created && lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        Activity activity = findActivity(getContext());
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(hostObserver);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout container = new FrameLayout(getContext());
        container.setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg)
                ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        container.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        // Taps on the popup itself must not reach the background.
        setClickable(true);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setTranslationY(popupInfo.offsetY);
        container.addView(this, getPopupLayoutParams());
        d.setContentView(container);
        d.setCancelable(Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed));
        d.setCanceledOnTouchOutside(false);
        d.setOnCancelListener(dialogInterface -> dismiss());
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(Boolean.TRUE.equals(popupInfo.isMoveUpToKeyboard)
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        return d;
    }

    private void openSoftInput() {
        EditText editText = findEditText(this);
        if (editText == null) {
            return;
        }
        if (Boolean.TRUE.equals(popupInfo.autoFocusEditText)) {
            editText.requestFocus();
        }
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
