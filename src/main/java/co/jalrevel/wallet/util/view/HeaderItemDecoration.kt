/*
 * Keeps the header of the section at the top of a RecyclerView pinned there while its rows
 * scroll under it; the next header pushes it up and out. isHeader tells which adapter positions
 * are headers. The pinned copy is drawn from a holder of the header's own view type, and a touch
 * on it is not passed to the rows beneath.
 */
package co.jalrevel.wallet.util.view

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(
    recyclerView: RecyclerView,
    private val isHeader: (position: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var header: RecyclerView.ViewHolder? = null

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val view = header?.itemView ?: return false
                return e.y <= view.bottom
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerView = headerFor(topPosition, parent) ?: return
        val contact = childInContact(parent, headerView.bottom)
        c.save()
        if (contact != null && isHeader(parent.getChildAdapterPosition(contact))) {
            c.translate(0f, (contact.top - headerView.height).toFloat())
        }
        headerView.draw(c)
        c.restore()
    }

    private fun headerFor(position: Int, parent: RecyclerView): View? {
        val headerPosition = (position downTo 0).firstOrNull { isHeader(it) } ?: return null
        val adapter = parent.adapter ?: return null
        val viewType = adapter.getItemViewType(headerPosition)
        // The holder is kept while the header's view type stays the same, and bound again on every
        // draw, so the pinned copy follows the adapter's current data.
        val holder = header?.takeIf { it.itemViewType == viewType }
            ?: adapter.createViewHolder(parent, viewType)
        adapter.onBindViewHolder(holder, headerPosition)
        layout(parent, holder.itemView)
        header = holder
        return holder.itemView
    }

    private fun layout(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? =
        (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > contactPoint && it.top <= contactPoint }
}
