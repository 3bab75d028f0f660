/*
 * Turns saved promotion data into a flat list of PyosItem rows for a RecyclerView and draws each
 * row with a holder chosen by its type. Either submit method builds a new list and passes it to
 * ListAdapter.submitList, which diffs it against the current list using PyosAdapterDiffCallback.
 * getItemViewType uses each holder class's resource as the view type, and onCreateViewHolder maps
 * that value back to a holder. Each bind helper sets a click listener that refreshes the row and
 * reports the bound item through onSelected.
 */
package co.jalrevel.wallet.ui.products

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.DefaultViewHolder

class PyosAdapter(
    val onSelected: (item: PyosItem) -> Unit
) : ListAdapter<PyosItem, RecyclerView.ViewHolder>(PyosAdapterDiffCallback) {

    val NUMBER_OF_COLUMNS = 4

    fun submitPyosSourceResponse(pyosResponse: PyosSourceResponse) {
        // Creates section header and a list of items
        val tempList = mutableListOf<PyosItem>()
        val catPromotionsSaved = UserStorage.getCatPromotions()

        catPromotionsSaved.forEach { catSaved ->
            val token = catSaved.slug
            val promotionsSaved = UserStorage.getPromotions()
            // Matching is by substring, so a promotion with categorySlug "credit-card" is taken
            // for a category whose slug is "card", and one promotion can appear under several
            // sections.
            val tempPyosList = promotionsSaved.filter { it.categorySlug.isNotEmpty() && it.categorySlug.contains(token) == true && it.showInApp == true}
            // A category with no matching promotion adds neither a header nor any rows.
            if (tempPyosList.isNullOrEmpty())  return@forEach
            // Whether a header is added depends only on pyosResponse.pyosList having a non-null
            // first element, so when that list is empty the quick-access rows are still added but
            // without a header.
            if (pyosResponse.pyosList.firstOrNull() != null ) {
                val section = PyosSectionModel(token, catSaved.name, catSaved.icon ?: "")
                tempList.add(PyosItem.Section(section))
            }

            tempPyosList.forEach { pyos ->
                val value = PyosQuickAccessModel(pyos)
                tempList.add(PyosItem.PyosQuickAccess(value))
            }
        }

        submitList(tempList)
    }

    fun submitSpecificPromotions(pyosResponse: co.jalrevel.wallet.entities.PyosSourceResponse) {
        // Creates a list of items
        val tempList = mutableListOf<PyosItem>()
        // Builds only Pyos rows from allList, with no section headers; this parameter is the
        // entities package type, not the one used above.
        for (pyos in pyosResponse.allList) {
            val value = PyosViewModel(pyos)
            tempList.add(PyosItem.Pyos(value))
        }
        submitList(tempList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PyosSectionViewHolder.resource -> PyosSectionViewHolder(parent)
            PyosViewHolder.resource -> PyosViewHolder(parent)
            PyosQuickAccessViewHolder.resource -> PyosQuickAccessViewHolder(parent)
            else -> DefaultViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = getItem(position)
        when (it) {
            is PyosItem.Section -> bindSection(holder, it.value, it)
            is PyosItem.Pyos -> bindPyos(holder, it.value, it)
            is PyosItem.PyosQuickAccess -> bindPyosQuickAccess(holder, it.value, it)
        }
    }

    // Section View Holder
    private fun bindSection(holder: RecyclerView.ViewHolder, itemBalance: PyosSectionModel, item: PyosItem) = when (holder) {
        is PyosSectionViewHolder -> {
            holder.bind(itemBalance)
            holder.itemView.setOnClickListener {
                // The click uses the holder's current position rather than its position at bind
                // time, but onSelected gets the item captured when the row was bound.
                notifyItemChanged(holder.absoluteAdapterPosition)
                onSelected(item)
            }
        }
        else -> Unit
    }

    private fun bindPyosQuickAccess(holder: RecyclerView.ViewHolder, itemBalance: PyosQuickAccessModel, item: PyosItem) = when (holder) {
        is PyosQuickAccessViewHolder -> {
            holder.bind(itemBalance)
            holder.itemView.setOnClickListener {
                notifyItemChanged(holder.absoluteAdapterPosition)
                onSelected(item)
            }
        }
        else -> Unit
    }

    // Item View Holder
    private fun bindPyos(holder: RecyclerView.ViewHolder, itemBalance: PyosViewModel, item: PyosItem) = when (holder) {
        is PyosViewHolder -> {
            holder.bind(itemBalance)
            holder.itemView.setOnClickListener {
                notifyItemChanged(holder.absoluteAdapterPosition)
                onSelected(item)
            }
        }
        else -> Unit
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so adding a PyosItem subtype requires a new branch here for the
        // code to compile.
        return when (val it = getItem(position)) {
            is PyosItem.Section -> PyosSectionViewHolder.resource
            is PyosItem.PyosQuickAccess -> PyosQuickAccessViewHolder.resource
            is PyosItem.Pyos -> PyosViewHolder.resource
        }
    }
}
