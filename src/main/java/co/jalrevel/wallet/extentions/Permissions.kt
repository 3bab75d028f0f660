/*
 * Runs the app's runtime-permission flows as Activity extensions: requestPermission dispatches on
 * TypePermissions to one private flow per kind. Each flow checks the grant with
 * checkIfPermissionExist and, if already granted, returns at once or forwards straight to the
 * caller's launcher. Otherwise it shows an explanation dialog first. On accept, it either launches
 * the system request or, when no rationale is due and the UserStorage "asked before" flag is
 * already set, sends the user to the app's settings page through showAlertToSetting. Those
 * UserStorage flags are the shared state that tells a first request from one the system will no
 * longer prompt for.
 */
package co.jalrevel.wallet.extentions

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Window
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel

/**
 * Request code for the two-permission location request in requestPermissionLocation; the
 * activity's onRequestPermissionsResult has to match on 34 to see that answer, because it never
 * reaches any launcher.
 */
const val REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE = 34

private val runningQOrLater =
    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

/**
 * The optional launcher receives either the permission name to request or the literal "false" when
 * the user declines in a flow; with a null launcher the dialogs still show but no result reaches
 * the caller.
 */
fun Activity.requestPermission(
    typePermissions: TypePermissions,
    callback: ActivityResultLauncher<String>? = null
) {
    when (typePermissions) {
        TypePermissions.CONTACTS -> requestPermissionContacts(callback)
        TypePermissions.CAMERA -> requestPermissionCamera(callback)
        TypePermissions.LOCATION_BIG_DIALOG -> requestPermissionLocationBigDialog(callback)
        TypePermissions.LOCATION -> requestPermissionLocationSmallDialog(callback)
        TypePermissions.EXTERNAL_STORAGE -> requestPermissionExternalStorage(callback)
        TypePermissions.NOTIFICATIONS_BIG_DIALOG -> requestPermissionNotificationBigDialog(
            callback
        )
        TypePermissions.READ_EXTERNAL_STORAGE -> requestPermissionReadExternalStorage(callback)
        TypePermissions.NOTIFICATIONS -> requestPermissionNotification(callback)
    }
}

/** The same, called with the activity first: requestPermission(activity, type). */
@JvmName("requestPermissionOf") fun requestPermission(activity: Activity, type: TypePermissions, callback: ActivityResultLauncher<String>? = null) =
    activity.requestPermission(type, callback)

/**
 * Asks through the system dialog directly, with no explanation dialog first. When already granted
 * it only records that the user was asked.
 */
private fun Activity.requestPermissionNotification(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.NOTIFICATIONS)) {
        UserStorage.setAskUserNotification(true)
        return
    }

    // Before Android 13 notifications can only be enabled from the system settings
    val permission =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !checkIfPermissionExist(
            TypePermissions.NOTIFICATIONS
        )

    // False both on a first request and after "don't ask again", so the UserStorage flag is what
    // tells the two apart.
    val needExplanation =
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)

    // Example: Android 14, never asked → needExplanation false, flag false, permission false →
    // system request. Same device after a denial with "don't ask again" → flag true → settings
    // alert. Any version below 13 with notifications off → permission true → settings alert.
    if ((!needExplanation && UserStorage.getAskUserNotification()) || permission) {
        showAlertToSetting(
            getString(R.string.alert_notice),
            getString(R.string.permission_rationale_notification),
            callback
        )
    } else {
        // Uses request code 31 instead of the launcher, so the answer goes to the activity's
        // onRequestPermissionsResult, and callback only takes part if the settings alert is
        // closed.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            31
        )
        // Set after the first system request so the next call with no rationale due goes to
        // settings instead.
        UserStorage.setAskUserNotification(true)
    }
}

/**
 * Full-screen variant. When already granted on Android 13+, it still launches the launcher with
 * POST_NOTIFICATIONS, so the caller's result handler runs the same way as after a fresh grant.
 */
