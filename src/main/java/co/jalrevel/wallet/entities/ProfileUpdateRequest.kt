/*
 * Immutable set of e-mail, first name and last name, none of them nullable.
 */
package co.jalrevel.wallet.entities

data class ProfileUpdateRequest(
    val email: String,
    val firstName: String,
    val lastName: String
)
