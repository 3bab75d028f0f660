/*
 * Shows promotion banners as a horizontal carousel that snaps one page at a time and moves forward
 * on its own every four seconds. resetData fills the adapter from the given promotions or from
 * UserStorage, and hides the container when nothing is left. A handler posts a runnable that
 * advances actualPage. centerToPosition restarts that timer and, when the first or last item is
 * reached, jumps to the index the adapter chooses and snaps it into place. onViewCreated must run
 * before resetData or clickListenerConfig, because the adapter is created there.
 */
package co.jalrevel.wallet.ui.products

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.Banner
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.getBannerItems
import co.jalrevel.wallet.extentions.Corners
import co.jalrevel.wallet.extentions.setCorners
import co.jalrevel.wallet.util.system.UserStorage

class PromotionBannerFragment : FragmentWallet() {

    companion object {
        val TAG: String = PromotionBannerFragment::class.java.simpleName
    }
    private lateinit var mPromotionsAdapter: PromotionBannerAdapter
    private var actualPage: Int = 0
    private val MILLI_SECONDS_IN_PAGE: Long = 4000
    private var bannerHeight: Int = 0
    private val marginToParent: Float = 27F
    private var margin = 0.0F
    private val snapHelper: SnapHelper = PagerSnapHelper()
    private var isOnlyOneBanner = true
    private val mainHandler = Handler()

    /**
     * Pads a single banner into three entries, the original followed by two image-cleared copies;
     * an empty input gives an empty list.
     */
    private fun listBannersForCentralUnique( banners: List<Banner>): List<Banner> {
        return banners.firstOrNull()?.let {
            listOf(it, it.clearImage(), it.clearImage())
        } ?: emptyList()
    }

    fun resetData(promotions: List<Promotion>? = null) {
        // Read before the data is replaced, so the list is only re-centred on position 0 the first
        // time it is filled.
        val isEmpty = mPromotionsAdapter.dataSource.isEmpty()
        val bannerItems = (promotions ?: UserStorage.getPromotions()).getBannerItems()
        // Judged on the raw items, before any padding; the layout manager and centerToPosition
        // both read this flag.
        isOnlyOneBanner = bannerItems.size == 1
        val bannerTransformed = if (isOnlyOneBanner) listBannersForCentralUnique(bannerItems) else bannerItems
        if (bannerTransformed.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
            return
        }

        requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
        mPromotionsAdapter.dataSource = ArrayList(bannerTransformed)
        mPromotionsAdapter.notifyDataSetChanged()
        if (isEmpty)
            // Posting waits until the new items have been laid out.
            requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)?.post( { centerToPosition(0) } )
    }

    private val runnable = object : Runnable {
        override fun run() {
            // Advances one page; when centerToPosition returns false (a middle item, or a single
            // banner) the list is smooth-scrolled instead.
            actualPage += 1
            if(!centerToPosition(actualPage))
                requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)?.smoothScrollToPosition(actualPage)
        }
    }

    override fun onResume() {
        super.onResume()
        changePageInViewPagerAutomatically()
    }

    override fun onStop() {
        super.onStop()
        // Stops auto-advance while the fragment is not visible; onResume schedules it again.
        mainHandler.removeCallbacks(runnable)
    }

    private fun changePageInViewPagerAutomatically() {
        // Removing first keeps at most one pending advance.
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed( runnable , MILLI_SECONDS_IN_PAGE)
    }

    /**
     * @return true if the list was re-centred from its first or last position
     */
    private fun centerToPosition( position: Int): Boolean {
        // Returns before rescheduling, so with one banner the timer stops after it fires once.
        if (isOnlyOneBanner)
            return false
        changePageInViewPagerAutomatically()
        actualPage = position
        // Middle positions only record the page; just index 0 or itemCount - 1 triggers a jump,
        // e.g. position 4 of five items.
        if(position != mPromotionsAdapter.itemCount -1  && position != 0) return false
        mPromotionsAdapter.selectFirstGreaterMid( position ) {
                index ->
            requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)?.scrollToPosition(index)
            requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)?.post {
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)?.layoutManager ?: return@post
                val itemView = layoutManager.findViewByPosition(index) ?: return@post
                // Element 0 is the horizontal distance needed to align the item with the
                // PagerSnapHelper target.
                snapHelper.calculateDistanceToFinalSnap(layoutManager, itemView)?.getOrNull(0)?.let {distance ->
                        if (distance != 0)
                            requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)?.smoothScrollBy(distance, 0)
                }

            }
          }
        return true
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.promotion_banner_fragment, container, false)
    }

    fun clickListenerConfig( listener: (Banner) -> Unit) {
        mPromotionsAdapter.onItemSelected = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context ?: return

        margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginToParent, resources.displayMetrics)
        // Sizes each item from the container, e.g. a 1080px container at density 3 gives a 81px
        // margin, width 999 and height 333.
        val layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                requireView().findViewById<ConstraintLayout>(R.id.container)?.let {
                lp.width = it.width - margin.toInt()
                lp.height = (lp.width)/3
                    if (isOnlyOneBanner)
                        // Offsets the single banner by half the margin so that it sits centred.
                        lp.leftMargin = (margin / 2).toInt()
                bannerHeight = lp.height
                }
                return true
            }

            // Disables swiping when there is only one real banner.
            override fun canScrollHorizontally(): Boolean {
                return !isOnlyOneBanner
            }

        }
        requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView).layoutManager = layoutManager

        mPromotionsAdapter = PromotionBannerAdapter()
        requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView).adapter = mPromotionsAdapter
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView))
        requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any scroll state change cancels the pending advance; on idle, centerToPosition
                // schedules it again.
                mainHandler.removeCallbacks(runnable)
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    centerToPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        } )
        // Runs after the adapter is attached, with no argument, so the stored promotions are used.
        resetData()

        requireView().findViewById<View>(R.id.roundCornerImageView)?.setCorners(
            Corners(
            20F,20F))

    }
}
