/*
 * Gson-mapped body for a push event, where event_type defaults to OPEN.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class PushIdentificationRequest(
    @SerializedName("event_type") val eventType: String = "OPEN",
    @SerializedName("push_id") val pushId: String = "",
)
