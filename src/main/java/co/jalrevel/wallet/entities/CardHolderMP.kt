/*
 * Mutable pairing of a card holder's name with their identification data.
 */
package co.jalrevel.wallet.entities

data class CardHolderMP (var name: String, var identification: IdentificationCreditCardMP)
