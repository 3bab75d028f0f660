package co.jalrevel.wallet.entities

/**
 * A company where the user can pay in cash to load the wallet.
 */
data class EnterprisePromotion(
    val slug: String?,
    val name: String?
)
