/*
 * Static helpers for the wallet app, held in a companion object so callers need no instance. They
 * cover two feature flags read from SystemStorage, sorting and storing promotion purchases,
 * package and GPS checks, masking and trimming strings, opening URLs through a chooser, filtering
 * deep links through DeepLink and an age check.
 */
package co.jalrevel.wallet.util

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri

import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class AppUtils {
    companion object {
        /**
         * Both flags are read once, when the companion object is first initialized, and keep that
         * value unless reassigned.
         */
        var onBoardingFlowAvailable = SystemStorage.getFeatureFlagByName("mobileClaroPayOnboardingFlow")
        var isPinValidationsAvailable = SystemStorage.getFeatureFlagByName("mobileValidationsPinResetEnabled")

        /**
         * Sorts the caller's list in place, newest createdAt first, before saving it with
         * UserStorage; each comparison parses both timestamps, so an unparseable createdAt throws
         * mid-sort.
         */
        fun updateStorage(promotionPurchases: ArrayList<PromotionPurchase>) {
            // newest first
            promotionPurchases.sortWith { lhs, rhs ->
                val ldt: DateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(lhs.createdAt)
                val rdt: DateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(rhs.createdAt)
                // A later left item returns -1 and moves forward; equal instants return 0.
                if (rdt.isBefore(ldt)) {
                    -1
                } else {
                    if (ldt.isBefore(rdt)) {
                        1
                    } else {
                        0
                    }
                }
            }
            UserStorage.setTransactions(promotionPurchases)
        }

        @Suppress("DEPRECATION")
        fun isAnAppInstalled(context: Context, appPackageName: String): Boolean {
            var isInstalled: Boolean
            try {
                // Throws when the package is unknown; any exception here is reported as not
                // installed.
                context.packageManager.getApplicationInfo(appPackageName, 0)
                isInstalled = true
            } catch (e: Exception) {
                isInstalled = false
            }
            return isInstalled
        }

        // keeps the first two and the last character, masking the rest with '*'
        fun ocultarCaracteres(text: String): String {
            // For "abcdef" the loops add "ab", then "***", then "f", giving "ab***f"; text shorter
            // than two characters throws in the first loop.
            val lengthString = text.length
            val linkString = StringBuilder()
            for (i in 0..1) {
                linkString.append(text[i])
            }
            for (i in 2 until lengthString - 1) {
                linkString.append("*")
            }
            linkString.append(text[lengthString - 1]).toString()
            return linkString.toString()
        }

        fun extractLastCharacters(cadena: String, numberOfCharacters: Int): String {
            val longitud = cadena.length
            // For "12345678" and 4 this returns "5678"; a count above the length gives a negative
            // start index and throws.
            return cadena.substring(longitud - numberOfCharacters, longitud)
        }

        fun isGPSEnable(context: Context): Boolean {
            val locationManager: LocationManager = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun openOnWebBrowser(context: Context, url: String): Boolean {
            val finalUrl: String
            if (url.contains("http") || url.contains("https")) {
                finalUrl = url
            } else {
                finalUrl = "https://$url"
            }
            val link: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
            link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val intent: Intent = Intent.createChooser(link, "Selecciona aplicativo para comenzar")
            // A failed launch is only logged, and the method returns true in either case.
            try {
                context.startActivity(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return true
        }

        fun validateDeeplinkOnIntent(url: String): String? {
            val uri: Uri = Uri.parse(url)
            val scheme = uri.scheme
            val host = uri.host
            val path: Int = uri.pathSegments.size
            // Internal links and links DeepLink does not manage both yield null; only the rest are
            // parsed, and the operation is read after analizeDataString has seen the url.
            if (DeepLink.isInternalLink(scheme, host)) {
                return null
            }
            if (!DeepLink.mustManageDeepLink(scheme, host)) {
                return null
            }
            DeepLink.analizeDataString(url)
            return DeepLink.getOperation()
        }

        fun userIsAdult(dateBirth: String): Boolean {
            val fmt: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // dateBirth must match yyyy-MM-dd or parsing throws; Period.between counts whole
            // years, so a birthday one day short of the eighteenth anniversary gives 17 and false.
            val birthday: LocalDate = LocalDate.parse(dateBirth, fmt)
            val today: LocalDate = LocalDate.now()
            val diff: Period = Period.between(birthday, today)
            return diff.years >= 18
        }
    }
}
