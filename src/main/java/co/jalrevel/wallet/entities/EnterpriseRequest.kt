/*
 * Carries the pyosSlug, a nullable companyId and a required reference.
 */
package co.jalrevel.wallet.entities

data class EnterpriseRequest(
    val pyosSlug: String,
    val companyId: String?,
    val reference: String
)
