/*
 * Button that debounces clicks: it installs itself as the click listener and forwards to the
 * caller's listener only when at least one second has passed since the last forwarded click.
 */
package co.jalrevel.wallet.util.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class Button: androidx.appcompat.widget.AppCompatButton, View.OnClickListener {

    var listener: View.OnClickListener? = null
    private var lastClickTime: Long = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
        super.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Example: with a click forwarded at 5000 ms, a tap at 5600 is dropped and does not reset
        // the clock, so a tap at 6000 is forwarded.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()

        listener?.onClick(v)
    }
}
