/*
 * Shows a promotion's instructions. The Promotion travels as JSON under the "PROMOTION" argument
 * and is decoded in onCreateView into the inherited `promotion` field, so onCreateView must run
 * before onViewCreated. onViewCreated then fills in the title, loads the instructions HTML into a
 * web view and paints the header with a gradient.
 */
package co.jalrevel.wallet.ui.instructions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment

import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_instructions.*

class InstructionsFragment : BasePromotionDetailFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_instructions, container, false)
        val propmotionString = arguments?.getString("PROMOTION")
        promotion = Gson().fromJson(propmotionString, Promotion::class.java)
        activity?.title = promotion.name
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instructions_title.text = promotion.style.title
        // The HTML is loaded with a null base URL as text/html in UTF-8.
        instructions_web_view.loadDataWithBaseURL(null, promotion.typeData.instructionsHtml, "text/html", "utf-8", null)
        // Runs top to bottom from style.color to endGradientColor; Color.parseColor throws
        // IllegalArgumentException if either string is not a valid color.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(promotion.style.color), Color.parseColor(promotion.style.endGradientColor)))
        gradientDrawable.cornerRadius = 0f
        instructions_header.setBackgroundDrawable(gradientDrawable)
    }

    companion object {
        fun newInstance(promotion: Promotion) =
                InstructionsFragment().apply {
                    val bundle = Bundle()
                    // Gson turns the Promotion into a string so that it can be stored in the
                    // arguments Bundle.
                    bundle.putString("PROMOTION", Gson().toJson(promotion))
                    arguments = bundle
                }
    }
}
