/*
 * Permission helpers for activities and contexts. The request functions check the current grant
 * first and call the system request only when it is missing. Location also depends on a stored
 * "ask user" flag and can then run the location flow of the hosting activity. Results arrive in
 * the activity's onRequestPermissionsResult under request codes 34 for location and 79 for
 * contacts. The settings alert lets the user open this app's details page to change permissions by
 * hand.
 */
@file:JvmName("PermissionsKt")

package co.jalrevel.wallet.extentions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel

private val runningQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q


fun Activity.requestPermission(typePermissions: TypePermissions){
    when (typePermissions) {
        TypePermissions.LOCATION -> requestPermissionLocation()
        TypePermissions.CONTACTS -> requestPermissionContacts()
    }
}

fun Activity.requestPermissionLocation() {
    // When location is already granted, the stored flag is set to true so later calls may prompt
    // again if the grant is revoked.
    if (checkIfPermissionExist(TypePermissions.LOCATION)) {
        UserStorage.setAskUserLocation(true)
    } else {
        val askUserLocation = UserStorage.getAskUserLocation()
        val permissions = listOf<String>(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION).toTypedArray()
        // A false stored flag suppresses the system prompt, so the user is not asked again.
        if (askUserLocation) {
            // 34 is the request code of the location permission result
            ActivityCompat.requestPermissions(
                this,
                permissions,
                34
            )
        }
    }

    // This runs whether or not permission was granted or requested; the view model's solver
    // decides whether to fetch the device location.
    if (this is WalletAppCompatActivity){
        locationViewModel.checkLocationSolver(true, this) {
            locationViewModel.requestDeviceLocation()
        }
    }

}


fun Activity.requestPermissionContacts() {
    if (checkIfPermissionExist(TypePermissions.CONTACTS).not()){
        val permission = listOf<String>(android.Manifest.permission.READ_CONTACTS).toTypedArray()
        // 79 is the request code of the contacts permission result
        ActivityCompat.requestPermissions(
                this,
                permission,
                79
        )
    }
}

fun Context.checkIfPermissionExist(typePermissions: TypePermissions) : Boolean {
    return when (typePermissions) {
        // Only fine location is checked, so a coarse-only grant counts as not granted and leads to
        // a new request.
        TypePermissions.LOCATION -> return (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION))
        TypePermissions.CONTACTS -> return (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS))
    }
}


fun Context.showAlertToSetting(title: String, message: String) {
    // The positive button is labelled settings and the negative one close; both dismiss the alert
    // once their action is done.
    val alert = AlertJalrevel.Companion.create(this, title, message, getString(R.string.settings), getString(R.string.close), null, R.drawable.icoin_faceups)
    alert.negativeButtonOnClickListener {
        alert.dismiss()
    }
    alert.positiveButtonOnClickListener {
        openSettingLocationDevice()
        alert.dismiss()
    }
    // The input field is hidden because this alert only shows a message.
    alert.setVisibilityInputLayout(false)
    alert.show()
}

fun Context.openSettingLocationDevice(){
    val intent = Intent()
    // This is the standard app-details settings action, and the package URI on the next lines
    // points it at this app rather than the system location screen.
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}
