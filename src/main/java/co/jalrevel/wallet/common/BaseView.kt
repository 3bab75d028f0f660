/*
 * Callbacks a screen implements so shared logic can show or hide loading and report errors or
 * failures.
 */
package co.jalrevel.wallet.common

import co.jalrevel.wallet.entities.GenericResponse

interface BaseView {

    fun dismissLoader()
    fun showLoader(loading: Int)
    fun showRestartAppActivity()
    fun showError(genericResponse: GenericResponse?)
    fun showResponseError(t: Throwable?)
}
