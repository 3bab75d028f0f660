/*
 * Lists a merchant's delivery phone numbers, passed in through the launching intent, and lets the
 * user call one or open a WhatsApp chat with it. The adapter receives two function references. A
 * tap on a number checks the CALL_PHONE permission and either requests it or dials. The WhatsApp
 * button opens a wa.me link for the same number.
 */
package co.jalrevel.wallet.ui.merchantmap

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.PointOfInterest

import kotlinx.android.synthetic.main.activity_list_phone.*

class ListPhoneActivity : WalletAppCompatActivity() {

    internal var alert: AlertDialog? = null
    private var PHONE_CALL_REQUEST: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_phone)
        this.title = this.getString(R.string.merchant_delivery)

        // Shows the up arrow in the action bar without the logo.
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayUseLogoEnabled(false)
            it.setHomeButtonEnabled(true)
        }

        recycler_phone_merchant_list.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        // The launcher must put a serialized ArrayList of Delivery under "DELIVERY_PHONES"; if the
        // extras are absent, !! throws, and a wrong type fails the cast.
        val extras = intent.extras!!
        val arrayListDeliveries = extras.getSerializable(
            "DELIVERY_PHONES"
        ) as ArrayList<PointOfInterest.Delivery>

        val userAdapter = MerchantPhoneAdapter(
            arrayListDeliveries, ::phoneClick,
            ::whatsappClick
        )

        recycler_phone_merchant_list.adapter = userAdapter
    }

    private fun phoneClick(user: PointOfInterest.Delivery, position: Int) {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When permission is missing, this tap only asks for it and places no call; after it
            // is granted, a later tap takes the else branch.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                PHONE_CALL_REQUEST
            )
        } else {
            // ACTION_CALL dials at once without the dialer's confirmation, which is why the
            // permission check is needed.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + user.phone)))
        }
    }

    private fun whatsappClick(user: PointOfInterest.Delivery, position: Int) {
        // The phone string is appended unchanged, so the link works only if the stored number is
        // already in the form wa.me accepts.
        val uri = Uri.parse("https://wa.me/" + user.phone)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    companion object {
        fun startFromCompletePhone(context: Context, deliveries: ArrayList<PointOfInterest.Delivery>) {
            context.startActivity(Intent(context, ListPhoneActivity::class.java).putExtra("DELIVERY_PHONES", deliveries))
        }
    }
}
