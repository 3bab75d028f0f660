/*
 * Asks for three runtime permissions one after another, in a fixed order: location, then
 * notifications, then camera. When a request finishes, its launcher's callback starts the next
 * request, whatever the user answered. After the camera step, it re-checks all three and passes
 * the overall result to onPermissionsCompleted. The context must be a ComponentActivity, because
 * the launchers and the requests cast it to one.
 */
package co.jalrevel.wallet.ui.ado.helpers

import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.checkIfPermissionExist
import co.jalrevel.wallet.extentions.requestPermission

class PermissionHelper(
    private val context: Context,
    private val onPermissionsCompleted: (Boolean) -> Unit
) {

    // Launchers are registered on construction, before the activity is started.
    private val locationPermissionCallback: ActivityResultLauncher<String> =
        (context as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
            requestNextPermission(TypePermissions.NOTIFICATIONS_BIG_DIALOG)
        }

    /**
     * The grant result is ignored, so a denial here does not stop the chain; the camera request
     * still follows.
     */
    private val notificationsPermissionCallback: ActivityResultLauncher<String> =
        (context as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
            requestNextPermission(TypePermissions.CAMERA)
        }

    /**
     * This ends the chain; instead of the camera result alone, it reports the combined check of
     * all three permissions.
     */
    private val cameraPermissionCallback: ActivityResultLauncher<String> =
        (context as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
            onPermissionsCompleted(areAllPermissionsGranted())
        }

    fun startPermissionFlow() {
        requestNextPermission(TypePermissions.LOCATION_BIG_DIALOG)
    }

    private fun requestNextPermission(type: TypePermissions) {
        // Any type other than these three falls through to the camera launcher, so its result ends
        // the flow at once.
        val launcher = when (type) {
            TypePermissions.LOCATION_BIG_DIALOG -> locationPermissionCallback
            TypePermissions.NOTIFICATIONS_BIG_DIALOG -> notificationsPermissionCallback
            TypePermissions.CAMERA -> cameraPermissionCallback
            else -> cameraPermissionCallback
        }
        (context as ComponentActivity).requestPermission(type, launcher)
    }

    fun areAllPermissionsGranted(): Boolean {
        // The notifications permission counts only on API 33 (TIRAMISU) and up; on API 31 with
        // camera and location granted, this returns true.
        val isNotificationsRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        return (!isNotificationsRequired || context.checkIfPermissionExist(TypePermissions.NOTIFICATIONS_BIG_DIALOG)) &&
                context.checkIfPermissionExist(TypePermissions.CAMERA) &&
                context.checkIfPermissionExist(TypePermissions.LOCATION_BIG_DIALOG)
    }
}
