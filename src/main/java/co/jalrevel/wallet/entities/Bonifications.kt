/*
 * Wraps the list of Bonification groups in one value object.
 */
package co.jalrevel.wallet.entities

data class Bonifications (
    val bonifications: List<Bonification>
)
