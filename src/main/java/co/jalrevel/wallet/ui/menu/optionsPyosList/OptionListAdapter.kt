/*
 * Shows a list of SectionOption entries as cards and reports a tapped entry through a callback.
 * Each bound card shows the entry's image, name and description. Its click listener reads
 * onItemSelected only when tapped, so a callback set after binding still works.
 */
package co.jalrevel.wallet.ui.menu.optionsPyosList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.SectionOption

class OptionListAdapter : RecyclerView.Adapter<OptionListViewHolder>() {
    var sections: List<SectionOption> = listOf()
        set(value) {
            // Assigning a new list refreshes the whole list, and every visible row is bound again.
            field = value
            notifyDataSetChanged()
        }
    var onItemSelected: ((item: SectionOption) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionListViewHolder {
        val itemList = LayoutInflater.from(parent.context)
            .inflate(R.layout.option_list_item, parent, false)
        return OptionListViewHolder(itemList)
    }

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: OptionListViewHolder, position: Int) {
        val item = sections[position]
        holder.image.setImageResource(item.image)
        holder.title.text = item.name
        holder.description.text = item.description
        holder.cardView.setOnClickListener {
            // With no callback set, the tap is ignored.
            onItemSelected?.let { it(item) }
        }
    }
}
