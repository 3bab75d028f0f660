/*
 * Gson fills these mutable fields from the JSON keys named in the annotations, including the
 * snake_case redirect_url and status_code; every field has a default, so missing keys stay false,
 * empty or 0.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class EwalletGetFormResponse(
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("redirect_url")
    var redirect_url: String = "",
    @SerializedName("status_code")
    var status_code: Int = 0
) {
}
