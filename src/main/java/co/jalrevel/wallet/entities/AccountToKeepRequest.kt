/*
 * Request body whose phone number Gson writes under the phone_number JSON key.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class AccountToKeepRequest(
    @SerializedName("phone_number")
    var phoneNumber: String = ""
)
