/*
 * Shows the cash-in details of a promotion. The promotion travels as a Gson JSON string in the
 * fragment arguments, and onCreateView decodes it back into the inherited promotion field.
 * onViewCreated then reads that field to fill in the provider banner and the agreement number,
 * shows the user's stored phone number, and wires the close button to finish the host activity.
 * This relies on onCreateView having run before onViewCreated reads promotion.
 */
package co.jalrevel.wallet.ui.detailPromotion.cashin

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.util.system.UserStorage

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import java.util.Locale

class CashInFragment: BasePromotionDetailFragment() {
    companion object {
        /**
         * Serializes the whole Promotion under the key "PROMOTION", which onCreateView reads back,
         * so both places must use the same key.
         */
        fun newInstance(promotion: Promotion): CashInFragment {
            val fragment = CashInFragment()
            val arguments = Bundle()
            val gson = Gson()
            arguments.putString("PROMOTION", gson.toJson(promotion))
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val gson = Gson()
        val arguments = arguments
        // Rebuilds the Promotion from the JSON written by newInstance; onViewCreated reads it
        // later.
        promotion = gson.fromJson(arguments?.getString("PROMOTION"), Promotion::class.java)

        return inflater.inflate(R.layout.fragment_cashin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(promotion.style != null) {
            // Color.parseColor expects forms such as "#RRGGBB" or "#AARRGGBB"; this call sits
            // outside the try block below.
            requireView().findViewById<LinearLayout>(R.id.provider_info).setBackgroundColor(Color.parseColor(promotion.style.color))
            try {
                // Picasso's load(String) throws IllegalArgumentException for an empty path, and
                // the catch hides the image in that case; a failed download instead shows the
                // error drawable.
                Picasso.get().load(promotion.style.mainImage)
                    .error(R.drawable.efecty_cashin_logo)
                    .placeholder(R.drawable.efecty_cashin_logo).fit()
                    .into(requireView().findViewById<ImageView>(R.id.provider_image))

            } catch (e: IllegalArgumentException) {
                requireView().findViewById<ImageView>(R.id.provider_image).visibility = View.GONE
            }
        } else {
            // Without a style, the banner uses a fixed yellow color and the layout's default
            // image.
            requireView().findViewById<LinearLayout>(R.id.provider_info).setBackgroundColor(ContextCompat.getColor(activity!!, R.color.yellow_efecty))
        }

        if (promotion.typeData != null) {
            // The layout text is replaced only when the agreement number is non-null and
            // non-empty; otherwise the layout's default stays.
            promotion.typeData.agreementNumber?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.agreement_number)?.text = promotion.typeData.agreementNumber
                }
            }
        }
        // removePrefix strips a single leading "+" only when one is present, so a result such as
        // "+57 ..." becomes "57 ...".
        requireView().findViewById<TextView>(R.id.phone_number).text = formatNumber(UserStorage.getPhoneAndArea()).removePrefix("+")

        requireView().findViewById<Button>(R.id.close_button).setOnClickListener {
            activity?.finish()
        }
    }

    private fun formatNumber(unformattedNumber: String): String {
        // On API 21 and up, the number is formatted with the default locale's country code; older
        // versions use the one-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PhoneNumberUtils.formatNumber(unformattedNumber, Locale.getDefault().getCountry())
        } else {
            PhoneNumberUtils.formatNumber(unformattedNumber)
        }
    }

}
