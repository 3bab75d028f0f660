/*
 * Runs the onboarding carousel: a two-page ViewPager that advances itself every five seconds, with
 * sign-in and register buttons below it. One Handler and one Runnable drive the auto-advance.
 * Every page change, whether swiped or automatic, reschedules the runnable, so each page gets a
 * full interval. actualPage mirrors the pager position and is the value the runnable advances. An
 * optional showError extra shows an error message on arrival.
 */
package co.jalrevel.wallet.ui.walkthrough

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.validateLine.ValidateLineActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import kotlinx.android.synthetic.main.activity_walkthrough.*

class WalkthroughActivity : WalletAppCompatActivity() {

    private lateinit var adapterViewPager: WalkthroughPagerAdapter

    // Kept between 0 and NUMBER_OF_PAGES - 1 by onPageSelected and the runnable.
    private var actualPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
        configureColorInActiveTap()
        configureViewPager()
        configureNavigationButtons()
        // Starts the first countdown; later ones are scheduled from onPageSelected.
        changePageInViewPagerAutomatically()
        val errorText = intent.getStringExtra(SHOW_ERROR)

        // Both null and empty strings suppress the message.
        errorText?.let {if(errorText.isNotEmpty()) {
            ShowMessageJalrevel.showError(errorText, this)
        }}

    }

    private fun configureColorInActiveTap() {
        // Both casts throw ClassCastException unless selected_dot is a layer list whose
        // selected_item_view layer is a shape.
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.selected_dot) as LayerDrawable
        val gradientDrawable =
            drawable.findDrawableByLayerId(R.id.selected_item_view) as GradientDrawable
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.enabled_default_color))
    }

    override fun onStart() {
        super.onStart()
        // Resumes the auto-advance that onStop cancelled.
        changePageInViewPagerAutomatically()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending advance so the pager does not move while the activity is stopped.
        mainHandler.removeCallbacks(runnable)
    }

    private fun configureViewPager() {
        adapterViewPager = WalkthroughPagerAdapter(supportFragmentManager, this)
        view_pager.adapter = adapterViewPager
        view_pager.currentItem = 0
        tab_layout.setupWithViewPager(view_pager, true)
        // Logs step 0 once at setup; later pages are logged through trackAppUpdatedSlider.
        EventsTracker.track(this, "screen_walkthrough", "step", view_pager.currentItem)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { }

            override fun onPageSelected(position: Int) {
                // Syncing here keeps swipes and the auto-advance on the same page index.
                actualPage = position
                EventsTracker.trackAppUpdatedSlider(applicationContext,position)
                changePageInViewPagerAutomatically()
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })
    }

    private fun changePageInViewPagerAutomatically() {
        // Removing first keeps at most one advance pending: a swipe at 3 s cancels the old timer,
        // and the next automatic move comes at 8 s.
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, MILLI_SECONDS_IN_PAGE)
    }

    // Declared below its first use but set at construction, before onCreate runs, so Handler()
    // binds to the main thread's Looper.
    private val mainHandler = Handler()
    // Advances to the next page, wrapping around after the last one
    private val runnable = Runnable {
        // With NUMBER_OF_PAGES = 2, page 1 goes to 0 and page 0 goes to 1.
        actualPage = if (actualPage == NUMBER_OF_PAGES - 1) 0 else actualPage + 1
        // setCurrentItem fires onPageSelected, which reschedules this runnable and keeps the loop
        // going.
        view_pager.setCurrentItem(actualPage, true)
        EventsTracker.trackAppChangesSliderAutomatically(applicationContext)
    }

    private fun configureNavigationButtons() {
        button_sing_in.setOnClickListenerDebounce {
            EventsTracker.trackLeadClicksLogIn(applicationContext)
            goToSignInActivity()
        }
        button_register.setOnClickListenerDebounce {
            EventsTracker.trackLeadClicksSignUp(applicationContext)
            goToInformationValidateLine()
        }
    }

    private fun goToInformationValidateLine() {
        ValidateLineActivity.start(this)
    }

    private fun goToSignInActivity() {
        // Only the sign-in path marks onboarding as completed; the register path leaves the flag
        // as it was.
        SystemStorage.setHasCompletedTheOnboarding(true)
        AuthenticateActivity.start(this)
    }

    companion object {
        const val NUMBER_OF_PAGES = 2
        const val MILLI_SECONDS_IN_PAGE: Long = 5000
        const val SHOW_ERROR = "showError"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also finishes the activities below this one in the task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity()
    }
}
