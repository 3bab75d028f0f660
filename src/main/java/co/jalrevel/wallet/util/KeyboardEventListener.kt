/*
 * Tells callback whether the soft keyboard is open each time that changes, judged on every layout
 * of the activity's window, until the activity pauses.
 */
package co.jalrevel.wallet.util

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import co.jalrevel.wallet.extentions.getActivityRoot
import co.jalrevel.wallet.extentions.isKeyboardVisible

class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (isVisible: Boolean) -> Unit
) : LifecycleEventObserver {

    /**
     * Seeded at construction, so only later changes reach callback; the state at start is never
     * reported.
     */
    private var lastVisible = activity.isKeyboardVisible()

    /**
     * Declared before init, because property initializers and init blocks run in order and init
     * registers this listener.
     */
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val isVisible = activity.isKeyboardVisible()
        // Layouts happen often; comparing with the last state turns them into one call per open or
        // close.
        if (isVisible != lastVisible) {
            lastVisible = isVisible
            callback(isVisible)
        }
    }

    init {
        getActivityRoot(activity).viewTreeObserver.addOnGlobalLayoutListener(listener)
        activity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Both registrations end on the first pause, so after a resume nothing is reported until a
        // new KeyboardEventListener is made.
        if (event == Lifecycle.Event.ON_PAUSE) {
            getActivityRoot(activity).viewTreeObserver.removeOnGlobalLayoutListener(listener)
            activity.lifecycle.removeObserver(this)
        }
    }
}
