package com.garvinix.imsearch.ui

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device's geocoder for tests (@Config(shadows)): this machine has no map data, so it knows one place, Hangzhou. */
@Implements(Geocoder::class)
class HangzhouGeocoder {
    @Implementation
    protected fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
        if (Math.abs(lat - 30.27) < 0.1 && Math.abs(lng - 120.15) < 0.1) listOf(Address(Locale.CHINESE).apply { locality = "杭州市" }) else emptyList()
}
