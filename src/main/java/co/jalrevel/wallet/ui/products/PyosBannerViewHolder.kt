/*
 * Shows banners in a horizontal carousel that snaps to one page at a time and moves forward by
 * itself every 4000 ms. bind passes the list to resetData, which fills the inner
 * PromotionBannerAdapter and, on the first load, calls centerToPosition(0). centerToPosition
 * reschedules the Runnable on mainHandler. When it reaches either end of the list, it asks the
 * adapter for a new position, jumps there, then snaps it into place. The scroll listener pauses
 * the timer while scrolling and recenters when scrolling stops. A single banner is padded to three
 * items and locks both scrolling and paging.
 */
package co.jalrevel.wallet.ui.products

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.PyosBannerViewHolderBinding
import co.jalrevel.wallet.entities.Banner
import co.jalrevel.wallet.extentions.Corners
import co.jalrevel.wallet.extentions.asArrayList
import co.jalrevel.wallet.extentions.setCorners
import co.jalrevel.wallet.util.view.binding.BaseViewHolder

class PyosBannerViewHolder(
    parent: ViewGroup,
    override val binding: PyosBannerViewHolderBinding = PyosBannerViewHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseViewHolder<List<Banner>, PyosBannerViewHolderBinding>(binding) {

    /**
     * Index of the page that auto-paging last aimed at; the Runnable advances it and
     * centerToPosition overwrites it.
     */
    private var actualPage = 0
    private lateinit var mBannerAdapter: PromotionBannerAdapter
    var margin = 0F
    private val MILLI_SECONDS_IN_PAGE = 4000L
    private val marginToParent = 27F
    private val snapHelper: SnapHelper = PagerSnapHelper()
    /**
     * True only when exactly one banner was given. The layout manager reads it for item width,
     * margin and the scroll lock, and centerToPosition reads it to skip paging.
     */
    var isOnlyOneBanner = true

    /**
     * Moves to the next page, for example from 2 to 3 with five items. If the next page is an end
     * item, such as 4 with five items, centerToPosition performs the jump itself and returns true.
     * Otherwise the view smooth-scrolls to it.
     */
    private val runnable = Runnable {
        val nextPage = ++actualPage
        if (centerToPosition(nextPage)) {
            return@Runnable
        }

        binding.bannerRecyclerView.smoothScrollToPosition(nextPage)
    }

    /**
     * Only called with a one-item list. Returns the banner followed by two results of its
     * clearImage(), or an empty list if there is no banner.
     */
    private fun listBannersForCentralUnique(banners: List<Banner>): List<Banner> {
        val uniqueBanner = banners.firstOrNull() ?: return listOf()
        return listOf(uniqueBanner, uniqueBanner.clearImage(), uniqueBanner.clearImage())
    }

    fun resetData(bannerItems: List<Banner>) {
        // This must be read before dataSource is replaced below, because only the first fill
        // triggers the initial centering.
        val isFirstLoad = mBannerAdapter.dataSource.isEmpty()
        isOnlyOneBanner = bannerItems.size == 1

        val newItems =
            if (bannerItems.size == 1) asArrayList(listBannersForCentralUnique(bannerItems))
            else asArrayList(bannerItems)

        // An empty list hides the carousel and returns before updating the adapter, so the
        // previous items stay in it.
        if (newItems.isEmpty()) {
            binding.container.visibility = View.GONE
            return
        }

        binding.container.visibility = View.VISIBLE
        // The adapter is refilled and fully redrawn only when the new list is not equal to the
        // current one. Binding the same banners again therefore causes no redraw.
        if (mBannerAdapter.dataSource != newItems) {
            mBannerAdapter.dataSource = newItems
            mBannerAdapter.notifyDataSetChanged()
        }

        if (!isFirstLoad) return

        binding.bannerRecyclerView.post { }

        // Position 0 is an end item, so with two or more banners this requests the adapter's jump
        // to a new position.
        centerToPosition(0)
    }

    /**
     * Returns true only when the position is the first or last item and the jump was requested. It
     * returns false for a single banner, with no timer started, and for a middle position, where
     * the timer is restarted and actualPage is updated.
     */
    private fun centerToPosition(position: Int): Boolean {
        if (isOnlyOneBanner) return false

        changePageInViewPagerAutomatically()
        actualPage = position
        val isAnyBoundPosition =
            (position == mBannerAdapter.itemCount - 1) || (position == 0)

        if (!isAnyBoundPosition) return false

        // selectFirstGreaterMid hands back the target position through its callback.
        // scrollToPosition jumps there without animation, and post waits for layout so the view at
        // that position exists before its snap offset is measured.
        mBannerAdapter.selectFirstGreaterMid(position) {
            val newPosition = it.toInt()
            binding.bannerRecyclerView.scrollToPosition(newPosition)
            binding.bannerRecyclerView.post {
                val layoutManager =
                    binding.bannerRecyclerView.layoutManager ?: return@post
                val snapView = layoutManager.findViewByPosition(newPosition) ?: return@post

                val snapDistance = snapHelper.calculateDistanceToFinalSnap(
                    layoutManager,
                    snapView
                ) ?: return@post

                // Index 0 is the horizontal part of the snap distance; zero means the item is
                // already centered and needs no further scroll.
                val scrollX: Int = snapDistance.getOrNull(0) ?: return@post
                if (scrollX == 0) return@post

                binding.bannerRecyclerView.smoothScrollBy(
                    scrollX,
                    0
                )
            }
        }

        return true
    }

    fun clickListenerConfig(listener: (Banner) -> Unit) {
        // Replaces the inner adapter's item-selection callback; it is called again on every bind.
        mBannerAdapter.onItemSelected = listener
    }

    fun onStop() {
        mainHandler.removeCallbacks(runnable)
    }

    private fun changePageInViewPagerAutomatically() {
        // stop without execute
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, MILLI_SECONDS_IN_PAGE)
    }

    /**
     * This is declared above the init block, so it already exists when onViewCreated registers the
     * listeners that use it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        val resource = R.layout.pyos_banner_view_holder
    }

    init {
        onViewCreated()
    }

    fun onViewCreated() {
        val context = binding.root.context ?: return

        // Converts 27 dp to pixels; at a density of 2.0 this gives 54 px.
        margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginToParent,
            context.resources.displayMetrics
        )

        val layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        ) {
            // Sizes every child to the container width minus the margin, for example 1080 − 54 =
            // 1026 px. A single banner also gets half the margin, 27 px, on its left. Returning
            // true accepts the params as edited.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                lp.width = binding.container.width - margin.toInt()

                lp.leftMargin = if (isOnlyOneBanner) (margin / 2).toInt() else 0

                return true
            }

            override fun canScrollHorizontally(): Boolean {
                // With one banner, scrolling is turned off so the two padded copies cannot be
                // scrolled into view.
                return !isOnlyOneBanner
            }
        }
        binding.bannerRecyclerView.layoutManager = layoutManager

        mBannerAdapter = PromotionBannerAdapter()
        binding.bannerRecyclerView.adapter = mBannerAdapter

        // PagerSnapHelper makes each fling settle on a single item; centerToPosition uses the same
        // helper to measure the snap offset.
        snapHelper.attachToRecyclerView(binding.bannerRecyclerView)
        binding.bannerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any change in scroll state cancels the timer. Once scrolling stops, the first
                // fully visible item is recentered, which also reschedules paging.
                mainHandler.removeCallbacks(runnable)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    centerToPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Reattaching restarts paging, and detaching cancels it, so no callback runs for a
                // view that is off screen.
                changePageInViewPagerAutomatically()
            }

            override fun onViewDetachedFromWindow(v: View) {
                mainHandler.removeCallbacks(runnable)
            }
        })

        binding.roundCornerImageView.apply {
            setCorners(
                Corners(20F, 20F)
            )
        }
    }

    override fun bind(item: List<Banner>) {
        super.bind(item)

        resetData(item)
        // Restarts the 4000 ms countdown once the new data is in place.
        changePageInViewPagerAutomatically()
    }
}
