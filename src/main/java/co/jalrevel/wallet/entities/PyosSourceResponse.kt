/*
 * Bundles three separate Promotion lists into one value, each required.
 */
package co.jalrevel.wallet.entities

data class PyosSourceResponse(
    val allList: List<Promotion>,
    val pyosList: List<Promotion>,
    val pyosQuickAccessList: List<Promotion>
)
