/*
 * Headless fragment that starts its intent for a result when attached, emits the outcome as an
 * RxActivity.Result and then removes itself.
 */
package com.garvinix.imsearch.helper

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.ObservableEmitter

class V4Fragment(
    var intent: Intent? = null,
    var emitter: ObservableEmitter<RxActivity.Result>? = null
) : Fragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is always 0 here, and a null data intent is replaced with an empty
        // Intent.
        emitter?.onNext(
            RxActivity.Result(
                requestCode = 0,
                resultCode = resultCode,
                data = data ?: Intent()
            )
        )
        requireActivity().supportFragmentManager.run {
            beginTransaction().remove(this@V4Fragment).commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With a null intent, nothing is started and no result is emitted.
        intent?.let { startActivityForResult(it, 0) }
    }
}
