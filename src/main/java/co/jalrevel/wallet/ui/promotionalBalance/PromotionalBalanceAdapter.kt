/*
 * Feeds the promotional pages to a ViewPager: each position returns its list entry cast to
 * Fragment, and the page count is the list size.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PromotionalBalanceAdapter(
    val fm: FragmentManager,
    val fragments: List<PromotionalBalanceInterface>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = fragments[position] as Fragment

    override fun getCount(): Int = fragments.size
}
