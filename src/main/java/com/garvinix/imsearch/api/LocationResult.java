/*
 * A Gson-mapped location reply that keeps only the loc string.
 */
package com.garvinix.imsearch.api;

public final class LocationResult {
    /** ipinfo.io's "loc": "lat,lng". */
    @com.google.gson.annotations.SerializedName("loc")
    private String location;

    public final String getLocation() {
        return location;
    }
}
