/*
 * Builds the list of accounts shown as balances and formats single amounts for display.
 * organizeBalances runs in viewModelScope, asks AccountsViewModel for the accounts matching the
 * requested balance keys, adjusts that list according to the bonification total, and publishes the
 * result through the balances LiveData. formattedBalances formats a Double as a Colombian-locale
 * currency string and splits it into two display parts.
 */
package co.jalrevel.wallet.common.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.accountHomeBalance
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

class BalanceFragmentViewModel(private val context: Context) : ViewModel() {

    /**
     * Only this class writes the list; observers read it through the read-only balances property.
     */
    private val _balances = MutableLiveData<List<Account>>()
    val balances: LiveData<List<Account>> get() = _balances


    fun organizeBalances(balances: ArrayList<String>, accountsViewModel: AccountsViewModel) {

        viewModelScope.launch {

            var accountHome = accountsViewModel.getAccounts(balances)

            var bonificationDetail = accountsViewModel.bonificationDetail
            // This is parsed before the key check, so it runs even when "BonificationsDetails" was
            // not requested.
            val totalBonification = BigDecimal(bonificationDetail.totalBalance)
            var total = totalBonification

            // When the total is positive and the key was requested, a synthetic Account is
            // inserted at index 0 so it is listed first. A negative total, or a missing key,
            // leaves the list unchanged.
            if (total > BigDecimal.ZERO && balances.contains("BonificationsDetails")) {
                val account = Account()
                account.name = context.getString(R.string.jalrevel_promotional_balance)
                account.balance = bonificationDetail.totalBalance?.toDouble() ?: 0.0

                accountHome.add(0, account)
            } else if ((total.compareTo(BigDecimal.ZERO) == 0) && (balances.contains("BonificationsDetails"))) {
                // A total of exactly zero with the key requested replaces the list with the result
                // of accountHomeBalance().
                accountHome = accountHome.accountHomeBalance()
            }
            // Zero balances are kept and only negative ones are dropped; for example, balances of
            // 0.0 and -5.0 give a list holding just the 0.0 entry.
            val newAccountsBalance = accountHome.filter { it.balance >= 0.0 }
            _balances.value = newAccountsBalance

        }
    }

    // Splits the formatted amount into everything but the last two characters and those two characters
    fun formattedBalances(balance: Double): ArrayList<String> {
        val formatNUmber = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        val formatPrice = formatNUmber.format(balance)
        // If the formatted text is "$ 1.234,50", removing whitespace gives "$1.234,50", which then
        // splits into "$1.234," and "50".
        val balance = formatPrice.replace("\\s".toRegex(), "")
        val newBalanceText = balance.dropLast(2)
        val decimal = balance.takeLast(2)
        val list = ArrayList<String>()
        list.add(0, newBalanceText)
        list.add(1, decimal)

        return list
    }

}
