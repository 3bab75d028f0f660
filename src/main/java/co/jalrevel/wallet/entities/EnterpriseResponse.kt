/*
 * A Serializable record in which only instructionsHtml is nullable and may be omitted, while the
 * other four fields must be given.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class EnterpriseResponse(
    val instructionsHtml: String? = null,
    val companyName: String,
    val cashinAgreement: String,
    val cashinReference: String,
    val displayHtml: Boolean
) : Serializable
