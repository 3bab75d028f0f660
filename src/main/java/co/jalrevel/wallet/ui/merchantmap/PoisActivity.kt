/*
 * Shows a promotion's points of interest on a map, with a detail panel for the tapped point, and
 * then sends the user on to payment, promotion details or delivery phones. The launch helpers put
 * either a promotion slug or a serialized promotion, plus some flags, into the intent. onCreate
 * copies these into actState, which later lookups and onSaveInstanceState reuse. The map helper
 * calls back into this activity for its data and actions; when it asks for points, requestPois
 * fetches them through MapPoisViewModel and addPointsToMap draws them. Each location update posts
 * a map reload onto the main handler, and onStop removes any reload that is still pending.
 */
package co.jalrevel.wallet.ui.merchantmap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.PointOfInterest
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.UserLocation
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.extentions.textOrNull
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.pyoslist.PyosListDetailActivity
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

import com.squareup.picasso.Picasso
import com.jalrevel.wallet.commonFiles.MapHelper

import java.io.Serializable
import java.util.ArrayList

class PoisActivity: WalletAppCompatActivity() {

    /**
     * A validated copy of the launch extras or of the restored state. Because it is lateinit,
     * reading it before onCreate assigns it throws, and that includes the promotion callback
     * registered earlier in onCreate.
     */
    lateinit var actState: Bundle
    var mapPoisViewModel: MapPoisViewModel? = null
    /**
     * Replaced in onCreate by the saved MAP_ZOOM value when one is present.
     */
    var mapZoom = 13.0f
    /**
     * Set once markers are drawn, so a later successful response never adds them a second time.
     */
    var pointsAdded = false

    var openedFromPromotion = false
    var openedFromCompletePromotion = false
    var openPyosListDetail = false

    var mapHelper: MapHelperable? = null

    /**
     * The newest location from the location view model; the runnable reads it.
     */
    var lasUserLocation: UserLocation? = null
    private var poiId: String? = null

    private var promotion: Promotion? = null
    private var pois: ArrayList<PointOfInterest> = arrayListOf()

