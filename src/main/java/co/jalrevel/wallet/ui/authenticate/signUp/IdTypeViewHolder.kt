/*
 * Caches a row's text and image views so IdTypesAdapter can bind a recycled row through its tag
 * without looking them up again.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

class IdTypeViewHolder constructor(row: View) : RecyclerView.ViewHolder(row) {
    var idType: TextView
    var idIcon: ImageView
    /**
     * Item last bound to this row by the adapter.
     */
    var idTypeObject: IdTypesAdapter.IdType? = null

    init {
        idType = itemView.findViewById<View>(R.id.item_text) as TextView
        idIcon = itemView.findViewById<View>(R.id.item_image) as ImageView
    }
}
