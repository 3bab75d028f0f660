/*
 * Wraps the logout reply's message, which Gson reads from the JSON key "message"; it defaults to
 * null.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
        @SerializedName("message")
        var message: String? = null
)
