/*
 * Holds a miniapp's URL, which may be null.
 */
package co.jalrevel.wallet.entities

data class MiniappInfo(
    val miniappUrl: String?
)
