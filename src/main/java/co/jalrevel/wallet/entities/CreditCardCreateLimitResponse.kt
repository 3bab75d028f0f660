/*
 * Every field has a default, so Kotlin generates a no-arg constructor and Gson leaves missing JSON
 * keys at false, 0 or empty.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class CreditCardCreateLimitResponse(
    @SerializedName("canAddMoreCards")
    val canAddMoreCards: Boolean = false,
    @SerializedName("cardsLimit")
    val cardsLimit: Int = 0,
    @SerializedName("status")
    val status: String = ""
)
