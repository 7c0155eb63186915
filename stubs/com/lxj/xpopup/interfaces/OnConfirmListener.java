package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's confirm-button listener (li-xiaojun XPopup, not served here). */
public interface OnConfirmListener {
    void onConfirm();
}
