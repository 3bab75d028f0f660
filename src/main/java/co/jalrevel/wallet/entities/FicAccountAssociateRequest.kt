/*
 * Carries one account identification value, possibly null, for an association request.
 */
package co.jalrevel.wallet.entities

data class FicAccountAssociateRequest(val ficAccountIdentification: String?)
