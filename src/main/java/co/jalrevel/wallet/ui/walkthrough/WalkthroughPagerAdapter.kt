/*
 * Serves a ViewPager two fixed walkthrough pages, each built once in init from a drawable plus
 * localized title and description. getItem returns the cached instance for a position and getCount
 * reports the list size, so the two always agree.
 */
package co.jalrevel.wallet.ui.walkthrough

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.jalrevel.wallet.R

class WalkthroughPagerAdapter(fm: FragmentManager, val context: Context)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val walkthroughFragments: ArrayList<Fragment> = arrayListOf()

    init {
        val f1 = WalkthroughFragment.newInstance(R.drawable.ic_walkthrough_1,
            context.getString(R.string.walkthrough_title_1),
            context.getString(R.string.walkthrough_description_1))
        val f2 = WalkthroughFragment.newInstance(R.drawable.ic_walkthrough_2,
            context.getString(R.string.walkthrough_title_2),
            context.getString(R.string.walkthrough_description_2))
        walkthroughFragments.add(f1)
        walkthroughFragments.add(f2)
    }

    /**
     * Positions outside 0..1 throw from the list.
     */
    override fun getItem(position: Int): Fragment = walkthroughFragments[position]

    override fun getCount(): Int = walkthroughFragments.size

}
