/*
 * Shows an error screen whose title and message come from the launching intent or fall back to
 * connection-failure strings, and restarts the whole app from the splash screen when retry is
 * tapped.
 */
package co.jalrevel.wallet.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import co.jalrevel.wallet.R

class RestartAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_view)
        // Either value falls back to a connection-failure string when its extra is missing or
        // holds no string.
        val (title, msg) = obtainErrorMessage()

        findViewById<TextView>(R.id.title_retry).text = title
        findViewById<TextView>(R.id.msg_retry).text = msg
    }

    fun obtainErrorMessage(): Pair<String?, String?> {
        // The default is chosen by a null check, so an extra that is absent or present but null
        // gives the fallback.
        val title =
            intent.getStringExtra(ERROR_TITLE)
                ?: getString(R.string.title_no_conection)

        val description =
            intent.getStringExtra(ERROR_DESCRIPTION)
                ?: getString(R.string.msg_no_connection)

        return Pair(title, description)
    }

    /**
     * The single View parameter is the signature Android requires for a layout onClick handler.
     */
    fun onClickRetryBtn(view: View) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
        // Kill the current process so the app starts again from a clean state
        Runtime.getRuntime().exit(0)
    }

    companion object {
        const val ERROR_TITLE = "error_title"
        const val ERROR_DESCRIPTION = "error_desc"
    }

}

/**
 * Opens the restart screen with the given title and message.
 */
fun launchRestartAppActivity(context: Context, title: String?, description: String?) {
    val intent = Intent(context, RestartAppActivity::class.java)
    intent.putExtra(RestartAppActivity.ERROR_TITLE, title)
    intent.putExtra(RestartAppActivity.ERROR_DESCRIPTION, description)
    context.startActivity(intent)
}
