/*
 * Gson-mapped reply saying whether the push event was accepted, false by default.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class PushIdentificationResponse(
    @SerializedName("accepted") val accepted: Boolean = false,
)
