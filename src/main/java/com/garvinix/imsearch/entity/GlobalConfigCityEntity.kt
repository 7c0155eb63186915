/*
 * Holds city configuration: a typed city list and raw hot-city JSON.
 */
package com.garvinix.imsearch.entity

import com.google.gson.JsonArray

/**
 * Both fields may be null; hotCity stays an unparsed JsonArray.
 */
data class GlobalConfigCityEntity(var city: List<City>?, var hotCity: JsonArray?)
