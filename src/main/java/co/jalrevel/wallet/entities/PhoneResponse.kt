/*
 * Holds only a status; reading it before it is set throws UninitializedPropertyAccessException.
 */
package co.jalrevel.wallet.entities

class PhoneResponse {
    lateinit var status: WalletStatusResponse
}
