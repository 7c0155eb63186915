/*
 * Each received broadcast passes its context to PayViewModel.init; a null context makes the
 * assertion throw.
 */
package com.garvinix.imsearch.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvinix.imsearch.viewmodel.PayViewModel

class WxAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PayViewModel.init(context!!)
    }
}
