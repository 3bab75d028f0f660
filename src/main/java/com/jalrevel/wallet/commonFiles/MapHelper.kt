/*
 * Shows points of interest on a Google Map held by the activity's map fragment. It gets the map
 * asynchronously, centres it on the user, adds a marker with a downloaded logo for each POI, and
 * animates the camera over bounding boxes from a POI response. It talks to its owner only through
 * the nullable MapHelperable callbacks: the owner supplies the selected POI id, the POI list and
 * the promotion, and receives POI details, detail visibility, GPS alerts and POI requests. Every
 * map action does nothing until onMapReady has stored the map.
 */
package com.jalrevel.wallet.commonFiles

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Handler
import android.view.View
import androidx.core.content.res.ResourcesCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.PointOfInterest
import co.jalrevel.wallet.entities.PoisResponse
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.UserLocation
import co.jalrevel.wallet.extentions.filterPoi
import co.jalrevel.wallet.ui.merchantmap.MapHelperable
import co.jalrevel.wallet.util.LogJalreVel
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.HashSet

/**
 * Both constructor arguments are lambdas, so the activity and the last location are read again at
 * each call rather than captured once.
 */
@SuppressLint("MissingPermission")
class MapHelper(
    override val activity: () -> Activity?,
    override val getLastLocation: () -> UserLocation?

) : OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    OnMapLoadedCallback,
    MapHelperable {

    /**
     * Assigned only in onMapReady; while it is null, calls that use it through ?. do nothing.
     */
    private var gMap: GoogleMap? = null
    private val defaultLocation = LatLng(4.624335, -74.063644)
    /**
     * Zoom applied when loadMapWithLocation centres on the user's coordinate.
     */
    private var defaultZoom = 9f
    /**
     * Becomes true once moveMapCamera schedules its two-step animation, so later calls (for
     * example from onMapLoaded) return at once.
     */
    private var cameraAnimated = false
    /**
     * Built by moveMapCamera(response) to fit the screen with 50 px padding; the no-argument
     * moveMapCamera needs both before it animates.
     */
    var cUCompleteBoundingBox: CameraUpdate? = null
    var cUZoomedBoundingBox: CameraUpdate? = null
    override var clickedPoi: PointOfInterest? = null
    override var onUpdatePOIDescription: ((PointOfInterest?) -> Unit)? = null
    override var onPoiDetailsVisibility: ((Int) -> Unit)? = null
    override var onAlertDialogGpsDisabled: (() -> Unit)? = null
    override var onGetPoiId: (() -> String?)? = null
    override var onGetPois: (() -> ArrayList<PointOfInterest>?)? = null
    override var onGetPoiPromotion: (() -> Promotion?)? = null
    override var onRequestPois: ((Double, Double) -> Unit)? = null

    /**
     * Falls back to 0 when the map is not ready or has no camera position.
     */
    override val zoom: Float
        get() = when (gMap != null) {
            true -> gMap?.cameraPosition?.zoom ?: 0f
            false -> 0f
        }

    override val existMap: Boolean
        get() = gMap != null


    /** Saves an instance of [Target] used to download [Drawable].
     *  Keeps a strong reference to each target until its download ends.
     */
    private val poiTargets: MutableSet<PoisTarget> = HashSet()


    /**
     * Picasso target that replaces its marker's default pin with the downloaded bitmap. It removes
     * itself from poiTargets on success or failure, so the set only holds downloads that are still
     * running.
     */
    inner class PoisTarget(private val marker: Marker) : Target {
        override fun onPrepareLoad(drawable: Drawable?) {}

        override fun onBitmapFailed(exception: java.lang.Exception?, drawable: Drawable?) {
            poiTargets.remove(this)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
            marker.setIcon(icon)
            poiTargets.remove(this)
        }
    }


    override fun onMapReady(map: GoogleMap?) {
        // Only stores the map; centring and listener setup wait for loadMapWithLocation.
        gMap = map
        getLastLocation() // Location.
    }

    override fun onMarkerClick(marker: Marker): Boolean {

        // The tag is the PointOfInterest attached in iconForPoi.
        clickedPoi = marker.tag as PointOfInterest

        if (clickedPoi != null) {
            onUpdatePOIDescription?.invoke(clickedPoi)
            onPoiDetailsVisibility?.invoke(View.VISIBLE)
        }

        // Returning false lets the map also run its default marker handling: it centres on the
        // marker and shows its info window.
        return false
    }

    override fun onMapClick(latLng: LatLng?) {
        // A tap anywhere off a marker hides the POI details.
        onPoiDetailsVisibility?.invoke(View.GONE)
    }

    @SuppressLint("MissingPermission")
    override fun loadMapWithLocation(userLocation: UserLocation) {
        LogJalreVel.e("loadMapWithLocation postDelayed: %s", "postDelayed")
        val googleMap = gMap
        val latitude = userLocation.latitude
        val longitude = userLocation.longitude

        if (googleMap == null || latitude == null || longitude == null) {
            return
        }

        val latLng = LatLng(latitude, longitude)
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                defaultZoom
            )
        )

        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)

        try {
            googleMap.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            LogJalreVel.e("Exception: %s", e.message)
        }

        verifyGpsEnabled()

        onRequestPois?.invoke(latLng.latitude, latLng.longitude)

        googleMap.setOnMapLoadedCallback(this)
        focusOnPoi()
    }


    /**
     * Alerts only when both the network and GPS providers are off; either one being on is enough.
     */
    private fun verifyGpsEnabled() {
        val activity = activity()
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!network && !gps) {
            onAlertDialogGpsDisabled?.invoke()
        }
    }

    override fun onMapLoaded() {
        moveMapCamera()
    }

    /**
     * Uses defaultLocation when there is no last location; a missing latitude or longitude becomes
     * 0.0.
     */
    private fun getUserLatLng(): LatLng {
        return when (getLastLocation() == null) {
            true -> defaultLocation
            false -> {
                val latitude = getLastLocation()?.latitude ?: 0.0
                val longitude = getLastLocation()?.longitude ?: 0.0
                LatLng(latitude, longitude)
            }
        }
    }

    /**
     * First animates to the complete box. After a delay it animates to the zoomed box and focuses
     * the selected POI. The delay is zoomDelayInSeconds × 1000 ms, so 3 gives 3000 ms, and with no
     * promotion it is 1000 ms. The flag is set when the delayed step is scheduled, not when it
     * runs.
     */
    fun moveMapCamera() {
        if (cameraAnimated) {
            return
        }
        if (gMap == null) {
            return
        }
        // If updated bounding boxes are not null...
        if (cUCompleteBoundingBox == null || cUZoomedBoundingBox == null) {
            return
        }

        gMap?.animateCamera(cUCompleteBoundingBox)
        if (cUZoomedBoundingBox == null) {
            return
        }
        val poiPromotion = onGetPoiPromotion?.invoke()
        // A fun animation
        Handler().postDelayed({
            gMap?.animateCamera(cUZoomedBoundingBox)
            focusOnPoi()
        }, (poiPromotion?.zoomDelayInSeconds ?: 1) * 1000.toLong())
        cameraAnimated = true
    }

    override fun focusOnPoi() {
        // Zoom in selected Poi
        val poi = onGetPois?.invoke()?.filterPoi(onGetPoiId?.invoke())
        if (poi != null && tempMarker != null) {
            tempMarker?.showInfoWindow()
            // Zooms to level 14 on the selected marker over 250 ms.
            gMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(tempMarker?.position, 14F), 250, null
            )
            onPoiDetailsVisibility?.invoke(View.VISIBLE)
            onUpdatePOIDescription?.invoke(poi)
        }
    }

    /**
     * Places a default pin at the POI's coordinates, using 0.0 for any missing value. It returns
     * without a marker if the activity is gone. The POI is stored as the tag for onMarkerClick.
     * The marker for the selected id is remembered for focusOnPoi. A logo download starts only for
     * a non-empty URL.
     */
    override fun iconForPoi(p: PointOfInterest) {
        val pinPoint = MarkerOptions()
        pinPoint.position(
            LatLng(
                p.latitude ?: 0.0,
                p.longitude ?: 0.0
            )
        ).title(p.title)

        val res = activity()?.resources ?: return
        val drawable = ResourcesCompat.getDrawable(res, R.drawable.pin, null) as BitmapDrawable
        val defaultMarker = drawable.bitmap

        pinPoint.icon(BitmapDescriptorFactory.fromBitmap(defaultMarker))
        val marker = gMap?.addMarker(pinPoint)
        if (p.id == onGetPoiId?.invoke()) {
            tempMarker = marker
        }
        marker?.tag = p
        val logoImageUrl = p.mapLogoUrl

        if (logoImageUrl != null) {
            if (logoImageUrl.isNotEmpty() && marker != null) {
                val target = PoisTarget(marker)
                poiTargets.add(target)
                Picasso.get().load(logoImageUrl).into(target)
            }
        }
    }

    /**
     * Rebuilds both camera updates, sized to the full display in pixels, only when the complete
     * box has a southWest corner. The zoomed box is then read as well. It always ends by focusing
     * the selected POI.
     */
    override fun moveMapCamera(response: PoisResponse?) {
        val it = activity() ?: return
        val width = it.resources.displayMetrics.widthPixels
        val height = it.resources.displayMetrics.heightPixels

        if (response?.completeBoundingBox?.southWest != null) {
            cUCompleteBoundingBox =
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds(
                        response.completeBoundingBox.southWest,
                        response.completeBoundingBox.northEast
                    ),
                    width, height, 50
                )
            cUZoomedBoundingBox =
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds(
                        response.zoomedBoundingBox.southWest,
                        response.zoomedBoundingBox.northEast
                    ),
                    width, height, 50
                )
            moveMapCamera()
        }
        focusOnPoi()
    }

    /**
     * Marker of the POI whose id matched onGetPoiId when it was added; a later match replaces it.
     */
    private var tempMarker: Marker? = null

    var mapFragment: MapFragment? = null

    /**
     * Runs at construction, so the activity must already hold a MapFragment with id map;
     * getMapAsync later calls onMapReady.
     */
    init {
        val activity = activity()
        mapFragment = activity?.fragmentManager?.findFragmentById(R.id.map) as MapFragment
        mapFragment?.getMapAsync(this)
    }

}
