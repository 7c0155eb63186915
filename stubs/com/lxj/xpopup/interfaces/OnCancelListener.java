package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's cancel-button listener (li-xiaojun XPopup, not served here). */
public interface OnCancelListener {
    void onCancel();
}
