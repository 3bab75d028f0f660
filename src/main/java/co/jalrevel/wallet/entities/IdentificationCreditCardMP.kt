/*
 * Pairs an identification type with its number, both mutable strings.
 */
package co.jalrevel.wallet.entities

data class IdentificationCreditCardMP(var type: String, var number: String)