    companion object {
        var MAP_ZOOM = "MAP_ZOOM"
        const val PROMOTION_SLUG = "PROMOTION_SLUG"
        var CLICKED_POI = "CLICKED_POI"
        private const val OPEN_POI_DETAIL = "OPEN_POI_DETAIL"
        private const val LAST_ACTIVITY = "LAST_ACTIVITY"
        private const val OPENED_FROM_PROMOTION = "OPENED_FROM_PROMOTION"
        private const val OPENED_FROM_COMPLETE_PROMOTION = "OPENED_FROM_COMPLETE_PROMOTION"
        private const val OPEN_PYOS_LIST_DETAIL = "OPEN_PYOS_LIST_DETAIL"
        const val MAP_PADDING_IN_PX = 50

        // Passes only the slug, so onCreate looks the promotion up in UserStorage. OPEN_POI_DETAIL
        // is added only when poiId is non-null. LAST_ACTIVITY stores the caller's simple class
        // name, which onBackPressed compares with MainActivity.TAG.
        fun startMerchantsMapActivity(activity: Activity, promotion: Promotion, poiId: String?) {
            activity.run {
                val intent = Intent(this, PoisActivity::class.java)
                if (poiId != null)
                    intent.putExtra(OPEN_POI_DETAIL, poiId)
                intent.putExtra(PROMOTION_SLUG, promotion.slug)
                intent.putExtra(LAST_ACTIVITY, activity.javaClass.simpleName)
                startActivity(intent)
            }
        }

        // Puts the promotion object itself under "PROMOTION" instead of a slug, so validateState
        // accepts the intent through its second key. No LAST_ACTIVITY is stored, so onBackPressed
        // never reopens the main screen after this launch.
        fun startMerchantsMapActivityFromCompletePromotion(context: Context, promotion: Promotion?) {
            val intent = Intent(context, PoisActivity::class.java)
            intent.putExtra("PROMOTION", promotion as Serializable?)
            intent.putExtra(OPENED_FROM_COMPLETE_PROMOTION, true)

            context.startActivity(intent)
        }

        // SINGLE_TOP reuses an instance already at the top of the stack instead of adding another.
        // With OPENED_FROM_PROMOTION set, showPyosAndCloseMap only finishes.
        fun startMerchantsMapActivityFromPromotion(activity: Activity, promotion: Promotion, openPyosListDetail: Boolean) {
            val intent = Intent(activity, PoisActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(PROMOTION_SLUG, promotion.slug)
            intent.putExtra(OPENED_FROM_PROMOTION, true)
            intent.putExtra(OPEN_PYOS_LIST_DETAIL, openPyosListDetail)
            intent.putExtra(LAST_ACTIVITY, activity.javaClass.simpleName)
            activity.startActivity(intent)
        }

    }

    override fun onStop() {
        super.onStop()
        // Drops a pending map reload so it does not run after the activity is no longer visible.
        mainHandler.removeCallbacks(runnable)
    }

    private val mainHandler = Handler()
    /**
     * Reloads the map at the last known location. It does nothing until a location has arrived.
     */
    private val runnable = Runnable {
        lasUserLocation?.let {
            mapHelper?.loadMapWithLocation(it)
        }
    }

    /**
     * Stores each update and posts the reload, so the map work runs on a later main-thread turn
     * rather than inside the observer call.
     */
    private val observerUserData = Observer<UserLocation?> {
        lasUserLocation = it
        mainHandler.post(runnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pois_activity)

        // The helper receives a provider for this activity and getLastLocation. The setters below
        // let it read pois, poiId and the promotion, and let it ask this activity to update the
        // panel, show the GPS dialog or fetch points.
        mapHelper = MapHelper({ this }, { lastLocation })

        mapHelper?.onPoiDetailsVisibility = {
            findViewById<LinearLayout>(R.id.poiDetails)?.visibility = it
        }

        mapHelper?.onUpdatePOIDescription = {
            updatePOIDescription(it)
        }

        mapHelper?.onGetPois = {
            pois
        }

        mapHelper?.onGetPoiId = {
            poiId
        }

        mapHelper?.onAlertDialogGpsDisabled = {
            alertDialogGpsDisabled()
        }

        mapHelper?.onRequestPois = { latitude, longitude ->
            requestPois(latitude, longitude)
        }

        mapHelper?.onGetPoiPromotion = {
            promotion
        }

        // Asked on every create; the location observer below is registered whatever the answer is.
        requestPermission(TypePermissions.LOCATION)

        locationViewModel.lastLocation.observe(this, observerUserData)

        // Saved state takes priority, so the intent extras are used only on a fresh launch.
        if (savedInstanceState != null) {
            actState = validateState(savedInstanceState)
        } else if (intent != null) {
            actState = validateState(intent!!.extras!!)
        } else
            throw RuntimeException("getIntent() and savedInstanceState are null in MerchantMapActivity creation. Define the necessary flags and parameters.")

        // The pay and close buttons share the same exit path.
        findViewById<Button>(R.id.payPoiBtn).setOnClickListenerDebounce { showPyosAndCloseMap() }

        findViewById<Button>(R.id.otpMapBtnClose).setOnClickListenerDebounce { showPyosAndCloseMap() }

        findViewById<Button>(R.id.deliveryPoiBtn).setOnClickListenerDebounce { showDeliveryAndCloseMap() }

        if (actState.containsKey(MAP_ZOOM)) {
            mapZoom = actState.getFloat(MAP_ZOOM)
        }

        // Refills the panel for the point that was selected before the activity was recreated.
        if (actState.containsKey(CLICKED_POI)) {
            updatePOIDescription(actState.getSerializable(CLICKED_POI) as PointOfInterest)
        }

        // The slug takes precedence over a serialized promotion when both keys are present.
        if (actState.getString(PROMOTION_SLUG) != null) {
            promotion = UserStorage.getPromotionById(actState.getString(PROMOTION_SLUG))
        } else if (actState.getSerializable("PROMOTION") != null) {
            promotion = actState.getSerializable("PROMOTION") as Promotion
        }
        openedFromPromotion = actState.getBoolean(OPENED_FROM_PROMOTION)
        openedFromCompletePromotion = actState.getBoolean(OPENED_FROM_COMPLETE_PROMOTION)
        openPyosListDetail = actState.getBoolean(OPEN_PYOS_LIST_DETAIL)
        // Null when the key is absent; the map helper reads this through setOnGetPoiId.
        poiId = actState.getString(OPEN_POI_DETAIL)

        promotion?.let { setTitle(it.name) }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the location settings screen opened by the GPS dialog
        if (requestCode == 1001) {
            requestPermission(TypePermissions.LOCATION)
        }
    }

    /**
     * Accepts the bundle only if it holds the slug or the serialized promotion. It returns a copy,
     * so later writes to actState leave the source bundle unchanged.
     */
    private fun validateState(state: Bundle): Bundle {
        if (!state.containsKey(PROMOTION_SLUG) && !state.containsKey("PROMOTION"))
            throw RuntimeException("Missing param PROMOTION_SLUG or PROMOTION in MerchantsMapActivity creation")
        return Bundle(state)
    }

    /**
     * Starts from actState and then overwrites it with the current zoom, the selected point and
     * the promotion. Because "PROMOTION" is saved, a restored bundle still passes validateState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(actState)
        mapHelper?.let { outState.putFloat(MAP_ZOOM, it.zoom) }
        if(mapHelper?.clickedPoi != null) {
            outState.putSerializable(CLICKED_POI, mapHelper?.clickedPoi as Serializable)
        }
        promotion?.let { outState.putSerializable("PROMOTION", it as Serializable) }
        outState.putBoolean(OPEN_PYOS_LIST_DETAIL, openPyosListDetail)
        outState.putString(OPEN_POI_DETAIL, poiId)
    }

    /**
     * An empty list shows a dismissible dialog and returns before the pointsAdded check, so every
     * empty response shows it again. Otherwise markers are drawn once, and only if the map exists.
     * For example, if the map does not exist yet, pointsAdded stays false and the next successful
     * response draws the markers.
     */
    private fun addPointsToMap(pois: ArrayList<PointOfInterest>) {

        if (pois.isEmpty()) {
            AlertDialogJalrevel.Builder(this).run {
                setMessage(R.string.no_pois_message)
                setCancelable(true)
                setPositiveButton(R.string.accept, null)
                create()
            }?.show()
            return
        }

        if (pointsAdded || mapHelper?.existMap == false) return

        for (poi in pois) {
            mapHelper?.iconForPoi(poi)
        }

        pointsAdded = true

        mapHelper?.focusOnPoi()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null point does nothing. The delivery button's visibility changes only when typeData is
     * present; otherwise it keeps its previous state. An empty logo URL loads the placeholder
     * drawable directly instead of a URL.
     */
    private fun updatePOIDescription(clickedPoi: PointOfInterest?) {
        clickedPoi?.let {
            findViewById<TextView>(R.id.poiTitle)?.text = it.title
            findViewById<TextView>(R.id.poiName)?.text = it.name
            findViewById<TextView>(R.id.poiAddress)?.text = it.address
            findViewById<TextView>(R.id.poiDescription)?.text = it.description
            it.typeData?.let { typeData ->
                findViewById<Button>(R.id.deliveryPoiBtn)?.visibility = if (typeData.deliveries == null) View.GONE else View.VISIBLE
            }

            if(it.titleLogoUrl.isEmpty()) {
                Picasso.get().load(R.drawable.promotion_place_holder)
                    .into(findViewById<ImageView>(R.id.poiTitleLogo))
            } else {
                Picasso.get().load(it.titleLogoUrl).placeholder(R.drawable.promotion_place_holder).error(R.drawable.promotion_place_holder)
                    .into(findViewById<ImageView>(R.id.poiTitleLogo))
            }
        }
    }

    /**
     * ViewModelProviders returns the same view model for this activity on every call. Each init
     * call starts a request and returns LiveData that is observed for the activity's lifecycle.
     * The slug is the actState value passed through textOrNull, else the promotion's slug, else an
     * empty string.
     */
    private fun requestPois(latitude: Double, longitude: Double) {
        mapPoisViewModel = ViewModelProviders.of(this).get(MapPoisViewModel::class.java)
        mapPoisViewModel?.run {
            init(
                WalletApplication.api,
                (actState.getString(PROMOTION_SLUG)?.textOrNull() ?: promotion?.slug) ?: "",
                latitude,
                longitude
            )?.observe(this@PoisActivity, Observer {
                when(it?.resourceStatus) {

                    // Replaces pois, which the map helper reads through setOnGetPois, then draws
                    // the markers and moves the camera using the response data.
                    ResourceStatus.SUCCESS -> {
                        pois = it.data?.pointsOfInterest ?: arrayListOf()
                        addPointsToMap(pois)
                        mapHelper?.moveMapCamera(it.data)
                    }

                    // Any error status closes the map; any other status, including null, is
                    // ignored.
                    ResourceStatus.APPLICATION_ERROR, ResourceStatus.SERVER_ERROR, ResourceStatus.NETWORK_ERROR -> {
                        finish()
                    }

                    else -> { }
                }
            })
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick a button. Accept
     * opens the system location settings with request code 1001, the code onActivityResult checks
     * for.
     */
    private fun alertDialogGpsDisabled() {
        AlertDialogJalrevel.Builder(this).run {
            setMessage(R.string.msg_gps)
            setCancelable(false)
            setPositiveButton(R.string.accept) { _, _ ->
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001)
            }
            setNegativeButton(R.string.cancel, null)
            create()
        }?.show()
    }

    /**
     * Opened from a promotion screen, this only finishes, which returns to that screen. Opened
     * from a completed promotion, it opens the pyos list detail or the promotion detail, depending
     * on openPyosListDetail, and that branch requires promotion to be set. Otherwise it opens
     * promotion details by token, using an empty token if there is none. The activity finishes in
     * every case.
     */
    private fun showPyosAndCloseMap(){

        if (!openedFromPromotion) {
            if (openedFromCompletePromotion) {

                // Cleared on the same object that is then handed to the next screen.
                promotion?.showMap = null

                if (openPyosListDetail) {
                    PyosListDetailActivity.startFromCompletePromotion(this, promotion!!)
                } else {
                    PromotionDetailActivity.startFromCompletePromotion(this, promotion!!)
                }
            } else {
                PromotionDetailActivity.startPromotionDetailActivity(
                    this,
                    promotion?.token.orEmpty(),
                    "",
                    null,
                    null
                )
            }
        }
        finish()

    }

    /**
     * Reads deliveries from the point currently selected in the map helper. The list is null when
     * nothing is selected or the point has no delivery data, and it is passed on as it is under
     * DELIVERY_PHONES.
     */
    private fun showDeliveryAndCloseMap() {
        val intent = Intent(this, ListPhoneActivity::class.java)

        val deliveries: ArrayList<PointOfInterest.Delivery>? =
            mapHelper?.clickedPoi?.typeData?.deliveries
        intent.putExtra("DELIVERY_PHONES", deliveries as Serializable?)
        startActivity(intent)

        finish()
    }

    /**
     * After the default back handling, reopens the main screen when the stored caller name equals
     * MainActivity.TAG.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val activity = intent.getStringExtra(LAST_ACTIVITY)
        if(activity != null && activity == MainActivity.TAG) {
            MainActivity.startMainActivity(this)
        }
    }


}
