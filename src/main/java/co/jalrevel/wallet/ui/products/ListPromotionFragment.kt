/*
 * Shows the promotion list in two horizontal RecyclerViews: rv_home_promotions takes the filtered
 * items through from(NUMBER), and rv_access takes them through top(NUMBER). All of it is driven by
 * assigning promotionItems. Its setter first updates the corner style, then hides the container
 * for an empty list or rebuilds both adapters for a non-empty one. Because the setter and
 * adjustColor call requireView, the property should only be assigned once onCreateView has
 * returned a view. Subclasses can override setLayoutManager to change how both lists are laid out.
 */
package co.jalrevel.wallet.ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.getBannerItems
import co.jalrevel.wallet.extentions.Corners
import co.jalrevel.wallet.extentions.filterP2PAndQRPaymentInListPromotion
import co.jalrevel.wallet.extentions.from
import co.jalrevel.wallet.extentions.setCorners
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.extentions.top
import co.jalrevel.wallet.util.LogJalreVel

open class ListPromotionFragment : FragmentWallet() {

    private lateinit var mPromotionsAdapter: ListPromotionsAdapter
    /**
     * Null means no data. Assigning null updates only the corners and leaves visibility and
     * adapters as they were.
     */
    var promotionItems: List<Promotion>? = null
        set(value) {
            field = value
            // Runs before the null check, so a null list still counts as zero banners and gets
            // rounded corners.
            adjustColor()
            value?.let {
                if (it.isEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
                    // Setup promotionList of services
                    requireView().findViewById<RecyclerView>(R.id.rv_home_promotions)?.setupRecyclerView(true)
                    // This second call reassigns mPromotionsAdapter, so after the setter the field
                    // holds the rv_access adapter.
                    requireView().findViewById<RecyclerView>(R.id.rv_access)?.setupRecyclerView(false)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_promotions_fragment, container, false)
    }

    /**
     * isComplete picks the branch. True uses from(NUMBER) and updates the header icon and title,
     * while false uses top(NUMBER) and leaves the header alone. A new adapter is built on every
     * call.
     */
    private fun RecyclerView.setupRecyclerView(isComplete: Boolean) {
        setLayoutManager()
        promotionItems?.let { items ->
            val map = items.filterP2PAndQRPaymentInListPromotion()
            val list = if (isComplete) {
                map.from(NUMBER)
            } else {
                map.top(NUMBER)
            }
            checkHeaderServicesVisibility(isComplete, list)
            mPromotionsAdapter = ListPromotionsAdapter(main, this@ListPromotionFragment.context, list, isComplete)
            adapter = mPromotionsAdapter
        }
    }

    /**
     * The header is shown only when the complete list has items. The access list never changes it.
     */
    private fun checkHeaderServicesVisibility(isComplete: Boolean, items: List<Promotion>) {
        if (!isComplete) {
            return
        }
        requireView().findViewById<ImageView>(R.id.purchasesAndServicesImageView)?.setVisibleOrGone(items.isNotEmpty())
        requireView().findViewById<TextView>(R.id.purchasesAndServicesTextView)?.setVisibleOrGone(items.isNotEmpty())
    }

    /**
     * The default is a horizontal, non-reversed LinearLayoutManager. An override applies to both
     * RecyclerViews.
     */
    open fun RecyclerView.setLayoutManager() {
        this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun adjustColor() {
        // Skips the work while the fragment has no context, for example before it is attached.
        if (context != null) {
            val itemsInternal = promotionItems?.getBannerItems()
            // A null list and an empty banner list both give 0, so either one takes the rounded
            // branch.
            val countInternal = itemsInternal?.size ?: 0
            if (countInternal == 0) {
                // no banner items: round the top corners
                requireView().findViewById<View>(R.id.borderImageView)?.setCorners(
                    Corners(
                        22f,
                        22f
                    )
                )
            } else {
                // banner items present: square corners
                requireView().findViewById<View>(R.id.borderImageView)?.setCorners(
                    Corners(
                        0F,
                        0F
                    )
                )
            }
        }
    }

    companion object {
        val TAG: String = ListPromotionFragment::class.java.simpleName
        /**
         * The one split count used by both lists, so from and top both receive 4.
         */
        val NUMBER = 4
    }

    override fun onResume() {
        LogJalreVel.d(TAG, "onResume ListPromotionsFragment")
        super.onResume()
    }
}
