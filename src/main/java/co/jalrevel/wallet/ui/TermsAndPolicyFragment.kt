/*
 * Shows the terms-and-policy consent block by inflating its layout, rendering an HTML string with
 * tappable links into a TextView and using an ImageView as a toggle checkbox. The checkbox state
 * lives only in a private flag. onViewCreated wires the text and the click listener, so every
 * helper here that calls requireView works only while the view exists. Host screens read the flag
 * through isFieldsValid or isCheckedCheckbox, or subscribe through onChangeIsChecked, and
 * isFieldsValid can shake the container to flag consent that has not been given.
 */
package co.jalrevel.wallet.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet

class TermsAndPolicyFragment : FragmentWallet() {
    companion object {
        val TAG: String = TermsAndPolicyFragment::class.java.simpleName
    }

    /**
     * Starts false and changes only in the checkbox click listener, so it always matches the
     * drawable last set there.
     */
    private var isChecked = false
    /**
     * Called after every toggle with the new value; when it is null, the toggle still happens but
     * no one is told.
     */
    var onChangeIsChecked: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.terms_and_policy_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTermsAndConditions()
        configureListenerCheckbox()
        view.findViewById<ImageView>(R.id.checkbox_terms_policy).setImageResource(
            if (isChecked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
        )
    }

    /**
     * The default of false makes this a silent check, and only callers passing true get the shake
     * when the box is unchecked.
     */
    fun isFieldsValid(showError: Boolean = false): Boolean {
        if (isCheckedCheckbox()) return true
        if (showError) showErrorAnimation()
        return false
    }

    fun isCheckedCheckbox(): Boolean = isChecked
    /**
     * requireView throws IllegalStateException if this runs before onCreateView has returned a
     * view or after the view is destroyed.
     */
    fun getViewTermsAndConditions(): View = requireView().findViewById<LinearLayout>(R.id.total_linear)

    fun showErrorAnimation() {
        getViewTermsAndConditions().startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.shake
            )
        )
    }

    private fun configureListenerCheckbox() {
        // The icon is chosen from the old state before the flip. For example, false shows
        // ic_checkbox_checked, then isChecked becomes true and the callback gets true.
        requireView().findViewById<ImageView>(R.id.checkbox_terms_policy).setOnClickListener {
            if (isChecked) {
                requireView().findViewById<ImageView>(R.id.checkbox_terms_policy).setImageResource(R.drawable.ic_checkbox_unchecked)
            } else {
                requireView().findViewById<ImageView>(R.id.checkbox_terms_policy).setImageResource(R.drawable.ic_checkbox_checked)
            }
            isChecked = !isChecked
            onChangeIsChecked?.invoke(isChecked)
        }
    }

    private fun setTermsAndConditions() {
        // On API 24 and up the fromHtml overload with a mode flag is used, and older devices use
        // the one-argument overload. LinkMovementMethod is what makes the link spans respond to
        // taps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(R.id.terms_and_conditions).movementMethod = LinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.terms_and_conditions).text = Html.fromHtml(getString(R.string.terms_and_condition_register), Html.FROM_HTML_MODE_LEGACY)
            requireView().findViewById<TextView>(R.id.terms_and_conditions).setLinkTextColor(resources.getColor(R.color.text_default_color))
        } else {
            requireView().findViewById<TextView>(R.id.terms_and_conditions).movementMethod = LinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.terms_and_conditions).text = Html.fromHtml(getString(R.string.terms_and_condition_register))
            requireView().findViewById<TextView>(R.id.terms_and_conditions).setLinkTextColor(resources.getColor(R.color.text_default_color))
        }

    }
}
