package co.jalrevel.wallet.ui.merchantmap

import android.app.Activity
import co.jalrevel.wallet.entities.PointOfInterest
import co.jalrevel.wallet.entities.PoisResponse
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.UserLocation

/**
 * What PoisActivity asks of its map: the owner hands in its providers and listeners as lambdas and
 * drives the markers and the camera.
 */
interface MapHelperable {
    val activity: () -> Activity?
    val getLastLocation: () -> UserLocation?
    var clickedPoi: PointOfInterest?
    var onUpdatePOIDescription: ((PointOfInterest?) -> Unit)?
    var onPoiDetailsVisibility: ((Int) -> Unit)?
    var onAlertDialogGpsDisabled: (() -> Unit)?
    var onGetPoiId: (() -> String?)?
    var onGetPois: (() -> ArrayList<PointOfInterest>?)?
    var onGetPoiPromotion: (() -> Promotion?)?
    var onRequestPois: ((Double, Double) -> Unit)?
    val zoom: Float
    val existMap: Boolean

    fun loadMapWithLocation(userLocation: UserLocation)
    fun focusOnPoi()
    fun iconForPoi(p: PointOfInterest)
    fun moveMapCamera(response: PoisResponse?)
}
