/*
 * Every field is nullable and defaults to an empty string, so it can be built from any subset of
 * values.
 */
package co.jalrevel.wallet.entities

data class OtpResponse(
    var successMessage: String? = "",
    var title: String? = "",
    var message: String? = "",
    var button_label: String? = "",
    var icon_url: String? = ""
)
