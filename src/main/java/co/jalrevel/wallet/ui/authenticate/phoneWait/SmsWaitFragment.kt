/*
 * Runs the screen that waits for a verification SMS. The listener is bound to SmsReceiver when the
 * view is created. A 3-second countdown starts once the activity exists. If a matching message
 * arrives first, it stops the timer, hands the code to AuthenticateActivity and closes this
 * fragment. If the timer runs out first, the activity switches to the SMS fragment instead. Either
 * way the listener is unbound so later messages are ignored.
 */
package co.jalrevel.wallet.ui.authenticate.phoneWait

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.SmsListener
import co.jalrevel.wallet.common.SmsReceiver
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage

class SmsWaitFragment : FragmentWallet() {
    private var mCountDownTimer:CountDownTimer? = null
    private var mSmsCode:String? = null

    private val mSmsListener = object : SmsListener {
        override fun messageReceived(messageText: String) {
            LogJalreVel.d("Text",messageText)
            LogJalreVel.d(TAG, "Message: " + messageText)
            // Only messages containing "Jalrevel" are handled; anything else leaves the timer
            // running.
            if (messageText.contains("Jalrevel")) {

                // The timer is cancelled before leaving so onFinish cannot also fire and open the
                // SMS fragment.
                mCountDownTimer?.cancel()
                // The code is the first six characters of the message
                mSmsCode = messageText.substring(0, 6)
                (activity as AuthenticateActivity).validateSmsCode(mSmsCode)
                (activity as AuthenticateActivity).removePhoneWaitFragment()
                context?.let { EventsTracker.track(it, "api_smsreg_phonechecked", "automatic", true) }
                // Unbinding stops any later message from validating a second code.
                SmsReceiver.bindListener(null)
            }
        }
    }

    /**
     * True only after a message has been parsed and the stored code is exactly six characters
     * long.
     */
    fun isSmsValid(): Boolean {
        return mSmsCode != null && mSmsCode != null && mSmsCode?.length == 6
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_phone_wait, container, false)

        // Binding here, before the countdown starts in onActivityCreated, means a message arriving
        // during the wait is not missed.
        SmsReceiver.bindListener(mSmsListener)
        context?.let { EventsTracker.screen(it, "screen_smsreg_wait_sms")}
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView() inside initDependencies has a view to return.
        initDependencies()
    }

    private fun initDependencies(){
        requireView().findViewById<TextView>(R.id.phone_number).text = UserStorage.getPhoneAndArea()
        countDownTimerStart()
    }

    private fun countDownTimerStart() {
        mCountDownTimer = object : CountDownTimer(TIME_MILLISECONDS, TIME_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // The division is on Long, so whole seconds are truncated. For example, 1990 ms
                // becomes 1, which sets the progress to 3 - 1 = 2.
                val x:Double = (millisUntilFinished/1000).toDouble()
                requireView().findViewById<ProgressBar>(R.id.progress_bar_wait)?.apply {
                    progress = 3-x.toInt()
                }
            }

            // Reached only if no matching SMS cancelled the timer within TIME_MILLISECONDS.
            override fun onFinish() {
                requireView().findViewById<ProgressBar>(R.id.progress_bar_wait)?.apply {
                    progress = 0
                }
                mCountDownTimer?.cancel()
                (activity as AuthenticateActivity).showSmsFragment()
                (activity as AuthenticateActivity).removePhoneWaitFragment()
                SmsReceiver.bindListener(null)
            }
        }

        mCountDownTimer?.start()
    }

    /**
     * This stops only the countdown, and the SMS listener stays bound.
     */
    fun cancel(){
        mCountDownTimer?.cancel()
    }

    override fun onDestroyView() {
        mCountDownTimer?.cancel()
        SmsReceiver.bindListener(null)
        super.onDestroyView()
    }
    companion object {
        val TAG: String = SmsWaitFragment::class.java.simpleName
        private const val TIME_MILLISECONDS:Long = 3000
        private const val TIME_INTERVAL:Long = 1000
    }
}
