/*
 * Collects device, app and location details into one AppInfo through the create factory, which
 * assigns every lateinit field so none is read uninitialised. Hardware and OS data come from
 * Build, the address from getIPAddress, and the messaging token from SystemStorage.
 */
package co.jalrevel.wallet.entities

import android.os.Build
import co.jalrevel.wallet.util.system.SystemStorage
import java.util.Collections
import java.net.NetworkInterface

class AppInfo {
    lateinit var ip: String
    lateinit var imei: String
    lateinit var vendor: String
    lateinit var model: String
    lateinit var os: String
    lateinit var osVersion: String
    lateinit var appVersion: String
    lateinit var latitude: String
    lateinit var longitude: String
    lateinit var fcmToken: String
    lateinit var city: String

    companion object {

        /**
         * A null location, or a null coordinate or city inside it, yields empty strings instead of
         * failing.
         */
        fun create(deviceId: String, location: UserLocation?): AppInfo {
            val appInfo = AppInfo()
            appInfo.ip = getIPAddress(true)
            appInfo.imei = deviceId
            appInfo.vendor = Build.MANUFACTURER
            appInfo.model = Build.MODEL
            appInfo.os = "Android"
            appInfo.osVersion = Build.VERSION.SDK_INT.toString()
            appInfo.appVersion = "1.0.13"
            appInfo.latitude = location?.latitude?.toString() ?: ""
            appInfo.longitude = location?.longitude?.toString() ?: ""
            // Throws NullPointerException when SystemStorage holds no token, so the token must be
            // stored before create runs.
            appInfo.fcmToken = SystemStorage.fcmToken!!
            appInfo.city = location?.city ?: ""
            return appInfo
        }

        /**
         * Get IP address from first non-localhost interface
         * @param useIPv4  true=return ipv4, false=return ipv6
         * @return  address or empty string
         */
        private fun getIPAddress(useIPv4: Boolean): String {
            // Walks every interface and address in enumeration order and returns the first
            // non-loopback address of the requested family.
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    val addrs = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            val sAddr = addr.hostAddress
                            // IPv6 text always contains colons, so a colon-free address is treated
                            // as IPv4.
                            val isIPv4 = sAddr.indexOf(':') < 0

                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // For example, fe80::1%wlan0 becomes FE80::1.
                                    return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim).uppercase()
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            } // exceptions are ignored

            // Reached when no address matches or enumeration throws.
            return ""
        }
    }
}
