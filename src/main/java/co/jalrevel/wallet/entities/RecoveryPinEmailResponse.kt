/*
 * An e-mail and a shouldUpdatePin flag; both stay null until they are set.
 */
package co.jalrevel.wallet.entities

class RecoveryPinEmailResponse {
    var email: String? = null
    var shouldUpdatePin: Boolean? = null
}
