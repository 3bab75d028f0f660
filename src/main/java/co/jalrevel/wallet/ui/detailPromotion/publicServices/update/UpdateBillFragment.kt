/*
 * Lets the user rename a saved bill: the screen shows the bill's current name, and on save it
 * validates the field and sends a BillUpdateRequest through BillViewModel. The result comes back
 * through saveBillObserver, which hides the loader and either pops this fragment off the back
 * stack or reports the error. `bill` is put in the arguments by newInstance, so a recreated
 * fragment still reads it in onViewCreated. The observer is registered in setVarsLateInit,
 * which onViewCreated calls, so it is attached before the save button can fire.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.bills.BillModel
import co.jalrevel.wallet.entities.bills.BillUpdateRequest
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.publicServices.BillViewModel
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import kotlinx.android.synthetic.main.fragment_update_bill.*

class UpdateBillFragment : FragmentWallet() {

    // Bill being renamed; its token identifies it in the update call and its name fills the field.
    internal val bill: BillModel get() = requireArguments().getSerializable("BILL") as BillModel
    private lateinit var billViewModel: BillViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val thisView = inflater.inflate(R.layout.fragment_update_bill, container, false)
        val promotionDetailActivity = activity as? PromotionDetailActivity
        // Hides the header only when the host is a PromotionDetailActivity; under any other host
        // the safe cast yields null and nothing happens.
        promotionDetailActivity?.hideDetailPromotionHeader()
        return thisView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureFragment()
    }

    private fun configureFragment() {
        setVarsLateInit()
        edit_text_name_bill.setText(bill.name)
        btn_save_bill.setOnClickListener { sendNewName() }
    }

    private fun setVarsLateInit() {
        billViewModel = ViewModelProviders.of(this).get(BillViewModel::class.java)
        // Observes with the fragment as lifecycle owner, so results are only delivered while it is
        // active.
        billViewModel.billUpdate.observe(this, saveBillObserver)
    }

    private fun sendNewName() {
        if (edit_text_name_bill.validate()) {
            // A null text aborts the save.
            val name = edit_text_name_bill.text?.toString() ?: return
            // An unchanged name sends no request and shows no loader.
            if(name == bill.name) return
            // The loader stays up until saveBillObserver dismisses it on any result.
            showLoader(R.string.loading)
            billViewModel.updateBill(bill.billToken, BillUpdateRequest(name))
        }
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        setHasOptionsMenu(true)
    }

    override fun onBackPressed(): Boolean {
        finishFragment()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finishFragment()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun finishFragment() {
        fragmentManager?.popBackStack()
    }

    private val saveBillObserver = Observer<Resource<Void>> {
        dismissLoader()
        when(it?.resourceStatus){
            ResourceStatus.SUCCESS ->{
                // Pops back on a successful resource; its data is always null.
                finishFragment()
            }
            ResourceStatus.WRONG_SENDED_DATA -> {
                // Rejected input shows the resource's status; any other status, including a null
                // resource, shows the generic server alert.
                it?.status?.apply { showError(this) }
            }
            else -> context?.apply { ShowMessageJalrevel.showAlertServerError(this) }
        }
    }

    companion object {
        fun newInstance(billModel: BillModel) = UpdateBillFragment().also { it.arguments = Bundle().apply { putSerializable("BILL", billModel) } }
    }
}
