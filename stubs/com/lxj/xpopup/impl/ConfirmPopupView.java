/*
 * Shows a dialog whose text views come either from an inflated custom layout, looked up by
 * resource name, or from a layout built in code with fixed Chinese button labels. onCreate then
 * fills whichever of those views were found from the fields the chained setters stored, and wires
 * the two buttons.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's ConfirmPopupView (li-xiaojun XPopup, not served here): a centred dialog
 * with a title, a message and cancel/confirm buttons. A custom layout (bindLayoutId) takes the
 * library's view ids: tv_title, tv_content, tv_cancel, tv_confirm. Cancel calls its listener and
 * dismisses; confirm calls its listener and dismisses when autoDismiss is on.
 */
public class ConfirmPopupView extends CenterPopupView {
    protected final int bindLayoutId;
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence cancelText;
    protected CharSequence confirmText;
    protected boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvCancel;
    protected TextView tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    /**
     * The hint argument is ignored here, whereas XPopup's ConfirmPopupView keeps it; only
     * InputConfirmPopupView stores and uses a hint in this code.
     */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        if (bindLayoutId != 0) {
            LayoutInflater.from(getContext()).inflate(bindLayoutId, this, true);
            tvTitle = findById("tv_title");
            tvContent = findById("tv_content");
            tvCancel = findById("tv_cancel");
            tvConfirm = findById("tv_confirm");
        } else {
            buildDefaultLayout();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(v -> onConfirmClick());
        }
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (Boolean.TRUE.equals(popupInfo.autoDismiss)) {
            dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** The library's look: white card, centred title and message, two buttons in a row. */
    private void buildDefaultLayout() {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, dp(8));
        tvTitle = text(18, Color.parseColor("#333333"));
        tvContent = text(15, Color.parseColor("#666666"));
        tvContent.setPadding(0, dp(12), 0, dp(12));
        root.addView(tvTitle);
        root.addView(tvContent);
        addExtraViews(root);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        tvCancel = text(16, Color.parseColor("#666666"));
        tvCancel.setText("取消");
        tvConfirm = text(16, Color.parseColor("#1A73E8"));
        tvConfirm.setText("确定");
        for (TextView button : new TextView[]{tvCancel, tvConfirm}) {
            button.setPadding(dp(16), dp(10), dp(16), dp(10));
            buttons.addView(button);
        }
        root.addView(buttons);
        addView(root);
    }

    /** Room for subclasses to add views between the message and the buttons. */
    protected void addExtraViews(LinearLayout root) {
    }

    protected TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
