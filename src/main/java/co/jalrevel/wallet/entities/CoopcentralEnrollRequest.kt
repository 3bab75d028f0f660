/*
 * Holds three nullable text fields, and being Serializable lets an instance be passed whole.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class CoopcentralEnrollRequest(
    val identificationIssuedAt: String?,
    val sex: String?,
    val dateOfBirth: String?
): Serializable
