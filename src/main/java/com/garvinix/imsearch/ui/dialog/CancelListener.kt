package com.garvinix.imsearch.ui.dialog

import e.i.a.h.a

/**
 * Cancel callback that takes no action.
 */
class CancelListener : a {
    override fun onCancel() {}
}
