/*
 * Supplies the pages of a three-step deposit walkthrough to a ViewPager2. The init block builds
 * one CreateDepositItemFragment per step, each holding a drawable, the shared title and its own
 * description. These instances serve only as argument templates. getItemCount reports their
 * number, and createFragment returns a new fragment carrying a copy of the matching template's
 * arguments.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.jalrevel.wallet.R

/**
 * The context is used only in init, to resolve the title and description strings.
 */
class CreateDepositPagerAdapter(fm: FragmentActivity, val context: Context) : FragmentStateAdapter(fm) {
    private val createDepositItemFragment = ArrayList<Fragment>()

    init {
        // List order sets page order, so position 0 shows the first drawable and description.
        createDepositItemFragment.addAll(
                arrayListOf(
                        CreateDepositItemFragment.newInstance(
                                R.drawable.ic_creacion_deposito__1,
                                context.getString(R.string.deposit_walkthrough_title),
                                context.getString(R.string.deposit_walkthrough_description_1),
                        ),
                        CreateDepositItemFragment.newInstance(
                                R.drawable.ic_creacion_deposito__2,
                                context.getString(R.string.deposit_walkthrough_title),
                                context.getString(R.string.deposit_walkthrough_description_2),
                        ),
                        CreateDepositItemFragment.newInstance(
                                R.drawable.ic_creacion_deposito__3,
                                context.getString(R.string.deposit_walkthrough_title),
                                context.getString(R.string.deposit_walkthrough_description_3),
                        )
                )
        )
    }

    /**
     * This is always three, because the list is filled once in init and never changed.
     */
    override fun getItemCount(): Int = createDepositItemFragment.size

    /**
     * Creates a new instance for this position with the same content as the one built in init.
     */
    override fun createFragment(position: Int): Fragment =
            CreateDepositItemFragment().apply { arguments = Bundle(createDepositItemFragment[position].arguments) }
}
