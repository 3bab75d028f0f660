/*
 * Shows a BalanceViewModel's title and value in the two labels of the balance row, and exposes
 * that row's layout id through the companion object.
 */
package co.jalrevel.wallet.common.main

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.BalanceViewHolderBinding
import co.jalrevel.wallet.util.view.binding.BaseViewHolder

class BalanceViewHolder(
    override val binding: BalanceViewHolderBinding
) : BaseViewHolder<BalanceViewModel, BalanceViewHolderBinding>(binding) {

    override fun bind(item: BalanceViewModel) {
        super.bind(item)

        binding.showHomeBalanceTitleLabel.text = item.title
        binding.showHomeBalanceValueLabel.text = item.value
    }

    companion object {
        val resource = R.layout.balance_view_holder
    }
}
