/*
 * Supplies an XPopup cancel callback whose onCancel does nothing at all.
 */
package com.garvinix.imsearch.ui.dialog

import com.lxj.xpopup.interfaces.OnCancelListener

class CancelListener : OnCancelListener {
    override fun onCancel() {}
}
