package com.garvinix.imsearch.api;

/**
 * This is the response type that requestLocation parses from the URL passed to it.
 */
public final class LocationResult {
    public final String getLocation() {
        throw null;
    }
}
