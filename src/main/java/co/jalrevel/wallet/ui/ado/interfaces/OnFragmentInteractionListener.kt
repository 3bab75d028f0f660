/*
 * Callbacks a host implements to handle continue clicks and identity-validation completion.
 */
package co.jalrevel.wallet.ui.ado.interfaces

interface OnFragmentInteractionListener {
    fun onContinueClicked()
    fun onFinishUserIdentityValidation()
}
