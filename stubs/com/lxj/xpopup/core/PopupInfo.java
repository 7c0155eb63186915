package com.lxj.xpopup.core;

/**
 * Part of the XPopup stand-in (li-xiaojun XPopup, not served here): the options a Builder gives a
 * popup. Defaults are the library's.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean autoFocusEditText = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public int offsetY;
}
