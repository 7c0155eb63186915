/*
 * A login-aware completion callback that ignores success, for calls that need no follow-up.
 */
package com.garvinix.imsearch.ui

import com.garvinix.imsearch.util.LoginImCallback

class EmptyCallback : LoginImCallback() {
    override fun onSuccess() {}
}
