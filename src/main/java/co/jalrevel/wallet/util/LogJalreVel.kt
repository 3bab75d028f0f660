/*
 * Sends log calls either to Android Log or, when isShowable is false, to CrashLog. Since
 * isShowable returns false, every call goes to CrashLog. Messages are prefixed with a level number
 * matching Android's priority constants: 3 debug, 4 info, 5 warn, 6 error.
 */
package co.jalrevel.wallet.util

import android.util.Log
import co.jalrevel.wallet.util.system.CrashLog

class LogJalreVel {

    companion object {

        fun d(tag: String?, s: String?) {

            if (isShowable()) {
                Log.d(tag, s ?: "")
            }
            else {
                // Example: d("Home", "ok") records "3 - Home -ok ".
                var errorString = "3 - $tag -$s "
                CrashLog.log(errorString)
            }
        }
        fun e(tag: String?, s: String?, error: Exception?) {

            if (isShowable()) {
                Log.e(tag, s, error)
            }
            else {
                // In this path the error must be non-null, because the !! throws otherwise. The
                // message s is not recorded.
                CrashLog.logException(error!!)
            }
        }
        fun i(tag: String?, s: String?) {

            if (isShowable()) {
                Log.i(tag, s ?: "")
            }
            else {
                var errorString = "4 - $tag -$s "
                CrashLog.log(errorString)
            }
        }
        fun e(tag: String?, s: String?) {

            if (isShowable()) {
                Log.e(tag, s ?: "")
            }
            else {
                var errorString = "6 - $tag -$s "
                CrashLog.log(errorString)
            }
        }
        fun w(tag: String?, s: String?) {

            if (isShowable()) {
                Log.w(tag, s ?: "")
            }
            else {
                var errorString = "5 - $tag -$s "
                CrashLog.log(errorString)
            }
        }

        private fun isShowable(): Boolean {
            return false
        }

    }
}