private fun Activity.requestPermissionNotificationBigDialog(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.NOTIFICATIONS)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callback?.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            val permission =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !checkIfPermissionExist(
                    TypePermissions.NOTIFICATIONS
                )
            if (permission) {
                showAlertToSetting(
                    getString(R.string.alert_notice),
                    getString(R.string.permission_rationale_notification),
                    callback
                )
            } else {
                callback?.launch("false")
            }
        }
        UserStorage.setAskUserNotification(true)
        return
    }

    // Full-screen dialog that cannot be cancelled, so it closes only through the Accept or Not now
    // handlers below, each of which dismisses it.
    val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar)
    dialog.apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(co.jalrevel.wallet.R.layout.fragment_contextual_notification_permission)
        show()
    }
    val tvAccept: TextView = dialog.findViewById(co.jalrevel.wallet.R.id.frgContNotPermTvAccept)
    val tvNoNow: TextView = dialog.findViewById(co.jalrevel.wallet.R.id.frgContNotPermTvNotNow)

    // Reads the rationale at tap time, not when the dialog opened, so it reflects the state at the
    // moment of the tap.
    tvAccept.setOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
        if (!needExplanation && UserStorage.getAskUserNotification()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.permission_rationale_notification), callback
            )
        } else {
            // Below Android 13 there is no runtime prompt for notifications, so the launcher is
            // skipped and the only route is the settings page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                callback?.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                val permission =
                    !checkIfPermissionExist(
                        TypePermissions.NOTIFICATIONS
                    )
                if (permission) {
                    showAlertToSetting(
                        getString(R.string.alert_notice),
                        getString(R.string.permission_rationale_notification),
                        callback
                    )
                }
            }
            UserStorage.setAskUserNotification(true)
        }
        dialog.dismiss()
    }
    // The not_now resource is parsed as HTML with flags 0 (legacy mode) so markup in the string
    // renders.
    tvNoNow.text =
        HtmlCompat.fromHtml(tvNoNow.resources.getString(co.jalrevel.wallet.R.string.not_now), 0)
    // Declining hands "false" to the launcher so the caller can continue without the permission.
    tvNoNow.setOnClickListener {
        callback?.launch("false")
        dialog.dismiss()
    }
    return
}

/**
 * Asks for fine and coarse location together with code 34 when fine is not granted. The
 * location-solver call below runs whether or not the request was made, and requestPermissions does
 * not wait for the user's answer, so it runs before the user answers any prompt.
 */
fun Activity.requestPermissionLocation() {
    if (checkIfPermissionExist(TypePermissions.LOCATION)) {
        UserStorage.setAskUserLocation(true)
    } else {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE
        )
    }
    val activity = this
    // Only WalletAppCompatActivity has a locationViewModel; other activities get the permission
    // request alone.
    if (activity is WalletAppCompatActivity) {
        activity.locationViewModel.checkLocationSolver(true, activity as AppCompatActivity) {
            activity.locationViewModel.requestDeviceLocation()
        }
    }
}

/**
 * When already granted it forwards READ_CONTACTS to the launcher so the caller's result handler
 * runs the same way as after a grant.
 */
private fun Activity.requestPermissionContacts(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.CONTACTS)) {
        callback?.launch(Manifest.permission.READ_CONTACTS)
        return
    }
    val alert = AlertJalrevel.create(
        this,
        getString(R.string.title_contact_permission),
        getString(R.string.message_contact_permission),
        getString(R.string.accept),
        getString(R.string.cancel),
        imageResource = R.drawable.ic_info
    )
    // Cancel only closes the dialog; unlike the camera flow, the launcher gets no "false" here.
    alert.negativeButtonOnClickListener {
        alert.dismiss()
    }
    alert.positiveButtonOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
        // The settings alert gets no launcher here, so its Close button notifies nobody.
        if (!needExplanation && UserStorage.getAskUserContact()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.permission_rationale_contact)
            )
        } else {
            callback?.launch(Manifest.permission.READ_CONTACTS)
            UserStorage.setAskUserContact(true)
        }
        alert.dismiss()
    }
    alert.visibilityInputLayout = false
    alert.show()
}

