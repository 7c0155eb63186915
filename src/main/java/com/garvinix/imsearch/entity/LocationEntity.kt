/*
 * Pairs an Android Address with a Location; either may be null or replaced later.
 */
package com.garvinix.imsearch.entity

import android.location.Address
import android.location.Location

data class LocationEntity(var address: Address?, var location: Location?)
