/*
 * Pairs a Promotion.PaymentMethodSettings value with an Account in one immutable value.
 */
package co.jalrevel.wallet.entities

data class SettingAccount(
    val setting: Promotion.PaymentMethodSettings,
    val account: Account
)
