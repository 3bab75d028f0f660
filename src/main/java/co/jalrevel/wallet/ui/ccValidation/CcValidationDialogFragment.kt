/*
 * Dialog that shows a credit card validation layout for one Account. newInstance stores the
 * account as a JSON string in the fragment arguments. onCreate restores it, checking saved state
 * before arguments, and dismisses the dialog when neither bundle exists.
 */
package co.jalrevel.wallet.ui.ccValidation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account

import com.google.gson.Gson

class CcValidationDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreate. If the dismiss branch runs, it stays uninitialized, and any later
     * read throws.
     */
    lateinit var account: Account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when {
            savedInstanceState?.containsKey(PAYMENT_ACCOUNT) == true -> {
                account = savedInstanceState.getSerializable(PAYMENT_ACCOUNT) as Account

            }
            arguments != null -> {
                // The arguments hold a JSON string, not an Account, so it is read back with
                // getString and parsed into Account with Gson.
                account = Gson().fromJson(arguments?.getString(PAYMENT_ACCOUNT), Account::class.java)
            }
            else -> dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.activity_credit_card_validation, container, false)
    }

    companion object {

        val TAG: String = CcValidationDialogFragment::class.java.simpleName

        val PAYMENT_ACCOUNT = "PAYMENT_ACCOUNT"

        fun newInstance(account: Account): CcValidationDialogFragment {
            return CcValidationDialogFragment().apply {
                arguments = Bundle().apply {
                    // The account is passed as its JSON form
                    putSerializable(PAYMENT_ACCOUNT, Gson().toJson(account))
                }
            }
        }
    }
}
