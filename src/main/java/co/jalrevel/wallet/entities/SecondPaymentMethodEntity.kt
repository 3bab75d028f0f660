/*
 * Holds a second payment method deserialized by Gson. Every property is nullable and defaults to
 * null, so a key missing from the JSON leaves its field null.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

/**
 * The promotionInfo property binds to the JSON key promotioInfo, so it only fills when the payload
 * uses that exact spelling.
 */
data class SecondPaymentMethodEntity(
    @SerializedName("pendingAmount") val pendingAmount: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("lastPayAmount") val lastPayAmount: String? = null,
    @SerializedName("promotioInfo") val promotionInfo: Promotion? = null,
    @SerializedName("secondPaymentMethodsList") val secondPaymentMethodsList: ArrayList<String>? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("token") val token: String? = null
)
