/*
 * Shows the about screen with the app name, version and the terms and data-policy texts.
 * onCreateView inflates the layout, sets the activity title and records a screen event. onResume
 * hides the tab and adds a home-up button on the hosting activity. onViewCreated then fills the
 * texts. Both the toolbar home item and key events reaching the root view lead back to the account
 * screen through baseActivity.showMyAccount(null).
 */
package co.jalrevel.wallet.ui.menu.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesModeAnnotation
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.Tools

import kotlinx.android.synthetic.main.fragment_about.view.*

class AboutFragment : FragmentWallet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_about, container, false)

        activity?.setTitle(title)

        // If the fragment has no context, the activity's application context is used so the
        // tracker still gets one.
        val mApplication = context ?: baseActivity.applicationContext
        EventsTracker.screen(mApplication, "screen_hm_about")
        return rootView
    }

    override fun onResume() {
        super.onResume()
        baseActivity.apply {
            hideTab()
            setHasOptionsMenu(true)
            addHomeUpButton()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    // The home item opens the account screen, but super still runs and supplies the returned
    // result.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            baseActivity.showMyAccount(null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The terms and policy texts are set only while a context is attached; LinkMovementMethod
        // makes the link spans in them respond to taps.
        context?.let {
            val advantages = AccountAdvantagesModeAnnotation(it, "ABOUT")
            requireView().terms.movementMethod = LinkMovementMethod.getInstance()
            requireView().terms.text = advantages.termConditionsText()
            requireView().terms.setTextColor(resources.getColor(R.color.white))
            requireView().policy.movementMethod = LinkMovementMethod.getInstance()
            requireView().policy.text = advantages.dataPolicyText()
        }

        requireView().title_name_app.text = getString(R.string.app_tittle)
        // Joins the localized version label and the app's version name with ": " between them.
        val app_version=resources.getString(R.string.version) + ": " + Tools.App.getVersionName(main)
        requireView().version_name_app.text = app_version

        //For keyboard BackPress
        view.isFocusableInTouchMode = true
        // Together with the line above, this gives the root view focus so the key listener below
        // receives hardware key events.
        view.requestFocus()

        // Releasing the back key on the view opens the account screen; the listener reports the
        // event as consumed only for the back key.
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                baseActivity.showMyAccount(null)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
