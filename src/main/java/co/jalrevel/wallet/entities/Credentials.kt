package co.jalrevel.wallet.entities

/**
 * A login: the phone with either a password, a Facebook access token or a PIN; tempToken is the
 * token of the validated SMS code.
 */
data class Credentials(
    var phoneNumber: String?,
    var password: String?,
    var tempToken: String?,
    var accessToken: String?,
    var pin: String?
)
