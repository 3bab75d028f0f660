package co.jalrevel.wallet.ui.detailPromotion.phoneRecharge

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.MotionEvent
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.ui.detailPromotion.balance
import co.jalrevel.wallet.ui.detailPromotion.openPromotion
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rengwuxian.materialedittext.MaterialEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The phone recharge of the Recargas promotion, paid from the wallet. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RechargeJobsTest {

    @get:Rule
    val host = AppHost()

    /**
     * Operator (the first, chosen), number and amount, paid from the wallet: the stand-in debits it
     * and the voucher shows the recharge. Before that, a number of five digits is refused on the
     * field (nothing is sent) and an amount above the operator's maximum by the stand-in, whose
     * reason the screen shows. The recharge is then among the history's movements.
     */
    @Test
    fun rechargesAPhoneAndRefusesABadNumberAndAmount() {
        val phone = "3007770001"
        val detail = host.openPromotion(phone, 50000, "prom-recarga")
        host.type("et_recharge_phone", "31012")
        host.type("et_recharge_amount", "15000")
        host.click(host.app.getString(R.string.pay))
        assertEquals("Escribe un celular de 10 dígitos", detail.findViewById<MaterialEditText>(R.id.et_recharge_phone).error)

        host.type("et_recharge_phone", "3101234567")
        host.type("et_recharge_amount", "250000")
        host.idleFor(1000)
        host.click(host.app.getString(R.string.pay))
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("El valor debe estar entre \$1000 y \$200000") })
        assertEquals(50000L, host.balance(phone))

        host.click("Aceptar")
        host.type("et_recharge_amount", "15000")
        host.idleFor(1000)
        host.click(host.app.getString(R.string.pay))
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Pago exitoso", "Recarga Móvil Andes al 3101234567", "\$15,000")))
        assertEquals(35000L, host.balance(phone))

        // back on the main screen, the recharge is in the history's movements
        host.back()
        host.current.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_history
        assertTrue(host.texts().toString(), host.waitUntil { host.viewWithText("Pagos y transferencias") != null })
        host.click("Pagos y transferencias")
        assertTrue(host.texts().toString(), host.waitUntil { host.viewWithText("Recarga Móvil Andes al 3101234567") != null })
    }

    /** The phone recharge's other way to the number: the contact picker, once the contacts permission is given, fills the field with the contact's number. */
    @Test
    fun takesTheNumberFromAContact() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val detail = host.openPromotion("3007770002", 50000, "prom-recarga")
        host.click("Aceptar")
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val field = detail.findViewById<JalrevelEditOpenContacs>(R.id.et_recharge_phone)
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 1f, 1f, 0))
        assertNull(host.next()) // the device's contact picker, another app, answers with the picked contact
        assertEquals(Intent.ACTION_PICK, host.outside.last().action)
        host.answer(Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")))
        assertEquals("3107654321", field.text.toString())
    }

    /** The device's contacts: one contact with one number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            if (uri.pathSegments.contains("phones")) MatrixCursor(arrayOf(Phone.NUMBER)).apply { addRow(arrayOf("310 765 4321")) }
            else MatrixCursor(arrayOf(BaseColumns._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("7", "1", "Marta")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
