/*
 * Hears how a ToastUtil view was closed.
 */
package co.jalrevel.wallet.util.view

interface ToastCompatDismissListener {

    /**
     * dismissType carries one of the DismissType values below.
     */
    fun onDismiss(dismissType: Int)

    /**
     * These are plain Int constants, 0 to 4, not an enum.
     */
    object DismissType {
        const val DURATION_COMPLETE = 0
        const val USER_DISMISS = 1
        const val USER_ACTION_CLICK = 2
        const val PROGRAMMATIC_DISMISS = 3
        const val REPLACE_DISMISS = 4
    }
}
