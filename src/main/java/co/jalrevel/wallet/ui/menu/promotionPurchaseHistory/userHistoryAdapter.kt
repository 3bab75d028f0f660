/*
 * Serves the history pages to a ViewPager2 from a fixed list built at construction. The given
 * FragmentWallet list is copied into a Fragment list whose size is the page count. Each position
 * returns the fragment already stored there rather than creating a new one.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.jalrevel.wallet.common.FragmentWallet
import java.util.ArrayList


class userHistoryAdapter(
    val context: Context,
    fm: FragmentActivity,
    val fragments: ArrayList<FragmentWallet>
) : FragmentStateAdapter(fm) {

    private val requireFragments: ArrayList<Fragment> = ArrayList()
    init {
        fragments.forEach { fragment ->
            requireFragments.add(fragment)
        }
    }
    override fun getItemCount(): Int {
        return requireFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return requireFragments[position]
    }

    fun getItem(position: Int): CreditHistoryFragment {
        return requireFragments[position] as CreditHistoryFragment
    }
}
