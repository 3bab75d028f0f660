/*
 * The loader: a dialog with a progress bar beside a message, in place of the deprecated
 * android.app.ProgressDialog.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

class ProgressDialogCompat(activity: Activity) : AppCompatDialog(activity) {

    private val progressBar = ProgressBar(activity)
    private val messageView = TextView(activity)

    /**
     * Reads and writes the progress bar's own flag, so the dialog keeps no copy that could drift
     * from it.
     */
    var isIndeterminate: Boolean
        get() = progressBar.isIndeterminate
        set(value) {
            progressBar.isIndeterminate = value
        }

    init {
        // Window features must be requested before setContentView, which comes next.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // 24 dp in pixels: at density 2.0 this is 48, used both as the padding and as the gap
        // before the message.
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        // A LinearLayout is horizontal by default, so the bar sits beside the message.
        setContentView(LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(progressBar)
            addView(messageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // marginStart puts the gap on the bar's side in right-to-left layouts too.
                marginStart = padding
            })
        })
    }

    /**
     * The TextView is kept as a field, so the message can be changed while the dialog shows.
     */
    fun setMessage(message: CharSequence) {
        messageView.text = message
    }
}
