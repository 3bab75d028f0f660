/*
 * Shows a custom drop-down as one rendered "selected item" row and keeps it in step with a
 * WalletSpinner that holds the list, the selection and the saved value. Tapping the row either
 * hands the current item to an outside callback or opens the spinner's drop-down. Picking an entry
 * renders it through setItemInUI and saves it. For accounts whose paymentMethod is neither
 * "CreditCard" nor "PSE", saving also asks AccountsViewModel for that account and shows a loading
 * balance. The single-account observer later redraws the row with showBalance "show". The layout
 * must exist, because every public method goes through requireView().
 */
package co.jalrevel.wallet.util.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.WalletSpinnerFragmentBinding
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel
import co.jalrevel.wallet.util.system.Tools

import kotlinx.android.synthetic.main.wallet_spinner_fragment.view.*

import java.util.ArrayList

class WalletSpinnerFragment : FragmentWallet() {
    private var accountsViewModel: AccountsViewModel? = null
    /**
     * When set, a tap on the row calls this with the displayed item instead of opening the
     * drop-down.
     */
    var onSelectPlaceViewHolder: ((ItemAdapter?) -> Unit)? = null
    /**
     * The item now drawn in the row, which the single-account observer matches against incoming
     * accounts.
     */
    private var itemInUI: ItemAdapter? = null

    /** The views of the inflated layout, or null while the fragment has no view. */
    val binding: WalletSpinnerFragmentBinding? get() = view?.let { WalletSpinnerFragmentBinding.bind(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wallet_spinner_fragment, container, false)
    }

    private fun setItemInUI(item: ItemAdapter?) {
        itemInUI = item

        // Clearing first keeps at most one child in the row; a null item leaves the row empty.
        requireView().selected_item_view.removeAllViews()
        if (item == null) {
            return
        }

        val view = layoutInflater.inflate(item.resource, null)
        // The view type comes from item.resource, and the holder binds item.value, not the
        // ItemAdapter itself.
        val viewHolder = ViewHolderFactory<Any>().createViewHolder(view)
        viewHolder.bind(item.value)
        requireView().selected_item_view.addView(viewHolder.itemView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

        // The callback is always invoked first; the drop-down opens only when no callback is set.
        view.selected_item_view_container.setOnClickListener {
            onSelectPlaceViewHolder?.invoke(itemInUI)

            if (onSelectPlaceViewHolder == null) {
                val metrics = DisplayMetrics()
                requireActivity().apply {
                    windowManager.defaultDisplay.getMetrics(metrics)
                    // Tall screens: hide the keyboard before showing the drop down
                    if (metrics.heightPixels > 1500) {
                        Tools.hideKeyboard(this)
                    }
                }
                showDropDown()
            }
        }

        // A default selection handler is installed only if none was set earlier, for example
        // through setOnItemClickListener. It renders the picked item and then saves it, which can
        // start the balance request.
        if ((view.findViewById<View>(R.id.wallet_spinner) as WalletSpinner).onSelectedItem == null) {
            (requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).onSelectedItem = {
                updateUIForSelectedItem(it)
                saveSelectedItem(it)
            }
        }
    }

    private fun init() {
        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel::class.java)

        // The fragment is the lifecycle owner, so updates arrive only while it is active.
        accountsViewModel?.singleAccount?.observe(this, singleAccountObserver)
    }

