/*
 * Decides after a promotion is picked whether the user must first create a payment method. The
 * decision comes from PaymentMethodAlertOptionEvaluator. Options with no usable method show an
 * alert, and any other option calls haveAccount. The alert offers an Add button only when
 * creatable methods exist, and that button reports them through accountNeeded.
 */
package co.jalrevel.wallet.common

import android.app.Activity
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.extentions.PaymentMethodAlertOption
import co.jalrevel.wallet.extentions.PaymentMethodAlertOptionEvaluator
import co.jalrevel.wallet.extentions.asArrayList
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

class PaymentMethodAlert(
    val accountNeeded: (
        paymentMethods: ArrayList<Promotion.PaymentMethodSettings>,
        paymentMethodsNames: ArrayList<String>
    ) -> Unit,
    val haveAccount: () -> Unit
) {
    /**
     * A null activity skips everything, including haveAccount.
     */
    fun evaluate(context: Activity?, promotion: Promotion) {
        context?.apply {
            val option = PaymentMethodAlertOptionEvaluator().paymentMethodAlertOption(promotion)
            when (option) {
                // Two of the three alert cases pass an empty list, which yields an alert with only
                // an Accept button.
                PaymentMethodAlertOption.UnCreatablePaymentMethod -> showAlert(this, arrayListOf())
                is PaymentMethodAlertOption.UserWithoutPaymentMethodAllowedAndNotCreatableIntoPyos -> {
                    showAlert(this, option.creatables.asArrayList())
                }
                is PaymentMethodAlertOption.PyosWithoutPaymentMethod -> {
                    showAlert(this, arrayListOf())
                }
                else -> haveAccount.invoke()
            }
        }
    }

    private fun showAlert(
        context: Activity,
        creatables: ArrayList<Promotion.PaymentMethodSettings>
    ) {

        val builder = AlertDialogJalrevel.Builder(context)
            .setTitle(R.string.dialog_cc_attention_title).setMessage(R.string.no_payment_methods2)
        // The Add action passes the settings and a list of their names built by mapping in the
        // same order, so index i matches in both lists.
        if (creatables.isNotEmpty()) {
            builder.setNegativeButton(R.string.cancel) {}
                .setPositiveButton(R.string.add) {
                    accountNeeded.invoke(
                        creatables,
                        creatables.map { it.name }.asArrayList()
                    )
                }
        } else {
            builder.setNegativeButton(R.string.accept) {}
        }
        // create() may return null here, in which case nothing is shown.
        val jalrevel =
            builder
                .create()
        jalrevel?.show()
    }
}
