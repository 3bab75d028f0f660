/*
 * Models the product list's rows: a section header, a quick-access entry or a pyos entry. id reads
 * the id of whichever model the row wraps, so rows can be matched without checking their kind.
 */
package co.jalrevel.wallet.ui.products

sealed class PyosItem() {
    class Section(val value: PyosSectionModel) : PyosItem()
    class PyosQuickAccess(val value: PyosQuickAccessModel) : PyosItem()
    class Pyos(val value: PyosViewModel) : PyosItem()

    val id: String
        get() = when (this) {
            is Pyos -> value.id
            is Section -> value.id
            is PyosQuickAccess -> value.id
        }
}
