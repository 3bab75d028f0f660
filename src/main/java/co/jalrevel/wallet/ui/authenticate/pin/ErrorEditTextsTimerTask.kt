/*
 * Runs on a java.util.Timer thread and hides the PIN error message on PinActivity.
 */
package co.jalrevel.wallet.ui.authenticate.pin

import android.view.View
import android.widget.TextView
import co.jalrevel.wallet.R
import java.util.TimerTask

class ErrorEditTextsTimerTask(private val activity: PinActivity) :
    TimerTask(){
	override fun run() {
		// View changes must happen on the UI thread, and Timer tasks do not run there.
		activity.runOnUiThread{
			activity.findViewById<TextView>(R.id.pin_error_msg)?.apply {visibility = View.GONE }
		}
	}
}
