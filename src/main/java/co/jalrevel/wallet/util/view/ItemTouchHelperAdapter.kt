/*
 * An adapter whose rows can be dragged to another place, swiped away or switched on and off.
 */
package co.jalrevel.wallet.util.view

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)

    fun onItemDisable(position: Int, enable: Boolean)
}
