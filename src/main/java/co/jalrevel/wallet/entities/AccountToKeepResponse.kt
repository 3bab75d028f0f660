/*
 * Response body that Gson maps from the message, migration_begins and return_to_login JSON keys.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class AccountToKeepResponse(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("migration_begins")
    val migrationBegins: Boolean = false,
    @SerializedName("return_to_login")
    val returnToLogin: Boolean = false
)
