package co.jalrevel.wallet.entities

/**
 * Adds to the wallet a card already tokenised by the card API: only its secure token travels.
 */
class CreditCardWallet {
    var secureToken: String? = null

    companion object {
        fun create(secureToken: String?): CreditCardWallet {
            val creditCardWallet = CreditCardWallet()
            creditCardWallet.secureToken = secureToken
            return creditCardWallet
        }
    }
}
