/*
 * Carries a promotion slug, a payment account token and an integer amount.
 */
package co.jalrevel.wallet.entities

data class CreateUserCashinRequest(
    val promotionSlug: String,
    val paymentAccountToken: String,
    val amount: Int
)
