/*
 * One entry of the spinners and BaseAdapter: its id, the layout that draws it and the value it
 * holds; it reads as its value's text.
 */
package co.jalrevel.wallet.util.view

class ItemAdapter(val id: String, layoutId: Int, description: Any) {
    val resource = layoutId
    val value = description

    override fun toString() = value.toString()
}
