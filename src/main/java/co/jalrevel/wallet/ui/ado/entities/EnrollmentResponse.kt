/*
 * Holds an enrollment reply: a message and a URL, either possibly null.
 */
package co.jalrevel.wallet.ui.ado.entities

data class EnrollmentResponse(
    val message: String?,
    val url: String?,
)
