/*
 * Links Firebase Cloud Messaging to the Breinify SDK. initBreinify sets Breinify up with the
 * application and activity and sets the default notification channel. onMessageReceived passes
 * only Breinify push messages to the SDK, first initializing it with a null activity because it
 * only has an Application. initToken fetches the FCM token asynchronously and registers it with
 * Breinify along with any stored user details.
 */
package co.jalrevel.wallet.util.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.system.UserStorage
import com.brein.api.Breinify
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging

class BreinifyImp {
    companion object {
        fun onMessageReceived(
            remoteMessage: RemoteMessage,
            application: Application?,
            context: Context,
        ) {
            // Other messages are left alone; this method does nothing for them.
            if (Breinify.isBreinifyPushNotificationMessage(remoteMessage)) {
                Breinify.initialize(
                    application,
                    null, //activity
                    "YOUR_BREINIFY_API_KEY",
                    "YOUR_BREINIFY_SECRET"
                )
                Breinify.onMessageReceived(context, remoteMessage)
            }
        }

        fun initBreinify(activity: Activity) {
            Breinify.initialize(
                activity.application,
                activity,
                "YOUR_BREINIFY_API_KEY",
                "YOUR_BREINIFY_SECRET"
            )
            // Takes string resource ids for the channel id and display name, not resolved strings.
            Breinify.configureNotificationDefaultChannel(
                R.string.default_notification_channel_id,
                R.string.default_notification_channel_name
            )
        }

        fun initToken() {
            Firebase.messaging.token.addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    Log.w(
                        "BrenifyImp",
                        "Fetching FCM registration token failed",
                        task.exception
                    )
                    // On failure the token is never sent to Breinify.
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result
                // Values are nullable; if no user is stored, the map stays empty and the token is
                // still registered.
                val metaData: HashMap<String, String?> = HashMap()
                val infoUser = UserStorage.getUserData()
                infoUser?.let {
                    metaData["firstName"] = infoUser.firstName
                    metaData["lastName"] = infoUser.lastName
                    metaData["phone"] = infoUser.phoneNumber
                    metaData["email"] = infoUser.email
                }

                // Runs inside the completion callback, so it happens only after a successful token
                // fetch.
                Breinify.initWithDeviceToken(token, metaData)
            }
        }
    }
}
