package co.jalrevel.wallet.ui.authenticate

import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import java.net.HttpURLConnection
import java.net.URL

/** The user signed up on another phone, as the app does it: phone, SMS code, then user/new with [credential] (pin, password...). */
fun AppHost.registerElsewhere(phone: String, credential: String, value: String) {
    fun post(path: String, body: JsonObject): JsonObject {
        val connection = URL(backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }
    post("verify/phone", JsonObject().apply { addProperty("deviceId", "otro"); addProperty("phoneNumber", phone) })
    val verified = post("verify/sms", JsonObject().apply { addProperty("deviceId", "otro"); addProperty("smsCode", backend.state().lastCode("sms", phone)) })
    post("user/new", JsonObject().apply {
        addProperty("firstName", "Eva"); addProperty("lastName", "Suárez"); addProperty("email", "eva$phone@correo.co")
        addProperty("idType", "CC"); addProperty("idNumber", phone.takeLast(8)); addProperty(credential, value)
        addProperty("tempToken", verified.getAsJsonObject("data").get("tempToken").asString)
    })
}

/** From the start to the code: the walkthrough's Sign in, the phone number, then the SMS code from the stand-in. */
fun AppHost.signInWithSms(phone: String) {
    launch()
    reach(WalkthroughActivity::class.java)
    click("Iniciar sesión")
    reach(AuthenticateActivity::class.java)
    type("text_input_edit_form", phone)
    current.findViewById<View>(R.id.bt_phone_request_sms)!!.performClick()
    assertTrue(waitUntil { texts().contains("+57$phone") })
    idleFor(3500)
    type("code_hidden_edittext", backend.state().lastCode("sms", phone)!!)
}
