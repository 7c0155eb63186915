/*
 * Finds the device's city and coordinates and publishes them through LiveData held in the
 * companion object, so every caller of these functions shares one state. A GPS request reads a
 * fix, stores its coordinates, turns them into a city name with the geocoder, and looks that name
 * up in the database for a city code. If the GPS chain errors, the same flow runs again from an
 * IP-based lookup. Both paths end in a setter that writes cityWrapper, trackCity and currentCity,
 * and clearLocation or resetLocation put the coordinates back to 0.0.
 */
package com.garvinix.imsearch.viewmodel

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import autodispose2.androidx.lifecycle.autoDispose
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.entity.City
import com.garvinix.imsearch.entity.CityWrapper
import com.garvinix.imsearch.util.LocationObservable
import com.hjq.permissions.XXPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.Locale

class LocationViewModel : ViewModel() {

    companion object {
        /**
         * These fields live in the companion object, so they belong to the process rather than to
         * any ViewModel instance, and all observers receive the same updates.
         */
        val cityWrapper: MutableLiveData<CityWrapper?> = MutableLiveData()
        val trackCity = MutableLiveData<City?>()
        val currentCity: MutableLiveData<City?> = MutableLiveData()
        val longitude = MutableLiveData<Double?>()
        val latitude = MutableLiveData<Double?>()

        /**
         * Assigns values directly, so it must run on the main thread; the coordinates become 0.0
         * rather than null, which is the value the IP path checks before writing its own
         * coordinates.
         */
        fun clearLocation() {
            cityWrapper.value = null
            trackCity.value = null
            longitude.value = 0.0
            latitude.value = 0.0
        }

        /**
         * isForceUpdate decides whether cityWrapper and trackCity are overwritten, while
         * currentCity is updated either way; the subscription is disposed when the activity
         * reaches ON_DESTROY.
         */
        fun requestGpsLocation(activity: FragmentActivity, isForceUpdate: Boolean = true) {
            LocationObservable(activity).observeLocation()
                .subscribeOn(Schedulers.io())
                .flatMap { location ->
                    // ================== GPS 成功分支 ==================
                    longitude.postValue(location.longitude)
                    latitude.postValue(location.latitude)

                    Log.i("location=====>>>+", "location>>>+${Thread.currentThread().name}${location}")

//                   返回地理位置信息的Observable
                    return@flatMap getCityNameFromLocation(activity, location.latitude, location.longitude).toObservable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe({ cityNameResult ->
                    setTrackCity(isForceUpdate,cityNameResult)
                }, { error ->
                    // ================== GPS 失败分支 (触发 IP 兜底) ==================
                    Log.i("location=====>>>+", "error>>>+${Thread.currentThread().name}${error}")
                    // Any error from the location stream or from the geocoding step lands here and
                    // falls back to the IP lookup with the same isForceUpdate flag.
                    requestIpLocation(activity, isForceUpdate)
                })
        }


        fun resetLocation(){
            Log.i("==>LocationViewModel", "--- resetLocation执行了")
            // Posts a wrapper flagged true with code "0" and a fixed name, plus zero coordinates;
            // unlike clearLocation it uses postValue, so it can be called from any thread.
            cityWrapper.postValue(CityWrapper(City("0", "广场", ""), true))
            longitude.postValue(0.0)
            latitude.postValue(0.0)
        }


        private fun setTrackCity(isForceUpdate: Boolean, cityNameResult: String) {
            Log.i("location=====>>>+", "track cityName>>>+${Thread.currentThread().name}${cityNameResult}")
            val c = MainDbManager.session.getCityDao()
            // The first row whose CITY_NAME equals the geocoded name supplies the code; with no
            // match, or with an empty name, city is null and the posted code is null.
            val cities: List<City> = c.queryRaw("where CITY_NAME=?", cityNameResult)
            val city = cities.firstOrNull()

            if (isForceUpdate) {
                if (cityNameResult.isNotEmpty()) {
                    cityWrapper.postValue(CityWrapper(City(city?.cityCode, cityNameResult, ""), isForceUpdate))
                    // trackCity always carries code "0", whatever the database returns.
                    trackCity.postValue(City("0",cityNameResult, ""))
                } else {
                    // Under a force update an empty name still posts code "0" with a blank name,
                    // so observers learn that the lookup found nothing.
                    cityWrapper.postValue(CityWrapper(City("0", "", ""), isForceUpdate))
                    trackCity.postValue(City("0", "", ""))
                }
            }
            // currentCity changes whenever a name was found, even when isForceUpdate is false, so
            // a non-forced request refreshes only currentCity.
            if (cityNameResult.isNotEmpty()) {
                currentCity.postValue(City(city?.cityCode, cityNameResult, ""))
            }
        }

        fun requestIpLocation(activity: FragmentActivity, isForceUpdate: Boolean) {
            Api.Companion.altApi
                // The setting imsearch.ipinfo.url points the lookup at another host (e.g. the backend stand-in).
                .requestLocation(System.getProperty("imsearch.ipinfo.url", "https://ipinfo.io/") + "json")
                .subscribeOnIoObserveOnMain()
                .flatMap { locationResult ->
                    // 将 "纬度,经度" 字符串解析为坐标对
                    val pair = Single.fromCallable {
                        val loc = locationResult.location.split(",")
                        // Expects "lat,lng"; for example "31.23,121.47" becomes 31.23 to 121.47.
                        // Fewer than two parts or a non-number makes the Single fail, and the
                        // error callback only logs it.
                        loc[0].toDouble() to loc[1].toDouble()
                    }
                    // 转为 Observable 才能使用 flatMap 继续向下传递
                    pair.toObservable()
                }
                .flatMap { pairLocation ->
                    val (lat, lng) = pairLocation

                    // IP coordinates are written only when the stored longitude is exactly 0.0, as
                    // after clearLocation or resetLocation, so an earlier GPS fix is kept; a
                    // longitude that was never set is null and also fails this check.
                    if (longitude.value == 0.0) {
                        longitude.postValue(lng)
                        latitude.postValue(lat)
                    }

                    // Without either location permission the geocoder is skipped and an empty name
                    // is passed on, which setIpCity turns into the blank city under a force
                    // update.
                    val isPermissionGranted = XXPermissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            XXPermissions.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

                    if (isPermissionGranted) {
                        getCityNameFromLocation(activity, lat, lng).toObservable()
                    } else {
                        Observable.just("")
                    }
                }
                .subscribeOnIoObserveOnMain()
                .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe({ cityNameResult ->
                    setIpCity(isForceUpdate,cityNameResult)
                }, { error ->
                    Log.i("location=====>>>+", "ip error>>>+${Thread.currentThread().name}${error}")
                })
        }

        private fun setIpCity(isForceUpdate: Boolean, cityNameResult: String) {
            Log.i("location=====>>>+", "ip cityName>>>+${Thread.currentThread().name}${cityNameResult}")

            val c = MainDbManager.session.getCityDao()
            // Follows the same steps as setTrackCity: the name lookup, then the force-update
            // branch, then currentCity.
            val cities: List<City> = c.queryRaw("where CITY_NAME=?", cityNameResult)
            val city = cities.firstOrNull()

            if (isForceUpdate) {
                if (cityNameResult.isNotEmpty()) {
                    cityWrapper.postValue(CityWrapper(City(city?.cityCode, cityNameResult, ""), isForceUpdate))
                    trackCity.postValue(City("0",cityNameResult, ""))
                } else {
                    cityWrapper.postValue(CityWrapper(City("0", "", ""), isForceUpdate))
                    trackCity.postValue(City("0", "", ""))
                }
            }
            if (cityNameResult.isNotEmpty()) {
                currentCity.postValue(City(city?.cityCode, cityNameResult, ""))
            }
        }


        fun getCityNameFromLocation(activity: Context, lat: Double, lng: Double): Single<String> {
            // Wraps the blocking geocoder call so it runs on the io scheduler; the Single emits an
            // empty string rather than an error when no name is found.
            return Single.fromCallable { reverseGeocode(activity, lat, lng) }
                .subscribeOn(Schedulers.io())
        }

        private fun reverseGeocode(activity: Context, lat: Double, lng: Double): String {
            // Locale.CHINESE asks for Chinese address names, and these must equal the stored
            // CITY_NAME values for the database lookup to return a code.
            val gc = Geocoder(activity.applicationContext, Locale.CHINESE)
            var resultCityName: String? = null

            try {
                // Asks for at most one address.
                val lstAddress: List<Address?>? = gc.getFromLocation(lat, lng, 1)
                if (lstAddress != null && lstAddress.isNotEmpty()) {
                    // 依次取城市、次级行政区、省级行政区名称
                    resultCityName = lstAddress[0]?.locality ?: lstAddress[0]?.subAdminArea ?: lstAddress[0]?.adminArea
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // An empty or null list, all three fields null, or an IOException all give "".
            return resultCityName ?: ""
        }
    }
}
