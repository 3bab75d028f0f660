package co.jalrevel.wallet.ui.authenticate

import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.postJson
import co.jalrevel.wallet.ui.authenticate.signUp.RegisterFormFragment
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.form.BaseInput
import co.jalrevel.wallet.util.form.SimpleSpinnerInputFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue

/** The user signed up on another phone, as the app does it: phone, SMS code, then user/new with [credential] (pin, password...). */
fun AppHost.registerElsewhere(phone: String, credential: String, value: String) {
    fun post(path: String, body: JsonObject) = postJson(backend.url() + path, null, body.toString())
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

/** The sign-up form filled as a user fills it, with [email]: each input is a small fragment of the form's own, which the returned lookup finds by id. */
fun AppHost.fillSignUpForm(email: String): (Int) -> BaseInput {
    val signup = (current as AuthenticateActivity).supportFragmentManager.fragments.filterIsInstance<SignupFragment>().single()
    val form = signup.childFragmentManager.findFragmentById(R.id.register_form_fragment) as RegisterFormFragment
    val field = { id: Int -> form.childFragmentManager.findFragmentById(id) as BaseInput }
    field(R.id.input_text_first_name).setText("Ana María")
    field(R.id.input_text_last_name).setText("Gómez")
    val idType = form.childFragmentManager.findFragmentById(R.id.input_spinner_id_type) as SimpleSpinnerInputFragment
    idType.spinner.setText(idType.spinner.adapter.getItem(0).toString(), false)
    idType.spinner.onItemClickListener.onItemClick(null, null, 0, 0L)
    field(R.id.input_text_id_number).setText("1012345678")
    field(R.id.input_text_date_of_issue).setText("01/02/2015")
    field(R.id.input_text_email).setText(email)
    idle()
    return field
}
