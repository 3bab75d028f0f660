package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.postJson
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.BillRequest
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.balance
import co.jalrevel.wallet.ui.detailPromotion.openPromotion
import co.jalrevel.wallet.ui.detailPromotion.publicServices.create.EnrollBillFragment
import co.jalrevel.wallet.ui.detailPromotion.publicServices.list.ListBillsFragment
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.view.PaymentMethodFragment
import co.jalrevel.wallet.util.view.WalletSpinner
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The bills promotion's categories, saving a bill, the saved bills
 * with pay, rename and delete, and paying a bill, against the stand-in's bill companies.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BillJobsTest {

    @get:Rule
    val host = AppHost()

    /** With no saved bill, the categories' card opens the form; the bill saved there is on the stand-in and the card counts it. */
    @Test
    fun savesABillFromTheCategories() {
        val phone = "3007770011"
        val detail = host.openPromotion(phone, 0, "prom-facturas")
        assertEquals(4, detail.findViewById<RecyclerView>(R.id.rv_public_services_categories).adapter!!.itemCount)
        detail.findViewById<View>(R.id.empty_bills_card).performClick()
        host.idle()
        val form = detail.supportFragmentManager.fragments.last() as EnrollBillFragment
        saveBill(detail, form, "Luz de la casa", "87654321")
        assertEquals("Luz de la casa", savedBill(phone)["name"].asString)

        host.click("Aceptar")
        assertEquals("1", detail.findViewById<TextView>(R.id.full_subscribe_bills_quantity).text.toString())
    }

    /** A saved bill listed, renamed (the list shows the new name), then deleted, which leaves the list for the categories. */
    @Test
    fun renamesAndDeletesASavedBill() {
        val phone = "3007770012"
        val detail = openSavedBills(phone, 0)
        row(detail, 1).findViewById<View>(R.id.img_edit_bill).performClick()
        host.idle()
        host.type("edit_text_name_bill", "Luz del apartamento")
        detail.findViewById<View>(R.id.btn_save_bill).performClick()
        assertTrue(host.waitUntil { detail.supportFragmentManager.fragments.last() is ListBillsFragment })
        assertEquals("Luz del apartamento", savedBill(phone)["name"].asString)
        assertTrue(host.waitUntil { host.texts().contains("Disponibles para pagar") })
        row(detail, 1)
        assertTrue(host.texts().toString(), host.texts().contains("Luz del apartamento"))

        row(detail, 1).findViewById<View>(R.id.img_delete_bill).performClick()
        host.click("Aceptar")
        assertTrue(host.waitUntil { detail.supportFragmentManager.fragments.last() is ListCategoriesFragment })
        assertEquals(0, host.backend.state().user(phone)!!.getAsJsonArray("bills").size())
    }

    /**
     * The saved bills, the rename and the form of a new bill each outlive a rotation, which makes
     * them anew from their saved state (the detail screen then puts its categories over them).
     */
    @Test
    fun theBillScreensOutliveARotation() {
        val phone = "3007770016"
        openSavedBills(phone, 0)
        var detail = host.rotate() as PromotionDetailActivity
        row(detail, 1).findViewById<View>(R.id.img_edit_bill).performClick()
        host.idle()
        detail = host.rotate() as PromotionDetailActivity
        assertEquals("Luz de la casa", detail.findViewById<EditText>(R.id.edit_text_name_bill).text.toString())
        host.type("edit_text_name_bill", "Luz del apartamento")
        detail.findViewById<View>(R.id.btn_save_bill).performClick()
        // saved, the rename goes back to the list
        assertTrue(host.waitUntil { detail.findViewById<View>(R.id.btn_save_another_bill) != null })
        assertEquals("Luz del apartamento", savedBill(phone)["name"].asString)

        detail.findViewById<View>(R.id.btn_save_another_bill).performClick()
        host.idle()
        detail = host.rotate() as PromotionDetailActivity
        val form = detail.supportFragmentManager.fragments.filterIsInstance<EnrollBillFragment>().single()
        saveBill(detail, form, "Agua de la casa", "12345678")
        assertEquals(2, host.backend.state().user(phone)!!.getAsJsonArray("bills").size())
    }

    /** Paying a saved bill from the list: its amount comes from the stand-in, the wallet pays it, the voucher shows it and the list then holds it as not payable yet. */
    @Test
    fun paysASavedBill() {
        val phone = "3007770013"
        val detail = openSavedBills(phone, 300000)
        row(detail, 1).findViewById<View>(R.id.const_parent_card).performClick()
        val pay = host.reach(BillPaymentsActivity::class.java)
        assertTrue(host.waitUntil { pay.findViewById<EditText>(R.id.amount).text.isNotEmpty() })
        val due = pay.findViewById<EditText>(R.id.amount).text.toString().filter { it.isDigit() }.toLong()
        pay.findViewById<View>(R.id.btn_pay).performClick()
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Pago exitoso", "Pago Luz de la casa")))
        assertEquals(300000 - due, host.balance(phone))

        host.back()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains(host.app.getString(R.string.not_available_yet)) })
    }

    /**
     * The refusals when paying a bill: a reference that the company doesn't have is refused by the
     * stand-in, as it is queried and when paid; an amount above the bill's maximum stops at the
     * pop-up, with nothing sent. The bill then paid with "remember" on is saved under the name
     * typed.
     */
    @Test
    fun refusesAnUnknownReferenceAndAnAmountAboveTheMaximum() {
        val phone = "3007770014"
        host.openPromotion(phone, 300000, "prom-facturas")
        host.click("Energía")
        val pay = host.reach(BillPaymentsActivity::class.java)
        reference(pay, "123")
        val refused = "La referencia de Energía de la Sabana tiene 8 dígitos"
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("[toast] $refused") })
        host.type("amount", "50000")
        pay.findViewById<View>(R.id.btn_pay).performClick()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("[dialog]", refused)) })
        host.click("Aceptar")

        reference(pay, "12345678")
        assertTrue(host.waitUntil { pay.findViewById<View>(R.id.remember_container).visibility == View.VISIBLE })
        val due = pay.findViewById<EditText>(R.id.amount).text.toString()
        host.type("amount", "500000")
        host.idleFor(1000)
        pay.findViewById<View>(R.id.btn_pay).performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.findViewById<TextView>(R.id.billPaymentMaxAmountTvTitle).text.contains("El valor máximo para Energía de la Sabana es \$450000"))
        popup.findViewById<View>(R.id.billPaymentMaxAmountClBtn).performClick()
        assertFalse(popup.isShowing)
        assertEquals(300000L, host.balance(phone))

        pay.findViewById<android.widget.Switch>(R.id.enroll_switch).isChecked = true
        host.type("et_bill_name", "Luz de mamá")
        host.type("amount", due)
        host.idleFor(1000)
        pay.findViewById<View>(R.id.btn_pay).performClick()
        host.reach(PromotionPurchaseActivity::class.java)
        assertEquals("Luz de mamá", savedBill(phone)["name"].asString)
    }

    /** Paying a bill with a card (added and validated before): its fee is shown first (FeePopup); going on pays the bill plus the fee from the card. */
    @Test
    fun showsTheCardsFeeBeforePaying() {
        val phone = "3007770015"
        host.openPromotion(phone, 0, "prom-facturas") {
            val session = UserStorage.getUserData().sessionToken
            val token = postJson(host.backend.tokenizerUrl() + "credit_cards", session, """{"primaryAccountNumber":"4111111111111111",
                "expirationMonth":"12","expirationYear":"2030","cvc":"123","cardHolderName":"Ana Rojas"}""")["token"].asString
            val card = postJson(host.backend.url() + "accounts/credit_card", session, """{"token":"$token"}""")["data"].asJsonObject["paymentAccounts"].asJsonArray.last().asJsonObject["token"].asString
            postJson(host.backend.url() + "accounts/$card/validation_charge", session, "{}")
            postJson(host.backend.url() + "accounts/$card/check_validation_charge", session, """{"verificationCode":${host.backend.state().lastCode("validation", phone)}}""")
        }
        host.click("Energía")
        val pay = host.reach(BillPaymentsActivity::class.java)
        val methods = pay.supportFragmentManager.fragments.filterIsInstance<PaymentMethodFragment>().first().paymentMethodSpinnerFragment!!
        val spinner = methods.requireView().findViewById<WalletSpinner>(R.id.wallet_spinner)
        // the accounts come with the stand-in's reply
        assertTrue(host.waitUntil { spinner.adapter != null && spinner.getItems().any { (it.value as? Account)?.paymentMethod == "CreditCard" } })
        spinner.onItemClick(null, null, spinner.getItems().indexOfFirst { (it.value as? Account)?.paymentMethod == "CreditCard" }, 0)
        host.idle()
        reference(pay, "12345678")
        assertTrue(host.waitUntil { pay.findViewById<EditText>(R.id.amount).text.isNotEmpty() })
        host.type("sp_installments_method", "1")
        host.idleFor(1000)
        pay.findViewById<View>(R.id.btn_pay).performClick()
        assertTrue(host.texts().toString(), host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.feePopupTvTitle) != null })
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("Esta transacción tiene un costo de \$1,303", popup.findViewById<TextView>(R.id.feePopupTvTitle).text.toString())
        popup.findViewById<View>(R.id.feePopupClBtnContinue).performClick()
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Pago exitoso", "\$88,203", "Pago Energía de la Sabana")))
    }

    /** A user with a bill saved through the app's API who opens the bills promotion and its saved bills. */
    private fun openSavedBills(phone: String, balance: Int): PromotionDetailActivity {
        val detail = host.openPromotion(phone, balance, "prom-facturas") {
            WalletApplication.api.createNewBill(BillRequest("Luz de la casa", "energia-bogota", "87654321")).execute()
        }
        detail.findViewById<View>(R.id.const_number_bills_save).performClick()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Disponibles para pagar") })
        return detail
    }

    /** Fills the form of a new bill with the first category and company, [name] and [reference], and saves it. */
    private fun saveBill(detail: PromotionDetailActivity, form: Fragment, name: String, reference: String) {
        pick(form, R.id.bill_service_spinner_fragment, 0)
        pick(form, R.id.bill_service_provider_spinner_fragment, 0)
        host.type("edit_text_bill_name", name)
        host.type("edit_text_reference_number", reference)
        detail.findViewById<View>(R.id.btn_save_bill).performClick()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Factura guardada") })
    }

    private fun pick(form: Fragment, spinner: Int, position: Int) {
        form.childFragmentManager.findFragmentById(spinner)!!.requireView()
            .findViewById<WalletSpinner>(R.id.wallet_spinner).onItemClick(null, null, position, 0)
        host.idle()
    }

    /** The list's row at [position], scrolled to as a user does. */
    private fun row(detail: PromotionDetailActivity, position: Int): View {
        val list = detail.findViewById<RecyclerView>(R.id.recycler_bill_list)
        list.scrollToPosition(position)
        host.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types a reference and leaves the field, which queries the bill. */
    private fun reference(pay: BillPaymentsActivity, value: String) {
        val field = pay.findViewById<EditText>(R.id.et_reference_number)
        field.requestFocus()
        field.setText(value)
        pay.findViewById<View>(R.id.amount).requestFocus()
        host.idle()
    }

    private fun savedBill(phone: String) = host.backend.state().user(phone)!!.getAsJsonArray("bills")[0].asJsonObject
}
