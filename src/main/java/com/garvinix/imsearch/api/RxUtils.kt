package com.garvinix.imsearch.api

import android.content.Context
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Rx helpers: requests run on the io threads and are observed on the main thread, optionally
 * behind the global loading dialog.
 */
object RxUtils {
    @JvmStatic
    fun <T : Any> subscribeOnIoObserveOnMain(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The loading dialog shows on subscribe and closes when the stream ends, fails or is disposed.
     */
    @JvmStatic
    fun <T : Any> withLoading(observable: Observable<T>, context: Context): Observable<T> =
        observable
            .doOnSubscribe { LoadingDialog.show(context) }
            .doFinally { LoadingDialog.dismissCurrent() }

    @JvmName("subscribeOnIoObserveOnMainExt")
    fun <T : Any> Observable<T>.subscribeOnIoObserveOnMain(): Observable<T> = subscribeOnIoObserveOnMain(this)

    @JvmName("withLoadingExt")
    fun <T : Any> Observable<T>.withLoading(context: Context): Observable<T> = withLoading(this, context)
}
