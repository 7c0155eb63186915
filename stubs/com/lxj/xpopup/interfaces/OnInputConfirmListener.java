package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's input popup listener (li-xiaojun XPopup, not served here): gets the text
 * typed when the confirm button is pressed.
 */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
