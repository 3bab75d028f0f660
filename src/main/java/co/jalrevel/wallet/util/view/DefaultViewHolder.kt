/*
 * An empty row, for view types that an adapter does not know.
 */
package co.jalrevel.wallet.util.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
