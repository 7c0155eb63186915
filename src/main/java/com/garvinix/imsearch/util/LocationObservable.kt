/*
 * Wraps a single location fix in an RxJava Observable. Subscribing stores the emitter and posts
 * startLocationUpdates to the main thread, which registers this object with the network provider,
 * the GPS provider, or both. The first onLocationChanged emits the fix, completes the stream and
 * unregisters, and disposing the subscription unregisters too. Only one emitter is held, so a
 * later subscription replaces the earlier one.
 */
package com.garvinix.imsearch.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class LocationObservable(context: Context) : LocationListener {

    /**
     * Null after updates stop. Every emit goes through ?. so a callback arriving after stop is
     * dropped.
     */
    private var emitter: ObservableEmitter<Location>? = null
    private val context: Context = context.applicationContext
    private val locationManager: LocationManager? =
        this.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    fun observeLocation(): Observable<Location> {
        // Registration is posted to the main looper because requestLocationUpdates without a
        // looper argument delivers callbacks on the calling thread's looper.
        return Observable.create { emitter ->
            this.emitter = emitter
            // 订阅取消时自动停止定位监听，防止内存泄露
            emitter.setCancellable { stopLocationUpdates() }

            //开启更新
            Handler(Looper.getMainLooper())
                .post { startLocationUpdates() }
        }
    }

    //间隔1分钟刷新一次位置，移动距离超过10米就回调onLocationChanged
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(provider: String) {
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            // Without fine or coarse permission, the subscriber gets an error and no listener is
            // registered.
            emitter?.onError(SecurityException("Location permission not granted"))
            return
        }
        // Sets a minimum interval of 60000 ms and a minimum distance of 10 m. The 1.0f.toLong()
        // factor equals 1.
        locationManager?.requestLocationUpdates(
            provider,
            1000 * 60 * 1.0f.toLong(),
            10.0f,
            this@LocationObservable
        )
    }

    private fun startLocationUpdates() {
        try {
            val isGpsProviderEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            val isNetworkProviderEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
            // With both providers off, the stream errors at once.
            if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
                emitter?.onError(RuntimeException("Location providers are disabled"))
            } else {
                if (isNetworkProviderEnabled) {
                    requestLocationUpdates(LocationManager.NETWORK_PROVIDER)
                }
                // GPS is added when it is the only enabled provider, or when network is also on
                // and fine permission is granted.
                if (isGpsProviderEnabled && (!isNetworkProviderEnabled ||
                        ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == android.content.pm.PackageManager.PERMISSION_GRANTED)
                ) {
                    requestLocationUpdates(LocationManager.GPS_PROVIDER)
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException from the provider calls is passed on to the subscriber.
            emitter?.onError(e)
        }
    }

    //停止定位
    fun stopLocationUpdates() {
        // Cleared before removing the listener, so nothing more reaches a completed or disposed
        // emitter.
        emitter = null
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        // Only the first fix is emitted. Completing and then stopping means no update from a
        // second provider ever reaches the stream.
        emitter?.onNext(location)
        emitter?.onComplete()
        stopLocationUpdates()
    }

    /**
     * Left empty, so provider status changes do not affect the stream.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }


}