/**
 * Same shape as the contacts flow, but Cancel also sends "false" to the launcher.
 */
private fun Activity.requestPermissionCamera(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.CAMERA)) {
        callback?.launch(Manifest.permission.CAMERA)
        return
    }
    val alert = AlertJalrevel.create(
        this,
        getString(R.string.title_contact_camera),
        getString(R.string.message_camera_permission),
        getString(R.string.accept),
        getString(R.string.cancel),
        imageResource = R.drawable.ic_info
    )
    alert.negativeButtonOnClickListener {
        callback?.launch("false")
        alert.dismiss()
    }
    alert.positiveButtonOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
        if (!needExplanation && UserStorage.getAskUserCamera()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.permission_rationale_camera)
            )
        } else {
            callback?.launch(Manifest.permission.CAMERA)
            UserStorage.setAskUserCamera(true)
        }
        alert.dismiss()
    }
    alert.visibilityInputLayout = false
    alert.show()
}

/**
 * Grant is judged on ACCESS_FINE_LOCATION alone, the same permission launched, and the asked flag
 * is set even when no prompt was shown.
 */
private fun Activity.requestPermissionLocationBigDialog(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.LOCATION)) {
        callback?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        UserStorage.setAskUserLocation(true)
        return
    }

    val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar)
    dialog.apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(R.layout.fragment_contextual_location_permission)
        show()
    }

    // These ids have to exist in fragment_contextual_location_permission; findViewById runs after
    // show() so the content view is already set.
    val tvAccept: TextView = dialog.findViewById(R.id.text_accept)
    val tvNoNow: TextView = dialog.findViewById(R.id.text_not_now)

    tvAccept.setOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (!needExplanation && UserStorage.getAskUserLocation()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.permission_rationale_location),
                callback
            )
        } else {
            // Only FINE is requested through the launcher here, while requestPermissionLocation
            // asks for fine and coarse together.
            callback?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            UserStorage.setAskUserLocation(true)
        }
        dialog.dismiss()
    }

    tvNoNow.text = HtmlCompat.fromHtml(tvNoNow.resources.getString(R.string.not_now), 0)
    tvNoNow.setOnClickListener {
        callback?.launch("false")
        dialog.dismiss()
    }


    return
}

/**
 * Unlike the other flows, acceptance goes through requestPermissionLocation instead of the
 * launcher, so the launcher only hears "false", either from Cancel here or from Close in the
 * settings alert.
 */
private fun Activity.requestPermissionLocationSmallDialog(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.LOCATION)) {
        // Already granted: requestPermissionLocation skips the system request and goes straight to
        // the location-solver step.
        requestPermissionLocation()
        return
    }
    val alert = AlertJalrevel.create(
        this,
        getString(R.string.title_location_permission),
        getString(R.string.message_location_permission),
        getString(R.string.accept),
        getString(R.string.cancel),
        imageResource = R.drawable.ic_info
    )
    alert.negativeButtonOnClickListener {
        alert.dismiss()
        callback?.launch("false")
    }
    alert.positiveButtonOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (!needExplanation && UserStorage.getAskUserLocation()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.permission_rationale_location),
                callback
            )
        } else {
            requestPermissionLocation()
            UserStorage.setAskUserLocation(true)
        }
        alert.dismiss()
    }
    alert.visibilityInputLayout = false
    alert.show()
}

/**
 * Write and read storage share the single getAskExternalStorage flag, so asking for one counts as
 * having asked for the other when choosing between the system prompt and settings.
 */
