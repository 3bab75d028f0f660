/*
 * Shows a list of PinValidationItem entries in a RecyclerView, one pin_validation_item row each,
 * and copies each entry's message and status into its row on bind. The list is read live on every
 * bind and count, so after changing it the caller must notify the adapter.
 */
package co.jalrevel.wallet.ui.authenticate.pin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.PinValidationItem
import java.util.ArrayList

class PinValidationItemAdapter (var list: ArrayList<PinValidationItem>, val context: Context): RecyclerView.Adapter<PinValidationItemAdapter.ViewHolder> (){

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val clyMain: ConstraintLayout  = itemView.findViewById(R.id.pinValidationItemClyMain)
        val image: ImageView           = itemView.findViewById(R.id.pinValidationItemIvIcon)
        val title: TextView            = itemView.findViewById(R.id.pinValidationItemTv)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinValidationItemAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the row's layout params resolve.
        var v = LayoutInflater.from(parent.context).inflate(R.layout.pin_validation_item, parent, false)
        return ViewHolder(v)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.title.text = item.message
        // The status goes into the icon's background, not its image source.
        holder.image.background = item.status
    }
    override fun getItemCount(): Int {
        return list.size
    }

}
