/*
 * Callbacks for list rows that default to no-ops, so implementers override only what they need.
 */
package co.jalrevel.wallet.util.view

import android.view.View
import co.jalrevel.wallet.entities.TypeAccount

interface OnItemClickListener<T> {
    fun onItemSelected(item: T, control: View? = null) {}

    fun onActionSelected(action: TypeAccount) {}
}
