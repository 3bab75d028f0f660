/*
 * A settings screen with one switch that records in UserStorage whether the user uses biometry.
 * The switch is refreshed from storage on every resume and written back on click and on every
 * checked change. Drag gestures on the switch are swallowed, so only taps toggle it. Both the back
 * key and the toolbar home button return the user to the account screen.
 */
package co.jalrevel.wallet.ui.menu.security

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage

class SecurityFragment() : FragmentWallet(), View.OnClickListener,
        View.OnTouchListener {

    override fun onCreateView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_security, container, false)

        activity?.setTitle(this.getString(R.string.nav_security))

        // Records a screen view each time the view is built; context!! throws if the fragment is
        // detached.
        EventsTracker.screen(context!!, "screen_hm_security")
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switch
        view.findViewById<Switch>(R.id.use_biometry_switch)
                .setOnClickListener(this)

        view.findViewById<Switch>(R.id.use_biometry_switch)
                .setOnTouchListener(this)

        // This listener also fires when onResume sets isChecked in code, so the stored value gets
        // rewritten with what was just read.
        view.findViewById<Switch>(R.id.use_biometry_switch)
                .setOnCheckedChangeListener { compoundButton, b ->
                    UserStorage.setPrefUserUsesBiometry(b)
                }

        // Releasing the back key on the root view opens the account screen; back is reported as
        // consumed on both down and up.
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                baseActivity.showMyAccount(null)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity.focusOnMyAccount()

        baseActivity.addHomeUpButton()
        // The switch is re-read from storage on each resume, so changes made elsewhere show up
        // when the screen comes back.
        val switch = view!!.findViewById<Switch>(R.id.use_biometry_switch)
        switch.isChecked = UserStorage.getPrefUserUsesBiometry() == true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            baseActivity.showMyAccount(null)
        }
        // The super result is returned even for home, so the press is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        // By the time onClick runs, the switch has already toggled, so isChecked holds the new
        // value.
        val switch = view!!.findViewById<Switch>(R.id.use_biometry_switch)
        UserStorage.setPrefUserUsesBiometry(switch.isChecked)
    }

    // Consumes move events so the switch cannot be dragged
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Down and up events still pass through, so a tap still toggles the switch.
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }

    companion object {
        fun newInstance(title: String): SecurityFragment {
            val fragment = SecurityFragment()
            fragment.title = title
            return fragment
        }
    }
}
