/*
 * One adapter row: layout id used as view type, value, selection flag.
 */
package co.jalrevel.wallet.ui.authenticate.ficValidation

import java.io.Serializable

class ItemValidationAdapter(
    var id: String,
    var resource: Int,
    var value: Any,
    var isSelected: Boolean = false
) : Serializable
