/*
 * Carries refreshed session and user tokens plus PIN attempt counters and recovery options; as a
 * plain class, equality is by reference.
 */
package co.jalrevel.wallet.entities

class RefreshSessionToken(
    var sessionToken: String,
    var userToken: String,
    var allowedPinAttempts: Int,
    var pinCheckFailedAttempts: Int,
    var showCallOption: Boolean? = false,
    var contactNumber: String? = null,
    var showSendResetPinEmailOption: Boolean? = false,
    var shouldUpdatePin: Boolean? = false,
    var pinRequest: PinRequest?
)
