/*
 * Adds device and session headers to every outgoing OkHttp request and passes the rebuilt request
 * down the chain. The device id comes from the constructor and the locale is captured once. App
 * version, device model and the two stored tokens are read fresh on each call.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource

import android.os.Build

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.extentions.textOrNull
import co.jalrevel.wallet.util.system.UserStorage

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class WalletInterceptor(private val deviceId: String) : Interceptor {

    /**
     * Read once when the interceptor is built, so a later locale change is not seen by this
     * instance.
     */
    private val deviceLanguage: String = Locale.getDefault().toString()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
            .addHeader("X-Device-Id", deviceId)
            .addHeader("Device-Language", deviceLanguage)
            .addHeader("X-App-Version", WalletApplication.appVersion)
            .addHeader("X-Device-Model", Build.MODEL)
            .method(original.method, original.body)

        // The Authorization header is added only when textOrNull returns a non-null value.
        UserStorage.getAuthToken().textOrNull()?.let { token ->
            requestBuilder.addHeader("Authorization", token)
        }

        // The stored session token may itself be null; both that check and textOrNull must pass
        // before the header is sent.
        UserStorage.getSessionToken()?.let { sessionToken ->
            sessionToken.textOrNull()?.let { token ->
                requestBuilder.addHeader("X-Session-Token", token)
            }
        }

        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}
