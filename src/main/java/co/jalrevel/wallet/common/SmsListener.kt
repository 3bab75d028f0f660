package co.jalrevel.wallet.common

/**
 * Receives the text of each SMS that SmsReceiver reads while the listener is bound.
 */
interface SmsListener {
    fun messageReceived(messageText: String)
}
