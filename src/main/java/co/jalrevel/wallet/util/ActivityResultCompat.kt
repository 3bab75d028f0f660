/*
 * Routes results from the AndroidX Activity Result API into one onActivityResultCompat callback
 * keyed by a request code. An implementer registers a launcher through the fragment or activity
 * overload of getActivityResultLauncher and returns it from the no-argument
 * getActivityResultLauncher(). startActivityForResultCompat launches it with a (requestCode,
 * Intent) pair, and the registered callback passes the code, result code and data to
 * onActivityResultCompat, which implementers override.
 */
package co.jalrevel.wallet.util

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A collection of functions used on the deprecated onActivityResult(), now
 * registerForActivityResult, present as a compatibility layer
 */
interface ActivityResultCompat {
    /**
     * Must return a launcher made by one of the overloads below, registered before the fragment or
     * activity starts, as registerForActivityResult requires.
     */
    fun getActivityResultLauncher(): ActivityResultLauncher<Pair<Int, Intent>>

    fun getActivityResultLauncher(fragment: Fragment) =
        fragment.registerForActivityResult(StartActivityForResultRequest()) { result ->
            manageOnResultCallback(
                requestCode = result.first,
                result = result.second
            )
        }

    fun getActivityResultLauncher(activity: FragmentActivity) =
        activity.registerForActivityResult(StartActivityForResultRequest()) { result ->
            manageOnResultCallback(
                requestCode = result.first,
                result = result.second
            )
        }

    private fun manageOnResultCallback(requestCode: Int?, result: ActivityResult) {
        val intent: Intent? = result.data
        // A missing request code in the result reaches onActivityResultCompat as -1.
        onActivityResultCompat((requestCode ?: -1), result.resultCode, intent)
    }

    /**
     * The default body ignores every result, so an implementer that launches requests must
     * override this to react to them.
     */
    fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        // To be implemented based on necessities for Activity/Fragment
    }

    fun startActivityForResultCompat(fragment: Fragment, intent: Intent, requestCode: Int) {
        getActivityResultLauncher().launch(Pair(requestCode, intent))
    }

    fun startActivityForResultCompat(activity: FragmentActivity, intent: Intent, requestCode: Int) {
        getActivityResultLauncher().launch(Pair(requestCode, intent))
    }
}
