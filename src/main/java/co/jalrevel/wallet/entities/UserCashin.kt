/*
 * Holds a cash-in agreement and reference with optional HTML instructions; implements Serializable
 * so it can be Java-serialized.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class UserCashin(
    val instructionsHtml: String?,
    val cashinAgreement: String,
    val cashinReference: String,
    val displayHtml: Boolean
) : Serializable
