/*
 * A dropdown spinner that keeps two separate selections. One is the adapter's highlighted row,
 * moved by the select functions. The other is a saved item, set by the save functions, which
 * drives the shown text and the onSavedSelectedItem callback. User clicks fire onSelectedItem but
 * never save. Items and adapter stay null until setItems, so lookups return null before then.
 */
package co.jalrevel.wallet.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner

class WalletSpinner : MaterialBetterSpinner {

    var onSelectedItem: ((ItemAdapter) -> Unit)? = null
    var onSavedSelectedItem: ((ItemAdapter?) -> Unit)? = null

    private var items: ArrayList<ItemAdapter>? = null
    private var adapter: BaseAdapter? = null

    /**
     * Every assignment, including null, rewrites the text from the item's toString and notifies
     * onSavedSelectedItem.
     */
    private var selectedItem: ItemAdapter? = null
        private set(value) {
            field = value
            setText(value?.toString())
            onSavedSelectedItem?.let { it(value)}
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setItems(items: ArrayList<ItemAdapter>, resourceLayout: Int) {
        this.items = items
        // Each call builds a new adapter over the given list, replacing any earlier one.
        adapter = BaseAdapter(context, resourceLayout, items, 0)
        setAdapter(adapter)
        adapter?.notifyDataSetChanged()
    }

    fun getItems(): ArrayList<ItemAdapter> {
        // Before setItems this returns a new empty list, so changes made to it are lost.
        return items ?: arrayListOf()
    }

    /**
     * super runs first; then the item at the clicked position is looked up, highlighted and passed
     * to onSelectedItem if it is not null.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        super.onItemClick(adapterView, view, position, id)
        val item = selectItemByPosition(position)
        item?.let {
            onSelectedItem?.let { it(item) }
        }

    }

    fun saveSelectedItem(item: ItemAdapter?){
        selectedItem = item
    }

    fun saveSelectedItemByValue(value: Any){
        selectedItem = itemAdapterByValue(value)
    }

    fun saveSelectedItemByPosition(position: Int){
        selectedItem = itemAdapterByPosition(position)
    }

    val savedSelectItem: ItemAdapter?
        get() = selectedItem

    fun selectItem(item: ItemAdapter?){
        // indexOf compares with equals. A found item only moves the highlight and leaves the saved
        // item as it is. A null or absent item clears the saved item, which fires
        // onSavedSelectedItem with null.
        val index = items?.indexOf(item)
        if (index != null && index != -1) {
            selectItemByPosition(index)
        } else {
            selectedItem = null
        }
    }

    /**
     * Linear search that returns the first item whose getValue equals value, or null when nothing
     * matches or there are no items.
     */
    fun itemAdapterByValue(value: Any): ItemAdapter? {
        items?.let {
            for (item in it) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        } ?: run {
            return null
        }
    }

    fun itemAdapterByPosition(position: Int): ItemAdapter? {
        return adapter?.getItem(position)
    }

    fun selectItemByPosition(position: Int): ItemAdapter? {
        val item = adapter?.getItem(position)
        adapter?.setSelectedItem(position)
        return item
    }

    /**
     * When no item matches, this returns null and also clears the saved selection through
     * selectItem.
     */
    fun selectItemByValue(value: Any): ItemAdapter? {
        val item = itemAdapterByValue(value)
        selectItem(item)
        return item
    }

}
