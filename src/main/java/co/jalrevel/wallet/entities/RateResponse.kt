/*
 * Gson maps the JSON key message onto a mutable string defaulting to empty.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class RateResponse(
    @SerializedName("message")
    var message: String = ""
)
