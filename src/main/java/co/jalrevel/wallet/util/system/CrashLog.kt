/*
 * Thin wrappers over Firebase Crashlytics: logException records a throwable as a non-fatal report,
 * and log adds a breadcrumb message, skipping null messages.
 */
package co.jalrevel.wallet.util.system

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashLog {

    companion object {

        fun logException(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        fun log(message: String?) {
            if(message != null) {
                FirebaseCrashlytics.getInstance().log(message);
            }
        }
    }
}
