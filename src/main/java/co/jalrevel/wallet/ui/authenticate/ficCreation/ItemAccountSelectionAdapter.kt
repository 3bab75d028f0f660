/*
 * One adapter row: layout id used as view type, and the value bound to it.
 */
package co.jalrevel.wallet.ui.authenticate.ficCreation

import java.io.Serializable

class ItemAccountSelectionAdapter(
    var id: String,
    var resource: Int,
    var value: Any
) : Serializable
