/*
 * Adds a text field to the confirm dialog, built by addExtraViews or found as et_input in a custom
 * layout. onCreate fills in the hint and text, and confirm passes the trimmed text, or "" when
 * there is no field.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Stand-in for XPopup's InputConfirmPopupView (li-xiaojun XPopup, not served here): a confirm popup
 * with a text field (id et_input in a custom layout). Confirm hands the typed text to its listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    protected CharSequence inputContent;
    protected CharSequence hint;
    protected OnInputConfirmListener inputConfirmListener;
    protected EditText etInput;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    @Override
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.hint = hint;
        return super.setTitleContent(title, content, hint);
    }

    public void setInputContent(CharSequence inputContent) {
        this.inputContent = inputContent;
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (etInput == null) {
            etInput = findById("et_input");
        }
    }

    @Override
    protected void addExtraViews(LinearLayout root) {
        etInput = new EditText(getContext());
        root.addView(etInput);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (etInput != null) {
            if (!TextUtils.isEmpty(hint)) {
                etInput.setHint(hint);
            }
            if (!TextUtils.isEmpty(inputContent)) {
                etInput.setText(inputContent);
                etInput.setSelection(inputContent.length());
            }
        }
    }

    public EditText getEditText() {
        return etInput;
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(etInput == null ? "" : etInput.getText().toString().trim());
        }
        if (Boolean.TRUE.equals(popupInfo.autoDismiss)) {
            dismiss();
        }
    }
}
