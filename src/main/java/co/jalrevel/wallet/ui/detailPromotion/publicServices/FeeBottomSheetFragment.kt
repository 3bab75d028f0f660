/*
 * Shows the fee information layout as a bottom sheet dialog whose back button closes it, with no
 * other state or logic.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import co.jalrevel.wallet.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FeeBottomSheetFragment(): BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false only builds the view, and the returned view is what the dialog shows.
        val v = inflater.inflate(R.layout.fragment_fee_bottom_sheet_dialog, container, false)

        v.findViewById<Button>(R.id.payment_method_fee_back_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dismiss()
                }
            })
        return v
    }

}
