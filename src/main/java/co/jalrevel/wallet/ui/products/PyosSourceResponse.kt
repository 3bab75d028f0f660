/*
 * Carries three Promotion lists together as one value: all, pyos and quick-access entries.
 */
package co.jalrevel.wallet.ui.products

import co.jalrevel.wallet.entities.Promotion

data class PyosSourceResponse(val allList: List<Promotion>, val pyosList: List<Promotion>, val pyosQuickAccessList: List<Promotion>) {
}
