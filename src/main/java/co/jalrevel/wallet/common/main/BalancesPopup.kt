/*
 * Shows a full-width dialog at the bottom of the screen that lists a fixed set of accounts with
 * their summed total. The dialog and its binding are built once in init, when the popup is
 * constructed directly or through create. After that, show() fills in the total and the list and
 * displays the dialog, and dismiss() closes it. The accounts list cannot change after
 * construction, so a new popup is needed for new data.
 */
package co.jalrevel.wallet.common.main

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.BalancesPopupBinding
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.system.Tools

class BalancesPopup(private val context: Context, private val accounts: List<Account>) {

    private lateinit var mDialog: Dialog
    private lateinit var bindingBalancesPopup: BalancesPopupBinding
    /**
     * The click callback is empty, so tapping a row does nothing.
     */
    private val listAccountsHomeAdapter = ListAccountsHomeAdapter { }

    companion object {
        fun create(context: Context, accounts: List<Account>) = BalancesPopup(context, accounts)
    }

    init {
        initializeDialog()
    }

    private fun initializeDialog() {
        AlertDialog.Builder(context).apply {
            FrameLayout(context).apply {
                setView(this)
                // The FrameLayout is the parent used for inflation, so the root's layout params
                // are resolved. Because attachToRoot is false, the binding root stays free for
                // setContentView below.
                bindingBalancesPopup = BalancesPopupBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    false
                )
            }
        }
        mDialog = Dialog(context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(bindingBalancesPopup.root)
        }
        // The width and height are applied after setContentView, which makes the dialog span the
        // full screen width while wrapping its height.
        mDialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        mDialog.window?.setGravity(Gravity.BOTTOM)
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {

        // A tap on this view closes the popup.
        bindingBalancesPopup.balancesPopupVw.setOnClickListener { dismiss() }

        bindingBalancesPopup.balancesPopupTvTotalValue.text =
            context.getString(
                R.string.balance,
                Tools.getFormatedCurrency(accounts.sumOf { it.balance }.toString())
            )

        listAccountsHomeAdapter.submitList(
            accounts.map {
                ListAccountsHomeItem.Balance(BalanceViewModel(it))
            }
        )
        // The adapter and layout manager are assigned again on every call to show().
        bindingBalancesPopup.balancesPopupRvItems.adapter = listAccountsHomeAdapter

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        bindingBalancesPopup.balancesPopupRvItems.layoutManager = linearLayoutManager

        mDialog.show()
    }
}
