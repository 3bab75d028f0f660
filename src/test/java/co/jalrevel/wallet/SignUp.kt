package co.jalrevel.wallet

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.system.Tools
import org.junit.Assert.assertTrue

/** A user registered with the stand-in through the app's API: phone, SMS code, then the sign-up with a PIN. */
fun AppHost.signUp(phone: String): UserData {
    val deviceId = Tools.DevicePhone.getAndroidDeviceId(app)
    val api = WalletApplication.api
    assertTrue(api.validatePhone(DevicePhone.create(deviceId, phone)).execute().isSuccessful)
    val verify = DevicePhone.create(deviceId, phone).apply { smsCode = backend.state().lastCode("sms", phone) }
    val tempToken = api.validateSms(verify).execute().body()!!.data.tempToken
    val signUp = SignUp().apply {
        firstName = "Ana"
        lastName = "Rojas"
        email = "ana$phone@correo.co"
        idType = "CC"
        idNumber = phone.takeLast(8)
        pin = "1357"
        this.deviceId = deviceId
        this.tempToken = tempToken
    }
    return api.registerUser(signUp).execute().body()!!.data!!
}
