package com.garvinix.imsearch.ui

import com.garvinix.imsearch.util.LoginImCallback
import log.core.Logger

/**
 * Errors are handled by LoginImCallback. Success only logs.
 */
class SaveDraftCallback : LoginImCallback() {

    override fun onSuccess() {
        Logger.log("保存草稿成功")
    }
}
