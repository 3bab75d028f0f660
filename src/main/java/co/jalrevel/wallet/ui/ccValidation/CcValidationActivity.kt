/*
 * Lets the user confirm a payment card by typing a three-digit charge amount, sends it for
 * checking and reacts to the answer. The digits are typed into a hidden EditText and copied into
 * three one-character boxes: its text watcher fills the boxes, giving focus to any box passes
 * focus back to the hidden field, and onKey handles delete. The button joins the boxes into the
 * hidden field, checks the length and calls the view model, whose verifiedAccount observer shows a
 * dialog, refreshes the attempt counter from the returned account or reports an error. The account
 * must be read from the saved state or the intent before initView runs.
 */
package co.jalrevel.wallet.ui.ccValidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.ButterKnife

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.wallet.util.view.JalrevelAlertDialog

import com.segment.analytics.Properties

import java.io.Serializable

class CcValidationActivity : WalletAppCompatActivity(), OnKeyListener, OnClickListener {

    // Extras
    lateinit var account: Account

    // ViewModel
    lateinit var accountsViewModel: AccountsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_validation)
        ButterKnife.bind(this)
        title = "Validar medio de pago"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        // The observer is registered before the account is read and tied to this activity's
        // lifecycle, so results are only delivered while the screen is started.
        accountsViewModel = ViewModelProviders.of(this)[AccountsViewModel::class.java]
        accountsViewModel.verifiedAccount.observe(this, verifiedAccountObserver)
        EventsTracker.screen(this@CcValidationActivity, "screen_valcc")

        // Saved state wins over the intent, so after recreation the screen uses the newest account
        // the observer stored rather than the one it was launched with.
        if (savedInstanceState != null) {
            account = savedInstanceState.getSerializable(PAYMENT_ACCOUNT) as Account
            initView()
        } else if (intent.extras != null) {
            account = intent.extras!!.getSerializable(PAYMENT_ACCOUNT) as Account
            initView()
        } else {
            // With no account nothing can be shown, so the error is logged and the screen closes
            // without calling initView.
            val error = RuntimeException("We came here from nowhere: intent and savedInstanceState are null at CcValidationActivity creation time. Define the necessary parameters.")
            error.printStackTrace()
            CrashLog.logException(error)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the account under the same key onCreate reads, so a recreated activity restores
        // it at the savedInstanceState branch.
        outState.putSerializable(PAYMENT_ACCOUNT, account)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home arrow, shown as a close icon, just closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the screen only when the account carries credit-card validation info; otherwise the
     * attempt label and all listeners stay unset. It runs again after each refreshed account, so
     * the label always reflects the current attempt count.
     */
    private fun initView() {

        account.validationInfo?.creditCard?.let { cardInfo ->
            val validationAttempts = cardInfo.currentChargeValidationAttempts

            val view = findViewById<TextView>(R.id.cc_validation_attempts)

            // Both branches format the same string with a one-based attempt number: with 0
            // attempts used and a maximum of 3 the arguments are "1" and "3", after one failed
            // attempt "2" and "3". Only the colour differs, black for the first attempt and red
            // once any have been used.
            val text =
                if (validationAttempts == 0) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.black))

                    getString(R.string.cc_validation_attempt,
                        (validationAttempts + 1).toString(),
                        cardInfo.maxAllowedValidationAttempts.toString())
                } else {
                    view.setTextColor(ContextCompat.getColor(this, R.color.red))

                    getString(R.string.cc_validation_attempt,
                        (validationAttempts + 1).toString(),
                        cardInfo.maxAllowedValidationAttempts.toString())
                }
            view.text = text

            findViewById<TextView>(R.id.cc_validation_text_help).setOnClickListener {
                val dialog = JalrevelAlertDialog()
                dialog.showHelpDialog(this, account, accountsViewModel)
            }
            // The activity handles keys from the three boxes and from the hidden field; onKey
            // tells them apart by view id.
            findViewById<EditText>(R.id.cc_validation_fig_1).setOnKeyListener(this)
            findViewById<EditText>(R.id.cc_validation_fig_2).setOnKeyListener(this)
            findViewById<EditText>(R.id.cc_validation_fig_3).setOnKeyListener(this)
            findViewById<EditText>(R.id.cc_validation_hidden_amount).setOnKeyListener(this)
            findViewById<Button>(R.id.cc_validate_now).setOnClickListener(this)
            // Giving focus to any visible box sends it to the hidden field, so every typed digit
            // lands there.
            findViewById<EditText>(R.id.cc_validation_fig_1).onFocusChangeListener = OnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
            findViewById<EditText>(R.id.cc_validation_fig_2).onFocusChangeListener = OnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
            findViewById<EditText>(R.id.cc_validation_fig_3).onFocusChangeListener = OnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
            // Both onTextChanged and afterTextChanged forward to the activity's onTextChanged; the
            // boxes depend only on the current text, so the second call leaves them unchanged.
            findViewById<EditText>(R.id.cc_validation_hidden_amount).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@CcValidationActivity.onTextChanged(s)
                }

                override fun afterTextChanged(s: Editable?) {
                    this@CcValidationActivity.onTextChanged(s)
                }
            })
        }
    }

    /**
     * Only gaining focus matters; the hidden field gets focus and the soft keyboard is requested
     * for it.
     */
    fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            Tools.setFocus(findViewById(R.id.cc_validation_hidden_amount))
            Tools.showSoftKeyboard(this, findViewById(R.id.cc_validation_hidden_amount))
        }
    }

    /**
     * Keeps the cursor at the end so new digits append, then copies the text into the boxes: "45"
     * gives "4", "5" and an empty third box. The third digit also hides the keyboard. Empty text
     * or text longer than three characters leaves the boxes as they are; null clears all three.
     */
    fun onTextChanged(s: CharSequence?) {
        findViewById<EditText>(R.id.cc_validation_hidden_amount).setSelection(findViewById<EditText>(
            R.id.cc_validation_hidden_amount).text.length)
        if (s != null) {
            if (s.length == 1) {
                findViewById<EditText>(R.id.cc_validation_fig_1).setText(s[0].toString() + "")
                findViewById<EditText>(R.id.cc_validation_fig_2).setText("")
                findViewById<EditText>(R.id.cc_validation_fig_3).setText("")
            } else if (s.length == 2) {
                findViewById<EditText>(R.id.cc_validation_fig_1).setText(s[0].toString() + "")
                findViewById<EditText>(R.id.cc_validation_fig_2).setText(s[1].toString() + "")
                findViewById<EditText>(R.id.cc_validation_fig_3).setText("")
            } else if (s.length == 3) {
                findViewById<EditText>(R.id.cc_validation_fig_1).setText(s[0].toString() + "")
                findViewById<EditText>(R.id.cc_validation_fig_2).setText(s[1].toString() + "")
                findViewById<EditText>(R.id.cc_validation_fig_3).setText(s[2].toString() + "")
                Tools.hideSoftKeyboard(this, findViewById(R.id.cc_validation_fig_3))
            }
        } else {
            findViewById<EditText>(R.id.cc_validation_fig_1).setText("")
            findViewById<EditText>(R.id.cc_validation_fig_2).setText("")
            findViewById<EditText>(R.id.cc_validation_fig_3).setText("")
        }
    }

    /**
     * Only key-down events are handled. Delete on the hidden field clears the box for its last
     * character and trims that character, so "123" clears box three and becomes "12"; setting the
     * text runs the watcher again. Returning true consumes the key so the field does not delete a
     * second time. Other keys on the hidden field do nothing here, and any key on a box goes to
     * changeFocusEditText without being consumed.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (v?.id) {
                R.id.cc_validation_hidden_amount -> if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (findViewById<EditText>(R.id.cc_validation_hidden_amount).text.length == 3) {
                        findViewById<EditText>(R.id.cc_validation_fig_3).setText("")
                    } else if (findViewById<EditText>(R.id.cc_validation_hidden_amount).text.length == 2) {
                        findViewById<EditText>(R.id.cc_validation_fig_2).setText("")
                    } else if (findViewById<EditText>(R.id.cc_validation_hidden_amount).text.length == 1) {
                        findViewById<EditText>(R.id.cc_validation_fig_1).setText("")
                    }
                    if (findViewById<EditText>(R.id.cc_validation_hidden_amount).length() > 0) {
                        findViewById<EditText>(R.id.cc_validation_hidden_amount).setText(findViewById<EditText>(
                            R.id.cc_validation_hidden_amount).text.subSequence(0, findViewById<EditText>(
                            R.id.cc_validation_hidden_amount).length() - 1))
                    }
                    return true
                }
                else -> changeFocusEditText(keyCode)
            }
        }
        return false
    }

    /**
     * Only the validate button starts a check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cc_validate_now -> {
                validateCreditCardAmount()
            }
        }
    }

    /**
     * Rebuilds the hidden field from the boxes first, so the amount sent is exactly what the boxes
     * show.
     */
    private fun validateCreditCardAmount() {
        findViewById<EditText>(R.id.cc_validation_hidden_amount).text = Editable.Factory.getInstance().newEditable(
            findViewById<EditText>(R.id.cc_validation_fig_1).text.toString() +
                findViewById<EditText>(R.id.cc_validation_fig_2).text.toString() +
                findViewById<EditText>(R.id.cc_validation_fig_3).text.toString())

        val strTransactionAmount = findViewById<EditText>(R.id.cc_validation_hidden_amount)
            .text.toString()

        // Any length below three, empty included, is rejected: the attempt is tracked and a toast
        // shown, with no request sent.
        if (strTransactionAmount.isEmpty() || strTransactionAmount.length < 3) {
            EventsTracker.track(this@CcValidationActivity,
                "click_valcc_invalidform",
                Properties().apply {
                    putValue("validation_amount_is_empty", strTransactionAmount.isEmpty())
                    putValue("validtation_amount_length", strTransactionAmount.length)
                }
            )

            ShowMessageJalrevel.toast(this, R.string.cc_validation_length_error)

        } else {
            // The loader stays up until the observer's next emission dismisses it. The amount goes
            // as an Int, so "050" is sent as 50.
            showLoaderWallet(R.string.loading)
            accountsViewModel.checkValidationCharge(account.token, strTransactionAmount.toInt())
        }
    }

    /**
     * Every emission first dismisses the loader. On success, status "verified" shows the success
     * dialog; any other status compares validation charge counts, with missing counts taken as 0,
     * and on a rise from 1 stored to 2 returned logs a new-debit event with 2. The comparison must
     * come before the stored account is replaced, or it would compare the account with itself. The
     * account is then stored and initView updates the attempt label.
     */
    private val verifiedAccountObserver: Observer<Resource<Account>?> =
        object : Observer<Resource<Account>?> {
            override fun onChanged(resource: Resource<Account>?) {
                dismissLoaderWallet()
                resource?.let {
                    when (it.resourceStatus) {
                        ResourceStatus.SUCCESS -> {
                            it.data?.let { acc ->
                                if (acc.status == "verified") {
                                    track_cc_validation_event("api_valcc_validate", it)
                                    val dialog = JalrevelAlertDialog()
                                    dialog.showSuccessDialog(this@CcValidationActivity)
                                } else {
                                    val newChargesCount = acc.validationInfo?.creditCard?.validationChargesCount ?: 0
                                    val currentChargesCount = account.validationInfo?.creditCard?.validationChargesCount ?: 0

                                    if (newChargesCount > currentChargesCount) {
                                        track_cc_validation_event("api_valcc_new_debit", it, "current_cc_validation_charges", newChargesCount)
                                    }

                                    account = acc
                                    initView()
                                }
                            }
                        }
                        // A failed validation clears the typed digits and shows a dialog; the
                        // stored account is not changed.
                        ResourceStatus.VALIDATION_FAILED -> {
                            track_cc_validation_event("api_valcc_application_error", it)
                            cleanAmount()
                            val dialog = JalrevelAlertDialog()
                            dialog.showValidationFailedDialog(this@CcValidationActivity)
                        }
                        // Clears the digits, shows the server's response message, takes the
                        // returned account if one came back and redraws the attempt label.
                        ResourceStatus.APPLICATION_ERROR -> {
                            track_cc_validation_event("api_valcc_application_error", it)
                            cleanAmount()
                            val dialog = JalrevelAlertDialog()
                            dialog.showWarningDialog(this@CcValidationActivity,
                                it.status?.responseMessage!!)

                            it.data?.let { acc ->
                                account = acc
                            }
                            initView()
                        }
                        // A server error goes to the restart screen; a network error only shows
                        // the error, so the typed digits remain for a retry.
                        ResourceStatus.SERVER_ERROR -> {
                            track_cc_validation_event("api_valcc_server_error", it)
                            showRestartAppActivity()
                        }
                        ResourceStatus.NETWORK_ERROR -> {
                            track_cc_validation_event("api_valcc_network_error", it)
                            showResponseError(it.error)
                        }
                        else -> {}
                    }
                }
            }
        }

    /**
     * Tracks the event with the returned account's status and the error message; either may be
     * null.
     */
    private fun track_cc_validation_event(event: String, resource: Resource<Account>) {
        EventsTracker.track(this@CcValidationActivity,
            event,
            Properties().apply {
                putValue("validation_status", resource.data?.status)
                putValue("error_message", resource.error?.message)
            }
        )
    }

    /**
     * Same as the two-argument version plus one extra key and value, used for the new charge
     * count.
     */
    private fun track_cc_validation_event(
        event: String,
        resource: Resource<Account>,
        key: String,
        value: Any,
    ) {
        EventsTracker.track(this@CcValidationActivity,
            event,
            Properties().apply {
                putValue("validation_status", resource.data?.status)
                putValue("error_message", resource.error?.message)
                putValue(key, value)
            }
        )
    }

    /**
     * The hidden field is emptied first; its watcher leaves the boxes unchanged on empty text, so
     * each box is cleared here explicitly.
     */
    private fun cleanAmount() {
        findViewById<EditText>(R.id.cc_validation_hidden_amount).setText("")
        findViewById<EditText>(R.id.cc_validation_fig_1).setText("")
        findViewById<EditText>(R.id.cc_validation_fig_2).setText("")
        findViewById<EditText>(R.id.cc_validation_fig_3).setText("")
    }

    /**
     * Moves focus between the boxes: delete steps back from three to two and from two to one, and
     * stays on one; any other key steps forward from one to two and two to three. Each
     * requestFocus then reaches onFocusChange, which calls Tools.setFocus with the hidden field.
     */
    fun changeFocusEditText(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!findViewById<EditText>(R.id.cc_validation_fig_1).isFocused) {
                if (findViewById<EditText>(R.id.cc_validation_fig_2).isFocused) {
                    findViewById<EditText>(R.id.cc_validation_fig_1).requestFocus()
                } else if (findViewById<EditText>(R.id.cc_validation_fig_3).isFocused) {
                    findViewById<EditText>(R.id.cc_validation_fig_2).requestFocus()
                }
            }
        } else {
            if (findViewById<EditText>(R.id.cc_validation_fig_1).isFocused) {
                findViewById<EditText>(R.id.cc_validation_fig_2).requestFocus()
            } else if (findViewById<EditText>(R.id.cc_validation_fig_2).isFocused) {
                findViewById<EditText>(R.id.cc_validation_fig_3).requestFocus()
            } else if (findViewById<EditText>(R.id.cc_validation_fig_3).isFocused) {
                // all filled
            }
        }
    }

    companion object {
        val TAG = CcValidationActivity::class.java.simpleName

        /**
         * Key used both for the launch extra and the saved-state entry holding the account.
         */
        val PAYMENT_ACCOUNT = "PAYMENT_ACCOUNT"

        /**
         * Passes the account as a serializable extra. With CLEAR_TOP and SINGLE_TOP an instance
         * already on top of the task is reused and gets onNewIntent rather than onCreate, so the
         * new account extra is not read then. The request code lets the caller recognise this
         * screen's result.
         */
        fun start(act: Activity, account: Account) {
            val intent = Intent(act, CcValidationActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(PAYMENT_ACCOUNT, account)
            }
            act.startActivityForResult(intent, 114)
        }
    }
}
