/*
 * Shows the merchant's payment link as text and as a QR code, and lets the user share it with or
 * without an amount. onCreateView reads the deeplink from the stored user's merchantData into
 * transferLink. configureQR and the share buttons read it later, so it has to be set before
 * onViewCreated wires them. Sharing goes through the system chooser. The back key and the toolbar
 * home item return to the account screen.
 */
package co.jalrevel.wallet.ui.menu.fragments

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.ui.otp.generateQR
import co.jalrevel.wallet.ui.otp.QRCodeClass
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage

import kotlinx.android.synthetic.main.fragment_merchat_view.view.*

class MerchantViewFragment : FragmentWallet() {

    // Stays empty when the user has no merchant data, and then the QR code and the share text
    // carry an empty link.
    var transferLink: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_merchat_view, container, false)

        activity?.setTitle(title)

        if(UserStorage.getUserData().merchantData != null){
            // The string template turns whatever value is stored under "deeplink" into text.
            transferLink = "${UserStorage.getUserData().merchantData["deeplink"]}"
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        baseActivity.apply {
            hideTab()
            setHasOptionsMenu(true)
            addHomeUpButton()
        }
    }

    // The shared text is transferLink followed directly by amount, with no separator. With the
    // default empty amount, only the link is shared.
    fun showShareOptions(amount: String = "") {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, transferLink + amount)
        }
        startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.nav_share)))

    }

    // The home item opens the account screen before super decides the result.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            baseActivity.showMyAccount(null)
        }
        return super.onOptionsItemSelected(item)
    }

    fun configureQR() {
        // Draws the link as a 600 by 600 bitmap. Both the image and the zoom control open the QR
        // screen with the same link.
        requireView().imageQR.setImageBitmap(generateQR(transferLink, 600, 600))
        requireView().imageQR.setOnClickListener {
            context?.let {context ->
                QRCodeClass.startQRcodeClass(context, transferLink)
            }
        }

        requireView().zoomQR.setOnClickListener {
            context?.let {context ->
                QRCodeClass.startQRcodeClass(context, transferLink)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context

            configureQR()

            requireView().share_open_btn.text = transferLink

            requireView().share_link_amount.addTextChangedListener(
                Tools.onTextChangedListener(requireView().share_link_amount))
            requireView().share_open_btn.setOnClickListener {
                showShareOptions()
            }

            requireView().share_amount_btn.setOnClickListener {
                // Takes the part after the first "$". For the text "$5.000", split gives ["",
                // "5.000"], and "5.000" is appended to the link. An empty field gives an empty
                // amount.
                val textAmount = if(requireView().share_link_amount.text.length>0) requireView().share_link_amount.text.toString().split("$")[1] else ""
                if(textAmount.isNotEmpty()){
                    showShareOptions(textAmount)
                }else{
                    showShareOptions()
                }
            }

        //For keyboard BackPress
        view.isFocusableInTouchMode = true
        // Focus on the root view, made possible by the line above, lets the key listener below
        // receive hardware keys.
        view.requestFocus()

        // Releasing the back key opens the account screen. The listener reports the event as
        // consumed only for the back key.
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                baseActivity.showMyAccount(null)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
