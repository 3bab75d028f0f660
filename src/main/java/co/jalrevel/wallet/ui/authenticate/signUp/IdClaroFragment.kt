/*
 * A fragment that shows either its normal layout or a web-view layout, depending on a flag passed
 * in at construction. newInstance stores the flag in the arguments bundle, onCreate reads it back,
 * and onViewCreated swaps which container is visible and starts loading when the flag is set.
 * onCreateView inflates the binding and registers the fragment as a menu provider. Selecting the
 * home item asks for confirmation before finishing the activity.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.FragmentIdClaroBinding
import co.jalrevel.wallet.util.extensions.applyWindowInsetsTo
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

/**
 * Argument key written by newInstance and read back in onCreate.
 */
private const val VALIDATION = "VALIDATION"

class IdClaroFragment : FragmentWallet(), MenuProvider {

    private var _binding: FragmentIdClaroBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView assigns _binding.
     */
    private val binding: FragmentIdClaroBinding get() = checkNotNull(_binding)

    /**
     * Stays false when the fragment has no arguments, so the normal layout is shown.
     */
    private var validation = false

    companion object {
        @JvmStatic
        fun newInstance(isOnValidation: Boolean): IdClaroFragment {
            val args = Bundle()
            args.putBoolean(VALIDATION, isOnValidation)

            val fragment = IdClaroFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        arguments?.let {
            validation = it.getBoolean(VALIDATION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs after onCreateView, so the binding is already set here.
        if (validation) {
            binding.frgIdClaroClyNormal.isVisible = false
            binding.frgIdClaroClyWebView.isVisible = true
            setUpWebView()
        }
    }

    private fun setUpWebView() {
        binding.frgIdClaroWbSuite.startLoading("https://www.google.com/")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdClaroBinding.inflate(inflater, container, false)

        applyWindowInsetsTo(binding.idClaroContainer)

        // Bound to viewLifecycleOwner, so the provider is removed with the view and gets menu
        // events only while the view is resumed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return binding.root
    }

    /**
     * Inflates no items; only the home item is handled.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Returning true consumes the up press, so the dialog takes the place of the default
            // navigation; the cancel button has no listener and only closes the dialog.
            android.R.id.home -> {
                AlertDialogJalrevel.Builder(requireContext())
                    .setMessage(R.string.auth_data_source_back_pressed)
                    .setNegativeButton(R.string.alert_exit) { _, _ ->
                        activity?.finish()
                    }
                    .setPositiveButton(R.string.cancel, null)
                    .create()
                    ?.show()
                return true
            }
            else -> return false
        }
    }
}
