/*
 * Callable that passes its stored LocationResult to LocationRepository.onLocationResult and
 * returns that result. The work runs on whatever thread invokes call.
 */
package com.garvinix.imsearch.viewmodel;

import com.garvinix.imsearch.api.LocationResult;

import java.util.concurrent.Callable;

public final class ApiCallTask implements Callable {
    public LocationResult apiService;

    public ApiCallTask(LocationResult apiService) {
        this.apiService = apiService;
    }

    @Override
    public Object call() {
        return LocationRepository.INSTANCE.onLocationResult(apiService);
    }
}
