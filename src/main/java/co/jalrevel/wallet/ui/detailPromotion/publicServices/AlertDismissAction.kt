/*
 * Adapts an AlertJalrevel into a no-argument Kotlin function that dismisses it when invoked.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import co.jalrevel.wallet.util.view.AlertJalrevel

/**
 * Dismisses the given alert when invoked.
 */
internal class AlertDismissAction constructor(private val builder: AlertJalrevel) : (() -> Unit) {

    override fun invoke() {
        builder.dismiss()
    }

}
