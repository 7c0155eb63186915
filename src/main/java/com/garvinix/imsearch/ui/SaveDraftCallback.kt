/*
 * A completion callback for saving a draft that only writes a debug log line on success.
 */
package com.garvinix.imsearch.ui

import com.garvinix.imsearch.util.LoginImCallback
import timber.log.Timber

class SaveDraftCallback : LoginImCallback() {

    override fun onSuccess() {
        Timber.d("保存草稿成功")
    }
}
