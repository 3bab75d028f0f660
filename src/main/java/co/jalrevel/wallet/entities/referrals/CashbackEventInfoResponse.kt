/*
 * Holds a cashback event reply that Gson fills by mapping snake_case JSON keys onto camelCase
 * Kotlin properties.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class CashbackEventInfoResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("minimum_purchase_amount")
    val minimumPurchaseAmount: String,

    @SerializedName("time_between_regis_tx")
    val timeBetweenRegisTx: Int
)
