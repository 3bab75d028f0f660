/*
 * Shows an onboarding step whose accept button hands control to the hosting activity through
 * OnFragmentInteractionListener. Its "not now" link first asks for confirmation through
 * AlertHelper. Confirming starts SplashActivity and finishes the current activity. The host must
 * implement the listener: onAttach stores it and onDetach clears it. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package co.jalrevel.wallet.ui.ado.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.FragmentOnboardingIdentityBinding
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.ado.helpers.AlertHelper
import co.jalrevel.wallet.ui.ado.interfaces.OnFragmentInteractionListener
import co.jalrevel.wallet.ui.splash.SplashActivity

class OnboardingIdentityFragment : FragmentWallet() {
    private var _binding: FragmentOnboardingIdentityBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Lazy, so requireContext() first runs on the first click, after the fragment is attached; one
     * AlertHelper is kept per fragment instance.
     */
    private val alertHelper by lazy {
        AlertHelper(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that lacks the interface makes attachment fail at once, so
        // handleContinueClick never meets a host that cannot handle the event.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context debe implementar OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the ?. call in handleContinueClick does nothing.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOnboardingIdentityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.frgIdClaroNotPermTvAccept.setOnClickListenerDebounce {
            handleContinueClick()
        }

        binding.frgIdClaroNotPermTvNotNow.apply {
            // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so the string's HTML tags are rendered
            // as styled text.
            text = HtmlCompat.fromHtml(resources.getString(R.string.not_now), 0)
            setOnClickListenerDebounce {
                alertHelper.showQuitProcessAlert(
                    {
                        // Finishing the host after launching the splash screen means back
                        // navigation does not return to this onboarding step.
                        requireContext().startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finish()
                    }, {
                        alertHelper.quitProcessAlert?.dismiss()
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy
        // while it lives on.
        _binding = null
    }

    private fun handleContinueClick() {
        listener?.onContinueClicked()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment OnboardingIdentityFragment.
         */
        @JvmStatic
        fun newInstance() = OnboardingIdentityFragment().apply {
            // Gives the new fragment a non-null, empty arguments bundle.
            arguments = Bundle()
        }
    }
}
