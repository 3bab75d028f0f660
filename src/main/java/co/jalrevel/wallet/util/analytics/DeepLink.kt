/*
 * Parses incoming link URIs into shared static state held in the companion object. The host picks
 * the branch. Internal links split their path into a slug, an optional product id and a trailing
 * URL-safe base64 JSON segment decoded into a Payload. Payment links supply an alias and an
 * optional amount, which are packed into a Payload built from fixed JSON. Every analyze call
 * overwrites only the fields it touches, so the getters return a mix of the latest values. clean()
 * resets that state, and encodePayloadToBase64 performs the inverse of the private decode step.
 */
package co.jalrevel.wallet.util.analytics

import android.net.Uri
import android.util.Base64
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException

class DeepLink {

    companion object {

        const val WEB_VIEW = "WV"
        const val MY_ACCOUNT = "MY_ACCOUNT"
        const val PAYMENT_METHOD_ADD_DE = "PM_ADD_DE"
        const val PAYMENT_METHOD_ADD_FIC_AYV = "PM_ADD_FIC_AYV"
        const val PAYMENT_METHOD = "PM"
        const val PAYMENT_METHOD_LIST = "PM_LIST"
        const val USER_INTENTION = "UI"
        const val GENERAL = "GNR"

        const val ACT_HELP = "ACT_HELP"
        const val ACT_ABOUT = "ACT_ABOUT"
        const val ACT_PERFIL = "ACT_PERFIL"
        const val ACT_REFERRAL = "ACT_REFERRAL"

        const val UI_ADD_CC = "UI_ADD_CC"
        const val UI_ADD_DE = "UI_ADD_DE"
        const val UI_ADD_FIC_AYV = "UI_ADD_FIC_AYV"
        const val UI_ADD_CATS = "UI_ADD_CATS"
        const val UI_ADD_MERCHANT_OPTIONS = "UI_ADD_MERCHANT_OPTIONS"
        const val UI_ADD_DISBURSEMENT_OPTIONS = "UI_ADD_DISBURSEMENT_OPTIONS"

        const val PROMOTION_PURCHASE = "PROPUR"
        const val PAYMENT_REQUEST = "PR"
        const val TRANSFER_SLUG = "pagos_qr"

        const val SQUEME_HTTPS = "https"

        const val INTERNAL_LINK_JALREVEL = "w.jalrevel.co"
        const val INTERNAL_LINK_CLAROPAY = "w.claropayco.co"

        const val PAYMENT_LINK_JALREVEL = "pagos.jalrevel.co"
        const val PAYMENT_LINK_CLAROPAY = "pagos.claropayco.co"

        const val ATTRIBUTION_LINK_JALREVEL = "tpagaco.app.link"
        const val ATTRIBUTION_LINK_CLAROPAY = "claropayco.app.link"

        /**
         * Holds the last URI accepted by the internal or payment branch; other hosts leave the
         * earlier value in place, and JvmField exposes it to Java as a plain static field.
         */
        @SupportedURL
        @JvmField
        var deepLinkUri: Uri? = null
        /**
         * Both are overwritten by the analyze methods; productId starts empty and keeps its
         * previous value when no path segment supplies one.
         */
        private var payload: Payload? = null
        private var productId: String = ""

        /**
         * Uses exact, case-sensitive comparison: the schema must be "https" as Uri.getScheme()
         * gives it and the host must match exactly, so a null or differently cased host returns false.
         */
        fun isInternalLink(schema: String?, host: String?): Boolean =
            ((schema == SQUEME_HTTPS) && (host == INTERNAL_LINK_JALREVEL)) ||
                    ((schema == SQUEME_HTTPS) && (host == INTERNAL_LINK_CLAROPAY))

        fun isAttributionLink(schema: String?, host: String?): Boolean =
            ((schema == SQUEME_HTTPS) && (host == ATTRIBUTION_LINK_JALREVEL)) ||
                    ((schema == SQUEME_HTTPS) && (host == ATTRIBUTION_LINK_CLAROPAY))

        fun isPaymentLink(schema: String?, host: String?): Boolean =
            ((schema == SQUEME_HTTPS) && (host == PAYMENT_LINK_JALREVEL)) ||
                    ((schema == SQUEME_HTTPS) && (host == PAYMENT_LINK_CLAROPAY))

        /** The links the app handles itself: internal, attribution and payment links. */
        fun mustManageDeepLink(schema: String?, host: String?): Boolean =
            isInternalLink(schema, host) || isAttributionLink(schema, host) || isPaymentLink(schema, host)

        /**
         * Runs the full analysis, then prefers the product id carried inside the payload; when the
         * payload, its data or that id is null, it falls back to the path-derived productId, which
         * may be empty or left over from an earlier call.
         */
        fun getQRCode(url: String): String? {
            analizeDataString(url)
            return payload?.data?.productId ?: getProductId()
        }

        fun analizeDataString(deeplinkUrl: String?) {
            if (deeplinkUrl == null)
                return

            val dataUri = Uri.parse(deeplinkUrl)
            analyzeDataUri(dataUri)
        }

        fun analyzeDataUri(dataUri: Uri?) {
            if (dataUri == null)
                return

            // A URI with no host returns without touching any state, and unlisted hosts fall
            // through to the else branch with the same result.
            when (dataUri.host ?: return) {
                INTERNAL_LINK_JALREVEL,
                INTERNAL_LINK_CLAROPAY -> analyzeInternalUrl(dataUri)
                PAYMENT_LINK_JALREVEL,
                PAYMENT_LINK_CLAROPAY -> {
                    deepLinkUri = dataUri
                    val pathSegments = dataUri.pathSegments
                    // For path /shop1/5000 the item is "shop1" and the amount "5000"; for /shop1
                    // alone the amount is null; an empty path changes only deepLinkUri.
                    if (pathSegments.size >= 1) {
                        val item = pathSegments[0]
                        val amount = if (pathSegments.size >= 2) pathSegments[1] else null
                        productId = item
                        this.amount = amount
                        processPaymentUrl(item, amount)
                    }
                }
                else -> return
            }
        }

        private fun analyzeInternalUrl(dataUri: Uri) {
            deepLinkUri = dataUri
            CrashLog.log("deepLinkUri $deepLinkUri")
            LogJalreVel.d(TAG, "0 dataUri --- $deepLinkUri")
            if (dataUri.lastPathSegment == null)
                return

            // Null was ruled out just above, so this cast succeeds.
            val payloadEncoded = dataUri.lastPathSegment as String
            // The field is reassigned even when decoding fails, so a segment that does not decode
            // clears any earlier payload.
            payload = decode(payloadEncoded)

            val paths = ArrayList(dataUri.pathSegments)
            // Only a last segment that decodes to a Payload is stored as encodedPayload and
            // dropped from the list; otherwise every segment counts toward slug and product id.
            if (payload != null) {
                encodedPayload = dataUri.lastPathSegment
                paths.remove(dataUri.lastPathSegment)
            }

            // For /shop/42/<payload>, the list [shop, 42] gives slug "shop" and productId "42";
            // zero or three or more remaining segments leave both fields as they were.
            when (paths.size) {
                1 -> slug = paths[0]
                2 -> {
                    slug = paths[0]
                    productId = paths[1]
                }
            }
            LogJalreVel.d(TAG, "1 slug ------- $slug")
            LogJalreVel.d(TAG, "2 productId ---- $productId")
            LogJalreVel.d(TAG, "3 encodedPayload ---- $encodedPayload")
            LogJalreVel.d(TAG, "4 payload ---- $payload")

            if(payload != null) {
                LogJalreVel.d(TAG, "4 payload ---- ${payload?.metadata?.operation}")
                LogJalreVel.d(TAG, "4 payload ---- ${payload?.data?.token}")
                payload?.data?.paymentMethodView?.let {
                    LogJalreVel.d(TAG, "4 payload ---- PaymentMethod ${payload?.data?.paymentMethodView}")
                }
            }
        }

        /**
         * Assembles a nested JSON object holding the fixed TRANSFER_SLUG, the amount and the
         * alias, then has Gson map it onto Payload; a null amount is added as JSON null.
         */
        private fun processPaymentUrl(alias: String, amount: String?) {
            try {
                // Create the inner JSON object "m"
                val mObject = JsonObject().apply {
                    addProperty("o", TRANSFER_SLUG)
                }

                val dObject = JsonObject().apply {
                    addProperty("m", amount)
                    addProperty("al", alias)
                }

                // Create the larger 'payload' JSON object
                val payload = JsonObject().apply {
                    add("m", mObject)
                    add("d", dObject)
                }
                // Turn it into a Payload
                this.payload = Gson().fromJson(payload, Payload::class.java)

            } catch (e: JsonSyntaxException) {
                // When mapping fails, the earlier payload stays in place.
                LogJalreVel.e(TAG, "Error building JSON: ${e.message}")
            }
        }

        /**
         * Decodes the URL-safe base64 text as UTF-8 and maps it with Gson. Invalid base64 raises
         * IllegalArgumentException and invalid JSON raises JsonSyntaxException; both become null,
         * and Gson also returns null for empty text.
         */
        private fun decode(payloadEncoded: String): Payload? {
            return try {
                // decode base64 string
                val decodedBytes: ByteArray = Base64.decode(payloadEncoded, Base64.URL_SAFE)
                val decodedString = String(decodedBytes, charset("UTF-8"))

                // parse as a Payload and return it
                Gson().fromJson(decodedString, Payload::class.java)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }

        fun encodePayloadToBase64(payload: Payload): String? =
            try {
                val json = Gson().toJson(payload)
                val bytes = json.toByteArray(charset("UTF-8"))
                // Line breaks that encodeToString inserts without NO_WRAP are removed so the
                // result fits in one path segment, the form decode reads; padding is kept.
                Base64.encodeToString(bytes, Base64.URL_SAFE).replace("\n", "")
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }

        /**
         * Only the first internal host is handled; every other host, including null, is ignored.
         */
        fun analyzeQRData(data: Uri?) {
            if (data == null)
                return

            when (data.host) {

                INTERNAL_LINK_JALREVEL -> analyzeInternalUrl(data)
            }
        }

        /**
         * Returns an empty string when there is no payload or metadata.
         */
        fun getOperation(): String = payload?.metadata?.operation.orEmpty()

        /** The push identification (the pri key) that the payload carries, or empty. */
        fun getPushIdentification(): String = payload?.data?.pri.orEmpty()

        /**
         * The slug is the first path segment
         *
         * https://w.jalrevel.co/:slug/:productId/:encryptedPayload
         *
         *  or
         *
         * https://w.jalrevel.co/:slug/:encryptedPayload
         *
         **/

        fun getSlug(): String {
            // slug is never null, so this returns the stored value either way.
            return if (slug.isEmpty()) "" else slug
        }


        /**
         * The productId is the second path segment
         *
         * https://w.jalrevel.co/:slug/:productId/:encryptedPayload
         *
         **/

        fun getProductId(): String {
            return productId
        }

        /**
         * The encodedPayload is the third path segment
         *
         * https://w.jalrevel.co/:slug/:productId/:encryptedPayload
         **/
        fun getEncodedPayload(): String {
            // Empty when no segment has decoded to a payload; clean() sets the field to an empty
            // string rather than null.
            return encodedPayload.orEmpty()
        }

        private var slug: String = ""
        private var encodedPayload: String? = null
        private val TAG = DeepLink::class.java.simpleName

        /**
         * Clears state only when the absolute gap between now and the stored last timestamp is at
         * most the session lifetime; a larger gap keeps everything. For example, with a 600000 ms
         * lifetime and a 700000 ms gap, it returns early.
         */
        fun clean() {
            val sessionLifetimeTimeStamp = UserStorage.getSessionLifetimeTimeStamp()
            val time = Math.abs(UserStorage.getUserLastTS() - System.currentTimeMillis())
            if (time > sessionLifetimeTimeStamp)
                return

            deepLinkUri = null
            slug = ""
            productId = ""
            encodedPayload = ""
            payload = null
            amount = null
        }

        @Retention(AnnotationRetention.SOURCE)
        private annotation class SupportedURL

        /**
         * Set by the payment-link branch, by clean() and by direct assignment; internal links
         * leave it unchanged.
         */
        var amount: String? = null

        fun getPayload(): Payload? {
            return payload
        }

        /**
         * Replaces the shared payload, which getQRCode, getOperation and getPayload read
         * afterwards.
         */
        fun setPayload(payload: Payload) {
            this.payload = payload
        }

    }
}