    private val singleAccountObserver = object : Observer<Account?> {
        override fun onChanged(singleAccountApiResponse: Account?) {
            if (context == null) return

            if (singleAccountApiResponse == null) return

            // Responses count only while the displayed item's value equals the returned account,
            // so a late reply for an item no longer shown is ignored. Card and "PSE" accounts
            // never get a balance view.
            if (itemInUI?.value == singleAccountApiResponse && singleAccountApiResponse.paymentMethod != "CreditCard" && singleAccountApiResponse.paymentMethod != "PSE") {
                singleAccountApiResponse.showBalance = "show"
                updateUIForSelectedItem(ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.account_item_widget_payment_method, singleAccountApiResponse))
            }
        }
    }

    /**
     *  Metodo que dispara un evento popup en el menu desplegable
     */
    fun showDropDown() {
        // Posting defers the popup until the view's queued work runs, so it opens after the
        // current click has been handled.
        requireView().wallet_spinner.post {
            requireView().wallet_spinner.showDropDown()
        }
    }

    /**
     *  Metodo que actualia la informacion de un item seleccionado
     */
    fun updateUIForSelectedItem(item: ItemAdapter?) {
        setItemInUI(item)
    }

    /**
     * Metodo que carga la lista de items al spinner y selecciona el primero
     */
    fun setItems(itemList: ArrayList<ItemAdapter>, resource: Int, selectFirst: Boolean = true) {
        // When selectFirst is true, itemList must hold at least one entry, because index 0 is read
        // directly.
        requireView().wallet_spinner.setItems(itemList, resource)

        if (selectFirst) {
            // Index 0 is both drawn and saved, then an account gets the same balance request that
            // saveSelectedItem would start.
            selectItemByPosition(0)
            saveSelectedItemByPosition(0)
            if (itemList[0].value is Account) {
                if ((itemList[0].value as Account).paymentMethod != "CreditCard" && (itemList[0].value as Account).paymentMethod != "PSE") {
                    accountsViewModel?.singleAccount((itemList[0].value as Account).token)
                }
            }
        }
    }

    fun setHintTitleSpinner(textId: Int) {
        requireView().hint_spinner.setText(textId)
        requireView().hint_spinner.visibility = View.VISIBLE
    }

    /**
     * Metodo que permite agregar validadores al campo donde se selecciona el
     * valor
     */
    fun setupFieldValidators(messageError: Int) {
        (requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).addValidator(Tools.getNotEmptyValidator(getString(messageError)))
    }

    /**
     *  Metodo que valida el spinner y que exista un item guardado
     */
    fun validate(): Boolean {
        // Both checks must pass: the spinner's own validators and a saved item. A value that is
        // only displayed is not enough.
        return requireView().wallet_spinner.validate() && savedSelectItem!= null
    }

    /**
     * Metodo que setea el listener que se ejecuta cuando se selecciona
     * un elemento en el spinner
     */
    fun setOnItemClickListener(onItemClickListener: ((ItemAdapter) -> Unit)){
        requireView().wallet_spinner.onSelectedItem = onItemClickListener
    }

    /**
     * Metodo que setea el listener que se ejecuta al guardar el item
     * seleccionado
     */
    fun setOnSavedSelectedValue(onSavedSelectValue: ((ItemAdapter) -> Unit)){
        requireView().wallet_spinner.onSavedSelectedItem = { it?.let(onSavedSelectValue) }
    }

    /**
     * Metodo que guarda el valor selecionado en la lista del spinner
     */
    fun saveSelectedItem(value: ItemAdapter?) {
        if (value?.value is Account) {
            // Only accounts that are neither "CreditCard" nor "PSE" go through the balance flow,
            // which runs in order. The fetch is requested, the row is drawn with the loading text,
            // then showBalance is cleared before a wrapped copy is saved. Because the same Account
            // object is changed, showBalance is "" once the method returns, until the observer
            // sets "show".
            if ((value?.value as Account).paymentMethod != "CreditCard" && (value?.value as Account).paymentMethod != "PSE") {
                accountsViewModel?.singleAccount((value?.value as Account).token)

                (value?.value as Account).showBalance = getString(R.string.loading)
                updateUIForSelectedItem(ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.account_item_widget_payment_method, value?.value as Account))

                (value?.value as Account).showBalance = ""
                val account = ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.account_item_widget_payment_method, value?.value as Account)
                (requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).saveSelectedItem(account)
                return
            }
        }

        (requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).saveSelectedItem(value)
    }

    /**
     * Metodo para obtencion del item seleccionado en el spinner
     */
    val savedSelectItem: ItemAdapter?
        get() = requireView().findViewById<WalletSpinner>(R.id.wallet_spinner)?.savedSelectItem

    /**
     * Metodo para obtencion del valor del item seleccionado en el spinner
     */
    fun <T> getSavedSelectItemValue(): T? = (requireView().findViewById<WalletSpinner>(R.id.wallet_spinner).savedSelectItem?.value as? T)

    fun saveSelectedItemByValue(value: Any) {
        (requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).saveSelectedItemByValue(value)
    }

    fun saveSelectedItemByPosition(position: Int) {
        (requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).saveSelectedItemByPosition(position)
    }

    fun selectItemByPosition(position: Int) {
        // The row is redrawn only when the spinner returns an item for the position.
        val item = (requireView().wallet_spinner).selectItemByPosition(position)
        if (item != null)
            updateUIForSelectedItem(item)
    }

    fun selectItem(item: ItemAdapter?) {
        // A null item is ignored, so the selection and the row stay as they were.
        if (item != null) {
            requireView().findViewById<WalletSpinner>(R.id.wallet_spinner).selectItem(item)
            updateUIForSelectedItem(item)
        }
    }

    fun selectItemByValue(value: Any?) {
        if (value != null) {
            // The spinner's result is drawn as is, so a null result empties the row.
            updateUIForSelectedItem((requireView().findViewById<View>(R.id.wallet_spinner) as WalletSpinner).selectItemByValue(value))
        }
    }

    fun getItems(): ArrayList<ItemAdapter> = requireView().wallet_spinner.getItems()
}
