package co.jalrevel.wallet.entities

/**
 * The answer to a password reset request: the (masked) e-mail the code was sent to.
 */
class RecoveryPasswordEmailResponse {
    lateinit var status: WalletStatusResponse
    lateinit var data: Data

    class Data {
        var email: String = ""
    }
}
