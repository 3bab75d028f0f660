/*
 * Starts the intent of a (request code, intent) pair for its result, and hands the result back
 * paired with that request code (null when this contract did not launch it, as after the process
 * was recreated).
 */
package co.jalrevel.wallet.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class StartActivityForResultRequest : ActivityResultContract<Pair<Int, Intent>, Pair<Int?, ActivityResult>>() {

    private var requestCode: Int? = null

    override fun createIntent(context: Context, input: Pair<Int, Intent>): Intent {
        requestCode = input.first
        return input.second
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int?, ActivityResult> =
        Pair(requestCode, ActivityResult(resultCode, intent))
}
