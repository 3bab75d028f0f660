/*
 * Collects the sign-up password. A not-empty validator is attached once the view exists,
 * isFieldsValid checks the field, and loadFields copies non-empty text into passwd. Both calls
 * rely on the view being created, since they read the field directly.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.util.system.Tools
import kotlinx.android.synthetic.main.fragment_manage_password.*
import java.util.Arrays

class ManagePasswordFragment : FragmentWallet() {
    val TAG: String = ManagePasswordFragment::class.java.getSimpleName()

    var passwd: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFieldValidators()
    }

    fun setupFieldValidators() {
        me_text_password.addValidator(Tools.getNotEmptyValidator(getString(R.string.signup_fail_password)))
    }

    fun isFieldsValid(): Boolean {
        // A hidden field counts as valid; the result is false only if some entry in the list is
        // false.
        val validation = Arrays.asList<Boolean>(
            if (me_text_password.isShown()) me_text_password.validate() else true)

        return !validation.contains(false)
    }

    fun loadFields() {
        // Empty text leaves passwd as it was, either null or an earlier value.
        if (me_text_password.getText().toString().length != 0) {
            passwd = me_text_password.getText().toString()
        }
    }
}
