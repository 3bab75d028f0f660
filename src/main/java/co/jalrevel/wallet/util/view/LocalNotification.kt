/*
 * Shows a long toast pinned to the top of the screen across its full width. A custom layout
 * carries the title and message. The toast is built on the activity's application context, and
 * only its layout inflater comes from the activity.
 */
package co.jalrevel.wallet.util.view

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity

object LocalNotification {
    fun showCustomToast(
        title: String,
        message: String? = null,
        activity: WalletAppCompatActivity
    ) {
        // With a null parent, the root layout_* attributes of the inflated layout are ignored.
        val customView = activity.layoutInflater.inflate(R.layout.toast_custom, null)

        customView.also {
            val textTitle = customView.findViewById<TextView>(R.id.text_title_toast)
            textTitle.text = title
        }
        customView.also {
            val textDesc = customView.findViewById<TextView>(R.id.text_description_toast)
            // A null message sets null text, which the TextView shows as empty.
            textDesc.text = message
        }
        with(Toast(activity.applicationContext)) {
            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            duration = Toast.LENGTH_LONG
            view = customView
            show()
        }

    }
}
