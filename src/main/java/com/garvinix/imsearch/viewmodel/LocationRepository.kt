package com.garvinix.imsearch.viewmodel

import com.garvinix.imsearch.api.LocationResult

/**
 * Turns the IP lookup's answer (Api.requestLocation) into coordinates.
 */
object LocationRepository {
    /**
     * The location field is "lat,lng", e.g. "31.23,121.47" gives (31.23, 121.47). A missing comma
     * or a non-numeric part throws.
     */
    fun onLocationResult(result: LocationResult): Pair<Double, Double> {
        val loc = result.location.split(",")
        return loc[0].toDouble() to loc[1].toDouble()
    }
}
