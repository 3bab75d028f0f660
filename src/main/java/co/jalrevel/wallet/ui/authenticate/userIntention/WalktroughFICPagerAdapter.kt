/*
 * Builds the three pages of the FIC walkthrough up front and serves them through
 * FragmentPagerAdapter. The constructor reads each title and description from the given context,
 * pairs them with a drawable and creates every page with WalkthroughFICFragment.newInstance. The
 * pages are stored in display order, and getItem and getCount only read that list.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.jalrevel.wallet.R

class WalktroughFICPagerAdapter(fm: FragmentManager, val context: Context): FragmentPagerAdapter(fm) {

    private val walkthroughFragments : ArrayList<Fragment> = arrayListOf()

    init {
        val titleFIC1 = context.getString(R.string.walkthrough_fic_title_1)
        val descriptionFIC1 = context.getString(R.string.walkthrough_fic_description_1)
        val imageFIC1 = R.drawable.onboarding_fic_01
        val walkthroughImageOneFragment = WalkthroughFICFragment.newInstance(imageFIC1, titleFIC1, descriptionFIC1)

        val titleFIC2 = context.getString(R.string.walkthrough_fic_title_2)
        val descriptionFIC2 = context.getString(R.string.walkthrough_fic_description_2)
        val imageFIC2 = R.drawable.onboarding_fic_02
        val walkthroughImageTwoFragment = WalkthroughFICFragment.newInstance(imageFIC2, titleFIC2, descriptionFIC2)

        // The third page gets an empty title, which makes WalkthroughFICFragment hide its title
        // view and set the description's top margin instead.
        val titleFIC3 = ""
        val descriptionFIC3 = context.getString(R.string.walkthrough_fic_description_3)
        val imageFIC3 = R.drawable.onboarding_fic_03
        val walkthroughImageThreeFragment = WalkthroughFICFragment.newInstance(imageFIC3, titleFIC3, descriptionFIC3)

        walkthroughFragments.add(walkthroughImageOneFragment)
        walkthroughFragments.add(walkthroughImageTwoFragment)
        walkthroughFragments.add(walkthroughImageThreeFragment)
    }

    /**
     * Returns the same prebuilt instance for positions 0 to 2; any other position throws
     * IndexOutOfBoundsException, and getCount is always 3.
     */
    override fun getItem(position: Int): Fragment =  walkthroughFragments[position]
    override fun getCount(): Int =  walkthroughFragments.size
}
