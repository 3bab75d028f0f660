/*
 * Shows a promotional balance: the total available amount, a horizontal row of count chips for
 * available, used and expired bonuses, and a two-column grid listing the bonuses of the chosen
 * kind. The Bonification arrives as JSON in the arguments set by newInstance and is decoded in
 * onViewCreated before any setup runs. Tapping a chip repaints all chips, then refilters the grid
 * through selectStatus on a background thread. The first fill happens shortly after setup, using
 * the chip at position 0.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.Bonification
import co.jalrevel.wallet.entities.BonificationDetail
import co.jalrevel.wallet.util.system.Tools
import com.google.gson.Gson
import android.graphics.drawable.GradientDrawable

open class PromotionalBalanceFragment : FragmentWallet(), PromotionalBalanceInterface {
    /**
     * Read by every setup method, so it must be decoded before updatePage runs.
     */
    private lateinit var bonification: Bonification
    private lateinit var quantities: ArrayList<BonificationQuantity>
    /**
     * Index into quantities of the highlighted chip; a tap on the same index again does nothing.
     */
    private var actualPosition: Int = 0

    private lateinit var bonusListDetailAdapter: BonificationListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promotional_balance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are expected from newInstance; without them this lateinit field stays unset
        // when updatePage reads it.
        arguments?.let {
            bonification = Gson().fromJson(it.getString(BONIFICATION), Bonification::class.java)
        }
        updatePage()
        // Must run before setupBonificationRecyclerView, whose delayed call reads quantities.
        setupQuantitiesRecyclerView()
        setupBonificationRecyclerView()
    }

    private fun updatePage() {
        requireView().findViewById<TextView>(R.id.total_available_amount).text =
            Tools.getFormatedCurrency(bonification.totalAvailableAmount)
        requireView().findViewById<TextView>(R.id.total_available_amount_desc).text =
            getString(R.string.total_available_amount_desc)
    }

    private fun setupQuantitiesRecyclerView() {
        quantities = ArrayList<BonificationQuantity>()
        requireView().findViewById<RecyclerView>(R.id.quantity_recycler).apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // Only nonzero counts get a chip. For example, available=0, used=3, expired=2 gives
            // [USED, EXPIRED], with USED at index 0.
            if (bonification.available != 0) quantities.add(
                BonificationQuantity(
                    quantity = bonification.available.toString(),
                    text = getString(R.string.available),
                    type = BonificationType.AVAILABLE,
                    isSelected = true
                )
            )
            if (bonification.used != 0) quantities.add(
                BonificationQuantity(
                    quantity = bonification.used.toString(),
                    text = getString(R.string.used),
                    type = BonificationType.USED
                ).apply {
                    // The first chip added is always the selected one, which matches
                    // actualPosition starting at 0.
                    if (bonification.available == 0) this.isSelected = true
                })
            if (bonification.expired != 0) quantities.add(
                BonificationQuantity(
                    quantity = bonification.expired.toString(),
                    text = getString(
                        R.string.expired
                    ), type = BonificationType.EXPIRED
                ).apply {
                    if (bonification.available == 0 && bonification.used == 0) this.isSelected = true
                })
            adapter = QuantityAdapter(quantities).apply {
                // Invoked by QuantityAdapter before it highlights the tapped chip, so the reset
                // here never clears the new highlight.
                onClickedViewHolder = { position ->
                    if (actualPosition != position) {
                        resetQuantitiesDesign()
                        filterList(quantities[position].type)
                        actualPosition = position
                    }
                }
            }
        }
    }

    private fun filterList(bonusType: BonificationType) {
        // The list is built off the main thread; it is handed to the adapter and notified on the UI
        // thread, only while its kind is still the selected chip, and skipped if the fragment has
        // no activity.
        val thread = Thread {
            val items = selectStatus(bonusType)
            activity?.runOnUiThread {
                if (quantities[actualPosition].type == bonusType) {
                    bonusListDetailAdapter.items = items
                    bonusListDetailAdapter.notifyDataSetChanged()
                }
            }
        }
        thread.start()
    }

    /**
     * Returns a new list holding only the details whose status() equals the given type, ordered by
     * expiresAt from earliest to latest.
     */
    internal fun selectStatus(status: BonificationType): List<BonificationDetail> {
        val aux = mutableListOf<BonificationDetail>()
        bonification.bonificationList.filter { it.status() == status }.forEach { bonusDetail -> aux.add(bonusDetail) }
        aux.sortBy { it.expiresAt }
        return aux
    }

    private fun resetQuantitiesDesign() {
        context?.run {
            // Paints each chip white with black text; chips whose holders are not currently laid
            // out return null and are skipped.
            for (number in 0 until requireView().findViewById<RecyclerView>(R.id.quantity_recycler).adapter!!.itemCount) {
                val viewHolderHasBeenChecked = requireView().findViewById<RecyclerView>(R.id.quantity_recycler)
                    .findViewHolderForAdapterPosition(number)
                GradientDrawable().apply {
                    cornerRadius = 20f
                    setColor(ContextCompat.getColor(this@run, R.color.white))
                }.run {
                    viewHolderHasBeenChecked?.itemView?.background = this
                }
                viewHolderHasBeenChecked?.itemView?.findViewById<TextView>(R.id.quantity)
                    ?.setTextColor(ContextCompat.getColor(this@run, R.color.black))
                viewHolderHasBeenChecked?.itemView?.findViewById<TextView>(R.id.quantity_desc)
                    ?.setTextColor(ContextCompat.getColor(this@run, R.color.black))
            }
        }
    }

    private fun setupBonificationRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.bonification_recycler).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                orientation = GridLayoutManager.VERTICAL
            }
            bonusListDetailAdapter = BonificationListAdapter()
            this.adapter = bonusListDetailAdapter
        }
        actualPosition = 0
        // Posts the first filter to the main looper so that it runs after this setup has returned,
        // using the chip at position 0.
        Handler().postDelayed({
            quantities.getOrNull(actualPosition)?.let { filterList(it.type) }
        }, MILLIS_SECONDS_INITIAL_CALL)
    }

    companion object {
        private const val MILLIS_SECONDS_INITIAL_CALL = 50L

        const val BONIFICATION = "BONIFICATION"

        /**
         * The Bonification travels as a Gson JSON string under BONIFICATION and is decoded back in
         * onViewCreated.
         */
        fun newInstance(bonification: Bonification) = PromotionalBalanceFragment().apply {
            arguments = Bundle().apply {
                putString(BONIFICATION, Gson().toJson(bonification))
            }
        }
    }
}
