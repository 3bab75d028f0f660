/*
 * The settings of a ToastUtil view: its layout (0 for the default one) and what sets it up, its
 * texts, colour, position, animations and how it may be dismissed.
 */
package co.jalrevel.wallet.util.view

import android.view.Gravity
import android.view.View

class ToastCompat {

    interface CustomViewInitializer {
        fun initView(view: View)
    }

    class Params {
        var title: String? = null
        var message: String? = null
        var backgroundColor = 0
        var customViewResource = 0
        var viewInitializer: CustomViewInitializer? = null
        var duration: Long = 2000
        var cookiePosition = Gravity.BOTTOM
        var animationInTop = android.R.anim.fade_in
        var animationOutTop = android.R.anim.fade_out
        var enableSwipeToDismiss = true
        var enableAutoDismiss = true
        var dismissListener: ToastCompatDismissListener? = null
    }
}
