package co.jalrevel.wallet.common

/**
 * A fragment that takes over the back press returns true; false leaves it to the host.
 */
interface OnBackPressed {
    fun onBackPressed(): Boolean
}
