/*
 * Inflates a layout with this ViewGroup as the parent for layout params but without attaching it,
 * so the caller must add it.
 */
package co.jalrevel.wallet.extentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflater(layout: Int): View {
    return LayoutInflater.from(this.context).inflate(layout, this, false)
}
