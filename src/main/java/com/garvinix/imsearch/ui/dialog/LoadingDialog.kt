/*
 * Keeps at most one blocking loading dialog on screen across the app, using shared companion
 * state. That state is the current instance, the hashCode of the Activity it was shown for, and a
 * 15-second timeout subscription. show replaces a dialog tied to another Activity and arms the
 * timeout. dismissCurrent cancels the timeout, closes the dialog and clears the instance. The
 * timeout itself ends by calling dismissCurrent, with its result observed on the main thread.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.garvinix.imsearch.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
    }

    companion object {
        @Volatile
        private var instance: LoadingDialog? = null
        /**
         * show compares this against the caller's hashCode to ignore a repeated request from the
         * same Activity.
         */
        private var contextHash: Int = 0
        private var timeoutTask: Disposable? = null

        fun dismissCurrent() {
            // The timeout is cancelled first so it cannot fire later and close a dialog shown
            // afterwards.
            timeoutTask?.dispose()
            timeoutTask = null
            val current = instance
            if (current != null && current.isShowing) {
                val context = current.context
                if (context is Activity) {
                    // When the owning Activity is finishing or destroyed, the dismiss is posted to
                    // the dialog's view queue, and any exception there is printed rather than
                    // thrown.
                    if (context.isFinishing || context.isDestroyed) {
                        current.window?.decorView?.post {
                            try {
                                current.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        current.dismiss()
                    }
                } else {
                    current.window?.decorView?.post {
                        try {
                            current.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The instance is cleared even when nothing was showing, so a hidden leftover dialog
            // is dropped and the next show builds a new one.
            instance = null
        }

        fun show(context: Context) {
            // Only shown for a live Activity context
            if (context !is Activity) return
            if (context.isFinishing || context.isDestroyed) return
            try {
                val current = instance
                // Calling show twice from the same Activity keeps one dialog, and the first
                // timeout keeps running. A call from a second Activity dismisses the first dialog
                // and replaces it.
                if (current != null && current.isShowing &&
                    contextHash == context.hashCode()
                ) return

                dismissCurrent()

                val dialog = LoadingDialog(context).apply {
                    setCancelable(false)
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
                dialog.show()
                instance = dialog
                contextHash = context.hashCode()

                timeoutTask?.dispose()
                // If nobody calls dismissCurrent, the dialog closes itself 15 seconds after the
                // latest replacement.
                timeoutTask = Observable.timer(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dismissCurrent()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
