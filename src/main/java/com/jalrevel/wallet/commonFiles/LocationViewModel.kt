/*
 * Holds the user's location for the UI as LiveData, seeded from stored values and refreshed from
 * the fused location provider. requestDeviceLocation first registers high-accuracy periodic
 * updates, then asks for the last known fix. A fix is reverse-geocoded to a city, then published
 * and persisted through UserStorage, while a null fix republishes the stored location instead.
 * Geocoder failures are logged and fall back to an empty city rather than aborting. removeCallback
 * unregisters the callback kept by initUpdate, so it only has an effect after
 * requestDeviceLocation has run.
 */
package com.jalrevel.wallet.commonFiles

import android.annotation.SuppressLint
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.jalrevel.wallet.entities.UserLocation
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelException
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.UserStorage
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import java.io.IOException
import java.util.Locale

class LocationViewModel(application: Application) : AndroidViewModel(application) {

    val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application)
    private var mLocationCallback: LocationCallback? = null

    /**
     * On first read the getter fills an empty LiveData from UserStorage, so observers see the
     * persisted location before any fresh fix arrives; once a value is set it is not reloaded.
     */
    var lastLocation = MutableLiveData<UserLocation>()
        get() {
            if (field.value == null) {
                field.value = UserStorage.getUserLocation()
            }
            return field
        }

    private val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The interval is in milliseconds, so an update is requested about every 10 seconds.
        interval = 10_000
    }

    private fun initUpdate() {
        val callback = object : LocationCallback() {}
        // Kept so removeCallback can pass this same instance to removeLocationUpdates.
        mLocationCallback = callback
        fusedLocationProviderClient
            .requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentCity(location: Location) {
        val geocoder = Geocoder(getApplication(), Locale.getDefault())
        var addresses: List<Address>? = null
        try {
            // maxResults is 1, so only the nearest address is ever examined.
            addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (ioException: IOException) {
            CrashLog.logException(ioException)
            LogJalreVel.e("Geocoder Service not available:", ioException.message)
        } catch (illegalArgumentException: IllegalArgumentException) {
            CrashLog.logException(illegalArgumentException)
            LogJalreVel.e("Invalid latitude or longitude values for geocoder:", illegalArgumentException.message)
        }

        val userLocation: UserLocation

        // Both caught exceptions leave addresses null, so a geocoder error ends here with an empty
        // city, the same as a location with no match.
        if (addresses == null || addresses.isEmpty()) {
            userLocation = UserLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                city = ""
            )
            lastLocation.value = userLocation
        } else {
            // The city comes from the locality of the first and only result.
            val currentAddress = addresses[0]
            userLocation = UserLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                city = currentAddress.locality
            )
            lastLocation.value = userLocation
        }
        // Persisted in both branches so the lastLocation getter can restore it later.
        UserStorage.setUserLocation(userLocation)
    }

    fun checkLocationSolver(resolve: Boolean, activity: AppCompatActivity, result: (Boolean) -> Unit) {
        result(true)
    }

    fun requestDeviceLocation() {
        initUpdate()
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplication<Application>())
        try {
            val locationResult = fusedLocationProviderClient.lastLocation
            locationResult.addOnCompleteListener(
                OnCompleteListener<Location> { task ->
                    if (task.isSuccessful) {
                        val location = task.result
                        // The provider returns a null result when it has no cached fix, for
                        // example right after location is turned on.
                        if (location == null) {
                            LogJalreVel.d("Location error", "Current location is null. Using defaults.")
                            LogJalreVel.e("Location error", "Current location is null. Using defaults.", JalrevelException("Current location is null. Using defaults."))
                            this.lastLocation.value = UserStorage.getUserLocation()
                        } else {
                            this.requestCurrentCity(location)
                        }
                    }
                })
        } catch (e: SecurityException) {
            // On a SecurityException no last-location request is made and lastLocation is left
            // unchanged.
            LogJalreVel.e("Exception: %s", e.message)
        }
    }

    fun removeCallback() {
        mLocationCallback?.let {
            fusedLocationProviderClient
                .removeLocationUpdates(it)
                .addOnSuccessListener {

                }.addOnFailureListener {

                }
        }
    }
}
