package com.garvinix.imsearch.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/**
 * Starts an activity for a result and delivers that result as an Observable. A headless
 * V4Fragment, added to the host activity, makes the call and emits the result once.
 *
 * RxActivity.with(activity).startActivity(CaptchaActivity::class.java).subscribe { result -> }
 */
class RxActivity private constructor(private val activity: FragmentActivity) {

    /** What the started activity set with setResult; data is an empty Intent when it set none. */
    data class Result(val requestCode: Int, val resultCode: Int, val data: Intent) {
        val isOk: Boolean get() = resultCode == Activity.RESULT_OK
    }

    /** Each subscription starts the activity once and emits its result once. */
    fun startActivity(activityClass: Class<out Activity>): Observable<Result> =
        startActivityForResult(Intent(activity, activityClass))

    fun startActivityForResult(intent: Intent): Observable<Result> =
        Observable.create { emitter ->
            val fragment = V4Fragment(intent, emitter)
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, V4Fragment::class.java.name)
                .commitAllowingStateLoss()
        }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity): RxActivity = RxActivity(activity)

        /** The fragment's host activity starts the screen, so the result comes back to it. */
        @JvmStatic
        fun with(fragment: Fragment): RxActivity = RxActivity(fragment.requireActivity())
    }
}
