/*
 * Enumerates four account kinds; ordinals follow declaration order, starting with Finandina.
 */
package co.jalrevel.wallet.entities

enum class TypeAccount {
    Finandina,
    Fic,
    Credit,
    Coopcentral
}
