/*
 * Wraps a single required Boolean flag named qualified, with no default.
 */
package co.jalrevel.wallet.entities

data class Qualified(
    val qualified: Boolean
)
