package co.jalrevel.wallet.common.Authentication

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.ui.ado.activities.UserVerificationActivity
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.system.UserStorage

import kotlin.math.absoluteValue

/**
 * Class intended to observe the android application's runtime cycle.
 * From this stage we will attempt to renew all those users who are at a
 * session risk. This will happen pretty much everytime the application 
 * is opened. 
 * 
 * - SplashActivity is skipped while there is no stored user data.
 */
class AppLifecycleObserver constructor(val walletApplication: WalletApplication): DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onAppBackgrounded")
    }

    override fun onStart(owner: LifecycleOwner) {
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onAppForegrounded")

        // Without a foreground activity there is nothing to start the renewal screen from, so the
        // check is skipped.
        val activity = walletApplication.currentActivity ?: return

        // These screens already run sign-in, passcode, onboarding or verification, so no renewal
        // is started over them.
        when {
            (activity is AuthenticateActivity) ||
                    (activity is PinActivity) ||
                    (activity is WalkthroughActivity) ||
                    (activity is UserVerificationActivity) -> return
        }

        if (UserStorage.getUserData() == null && activity is SplashActivity)
            return

        val sessionLifetime = UserStorage.getSessionLifetimeTimeStamp()
        // The gap since the last recorded request, e.g. last at 10:00 and now 10:20 gives
        // 1,200,000 ms, which is then compared with the stored lifetime; absoluteValue also covers
        // a stored timestamp ahead of the clock.
        val currentActivityDifference =
            UserStorage.getUserLastTS().minus(System.currentTimeMillis()).absoluteValue

        if (currentActivityDifference > sessionLifetime)
            SessionInterceptor.renew(activity)
    }
}

/**
 * True while some activity of the app is started, that is on screen or about to be.
 */
fun isAppRunningOnForeground(): Boolean =
    ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

/**
 * True once the app's activity on screen is resumed and takes the user's input.
 */
fun isAppVisibleToUser(): Boolean =
    ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
