package co.jalrevel.wallet.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony

/**
 * Reads the incoming SMS and hands the text of each message to the bound listener. Binding null
 * stops the hand-over.
 */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        for (message in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            val messageBody = message?.messageBody ?: continue
            mListener?.messageReceived(messageBody)
        }
    }

    companion object {
        private var mListener: SmsListener? = null

        fun bindListener(listener: SmsListener?) {
            mListener = listener
        }
    }
}
