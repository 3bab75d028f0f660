/*
 * Pairs a PIN validation message with an optional drawable that shows its status.
 */
package co.jalrevel.wallet.entities

import android.graphics.drawable.Drawable

data class PinValidationItem(
        var message: String,
        var status: Drawable? = null
)