private fun Activity.requestPermissionExternalStorage(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.EXTERNAL_STORAGE)) {
        callback?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return
    }
    val alert = AlertJalrevel.create(
        this,
        getString(R.string.title_external_storage_permission),
        getString(R.string.message_external_storage_permission),
        getString(R.string.accept),
        getString(R.string.cancel),
        imageResource = R.drawable.ic_info
    )
    alert.negativeButtonOnClickListener {
        alert.dismiss()
    }
    alert.positiveButtonOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The settings alert reuses the same explanation text as the first dialog.
        if (!needExplanation && UserStorage.getAskExternalStorage()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.message_external_storage_permission)
            )
        } else {
            callback?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            UserStorage.setAskExternalStorage(true)
        }
        alert.dismiss()
    }
    alert.visibilityInputLayout = false
    alert.show()
}

private fun Activity.requestPermissionReadExternalStorage(callback: ActivityResultLauncher<String>?) {
    if (checkIfPermissionExist(TypePermissions.READ_EXTERNAL_STORAGE)) {
        callback?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        return
    }
    val alert = AlertJalrevel.create(
        this,
        getString(R.string.title_external_storage_permission),
        getString(R.string.message_external_storage_permission),
        getString(R.string.accept),
        getString(R.string.cancel),
        imageResource = R.drawable.ic_info
    )
    alert.negativeButtonOnClickListener {
        alert.dismiss()
    }
    alert.positiveButtonOnClickListener {
        val needExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!needExplanation && UserStorage.getAskExternalStorage()) {
            showAlertToSetting(
                getString(R.string.alert_notice),
                getString(R.string.message_external_storage_permission)
            )
        } else {
            callback?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            UserStorage.setAskExternalStorage(true)
        }
        alert.dismiss()
    }
    alert.visibilityInputLayout = false
    alert.show()
}

/**
 * Exhaustive over TypePermissions; each dialog variant maps to the same permission as its plain
 * type. Location counts as granted only with ACCESS_FINE_LOCATION, so a coarse-only grant returns
 * false.
 */
fun Context.checkIfPermissionExist(typePermissions: TypePermissions): Boolean = when (typePermissions) {
    TypePermissions.LOCATION_BIG_DIALOG,TypePermissions.LOCATION -> {
        ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    TypePermissions.CONTACTS -> {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }
    TypePermissions.CAMERA -> {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }
    TypePermissions.EXTERNAL_STORAGE -> {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
    TypePermissions.READ_EXTERNAL_STORAGE -> {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
    TypePermissions.NOTIFICATIONS,TypePermissions.NOTIFICATIONS_BIG_DIALOG -> {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Settings opens the app's details page and Close sends "false" to the launcher when one is given;
 * both buttons dismiss the alert.
 */
fun Context.showAlertToSetting(
    title: String,
    message: String,
    callback: ActivityResultLauncher<String>? = null
) {
    val alert = AlertJalrevel.create(
        this,
        title,
        message,
        getString(R.string.settings),
        getString(R.string.close),
        imageResource = R.drawable.icoin_faceups
    )
    alert.negativeButtonOnClickListener {
        callback?.launch("false")
        alert.dismiss()
    }
    alert.positiveButtonOnClickListener {
        openSettingLocationDevice()
        alert.dismiss()
    }
    alert.visibilityInputLayout = false
    alert.show()
}

/**
 * Despite the name, it opens this app's details page (package URI built from packageName), where
 * every permission can be toggled, not a location screen.
 */
fun Context.openSettingLocationDevice() {
    with(Intent()) {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        this.data = Uri.fromParts("package", packageName, null)
        startActivity(this)
    }
}

/**
 * The three checks below are thin wrappers over checkIfPermissionExist for a fixed type.
 */
fun Activity.checkPermissionLocation(): Boolean {
    return checkIfPermissionExist(TypePermissions.LOCATION)
}

fun Activity.checkPermissionNotifications(): Boolean {
    return checkIfPermissionExist(
        TypePermissions.NOTIFICATIONS
    )
}

fun Activity.checkPermissionCamera(): Boolean {
    return checkIfPermissionExist(
        TypePermissions.CAMERA
    )
}

/** The same, called with the context first: checkIfPermissionExist(context, type). */
@JvmName("checkIfPermissionExistIn") fun checkIfPermissionExist(context: Context, type: TypePermissions): Boolean = context.checkIfPermissionExist(type)
