/*
 * Builds the fixed two-entry option list for the history menu: a payments and transfers history
 * entry and a promotional balances entry. Each entry holds its card icon and localized texts, plus
 * a ready-made fragment and a tag. Because of this, a tapped entry carries the screen it leads to.
 */
package co.jalrevel.wallet.ui.menu.optionsPyosList.source

import android.content.Context
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.ui.menu.promotionPurchaseHistory.MainHistoryFragment
import co.jalrevel.wallet.ui.promotionalBalance.MainPromotionalBalance

class HistoricSource {

    /**
     * The list order sets the display order, with history first and promotions second, and every
     * call creates new fragment instances.
     */
    fun getList(context: Context) = listOf(
        getHistoryFragment(context),
        getPromotionFragment(context)
    )

    private fun getHistoryFragment(context: Context): HistoryDataSource {
        val title = context.getString(R.string.item_historic_title_payments_and_transfer)
        val description =
            context.getString(R.string.item_historic_description_check_all_the_movements)
        val source = HistoryDataSource(R.drawable.ic_historic_item, title, description)
        val history = context.getString(R.string.history)
        // The localized history string is passed to the history screen when it is created.
        source.fragment = MainHistoryFragment.newInstance(history)
        source.tag = MainHistoryFragment.TAG
        return source
    }

    private fun getPromotionFragment(context: Context): HistoryDataSource {
        val title = context.getString(R.string.item_promotions_title_promotional_balances)
        val description = context.getString(R.string.item_promotions_description_check_your_bonuses)
        val source = HistoryDataSource(R.drawable.ic_promotion_item, title, description)
        source.fragment = MainPromotionalBalance.newInstance("SOURCE_HISTORIAL")
        // The tag is the class's simple name, while the history entry uses
        // MainHistoryFragment.TAG.
        source.tag = MainPromotionalBalance::class.java.simpleName
        return source
    }

    class HistoryDataSource(
        override var image: Int,
        override var name: String,
        override var description: String
    ) : SectionOption {

        /**
         * Stays null until one of the builders above sets it, and both always set fragment and
         * tag.
         */
        var fragment: FragmentWallet? = null
        var tag: String? = null
    }
}
