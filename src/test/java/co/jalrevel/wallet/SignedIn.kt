package co.jalrevel.wallet

import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * A user who signed up on this device before the test: registered on the stand-in through its API
 * (phone, SMS code, sign-up with a PIN) and the reply stored by the app's own storage as the
 * sign-up screens store it (user data, device secret and session token). The app then starts
 * signed in. Call it after the stand-in is up and before [AppHost.launch].
 */
object SignedIn {

    fun user(host: AppHost, phone: String = "3001234567", firstName: String = "Ana", email: String = "ana$phone@correo.co"): UserData {
        val device = "device-$phone"
        postJson(host.backend.url() + "verify/phone", null, """{"phoneNumber":"$phone","deviceId":"$device"}""")
        val code = host.backend.state().lastCode("sms", phone)
        val temp = postJson(host.backend.url() + "verify/sms", null, """{"phoneNumber":"$phone","deviceId":"$device","smsCode":"$code"}""")
            .getAsJsonObject("data").get("tempToken").asString
        val data = postJson(host.backend.url() + "user/new", null, """{"tempToken":"$temp","firstName":"$firstName","lastName":"Pérez","email":"$email",
            "idType":"CC","idNumber":"${phone.takeLast(8)}","pin":"2580"}""").getAsJsonObject("data")
        host.app
        val userData = Gson().fromJson(data, UserData::class.java)
        UserStorage.setUserData(userData)
        UserStorage.setPhoneNumber(phone)
        userData.saveAuthData()
        return userData
    }
}

/**
 * POSTs the JSON [body] to [url] on the stand-in as the app's API client does, with the session
 * [session] (and the tokenizer's public key, which the card-tokenisation API asks for): its reply.
 */
fun postJson(url: String, session: String?, body: String): JsonObject {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Authorization", "Basic cHVibGljOg==")
    connection.setRequestProperty("X-Session-Token", session)
    connection.outputStream.use { it.write(body.toByteArray()) }
    return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
}
