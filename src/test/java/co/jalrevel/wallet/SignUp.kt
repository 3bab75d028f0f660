package co.jalrevel.wallet

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.CreateUserCashinRequest
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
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

/** [amount] put in the wallet of [user] as a user does it: a cash-in reference made through the app's API, paid at a point of the stand-in. */
fun AppHost.cashIn(amount: Int, user: UserData = UserStorage.getUserData()) {
    val request = CreateUserCashinRequest("user_cashin", user.accounts.first().token, amount)
    backend.state().settleCashIn(WalletApplication.api.getReferenceCashInUser(request).execute().body()!!.data!!.cashinReference, amount.toLong())
}

/** What the app keeps after a sign-up: the session's tokens and the user. */
fun storeSession(user: UserData) {
    user.saveAuthData()
    UserStorage.setUserData(user)
}
