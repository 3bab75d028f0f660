/*
 * Shows an EmptyState screen inside the promotion detail activity. newInstance packs the mode and
 * the Gson-encoded promotion into the arguments, and onCreateView unpacks them into mode and the
 * inherited promotion field. onViewCreated builds an EmptyState from these to set the title,
 * image, texts and card click. onCreate turns on the options menu so that the home button reaches
 * onOptionsItemSelected, and onResume needs the host to be a PromotionDetailActivity.
 */
package co.jalrevel.wallet.ui.detailPromotion.emptyState

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity

import com.google.gson.Gson

class EmptyStateFragment : BasePromotionDetailFragment() {
    /**
     * Stays "" until onCreateView reads the arguments.
     */
    @EmptyState.EmptyStateMode
    private var mode = ""

    companion object {
        const val MODE = "MODE"

        fun newInstance(mode: String, promotion: Promotion): EmptyStateFragment {
            val fragment = EmptyStateFragment()
            val arguments = Bundle()
            arguments.putString(MODE, mode)
            val gson = Gson()
            arguments.putString("PROMOTION", gson.toJson(promotion))
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        if (arguments != null) {
            // Appending "" turns a missing string into the text "null", so mode is never null, but
            // that value matches no EmptyState branch.
            mode = arguments.getString(MODE) + ""
            val gson = Gson()
            promotion = gson.fromJson(arguments.getString("PROMOTION"), Promotion::class.java)
        }
        return inflater.inflate(R.layout.fragment_empty_state, container, false)
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Only for these two list slugs does home open MainActivity on the transfer tab
                // and consume the event; other slugs fall through to super.
                if (promotion.slug == "fic_pyos_list" || promotion.slug == "coopcentral_pyos_list") {
                    MainActivity.startMainActivityToTab(activity, "OPEN_TAB_TRANSFER")
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context can be null when the fragment is detached, so baseActivity is used as the
        // fallback.
        val emptyState = EmptyState(context ?: baseActivity, mode)
        activity?.title = emptyState.titleResourceText(promotion)
        requireView().findViewById<ImageView>(R.id.empty_state_image).setImageResource(emptyState.imageResource())
        requireView().findViewById<TextView>(R.id.empty_state_text).text = emptyState.textResourceText()
        requireView().findViewById<TextView>(R.id.empty_state_cardview_text).text = emptyState.buttonResourceText()
        requireView().findViewById<CardView>(R.id.empty_state_cardview).setOnClickListener { emptyState.clickAction() }
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * PromotionDetailActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as PromotionDetailActivity).focusOnTransfer()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
