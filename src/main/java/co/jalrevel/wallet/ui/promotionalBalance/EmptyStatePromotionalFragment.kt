/*
 * Shows a placeholder page for a promotional category that has no balance. The factory puts the
 * category title in the arguments bundle and stores the optional drawable on a field. Once the
 * view is inflated, the image is set only if one was given, and the title is formatted into the
 * empty-state text.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.jalrevel.wallet.R

class EmptyStatePromotionalFragment : PromotionalBalanceFragment() {
    /**
     * Null leaves whatever image the layout already defines.
     */
    internal var imageResource : Int? = null

    companion object {

        const val PAGE_TITLE = "PAGE_TITLE"

        fun newInstance(pageTitle: String, imageResource: Int? = null): EmptyStatePromotionalFragment {
            val fragment = EmptyStatePromotionalFragment()
            val extra = Bundle()
            extra.putString(PAGE_TITLE, pageTitle)
            fragment.arguments = extra
            fragment.imageResource = imageResource
            return fragment
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View =
        inflater.inflate(R.layout.fragment_empty_state_promotional, container, false)

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        imageResource?.let {
            requireView().findViewById<ImageView>(R.id.empty_state_image).setImageResource(it)
        }
        // The title is read back under the same PAGE_TITLE key that newInstance wrote.
        requireView().findViewById<TextView>(R.id.empty_state_text).text = getString(R.string.promotional_balance_empty_text, arguments?.get(PAGE_TITLE))
    }
}
